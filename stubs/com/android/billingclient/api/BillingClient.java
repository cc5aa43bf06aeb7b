// Stand-in for Google Play Billing's BillingClient (billing 3.x API; only the members the app calls).
// No store is reached: every answer comes from `responder`, whose default answers unpaid
// (BILLING_UNAVAILABLE), so nothing is ever bought. Only tests replace `responder`.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

/**
 * Each listener here runs at once on the caller's thread, before the call returns; the library
 * answers connection, details, acknowledge and consume calls asynchronously.
 */
public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** What the store answers. This default answers unpaid: billing is unavailable on this device. */
    public static class Responder {
        protected BillingResult unavailable() {
            return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing service unavailable on device.");
        }

        public BillingResult connect() {
            return unavailable();
        }

        public void querySkuDetails(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            listener.onSkuDetailsResponse(unavailable(), null);
        }

        /** The immediate answer; a store that sells reports the purchase later to the client's listener. */
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params, PurchasesUpdatedListener listener) {
            return unavailable();
        }

        public Purchase.PurchasesResult queryPurchases(String skuType) {
            return new Purchase.PurchasesResult(unavailable(), null);
        }

        public BillingResult acknowledge(String purchaseToken) {
            return unavailable();
        }

        public BillingResult consume(String purchaseToken) {
            return unavailable();
        }
    }

    public static volatile Responder responder = new Responder();

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored; nothing here needs it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        BillingResult result = responder.connect();
        ready = result.getResponseCode() == BillingResponseCode.OK;
        stateListener.onBillingSetupFinished(result);
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return responder.launchBillingFlow(activity, params, listener);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return responder.queryPurchases(skuType);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        responder.querySkuDetails(params, listener);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(responder.acknowledge(params.getPurchaseToken()));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        listener.onConsumeResponse(responder.consume(params.getPurchaseToken()), params.getPurchaseToken());
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Neither the purchases listener nor enablePendingPurchases is checked here; the library's
         * build() throws when either is missing.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
