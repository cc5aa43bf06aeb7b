/*
 * Binds one SkuItem into an item_fade_coin row. It registers the row view with
 * ClickSelectionHelper, writes the price to tv_price and writes the effect count with a coins
 * suffix to tv_effect.
 */
package com.app.billing.ui;

import android.view.View;

import com.elrero.mcqglfzc.music.SkuItem;

import app.resource.LayoutRes;
import app.resource.ViewIds;

final class CoinItemAdapter extends e.f.a.c.a.a<SkuItem,e.f.a.c.a.b> {
    public CoinItemAdapter() {
        super(LayoutRes.item_fade_coin, null);
    }

    @Override // e.f.a.c.a.a
    protected void a(e.f.a.c.a.b holder, SkuItem item) {
        app.common.core.view.click.ClickSelectionHelper clickSelectionHelper = app.common.core.view.click.ClickSelectionHelper.INSTANCE;
        View[] viewArr = new View[1];
        View itemView = holder != null ? holder.a : null;
        viewArr[0] = itemView;
        clickSelectionHelper.bind(viewArr);
        if (holder != null) {
            int textViewId = ViewIds.tv_price;
            // A null item or a null price is shown as an empty string.
            String price_str = item != null ? item.getPrice() : null;
            if (price_str == null) {
                price_str = "";
            }
            holder.a(textViewId, price_str);
        }
        if (holder != null) {
            int textViewId = ViewIds.tv_effect;
            String effectStr;
            Integer effectInt = item != null ? item.getEffect() : null;
            if (effectInt == null) {
                effectStr = null;
            } else {
                effectStr = String.valueOf(effectInt.intValue());
            }
            String msg = " coins";
            // stringPlus turns a null left side into the text null. An effect of 100 reads 100
            // coins, and a missing effect reads null coins.
            String text = kotlin.jvm.internal.Intrinsics.stringPlus(effectStr, (Object) msg);
            holder.a(textViewId, text);
        }
    }
}
