package com.videoapp.editor.editlist

import kotlinx.coroutines.channels.SendChannel

/** Offers the value to the channel; a closed or cancelled channel drops it and gives false. */
fun <E> SendChannel<E>.safeOffer(value: E): Boolean =
    runCatching { trySend(value).isSuccess }.getOrDefault(false)
