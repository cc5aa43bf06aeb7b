/*
 * Forwards an acknowledgement result to owner.callback. With no error message, it collects the
 * flow that owner.outer.createFlow builds from the purchase and passes each emitted value on;
 * otherwise it reports the message with a null purchase.
 */
package com.app.billing.ui

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

//处理ack结果

internal class AckCallback(private val owner: SimpleSubscribeCollector) :
    (Purchase?, String?) -> Unit {

    override fun invoke(result: Purchase?, errMsg: String?) =
        handleAckResult(result, errMsg)


    private fun handleAckResult(result: Purchase?, errMsg: String?) {
        when {
            // Null and empty messages both count as success.
            errMsg == null || errMsg.isEmpty() -> {
                GlobalScope.launch {
                    // A failing flow still reports the original purchase, with the exception
                    // message or a fixed fallback text.
                    owner.outer.createFlow(result)
                        .catch { e ->
                            owner.callback?.invoke(result,
                                e.message ?: "ack error")
                        }
                        .collect {
                            owner.callback?.invoke(it, null)
                        }
                }
            }

            else -> {
                owner.callback?.invoke(null, errMsg)
            }
        }
    }

}
