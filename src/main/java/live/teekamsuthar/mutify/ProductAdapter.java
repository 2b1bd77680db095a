/*
 * Supplies the product dialog's rows from the activity's productEntries, one padded TextView per
 * entry bound to its label. Each row gets a PurchaseClickListener that receives this adapter and
 * the row's holder. The public dialog field is set by MainActivity after showing the dialog, and
 * selectedPosition starts at -1, meaning no row is chosen; neither field changes anywhere in this
 * class.
 */
package live.teekamsuthar.mutify;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import app.altefen.ui.PurchaseClickListener;

/**
 * Rows of the product dialog, one TextView per entry of MainActivity.productEntries, in order.
 * A tap on a row goes to PurchaseClickListener.
 */
public final class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    public int selectedPosition = -1;
    public final MainActivity listener;
    public AlertDialog dialog;

    public ProductAdapter(MainActivity listener) {
        this.listener = listener;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(48, 32, 48, 32);
        return new ProductViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // Position indexes productEntries directly, so the list must not shrink between
        // getItemCount and this call.
        Map.Entry<String, String> entry = listener.productEntries.get(position);
        ((TextView) holder.itemView).setText(entry.getValue());
        // A new listener is made for every row it binds.
        holder.itemView.setOnClickListener(new PurchaseClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return listener.productEntries.size();
    }

    public static final class ProductViewHolder extends RecyclerView.ViewHolder {
        public ProductViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
