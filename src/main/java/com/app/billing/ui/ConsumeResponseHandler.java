/*
 * Turns the billing library's consume callback into a one-shot channel result. On success, the
 * enclosing scope's purchase is sent and the channel is closed. On failure, the producer scope is
 * cancelled with a message. The second callback argument is never read.
 */
package com.app.billing.ui;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.ProducerScope;

final class ConsumeResponseHandler implements com.android.billingclient.api.ConsumeResponseListener {
    final /* synthetic */ ConsumePurchaseScope scope;

    @Override
    public final void onConsumeResponse(com.android.billingclient.api.BillingResult result, String s) {
        Intrinsics.checkNotNullExpressionValue(result, "result");
        // Any code other than 0, the library's OK code, counts as a failed consume.
        if (result.getResponseCode() != 0) {
            ProducerScope continuation = this.scope.channel;
            String errMsg = "consume error";
            Object errMsg_obj;
            CharSequence debugMessage = result.getDebugMessage();
            // If the debug message is empty, the fixed consume error text is used instead.
            if (debugMessage != null && debugMessage.length() == 0) {
                errMsg_obj = errMsg;
            } else {
                errMsg_obj = result.getDebugMessage();
            }
            Intrinsics.checkNotNullExpressionValue(errMsg_obj, "if (result.debugMessage?\u2026 else result.debugMessage");
            CoroutineScopeKt.cancel(continuation, (String) errMsg_obj, null);
        } else {
            com.android.billingclient.api.Purchase purchase = scope.outer.purchase;
            // A missing purchase throws NullPointerException rather than sending null into the
            // channel.
            if (purchase == null) {
                Intrinsics.throwJavaNpe();
                throw null;
            }
            scope.channel.offer(purchase);
            this.scope.channel.close(null);
        }
    }

    ConsumeResponseHandler(ConsumePurchaseScope scope) {
        this.scope = scope;
    }
}
