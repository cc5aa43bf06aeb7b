/*
 * Runs one Google Play Billing purchase, tied to an Activity's lifecycle. ON_CREATE builds the
 * BillingClient and connects it; ON_DESTROY closes it and drops the Activity. launchPurchase
 * stores the product type, SKU and result listener, then queries the SKU's details.
 * onSkuDetailsResponse opens the billing flow on the stored Activity. onPurchasesUpdated passes
 * the result to processPurchases, which consumes one-time products or acknowledges subscriptions
 * before calling the listener with the purchase. Most failure paths call that same listener with a
 * null purchase, the response code and the message, and each stage is reported to IapReporter;
 * because the stored fields are shared, only one purchase is tracked at a time.
 */
package com.billing.lifecycle;

import static com.android.billingclient.api.BillingClient.BillingResponseCode.*;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.elrero.mcqglfzc.noir.IapReporter;
import com.blankj.utilcode.util.Utils;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * One shared instance implements all four callback interfaces, so the lifecycle owner, the
 * connection, the SKU query and purchase updates all call back into the same object and read the
 * same fields.
 */
public final class BillingLifecycle implements LifecycleEventObserver, PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener {
    /**
     * Volatile so that a thread reading it outside the lock in Companion.getInstance sees a fully
     * constructed object.
     */
    private static volatile BillingLifecycle instance;
    public static final Companion Companion = new Companion();
    /**
     * Set by launchPurchase; processPurchases compares it with SkuType.INAPP and SkuType.SUBS to
     * choose consume or acknowledge, and any other value, including null, makes it do neither.
     */
    private String productType;
    /**
     * Last SKU passed to launchPurchase, used only in the IapReporter reports for query, consume,
     * acknowledge and purchase updates.
     */
    private String sku = "";
    /**
     * Set on ON_CREATE and cleared on ON_DESTROY; onSkuDetailsResponse needs it non-null to open
     * the billing flow.
     */
    private Activity activity;
    /**
     * Receives (purchase or null, response code, message); each launchPurchase replaces it, so
     * results of an earlier purchase still in flight go to the newer listener.
     */
    private Function3<? super Purchase, ? super Integer, ? super String, Unit> listener;
    /**
     * Built anew on each ON_CREATE and dereferenced without a null check, so any billing call made
     * before the first ON_CREATE throws NullPointerException.
     */
    private BillingClient billingClient;

    /**
     * Private so that instances come only from Companion.getInstance.
     */
    private BillingLifecycle() {
    }

    // Kotlin callers reach the Companion field's getInstance only this way.
    public static BillingLifecycle getInstance() {
        return Companion.getInstance();
    }

    /**
     * Opens the Play purchase screen for params built from SkuDetails and returns the library's
     * response code; success here means only that the screen was shown, since the outcome arrives
     * later in onPurchasesUpdated.
     */
    private int launchBillingFlow(Activity activity, BillingFlowParams billingFlowParams) {
        String sku = billingFlowParams.getSku();
        String oldSku = billingFlowParams.getOldSku();
        Log.i("BillingLifecycle","launchBillingFlow: sku: " + sku + ", oldSku: " + oldSku);
        int responseCode = 0;
        String responseMsg = null;
        BillingClient billingClient = this.billingClient;
        if (!billingClient.isReady()) {
            Log.e("BillingLifecycle", "launchBillingFlow: BillingClient is not ready");
            // -1 is the code handed to the listener for a client that has not finished connecting.
            responseCode = -1;

            Function3<? super Purchase, ? super Integer, ? super String, Unit> listener = this.listener;
            if (listener != null) {
                responseMsg = "launchBillingFlow billingClient isNotReady";
                listener.invoke(null, responseCode, responseMsg);
            }
        }
        // The launch is attempted whether or not the readiness check passed, and its code and
        // message replace the values set above.
        BillingClient billingClient2 = this.billingClient;
        BillingResult billingResult = billingClient2.launchBillingFlow(activity, billingFlowParams);
        responseCode = billingResult.getResponseCode();
        responseMsg = billingResult.getDebugMessage();
        Log.d("BillingLifecycle", "launchBillingFlow: BillingResponse " + responseCode + " " + responseMsg);
        if (responseCode != OK) {
            Function3<? super Purchase, ? super Integer, ? super String, Unit> listener = this.listener;
            if (listener != null) {
                listener.invoke(null, responseCode, responseMsg);
            }
        }
        // Reported for every launch, successful or not.
        IapReporter.INSTANCE.reportBillingFlow(sku, responseCode, responseMsg);

        return responseCode;
    }

