// Stand-in for AndroidX RecyclerView, which no registry here serves under the names the app calls:
// a vertical LinearLayout that shows one row per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    // Shows a row for each of the adapter's items, in order.
    public <VH extends ViewHolder> void setAdapter(Adapter<VH> adapter) {
        removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            VH holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            holder.r = this;
            addView(holder.itemView);
        }
    }

    // The holder's adapter position, -1 when its row is not shown here.
    public int F(ViewHolder holder) {
        return indexOfChild(holder.itemView);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;
        // The RecyclerView this holder is attached to, null when none.
        public RecyclerView r;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
