/*
 * Ties Google-style purchases and the subscription status to the shared UserState. buy takes the
 * subscription path or the one-time purchase path based on the item's isSub flag. A successful
 * subscription sets VIP, and a successful purchase adds the item's effect as coins. onCreate
 * initializes the billing manager and collects the flow it returns. On each emission it reloads
 * the known subscription SKUs and the queried purchases on the IO dispatcher, then recomputes VIP
 * from them.
 */
package app.list

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.elrero.mcqglfzc.base.BaseActivity
import com.app.billing.ui.BillingManager
import com.elrero.mcqglfzc.coins.UserState
import com.elrero.mcqglfzc.music.ResourceRepository
import com.elrero.mcqglfzc.music.SkuItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class PurchaseActivity : BaseActivity() {
    val billingHelper = BillingManager()

    fun buy(item: SkuItem) {
        lifecycleScope.launch {
            // isSub is nullable, and null counts as false, so such items take the one-time
            // purchase path. sku must be non-null, or the !! throws inside the coroutine.
            if (item.isSub == true)
                billingHelper.simpleSubscribe(this@PurchaseActivity, item.sku!!) { _, errorMessage ->
                    if (errorMessage.isNullOrEmpty()) {
                        UserState.instance.setVip(true)
                    }
                    else ToastUtils.showShort(errorMessage)
                }
            else billingHelper.simplePurchase(this@PurchaseActivity, item.sku!!) { _, errorMessage ->
                if (errorMessage.isNullOrEmpty()) {
                    // effect must be non-null. For example, an item with effect 100 adds 100 coins
                    // and shows 100 in the toast.
                    UserState.instance.addCoins(item.effect!!)
                    ToastUtils.showShort("You have got ${item.effect} coins")
                }
               else ToastUtils.showShort(errorMessage)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            val purchasesSubsFlow =  billingHelper.initialize(this@PurchaseActivity)
            purchasesSubsFlow.collect {
                try {
                    // Each emission starts its own child coroutine, so refreshes from emissions
                    // that arrive close together can run at the same time.
                    lifecycleScope.launch {
                        val res1 = withContext(Dispatchers.IO) {
                            ResourceRepository.loadSubscriptions(this@PurchaseActivity).orEmpty().map { it.sku }
                        }

                        val result = withContext(Dispatchers.IO) {
                            billingHelper.queryPurchasesSubs()
                        }

                        // Any other response code leaves the VIP flag as it was. When purchases
                        // exist, VIP becomes true only if at least one purchase sku is in the
                        // loaded subscription list. For example, purchases [a, b] with
                        // subscriptions [b] give true, and with subscriptions [c] give false.
                        if (result.responseCode == 0) {
                            if (result.purchasesList.isNotEmpty()) {
                                UserState.instance.setVip(result.purchasesList.find {
                                    res1.contains(it.sku)
                                }?.run { true } ?: false)
                            } else {
                                UserState.instance.setVip(false)
                            }
                        }
                    }
                } catch (e: CancellationException) {
                    // ignored when the scope is already cancelled
                }
            }
        }

    }
}