    /**
     * Consumes a one-time purchase by its token; the library calls back on completion, and
     * callback is the ConsumeCallback built in processPurchases.
     */
    private void consumeAsync(final String purchaseToken, final Function1<? super BillingResult, Unit> callback) {
        Log.d("BillingLifecycle", "consumeAsync");
        ConsumeParams.Builder consumeParams = ConsumeParams.newBuilder();
        consumeParams.setPurchaseToken(purchaseToken);
        ConsumeParams params = consumeParams.build();
        BillingClient billingClient = this.billingClient;

        // Inside the listener, sku refers to the outer field, the last SKU passed to
        // launchPurchase, not to the token.
        billingClient.consumeAsync(params, new ConsumeResponseListener() {
            @Override
            public final void onConsumeResponse(BillingResult billingResult, String outToken) {
                int responseCode = billingResult.getResponseCode();
                String responseMsg = billingResult.getDebugMessage();
                Log.d("BillingLifecycle", "consumeAsync: " + responseCode + " " + responseMsg);

                // The callback runs before the report, so the caller's listener learns the outcome
                // first.
                callback.invoke(billingResult);

                // Report iap
                IapReporter.INSTANCE.reportConsume(sku, responseCode, responseMsg);
            }
        });
    }

    /**
     * Acknowledges a subscription purchase by its token, delivering the result to callback, an
     * AcknowledgeCallback from processPurchases, and then to IapReporter.
     */
    private void acknowledgePurchase(final String purchaseToken,
                                     final Function1<? super BillingResult, Unit> callback) {
        Log.d("BillingLifecycle", "acknowledgePurchase");

        AcknowledgePurchaseParams.Builder acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder();
        acknowledgePurchaseParams.setPurchaseToken(purchaseToken);
        AcknowledgePurchaseParams params = acknowledgePurchaseParams.build();
        BillingClient billingClient = this.billingClient;
        billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                String responseMsg = billingResult.getDebugMessage();
                Log.d("BillingLifecycle", "acknowledgePurchase: " + responseCode + " " + responseMsg);

                callback.invoke(billingResult);

                // Report iap
                IapReporter.INSTANCE.reportAcknowledge(sku, responseCode, responseMsg);
            }
        });
    }

    /**
     * Asks for details of exactly one SKU; passing this as the listener sends the answer to
     * onSkuDetailsResponse, which continues the purchase.
     */
    private void querySkuDetails(final String productType, String sku) {
        Log.d("BillingLifecycle", "querySkuDetails");

        SkuDetailsParams.Builder skuDetailsParams =
                SkuDetailsParams.newBuilder();
        skuDetailsParams.setType(productType);
        skuDetailsParams.setSkusList(CollectionsKt.listOf(sku));
        SkuDetailsParams params = skuDetailsParams.build();

        // Query async
        Log.i("BillingLifecycle", "querySkuDetailsAsync");

        BillingClient billingClient = this.billingClient;

        billingClient.querySkuDetailsAsync(params, this /* SkuDetailsResponseListener */);
    }

    private boolean hasPurchasesChanged(List<Purchase> purchases) {
        return false;
    }

    /**
     * Looks only at the first purchase in the list. Example: a single PENDING purchase logs and
     * returns without calling the listener, so the caller waits for a later onPurchasesUpdated
     * with the PURCHASED state.
     */
    private void processPurchases(List<Purchase> purchases) {
        Log.d("BillingLifecycle", "processPurchases: " + (purchases != null ? purchases.size() : null) + " purchase(s)");

        // hasPurchasesChanged returns false for every input, so this check never returns early.
        if (hasPurchasesChanged(purchases)) {
            Log.d("BillingLifecycle", "processPurchases: Purchase list has not changed");
            return;
        }

        if (purchases == null) {
            return;
        }

        // getOrNull yields null for an empty list, which ends processing at the next check.
        Purchase purchase = CollectionsKt.getOrNull(purchases, 0);

        if (purchase == null) {
            return;
        }

        // Pending purchases, allowed by enablePendingPurchases, are neither consumed nor
        // acknowledged until they reach PURCHASED.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            Log.d("BillingLifecycle", "processPurchases: purchase state " + purchase.getPurchaseState() + ", waiting for completion");
            return;
        }

        // productType is the one stored by the last launchPurchase, not read from the purchase
        // itself.
        if (BillingClient.SkuType.INAPP.equals(productType)) {
            final String purchaseToken = purchase.getPurchaseToken();

            consumeAsync(purchaseToken, new ConsumeCallback(purchase, this));
        } else if (BillingClient.SkuType.SUBS.equals(productType)) {
            final String purchaseToken = purchase.getPurchaseToken();

            acknowledgePurchase(purchaseToken, new AcknowledgeCallback(purchase, this));
        }
    }

    /**
     * Registered as an observer of an Activity, it creates the client on ON_CREATE and tears it
     * down on ON_DESTROY; other events are ignored.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                initBillingClient();
                // The cast assumes the observed owner is an Activity; any other LifecycleOwner
                // throws ClassCastException here after the client has been built.
                this.activity = (Activity) source;
                break;
            case ON_DESTROY:
                endConnection();
                // Removing itself means the singleton gets no further events until it is added as
                // an observer to the next Activity.
                source.getLifecycle().removeObserver(this);
                // Clearing it keeps the singleton from holding a destroyed Activity; a SKU
                // response arriving after this throws in onSkuDetailsResponse.
                this.activity = null;
                break;
        }
    }

    // Create new billing instance
    private void initBillingClient() {
        Log.d("BillingLifecycle", "ON_CREATE");
        BillingClient.Builder builder = BillingClient
                .newBuilder(Utils.getApp());
        builder.setListener(this);

        builder.enablePendingPurchases();

        this.billingClient = builder.build();
        BillingClient billingClient = this.billingClient;
        // A freshly built client is not ready; the outcome of startConnection arrives in
        // onBillingSetupFinished.
        if (!billingClient.isReady()) {
            Log.d("BillingLifecycle", "BillingClient: Start connection...");
            BillingClient billingClient2 = this.billingClient;
            billingClient2.startConnection(this);
        }
    }

    // Billing instance finish.
    private void endConnection() {
        Log.d("BillingLifecycle", "ON_DESTROY");
        BillingClient billingClient = this.billingClient;
        // A client that never connected is left as is; only a ready one has its connection ended.
        if (billingClient.isReady()) {
            Log.d("BillingLifecycle", "BillingClient can only be used once -- closing connection");
            BillingClient billingClient2 = this.billingClient;
            billingClient2.endConnection();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        String responseMsg = billingResult.getDebugMessage();
        Log.d("BillingLifecycle", "onBillingSetupFinished: " + responseCode + " " + responseMsg);

        // Error，continue.
        if (responseCode != OK) {
            Function3<? super Purchase, ? super Integer, ? super String, Unit> listener = this.listener;
            if (listener != null) {
                listener.invoke(null, responseCode, responseMsg);
            }
        }

        // Report iap
        IapReporter.INSTANCE.reportConnect(null, responseCode, responseMsg);
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d("BillingLifecycle", "onBillingServiceDisconnected");
    }

    /**
     * Entry point for a purchase: type is a BillingClient.SkuType value. Example:
     * launchPurchase(SkuType.INAPP, sku, l) leads to query, billing flow, purchase update and
     * consume, ending with l(purchase, OK, message).
     */
    public final void launchPurchase(String type, String sku, Function3<? super Purchase, ? super Integer, ? super String, Unit> listener) {
        this.productType = type;
        this.listener = listener;
        this.sku = sku;

        querySkuDetails(type, sku);
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        int responseCode = billingResult.getResponseCode();
        String responseMsg = billingResult.getDebugMessage();
        switch (responseCode) {
            case OK: {
                Log.i("BillingLifecycle", "onSkuDetailsResponse: " + responseCode + " " + responseMsg);

                if (list == null) {
                    Log.w("BillingLifecycle","onSkuDetailsResponse: null SkuDetails list");
                    break;
                }
                Log.i("BillingLifecycle", "onSkuDetailsResponse: count " + list.size());

                // Launch the billing flow
                Activity activity = this.activity;

                if (activity == null) {
                    // Requires an Activity that has passed ON_CREATE and not yet ON_DESTROY.
                    throw new NullPointerException();
                }

                BillingFlowParams.Builder params = BillingFlowParams.newBuilder();
                // Only the first returned SkuDetails is used, matching the single SKU queried.
                params.setSkuDetails(CollectionsKt.getOrNull(list, 0));

                launchBillingFlow(activity, params.build());
                break;
            }
            // This group and the next one both pass the code to the listener and differ only in
            // how they log.
            case FEATURE_NOT_SUPPORTED:
            case USER_CANCELED:
            case ITEM_ALREADY_OWNED:
            case ITEM_NOT_OWNED:{
                Log.wtf("BillingLifecycle", "onSkuDetailsResponse: " + responseCode + " " + responseMsg);

                Function3<? super Purchase, ? super Integer, ? super String, Unit> listener = this.listener;
                if (listener != null) {
                    listener.invoke(null, responseCode, responseMsg);
                }
                break;
            }
            case SERVICE_DISCONNECTED:
            case SERVICE_UNAVAILABLE:
            case BILLING_UNAVAILABLE:
            case ITEM_UNAVAILABLE:
            case DEVELOPER_ERROR:
            case ERROR:{
                Log.e("BillingLifecycle", "onSkuDetailsResponse: " + responseCode + " " + responseMsg);

                Function3<? super Purchase, ? super Integer, ? super String, Unit> listener = this.listener;
                if (listener != null) {
                    listener.invoke(null, responseCode, responseMsg);
                }
                break;
            }
            // Codes not listed above still reach the listener, but without a log line.
            default:{
                Function3<? super Purchase, ? super Integer, ? super String, Unit> listener = this.listener;
                if (listener != null) {
                    listener.invoke(null, responseCode, responseMsg);
                }
            }
        }

        // report iap
        IapReporter.INSTANCE.reportQuery(this.sku, responseCode, responseMsg);
    }

    // Purchase resp
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        String responseMsg = billingResult.getDebugMessage();

        Log.d("BillingLifecycle", "onPurchasesUpdated: " + responseCode + " " + responseMsg);

        switch (responseCode) {
            case OK:
                // Both branches pass the list unchanged; a null list is logged here and then
                // ignored by processPurchases.
                if (purchases == null) {
                    Log.d("BillingLifecycle", "onPurchasesUpdated: null purchase list");
                    processPurchases(null);
                } else {
                    processPurchases(purchases);
                }
                break;
            case USER_CANCELED:
                Log.i("BillingLifecycle", "onPurchasesUpdated: User canceled the purchase");

                Function3<? super Purchase, ? super Integer, ? super String, Unit> listener = this.listener;
                if (listener != null) {
                    listener.invoke(null, responseCode, responseMsg);
                }
                break;
            case ITEM_ALREADY_OWNED:
                Log.i("BillingLifecycle", "onPurchasesUpdated: The user already owns this item");

                Function3<? super Purchase, ? super Integer, ? super String, Unit> listener2 = this.listener;
                if (listener2 != null) {
                    listener2.invoke(null, responseCode, responseMsg);
                }
                break;
            case DEVELOPER_ERROR:
                Log.e("BillingLifecycle", "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.");

                Function3<? super Purchase, ? super Integer, ? super String, Unit> listener3 = this.listener;
                if (listener3 != null) {
                    listener3.invoke(null, responseCode, responseMsg);
                }
                break;
            case SERVICE_UNAVAILABLE:
                Log.i("BillingLifecycle", "onPurchasesUpdated: service unavailable");

                Function3<? super Purchase, ? super Integer, ? super String, Unit> listener4 = this.listener;
                if (listener4 != null) {
                    // For this code the library's debug message is replaced with "Network error"
                    // for the listener, while the report below still gets the original message.
                    listener4.invoke(null, responseCode, "Network error");
                }
                break;
            default:
                Function3<? super Purchase, ? super Integer, ? super String, Unit> listener5 = this.listener;
                if (listener5 != null) {
                    listener5.invoke(null, responseCode, responseMsg);
                }
        }

        // report iap
        IapReporter.INSTANCE.reportPurchaseUpdate(this.sku, responseCode, responseMsg);
    }

    /**
     * Adapts a consume result to the stored listener. It reads billingLifecycle.listener when the
     * result arrives, not when it is created, and passes the consumed purchase, so a non-null
     * purchase with code OK signals a completed purchase.
     */
    static final class ConsumeCallback extends Lambda<Unit> implements Function1<BillingResult, Unit> {
        final Purchase purchase;
        final BillingLifecycle billingLifecycle;

        ConsumeCallback(Purchase purchase, BillingLifecycle billingLifecycle) {
            // Arity 1 matches the single BillingResult argument of invoke.
            super(1);
            this.purchase = purchase;
            this.billingLifecycle = billingLifecycle;
        }

        public final void onResult(BillingResult billingResult) {
            Function3<? super Purchase, ? super Integer, ? super String, Unit> listener = this.billingLifecycle.listener;
            if (listener != null) {
                listener.invoke(this.purchase, billingResult.getResponseCode(), billingResult.getDebugMessage());
            }
        }

        @Override
        public Unit invoke(BillingResult p) {
            onResult(p);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same as ConsumeCallback but for the result of acknowledging a subscription, passing the
     * acknowledged purchase to whichever listener is stored when the result arrives.
     */
    static final class AcknowledgeCallback extends Lambda<Unit> implements Function1<BillingResult, Unit> {
        final Purchase purchase;
        final BillingLifecycle billingLifecycle;

        AcknowledgeCallback(Purchase purchase, BillingLifecycle billingLifecycle) {
            super(1);
            this.purchase = purchase;
            this.billingLifecycle = billingLifecycle;
        }

        public final void onResult(BillingResult billingResult) {
            Function3<? super Purchase, ? super Integer, ? super String, Unit> listener = this.billingLifecycle.listener;
            if (listener != null) {
                listener.invoke(this.purchase, billingResult.getResponseCode(), billingResult.getDebugMessage());
            }
        }

        @Override
        public Unit invoke(BillingResult p) {
            onResult(p);
            return Unit.INSTANCE;
        }
    }

    /**
     * Holds the lazily created singleton, mirroring a Kotlin companion object.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Double-checked locking: the unlocked read serves the common case, and the second read
         * under the lock stops two threads from each creating an instance.
         */
        public final BillingLifecycle getInstance() {
            BillingLifecycle billingLifecycle = BillingLifecycle.instance;
            if (billingLifecycle != null) {
                return billingLifecycle;
            }
            synchronized (this) {
                billingLifecycle = BillingLifecycle.instance;
                if (billingLifecycle != null) {
                    // The instance was just initialized on another thread
                    return billingLifecycle;
                }
                billingLifecycle = new BillingLifecycle();
                BillingLifecycle.instance = billingLifecycle;
                return billingLifecycle;
            }
        }

    }
}
