/*
 * Wraps the callback-based Play Billing client in cold Flows so callers can buy, consume,
 * acknowledge and look up SKU details as coroutine steps. Each operation first collects connect(),
 * which emits true once the client is ready, and only then issues its billing call. That call's
 * listener either offers a value or cancels the producer, then closes it. initialize must run
 * first, because every other method reads the lateinit billingClient. A purchase started by buy
 * reports back later through onPurchasesUpdated, which forwards to the listener that buy stored.
 */
package com.app.billing.ui

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import java.util.concurrent.ConcurrentHashMap

/**
 * Registered as the client's purchases listener in initialize, so purchase outcomes from
 * launchBillingFlow arrive at onPurchasesUpdated below.
 */
class BillingManager : PurchasesUpdatedListener {
    /**
     * Held only around cache lookups in getSkuDetails and simpleSkuDetails, never across a billing
     * query.
     */
    private val lock = Any()
    /**
     * Keyed by SKU id; a hit returns the details without connecting or querying.
     */
    private val skuDetailsCache = ConcurrentHashMap<String, SkuDetails>()
    /**
     * Assigned only in initialize; calling any other method before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Holds the listener of the latest buy whose launch returned OK; each such buy replaces it, so
     * only the most recent caller hears onPurchasesUpdated.
     */
    private var purchaseListener: ((Purchase?, String?) -> Unit)? = null

    // Emits true once the billing client is ready, connecting first if needed.
    private fun connect(): Flow<Boolean> = if (billingClient.isReady) flow { emit(true) } else callbackFlow<Boolean> {
        // ConnectionListener offers true and closes, or cancels with a message, so this flow
        // yields at most one value.
        billingClient.startConnection(ConnectionListener(this))
        // Suspends the producer until the listener closes it; callbackFlow throws
        // IllegalStateException if its block returns without awaitClose.
        awaitClose {  }
    }

