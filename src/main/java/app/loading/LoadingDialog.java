/*
 * Dialog fragment that shows the fade loading layout and cannot be dismissed by the back key or by
 * an outside touch.
 */
package app.loading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resource.LayoutRes;

import com.app.billing.ui.BaseDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class LoadingDialog extends BaseDialogFragment {
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Passing false for attach lets the fragment add the view itself. Attaching here would
        // give the view a parent before the fragment adds it.
        return layoutInflater.inflate(LayoutRes.dialog_fade_loading, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        setCancelable(false);
    }

    @Override
    public void clearFindViewByIdCache() {
        // The cache may never have been created, so it is cleared only when present.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
