/*
 * Turns the billing library's SKU details callback into a one-shot channel result. A successful
 * query stores its first SkuDetails in the outer object's shared skuDetails reference, sends it
 * and closes the channel. Any failure cancels the producer scope with a message instead.
 */
package com.app.billing.ui;

import com.android.billingclient.api.SkuDetailsResponseListener;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.List;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.ProducerScope;

final class SkuDetailsResponseHandler implements SkuDetailsResponseListener {
    final /* synthetic */ SkuDetailsScope scope;

    @Override
    public final void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult, List<com.android.billingclient.api.SkuDetails> skuDetailsList) {
        // Success needs a non-null result, code 0 and a non-empty list. A code of 0 with an empty
        // or null list still takes the error path.
        if (billingResult != null && billingResult.getResponseCode() == 0 && (skuDetailsList != null ? skuDetailsList.size() : 0) > 0) {
            Ref.ObjectRef skuDetails = this.scope.outer.skuDetails;
            Intrinsics.checkNotNullExpressionValue(skuDetailsList, "skuDetailsList");
            // Only the first entry is kept, so from a list of three details just index 0 is used.
            // Storing it in the shared Ref makes it visible through the outer object as well as
            // through the channel.
            skuDetails.element = CollectionsKt.first(skuDetailsList);
            com.android.billingclient.api.SkuDetails firstSkuDetails = scope.outer.skuDetails.element;
            if (firstSkuDetails == null) {
                Intrinsics.throwJavaNpe();
                throw null;
            }
            scope.channel.offer(firstSkuDetails);
            this.scope.channel.close(null);
        } else {
            ProducerScope continuation = this.scope.channel;
            String errMsg_obj = "Can not get sku details, please check your network";
            Intrinsics.checkNotNullExpressionValue(billingResult, "billingResult");
            CharSequence debugMessage = billingResult.getDebugMessage();
            // An empty debug message falls back to the network hint, and otherwise the library's
            // message is used.
            if (debugMessage != null && debugMessage.length() == 0) {
                errMsg_obj = errMsg_obj;
            } else {
                errMsg_obj = billingResult.getDebugMessage();
            }
            Intrinsics.checkNotNullExpressionValue(errMsg_obj, "if (billingResult.debugM\u2026illingResult.debugMessage");
            CoroutineScopeKt.cancel(continuation, (String) errMsg_obj, null);
        }
    }

    SkuDetailsResponseHandler(SkuDetailsScope scope) {
        this.scope = scope;
    }
}
