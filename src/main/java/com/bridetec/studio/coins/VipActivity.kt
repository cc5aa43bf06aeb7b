/*
 * Builds a subscription purchase screen with a cycling three-slide banner, up to three product
 * cards and a legal notice whose two links open in-app pages. `onCreate` sets the layout first,
 * because every setup step looks up views in it. `loadProducts` fetches subscriptions on the IO
 * dispatcher and maps the first three, by index, onto the cards `cl_1`, `cl_6` and `cl_12`.
 * Tapping a bound card calls `buy` from `PurchaseActivity`. `observeVipState` shows either a VIP
 * notice or the cards, and re-anchors the notice text under whichever is visible.
 */
package com.bridetec.studio.coins

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.list.PurchaseActivity
import app.common.core.view.click.ClickSelectionHelper
import app.resource.R
import com.gyf.immersionbar.ImmersionBar
import com.elrero.mcqglfzc.coins.UserState
import com.elrero.mcqglfzc.music.ResourceRepository
import com.elrero.mcqglfzc.music.SkuItem
import com.zenritec.app.widget.JwrdhjActivity
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.wangpeiyuan.cycleviewpager2.CycleViewPager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipActivity : PurchaseActivity() {

    /**
     * Uses ImmersionBar to make the system bars transparent. `statusBarDarkFont(false)` keeps
     * status-bar content light, and nothing applies until `init()` runs.
     */
    override fun setupStatusBar() {
        val helper = ImmersionBar.with(this)
        helper.transparentBar()
        helper.statusBarDarkFont(false)
        helper.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fade_vip)
        // Only starts a coroutine, so prices and click listeners arrive after `onCreate` returns;
        // until then the cards show layout defaults and ignore taps.
        loadProducts()
        setupExplainText()
        setupBanner()
        observeVipState()
        setupBackButton()
    }

    private fun setupBanner() {
        // Each entry holds a caption, a background drawable and an inner picture; list order is
        // the order the slides appear in.
        val options = listOf(
            ShareOption(
                "Access to all beats and effects",
                R.drawable.v5_vip_banner1,
                R.drawable.v5_vip_banner1_pic
            ),
            ShareOption(
                "No Ads",
                R.drawable.v5_vip_banner3,
                R.drawable.v5_vip_banner3_pic
            ),
            ShareOption(
                "Materials updated every week",
                R.drawable.v5_vip_banner2,
                R.drawable.v5_vip_banner2_pic
            ),
        )
        // The holder looks up its three views once at construction, so binding does not repeat
        // `findViewById`.
        class VH(v: View) : RecyclerView.ViewHolder(v) {
            val bgImage = v.findViewById<ImageView>(R.id.iv_bg)
            val picImage = v.findViewById<ImageView>(R.id.iv_pic_inner)
            val contentText = v.findViewById<TextView>(R.id.tv_content)
        }

        // Declared locally so it can read `options` from the enclosing function; `f` reports its
        // size, three here.
        class Adapter : com.wangpeiyuan.cycleviewpager2.b.a<VH>() {
            override fun f(): Int = options.size

            /**
             * Inflates with `attachToRoot` false, as RecyclerView attaches the item view itself.
             */
            override fun b(parent: ViewGroup, viewType: Int): VH {
                return VH(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_fade_banner, parent, false)
                )
            }

            override fun c(holder: VH, position: Int) {
                // `position` indexes `options` directly, so position 1 binds the "No Ads" slide.
                val item = options[position]
                holder.bgImage.setImageResource(item.ivBg)
                holder.picImage.setImageResource(item.ivInner)
                holder.contentText.text = item.text
            }
        }

        val adapter = Adapter()
        // Configure the cycling banner and start it
        val helper = com.wangpeiyuan.cycleviewpager2.a(findViewById<CycleViewPager2>(R.id.recycler_banner))
        helper.a(adapter)
        helper.a(SizeUtils.dp2px(12f), SizeUtils.dp2px(30f), 0f)
        helper.a(0)
        helper.a(10f, Color.parseColor("#50f3ff"), Color.parseColor("#000000"), SizeUtils.dp2px(10f), 0, 0, 0, 1)
        helper.a(3000L)
        helper.a()
    }

    private fun setupBackButton() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        ClickSelectionHelper.bind(
            findViewById<ImageView>(R.id.iv_back),
            findViewById<ConstraintLayout>(R.id.cl_1),
            findViewById<ConstraintLayout>(R.id.cl_6),
            findViewById<ConstraintLayout>(R.id.cl_12)
        )
    }

    private fun loadProducts() {
        // `lifecycleScope` cancels the coroutine when the activity is destroyed, so cards are
        // never bound after that.
        lifecycleScope.launch {
            val products = withContext(Dispatchers.IO) {
                // `orEmpty()` turns a null result into an empty list, in which case no card gets a
                // price or a listener.
                ResourceRepository.loadSubscriptions(this@VipActivity).orEmpty()
            }
            // The mapping is fixed: product 0 goes to `cl_1`, 1 to `cl_6`, and 2 to `cl_12`. A
            // shorter list leaves later cards unbound, and products past the third are ignored.
            products.getOrNull(0)?.let { product ->
                bindProductTo(findViewById(R.id.cl_1),product, findViewById(R.id.tv_price_1), findViewById(R.id.tv_effect_1))
            }
            products.getOrNull(1)?.let { product ->
                bindProductTo(findViewById(R.id.cl_6),product, findViewById(R.id.tv_price_6), findViewById(R.id.tv_effect_6))
            }
            products.getOrNull(2)?.let { product ->
                bindProductTo(findViewById(R.id.cl_12),product, findViewById(R.id.tv_price_12), findViewById(R.id.tv_effect_12))
            }
        }
    }

    companion object {
        /**
         * A private extension on `VipActivity` placed in the companion, so it can call the
         * activity's `buy` while taking the card views as arguments.
         */
        private fun VipActivity.bindProductTo(
            layout: ConstraintLayout,
            product: SkuItem,
            priceView: android.widget.TextView,
            effectView: android.widget.TextView
        ) {
            priceView.text = product.price
            // A null `effect` counts as 1 here, giving no plural. For example, `effect` 6 gives "6
            // Months", and 1 gives "1 Month".
            val suffix = if ((product.effect ?: 1) > 1) "s" else ""
            effectView.text = "${product.effect} Month$suffix"

            // The listener captures this specific `product`, so each card buys the SKU bound to
            // it.
            layout.setOnClickListener {
                buy(product)
            }
        }
    }

    private fun setupExplainText() {
        val tvExplain = findViewById<TextView>(R.id.tv_explain)
        // Without `LinkMovementMethod`, the `ClickableSpan`s below would draw but never receive
        // taps.
        tvExplain.movementMethod = LinkMovementMethod.getInstance()
        tvExplain.text = SpanUtils().run {
            append("Your payment will be charged to your Google Play account, and your subscription will automatically renew for the same package length at the same price until you cancel in settings in the Google Play store.")
            append("Terms of Use")
            // SpanUtils applies `setClickSpan` to the segment appended just before, here "Terms of
            // Use", so each span must follow its own append.
            setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    JwrdhjActivity.start(
                        this@VipActivity,
                        "Terms of Services"
                    )
                }

                // Does not call super, so the default link colour and underline are skipped; only
                // the bold font and the given colour are applied.
                override fun updateDrawState(ds: TextPaint) {
                    ds.typeface =
                        ResourcesCompat.getFont(this@VipActivity, R.font.arial_bold)
                    ds.color = Color.parseColor("#2d2ad7")
                }

            })
            // Plain separator with no span, so it stays unclickable between the two links.
            append(" | ")
            append("Privacy Policy")
            setClickSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        JwrdhjActivity.start(this@VipActivity, "Privacy Policy")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.typeface =
                            ResourcesCompat.getFont(this@VipActivity, R.font.arial_bold)
                        ds.color = Color.parseColor("#2d2ad7")
                    }

                }
            )
            append(".")

            // `create()` builds the finished spannable that is assigned to the text view.
            create()
        }
    }

    private fun observeVipState() {
        // Observing with `this` ties delivery to the activity lifecycle; LiveData also sends the
        // current value on start, so the screen settles on the first known state.
        UserState.vipLiveData.observe(this) { isVip ->
            if (isVip) {
                findViewById<TextView>(R.id.tv_are_vip).visibility = View.VISIBLE
                // Hiding the cards also makes them untappable, so a VIP user cannot start another
                // purchase from here.
                findViewById<ConstraintLayout>(R.id.cl_1).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cl_6).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cl_12).visibility = View.GONE
                // Place the explanation text below the VIP notice
                ConstraintSet().apply {
                    clone(findViewById<ConstraintLayout>(R.id.root))
                    connect(R.id.tv_explain, ConstraintSet.TOP, R.id.tv_are_vip, ConstraintSet.BOTTOM)
                    applyTo(findViewById<ConstraintLayout>(R.id.root))
                }
            } else {
                // The reverse of the branch above, so toggling VIP state in either direction
                // restores a consistent layout.
                findViewById<TextView>(R.id.tv_are_vip).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cl_1).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.cl_6).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.cl_12).visibility = View.VISIBLE
                // Place the explanation text below the product options
                ConstraintSet().apply {
                    clone(findViewById<ConstraintLayout>(R.id.root))
                    connect(R.id.tv_explain, ConstraintSet.TOP, R.id.cl_6, ConstraintSet.BOTTOM)
                    applyTo(findViewById<ConstraintLayout>(R.id.root))
                }
            }
        }
    }
}
