// Stand-in for the looping banner library's adapter (com.wangpeiyuan.cycleviewpager2, not served
// by any registry): f() the real page count, b() create and c() bind a page. With more than one
// page it reports many rounds of them, so the pager turns on for ever in either direction.
package com.wangpeiyuan.cycleviewpager2.b;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class a<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int ROUNDS = 10000;

    public abstract int f();

    public abstract VH b(ViewGroup parent, int viewType);

    public abstract void c(VH holder, int position);

    @Override
    public int getItemCount() {
        return f() > 1 ? f() * ROUNDS : f();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return b(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        c(holder, position % f());
    }
}
