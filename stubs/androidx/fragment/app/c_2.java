// Stand-in name: androidx DialogFragment under the short names the app's code calls. Each real
// callback hands on to its short name (onDestroyView = T, onStart = X, onCreateView = a,
// onViewCreated = a), so a subclass that overrides either form runs; o0 = getDialog,
// y = getContext, n0 = dismiss, F = getView, j = setCancelable.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class c_2 extends DialogFragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        T();
    }

    public void T() {
    }

    @Override
    public void onStart() {
        super.onStart();
        X();
    }

    public void X() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        a(view, savedInstanceState);
    }

    public void a(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public final Dialog o0() {
        return getDialog();
    }

    public final Context y() {
        return getContext();
    }

    public final void n0() {
        dismiss();
    }

    public final View F() {
        return getView();
    }

    public final void j(boolean cancelable) {
        setCancelable(cancelable);
    }
}
