package app.network

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** The app-wide client settings: writes time out like connects and reads, after 30 seconds. */
fun OkHttpClient.Builder.client(): OkHttpClient.Builder = writeTimeout(30000, TimeUnit.MILLISECONDS)