    /**
     * Connection failures and a non-OK launch both go to purchaseListener as (null, message); the
     * purchase result itself comes later through onPurchasesUpdated.
     */
    suspend fun buy(activity: Activity, skuDetails: SkuDetails, purchaseListener: ((Purchase?, String?) -> Unit)?) {
        connect().catch {
            purchaseListener?.invoke(null, it.localizedMessage)
        }.collect {
            val ret = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().apply {
                setSkuDetails(skuDetails)
            }.build())

            if (ret.responseCode != BillingClient.BillingResponseCode.OK) {
                purchaseListener?.invoke(null, ret.debugMessage)
            } else {
                // Stored only after a successful launch, so a rejected launch never leaves a stale
                // listener for onPurchasesUpdated.
                this@BillingManager.purchaseListener = purchaseListener
            }
        }
    }

    /**
     * Skips connect(), so it queries the client in whatever state it is in.
     */
    suspend fun queryPurchasesSubs() : Purchase.PurchasesResult =
        billingClient.queryPurchases(BillingClient.SkuType.SUBS)

    /**
     * Builds the client with this manager as listener and pending purchases enabled, then returns
     * connect(); isReady is false on a fresh client, so the returned flow starts the connection
     * only when collected.
     */
    fun initialize(context: Context) = BillingClient.newBuilder(context).apply {
        setListener(this@BillingManager)
        enablePendingPurchases()
        billingClient = build()
    }.run { connect() }

    /**
     * Emits no Purchase: completion means the acknowledgement returned OK, and cancellation
     * carries the debug message; a null purchase passes a null token.
     */
    fun acknow(purchases: Purchase?): Flow<Purchase> = callbackFlow<Purchase> {
        connect().catch {
            // Turns a connection failure into cancellation of this flow, falling back to "connect
            // error" when the throwable has no message.
            cancel(it.message ?: "connect error")
        }.collect {
            billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().apply {
                    setPurchaseToken(purchases?.purchaseToken)
                }.build(),
                AcknowledgePurchaseHandler(this))
        }
        awaitClose {  }
    }

    /**
     * A cache hit returns a single-value flow; a miss connects and queries just this one SKU.
     */
    fun getSkuDetails(skuId: String, isSubSkuId: Boolean): Flow<SkuDetails> {
        synchronized(lock) {
            skuDetailsCache[skuId]?.let {
                return flow {
                    emit(it)
                }
            }
        }

        return callbackFlow<SkuDetails> {
            connect().catch {
                cancel(it.message ?: "connect error")
            }.collect {
                billingClient.querySkuDetailsAsync(
                    SkuDetailsParams.newBuilder().apply {
                        setSkusList(listOf(skuId))
                        // For example, isSubSkuId true queries SkuType.SUBS and false queries
                        // SkuType.INAPP.
                        setType(if (isSubSkuId) BillingClient.SkuType.SUBS else BillingClient.SkuType.INAPP)
                    }.build(),
                    SkuDetailsResponseHandler(this))
            }
            awaitClose {  }
        }
    }

    /**
     * Resolves the subscription details, then hands them to buy; lookup errors reach the same
     * listener as purchase errors.
     */
    suspend fun buySubs(activity: Activity, skuId: String, purchaseListener: ((Purchase?, String?) -> Unit)?) {
        getSkuDetails(skuId, true).catch {
            purchaseListener?.invoke(null, it.localizedMessage)
        }.collect {
            buy(activity, it, purchaseListener)
        }
    }

    /**
     * Same path as buySubs, but looks the SKU up as an in-app product.
     */
    suspend fun buyInApp(activity: Activity, skuId: String, purchaseListener: ((Purchase?, String?) -> Unit)?) {
        getSkuDetails(skuId, false).catch {
            purchaseListener?.invoke(null, it.localizedMessage)
        }.collect {
            buy(activity, it, purchaseListener)
        }
    }

    // simplePurchase/simpleSubscribe: buy in a coroutine of their own on the main thread, where the
    // billing flow is launched, then consume (in-app) or acknowledge (subscription) the purchase and
    // hand it to callback, off the main thread.
    @OptIn(InternalCoroutinesApi::class)
    fun simplePurchase(activity: Activity, skuId: String, callback: ((Purchase?, String?) -> Unit)?) = GlobalScope.launch(Dispatchers.Main) {
        simpleSkuDetails(skuId, false).catch { SimplePurchaseErrorHandler(callback).create(it) }
            .collect(PurchaseFlowCollector(this@BillingManager, activity, callback))
    }

    @OptIn(InternalCoroutinesApi::class)
    fun simpleSubscribe(activity: Activity, skuId: String, callback: ((Purchase?, String?) -> Unit)?) = GlobalScope.launch(Dispatchers.Main) {
        simpleSkuDetails(skuId, true).catch { SimpleSubscribeErrorHandler(callback).create(it) }
            .collect(SimpleSubscribeCollector(this@BillingManager, activity, callback))
    }

    /**
     * Copies any cached entry into a holder under the lock; on a hit the returned flow reads from
     * that holder, and on a miss the holder travels with the producer to the response handler.
     */
    private fun simpleSkuDetails(skuId: String, isSubSkuId: Boolean): Flow<SkuDetails> {
        val outer = SkuDetailsHolder()
        synchronized(lock) { outer.skuDetails.element = skuDetailsCache[skuId] }
        // Reads the holder at collection time rather than the cache, so later cache changes do not
        // affect this flow.
        if (outer.skuDetails.element != null) return flow { SkuDetailsFetcher { outer.skuDetails.element }.fetch(this) }
        return callbackFlow<SkuDetails> {
            connect().catch { SkuDetailsErrorHandler(this@callbackFlow).create(it) }.collect {
                billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().apply {
                    setSkusList(listOf(skuId))
                    setType(if (isSubSkuId) BillingClient.SkuType.SUBS else BillingClient.SkuType.INAPP)
                }.build(), com.app.billing.ui.SkuDetailsResponseHandler(SkuDetailsScope(this, outer)))
            }
            // The no-op action keeps the producer open until the response handler closes it.
            awaitClose(SkuDetailsNoOpAction)
        }
    }

    /**
     * Consumes by token after connecting; the purchase is wrapped in a holder and passed with the
     * producer to the response handler.
     */
    fun consumeFlow(purchase: Purchase?): Flow<Purchase> = callbackFlow<Purchase> {
        connect().catch { ConsumeErrorHandler(this@callbackFlow).create(it) }.collect {
            billingClient.consumeAsync(ConsumeParams.newBuilder().apply { setPurchaseToken(purchase?.purchaseToken) }.build(),
                com.app.billing.ui.ConsumeResponseHandler(ConsumePurchaseScope(this, PurchaseHolder(purchase))))
        }
        awaitClose(ConsumeNoOpAction)
    }

    /**
     * Acknowledges by token like acknow, but passes the purchase in a holder to the handler.
     */
    fun createFlow(purchase: Purchase?): Flow<Purchase> = callbackFlow<Purchase> {
        connect().catch { cancel(it.message ?: "connect error") }.collect {
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().apply { setPurchaseToken(purchase?.purchaseToken) }.build(),
                com.app.billing.ui.AcknowledgePurchaseHandler(AcknowledgePurchaseScope(this, PurchaseHolder(purchase))))
        }
        awaitClose(NoOpAction)
    }

    /**
     * Uses only the first returned entry; an OK result with an empty or null list still cancels,
     * because no details were found.
     */
    private class SkuDetailsResponseHandler(private val flow: ProducerScope<SkuDetails>) : SkuDetailsResponseListener {
        override fun onSkuDetailsResponse(result: BillingResult, skuDetailsList: List<SkuDetails>?) {
            val skuDetails = skuDetailsList?.firstOrNull()
            if (result.responseCode == BillingClient.BillingResponseCode.OK && skuDetails != null) {
                flow.offer(skuDetails)
            } else {
                flow.cancel(result.debugMessage)
            }

            // Closing after either branch ends the flow after one callback, letting awaitClose
            // return.
            flow.close()
        }
    }

    /**
     * Emits nothing; normal completion means the consume returned OK, otherwise the flow is
     * cancelled with the debug message.
     */
    fun consume(purchases: Purchase?): Flow<Purchase> = callbackFlow<Purchase> {
        connect().catch {
            cancel(it.message ?: "connect error")
        }.collect {
            billingClient.consumeAsync(
                ConsumeParams.newBuilder().apply {
                    setPurchaseToken(purchases?.purchaseToken)
                }.build(),
                ConsumeResponseHandler(this))
        }
        awaitClose {  }
    }

    private class ConsumeResponseHandler(private val flow: ProducerScope<Purchase>) : ConsumeResponseListener {
        /**
         * The returned purchaseToken is ignored; only the response code matters.
         */
        override fun onConsumeResponse(result: BillingResult, purchaseToken: String) {
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                flow.cancel(result.debugMessage)
            }

            flow.close()
        }
    }

    private class ConnectionListener(private val flow: ProducerScope<Boolean>) :
        BillingClientStateListener {
        override fun onBillingServiceDisconnected() {
            // Any later disconnect cancels the producer with a fixed message.
            flow.cancel("google service disConnected")
        }

        override fun onBillingSetupFinished(result: BillingResult) {
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                flow.offer(true)
            }
            else {
                // Substitutes a fixed message when the client gives an empty debug message.
                flow.cancel(result.debugMessage.ifEmpty { "Can not connect google." } )
            }

            flow.close()
        }
    }

    private class AcknowledgePurchaseHandler(private val flow: ProducerScope<Purchase>) : AcknowledgePurchaseResponseListener {
        override fun onAcknowledgePurchaseResponse(result: BillingResult) {
            // Any code other than OK, including ITEM_ALREADY_OWNED, cancels the flow with its
            // debug message.
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                flow.cancel(result.debugMessage)
            }

            flow.close()
        }
    }

    /**
     * For example, OK with two purchases passes only the first and a null error; USER_CANCELED
     * passes (null, "Cancelled"); a null billingResult falls to the else branch and passes a null
     * message.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult?, purchases: List<Purchase>?) {
        when(billingResult?.responseCode)
        {
            BillingClient.BillingResponseCode.OK -> purchaseListener?.invoke(purchases?.firstOrNull(), null)
            BillingClient.BillingResponseCode.USER_CANCELED -> purchaseListener?.invoke(null, "Cancelled")
            else -> purchaseListener?.invoke(null, billingResult?.debugMessage?.ifEmpty { "Something error." } )
        }
    }
}
