// Stand-in: the 2.x quick adapter's view holder (a = the item view, a(id, text) = setText,
// c(id) = getView).
package e.f.a.c.a;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class b extends RecyclerView.ViewHolder {
    public final View a;

    public b(View view) {
        super(view);
        a = view;
    }

    public b a(int viewId, CharSequence text) {
        TextView view = c(viewId);
        view.setText(text);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V c(int viewId) {
        return (V) itemView.findViewById(viewId);
    }
}
