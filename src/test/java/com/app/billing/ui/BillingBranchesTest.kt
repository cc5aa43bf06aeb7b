package com.app.billing.ui

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import app.analytics.AnalyticsSdk
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.billing.lifecycle.BillingLifecycle
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** BillingManager's and BillingLifecycle's outcomes: unavailable, cancelled, ok, owned, consume/acknowledge failure. */
@RunWith(RobolectricTestRunner::class)
class BillingBranchesTest {
    @After
    fun reset() {
        BillingClient.responder = BillingClient.Responder()
    }

    private val activity: Activity by lazy { Robolectric.buildActivity(ComponentActivity::class.java).setup().get() }

    private fun <T> awaitResult(start: (report: (T) -> Unit) -> Unit): T {
        val results = mutableListOf<T>()
        start { synchronized(results) { results += it } }
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            synchronized(results) { if (results.isNotEmpty()) return results.single() }
            Thread.sleep(10)
        }
        throw AssertionError("no result")
    }

    private fun manager() = BillingManager().apply { initialize(activity) }

    private fun simple(sub: Boolean) = awaitResult<Pair<String?, String?>> { r ->
        if (sub) manager().simpleSubscribe(activity, "vip_1_month") { p, e -> r(p?.sku to e) }
        else manager().simplePurchase(activity, "coins_50") { p, e -> r(p?.sku to e) }
    }

    private fun buy(sub: Boolean) = awaitResult<Pair<String?, String?>> { r ->
        GlobalScope.launch {
            if (sub) manager().buySubs(activity, "vip_1_month") { p, e -> r(p?.sku to e) }
            else manager().buyInApp(activity, "coins_50") { p, e -> r(p?.sku to e) }
        }
    }

    /** simplePurchase consumes, simpleSubscribe acknowledges, and buyInApp/buySubs hand on the outcome. */
    @Test
    fun billingManagerOutcomes() {
        assertEquals(null to "Billing service unavailable on device.", simple(false))
        assertEquals(null to "Billing service unavailable on device.", buy(true))

        val store = PaidStore().also { BillingClient.responder = it }
        assertEquals("coins_50" to null, simple(false))
        assertEquals("vip_1_month" to null, simple(true))
        assertEquals("vip_1_month" to null, buy(true))

        store.consumeCode = BillingResponseCode.ERROR
        assertEquals("coins_50" to "consume error", simple(false))
        store.acknowledgeCode = BillingResponseCode.ERROR
        assertEquals("vip_1_month" to "Acknowledge subscribe error", simple(true))

        store.purchaseCode = BillingResponseCode.USER_CANCELED
        assertEquals(null to "Cancelled", buy(false))
        store.purchaseCode = BillingResponseCode.ITEM_ALREADY_OWNED
        assertEquals(null to "Item already owned", buy(true))
    }

    /** BillingLifecycle consumes in-app purchases, acknowledges subscriptions, and reports each step. */
    @Test
    fun billingLifecycleOutcomesAndReports() {
        val billing = BillingLifecycle.getInstance()
        val owner = activity as ComponentActivity
        fun launch(type: String, sku: String): Triple<String?, Int, String?> {
            billing.onStateChanged(owner, Lifecycle.Event.ON_CREATE)
            return awaitResult { r -> billing.launchPurchase(type, sku) { p, code, msg -> r(Triple(p?.sku, code, msg)); Unit } }
        }

        AnalyticsSdk.events.clear()
        assertEquals(Triple(null, BillingResponseCode.BILLING_UNAVAILABLE, "Billing service unavailable on device."), launch("inapp", "coins_50"))
        assertEquals(listOf("iap_connect", "iap_query"), AnalyticsSdk.events.map { it.substringBefore(' ') })
        assertEquals("iap_query {sku=coins_50, code=3, message=Billing service unavailable on device.}", AnalyticsSdk.events.last())

        val store = PaidStore().also { BillingClient.responder = it }
        AnalyticsSdk.events.clear()
        assertEquals(Triple("coins_50", BillingResponseCode.OK, ""), launch("inapp", "coins_50"))
        assertEquals(listOf("iap_connect", "iap_billing_flow", "iap_query", "iap_consume", "iap_purchase_update"), AnalyticsSdk.events.map { it.substringBefore(' ') })
        assertEquals(Triple("vip_1_month", BillingResponseCode.OK, ""), launch("subs", "vip_1_month"))

        store.consumeCode = BillingResponseCode.ERROR
        assertEquals(Triple("coins_50", BillingResponseCode.ERROR, ""), launch("inapp", "coins_50"))
        store.acknowledgeCode = BillingResponseCode.ERROR
        assertEquals(Triple("vip_1_month", BillingResponseCode.ERROR, ""), launch("subs", "vip_1_month"))
        store.purchaseCode = BillingResponseCode.USER_CANCELED
        assertEquals(Triple(null, BillingResponseCode.USER_CANCELED, ""), launch("inapp", "coins_50"))
        store.purchaseCode = BillingResponseCode.ITEM_ALREADY_OWNED
        assertEquals(Triple(null, BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned"), launch("subs", "vip_1_month"))
    }
}
