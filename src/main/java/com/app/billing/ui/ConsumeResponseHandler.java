package com.app.billing.ui;

import kotlinx.coroutines.f0;
import kotlinx.coroutines.l2.q;
import kotlinx.coroutines.l2.w;

/**
 * Ends the consume step like the acknowledge handler does: it sends the purchase and closes the
 * channel, or fails the channel. The token argument is ignored.
 */
final class ConsumeResponseHandler implements com.android.billingclient.api.i {
    final /* synthetic */ ConsumePurchaseScope scope;

    @Override
    public final void a(com.android.billingclient.api.g_2 result, String s) {
        f.a0.d.k.a((Object) result, "result");
        // A nonzero code fails the channel. "consume error" is used only when the debug message is
        // empty.
        if (result.b() != 0) {
            q continuation = this.scope.channel;
            String errMsg = "consume error";
            Object errMsg_obj;
            CharSequence debugMessage = result.a();
            if (debugMessage != null && debugMessage.length() == 0) {
                errMsg_obj = errMsg;
            } else {
                errMsg_obj = result.a();
            }
            f.a0.d.k.a((Object)errMsg_obj, "if (result.debugMessage?\u2026 else result.debugMessage");
            f0.a(continuation, (String) errMsg_obj, null, 2, null);
        } else {
            com.android.billingclient.api.j purchase = scope.outer.purchase;
            // The outer purchase must be set before the consume response arrives.
            if (purchase == null) {
                f.a0.d.k.a();
                throw null;
            }
            scope.channel.offer(purchase);
            w.a.a(this.scope.channel, null, 1, null);
        }
    }

    ConsumeResponseHandler(ConsumePurchaseScope scope) {
        this.scope = scope;
    }
}
