// Stand-in: the 2.x quick adapter (not served) under the short names the app's code calls: the
// constructors take the row layout and data, a(holder, item) is the convert step, a(list) and
// setNewData replace the data, a(f_2) and setOnItemClickListener(f) set the item click listener,
// x_2 is the context.
package e.f.a.c.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class a<T, VH extends b> extends RecyclerView.Adapter<VH> {

    public interface f {
        void a(a<Object, b> adapter, View view, int position);
    }

    public interface f_2 {
        void a(a<Object, b> adapter, View view, int position);
    }

    private final int layoutResId;
    private List<T> data;
    private f onItemClickListener;
    protected Context x_2;

    public a(int layoutResId) {
        this(layoutResId, null);
    }

    public a(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void a(VH holder, T item);

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void a(List<T> data) {
        setNewData(data);
    }

    public void setOnItemClickListener(f listener) {
        onItemClickListener = listener;
    }

    public void a(f_2 listener) {
        onItemClickListener = listener::a;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        x_2 = parent.getContext();
        return (VH) new b(LayoutInflater.from(x_2).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final VH holder, int position) {
        holder.itemView.setOnClickListener(view -> {
            int clicked = holder.getAdapterPosition();
            if (onItemClickListener != null && clicked != RecyclerView.NO_POSITION) {
                onItemClickListener.a((a<Object, b>) this, view, clicked);
            }
        });
        a(holder, data.get(position));
    }
}
