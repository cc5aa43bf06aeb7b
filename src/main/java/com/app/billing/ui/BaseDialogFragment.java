/*
 * Dialogs built on this class share a look at start: a transparent bar with dark status-bar icons,
 * fade_dialog_bg as the window background, and a screen-relative width with wrapped height. View
 * teardown is tied to clearFindViewByIdCache, so a subclass that caches views drops them in
 * onDestroyView.
 */
package com.app.billing.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;

import app.resource.DrawableRes;

/**
 * Subclasses must override clearFindViewByIdCache, because onDestroyView calls it and this
 * version always throws.
 */
public class BaseDialogFragment extends androidx.fragment.app.DialogFragment {

    public void clearFindViewByIdCache(){
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs after the framework has torn down the view, so clearing here leaves no views
        // from the destroyed hierarchy.
        clearFindViewByIdCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        // ImmersionBar settings take effect only when init is called, so init must stay last in
        // this chain.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.transparentBar();
        statusBar.statusBarDarkFont(true);
        statusBar.init();
        // Both lookups are guarded because a DialogFragment may have no dialog, for example when
        // it is shown embedded, and a dialog may lack a window.
        Dialog backgroundDialog = getDialog();
        if (backgroundDialog != null) {
            Window window = backgroundDialog.getWindow();
            if (window != null) {
                Context context = getContext();
                int resId = DrawableRes.fade_dialog_bg;
                Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), resId, null);
                window.setBackgroundDrawable(drawable);
            }
        }

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 80% of the screen width, height wraps content
                float screenWidth = ScreenUtils.getScreenWidth();
                float scaledWidth = screenWidth * 0.8F;
                int width = (int) scaledWidth;
                // A width of 1080 gives 864, and the int cast drops any fraction.
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
