package com.app.billing.ui

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.R
import app.resource.ViewIds
import com.android.billingclient.api.BillingClient
import com.bridetec.studio.coins.VipActivity
import com.elrero.mcqglfzc.coins.UserState
import com.zenritec.app.widget.JwrdhjActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The coin store and the VIP screen through the real activities, against the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class CoinsAndVipTest {
    @Before
    fun unpaid() {
        BillingClient.responder = BillingClient.Responder()
        UserState.setVip(false)
    }

    @After
    fun reset() {
        BillingClient.responder = BillingClient.Responder()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun latestToast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.let { v -> (v as? TextView ?: v.findViewById(android.R.id.message))?.text?.toString() }

    private fun coins() = UserState.coinsLiveData.value

    private fun storeWithPacks(): CoinShopActivity {
        val store = Robolectric.buildActivity(CoinShopActivity::class.java).setup().get()
        val grid = store.findViewById<RecyclerView>(ViewIds.recycler_coin)
        idleUntil("the coin packs") { grid.adapter!!.itemCount == 4 && grid.childCount > 0 }
        return store
    }

    @Test
    fun coinStoreTapWithoutBillingShowsFailureAndGrantsNothing() {
        val before = coins()
        val store = storeWithPacks()
        assertEquals(before.toString(), store.findViewById<TextView>(ViewIds.tv_coins).text.toString())
        val first = store.findViewById<RecyclerView>(ViewIds.recycler_coin).getChildAt(0)
        assertEquals("50 coins", first.findViewById<TextView>(ViewIds.tv_effect).text.toString())
        assertEquals("$0.99", first.findViewById<TextView>(ViewIds.tv_price).text.toString())

        first.performClick()
        idleUntil("the failure toast") { latestToast() == "Billing service unavailable on device." }
        assertEquals(before, coins())

        store.findViewById<View>(ViewIds.iv_close).performClick()
        assertTrue(store.isFinishing)
    }

    @Test
    fun paidStoreGrantsCoinsAndVipAndRestoresVipFromSubscription() {
        val paid = PaidStore().apply { owned += PaidStore.purchase("vip_6_months") }
        BillingClient.responder = paid
        UserState.setVip(false)
        val store = storeWithPacks()
        idleUntil("VIP restored from the owned subscription") { UserState.vipLiveData.value == true }

        UserState.setVip(false)
        val before = coins()!!
        store.findViewById<RecyclerView>(ViewIds.recycler_coin).getChildAt(1).performClick()
        idleUntil("200 coins granted") { coins() == before + 200 && latestToast() == "You have got 200 coins" }
        assertEquals(coins().toString(), store.findViewById<TextView>(ViewIds.tv_coins).text.toString())
        assertEquals(listOf("token-coins_200"), paid.consumed)
        assertEquals(listOf(Looper.getMainLooper()), paid.launchLoopers)

        // A refused consume grants nothing and shows its message.
        paid.consumeCode = BillingClient.BillingResponseCode.ERROR
        store.findViewById<RecyclerView>(ViewIds.recycler_coin).getChildAt(0).performClick()
        idleUntil("the consume error") { latestToast() == "consume error" }
        assertEquals(before + 200, coins())

        paid.owned.clear()
        val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        idleUntil("plans bound") { vip.findViewById<TextView>(R.id.tv_price_12).text.isNotEmpty() }
        assertEquals(false, UserState.vipLiveData.value)
        vip.findViewById<View>(R.id.cl_12).performClick()
        idleUntil("VIP set by the subscription") { UserState.vipLiveData.value == true }
        assertEquals(listOf("token-vip_12_months"), paid.acknowledged)
    }

    @Test
    fun vipScreenShowsPlansTermsAndVipState() {
        val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        idleUntil("plans bound") { vip.findViewById<TextView>(R.id.tv_price_6).text.isNotEmpty() }
        fun text(id: Int) = vip.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("1 Month", "$4.99", "6 Months", "$19.99", "12 Months", "$29.99"),
            listOf(text(R.id.tv_effect_1), text(R.id.tv_price_1), text(R.id.tv_effect_6), text(R.id.tv_price_6), text(R.id.tv_effect_12), text(R.id.tv_price_12)))

        vip.findViewById<View>(R.id.cl_1).performClick()
        idleUntil("the failure toast") { latestToast() == "Billing service unavailable on device." }
        assertEquals(false, UserState.vipLiveData.value)

        val explain = vip.findViewById<TextView>(R.id.tv_explain)
        val spans = (explain.text as Spanned).let { s -> s.getSpans(0, s.length, ClickableSpan::class.java).map { s.subSequence(s.getSpanStart(it), s.getSpanEnd(it)).toString() to it } }
        assertEquals(listOf("Terms of Use", "Privacy Policy"), spans.map { it.first })
        val titles = spans.map { (_, span) ->
            span.onClick(explain)
            shadowOf(vip).nextStartedActivity.let { it.component!!.className to it.getStringExtra("title") }
        }
        assertEquals(listOf(JwrdhjActivity::class.java.name to "Terms of Services", JwrdhjActivity::class.java.name to "Privacy Policy"), titles)

        UserState.setVip(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, vip.findViewById<View>(R.id.tv_are_vip).visibility)
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(R.id.cl_1, R.id.cl_6, R.id.cl_12).map { vip.findViewById<View>(it).visibility })
        UserState.setVip(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, vip.findViewById<View>(R.id.tv_are_vip).visibility)

        vip.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(vip.isFinishing)
    }
}
