/*
 * Shows a confirm dialog whose icon, title and button texts are given at construction and applied
 * in onViewCreated. Each null argument leaves the layout's own content in place. The OK button
 * runs the optional callback and then dismisses, while cancel only dismisses. All view lookups go
 * through findCachedViewById, which memoizes findViewById results until the view is destroyed.
 */
package com.app.billing.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import app.resource.LayoutRes;
import app.resource.ViewIds;

public final class FadeDialogFragment extends BaseDialogFragment {

    /**
     * Created on first lookup and cleared whenever onDestroyView runs, so views found under an
     * earlier root are not returned.
     */
    private HashMap viewCache;

    private final CharSequence cancelText;
    /**
     * Drawable resource id for iv_icon. Null keeps the layout's image.
     */
    private final Integer iconRes;
    /**
     * May be null, in which case OK only dismisses the dialog.
     */
    private final Function0<Unit> onOkClick;
    private final CharSequence okText;
    private final String title;

    public FadeDialogFragment(Integer iconRes, String title, CharSequence okText,
                              CharSequence cancelText, Function0<Unit> onOkClick) {
        this.iconRes = iconRes;
        this.title = title;
        this.okText = okText;
        this.cancelText = cancelText;
        this.onOkClick = onOkClick;
    }

    /**
     * Static accessor that lets the anonymous OK listener read the private callback.
     */
    public static final /* synthetic */ Function0 access$getOnOkClick$p(
            FadeDialogFragment $this) {
        return $this.onOkClick;
    }

    /**
     * super.onDestroyView already calls clearFindViewByIdCache, which resolves to this override, so
     * the base version that throws is never reached. Clearing twice does no harm.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutRes.dialog_fade, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Integer num = this.iconRes;
        if (num != null) {
            ((ImageView) findCachedViewById(ViewIds.iv_icon)).setImageResource(num.intValue());
        }
        if (this.title != null) {
            TextView tv_title = (TextView) findCachedViewById(ViewIds.tv_title);
            Intrinsics.checkNotNullExpressionValue(tv_title, "tv_title");
            tv_title.setText(this.title);
        }
        if (this.okText != null) {
            TextView tv_ok = (TextView) findCachedViewById(ViewIds.tv_ok);
            Intrinsics.checkNotNullExpressionValue(tv_ok, "tv_ok");
            tv_ok.setText(this.okText);
        }
        if (this.cancelText != null) {
            TextView tv_cancel = (TextView) findCachedViewById(ViewIds.tv_cancel);
            Intrinsics.checkNotNullExpressionValue(tv_cancel, "tv_cancel");
            tv_cancel.setText(this.cancelText);
        }
        ((TextView) findCachedViewById(ViewIds.tv_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Function0 callback = FadeDialogFragment.access$getOnOkClick$p(FadeDialogFragment.this);
                if (callback != null) {
                    // The Unit result is unused, and the callback runs before dismiss is
                    // requested.
                    Unit result = (Unit) callback.invoke();
                }
                FadeDialogFragment.this.dismiss();
            }
        });
        ((TextView) findCachedViewById(ViewIds.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FadeDialogFragment.this.dismiss();
            }
        });
        app.common.core.view.click.ClickSelectionHelper.bind((TextView) findCachedViewById(ViewIds.tv_cancel),
                (TextView) findCachedViewById(ViewIds.tv_ok));
    }

    /**
     * Checks viewCache first and searches the root only on a miss. The first call for tv_ok walks
     * the tree, and later calls reuse the stored view.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View viewById = (View) viewCache.get(id);
        if (viewById == null) {
            View root = getView();
            // Before a view exists, or after it is destroyed, getView is null, so null is returned
            // and nothing is cached.
            if (root == null) {
                return null;
            }
            viewById = root.findViewById(id);
            // A null lookup is stored too, but get then returns null again, so a missing id is
            // searched on every call.
            viewCache.put(id, viewById);
        }
        return viewById;
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        // The map is created lazily, so it is still null if no view was ever looked up.
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
