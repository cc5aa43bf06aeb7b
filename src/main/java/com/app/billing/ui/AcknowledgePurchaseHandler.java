/*
 * Bridges the billing library's acknowledge callback into a coroutine channel. On success, the
 * enclosing scope's purchase is sent once and the channel is closed. On failure, the producer
 * scope is cancelled with a message, which ends collection with an error.
 */
package com.app.billing.ui;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.ProducerScope;

final class AcknowledgePurchaseHandler implements com.android.billingclient.api.AcknowledgePurchaseResponseListener {
    final /* synthetic */ AcknowledgePurchaseScope scope;

    @Override
    public final void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult result) {
        Intrinsics.checkNotNullExpressionValue(result, "result");
        // Code 0 is the billing library's OK code, and any other code counts as a failed
        // acknowledge.
        if (result.getResponseCode() != 0) {
            ProducerScope continuation = this.scope.channel;
            String errMsg = "Acknowledge subscribe error";
            Object errMsg_obj;
            CharSequence debugMessage = result.getDebugMessage();
            // An empty debug message falls back to the fixed text, and a non-empty one becomes the
            // cancellation message.
            if (debugMessage != null && debugMessage.length() == 0) {
                errMsg_obj = errMsg;
            } else {
                errMsg_obj = result.getDebugMessage();
            }
            Intrinsics.checkNotNullExpressionValue(errMsg_obj, "if (result.debugMessage?\u2026 else result.debugMessage");
            CoroutineScopeKt.cancel(continuation, (String) errMsg_obj, null);
        } else {
            com.android.billingclient.api.Purchase purchase = scope.outer.purchase;
            if (purchase == null) {
                Intrinsics.throwJavaNpe();
                throw null;
            }
            // The purchase is offered before close, and elements sent before closing are still
            // delivered to the receiver.
            scope.channel.offer(purchase);
            this.scope.channel.close(null);
        }
    }

    AcknowledgePurchaseHandler(AcknowledgePurchaseScope scope) {
        this.scope = scope;
    }
}
