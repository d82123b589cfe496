/*
 * Fills item_product_line_data rows for a list of scan summaries, one row per product line with
 * its name and its pending, valid, invalid and total counts. MemberProductAdapter creates one of
 * these per member row for the nested list.
 */
package shop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.webservice.item.myshop.ScanOverviewData;
import com.teltario.ichannel.ww.R;

import java.util.List;

/**
 * This class is used for creating product line adapter
 */

public class ProductLineAdapter extends RecyclerView.Adapter<ProductLineAdapter.ProductLineViewHolder> {
    /**
     * Held by reference; the row count and every bind read it directly.
     */
    private List<ScanOverviewData> products;

    public ProductLineAdapter(List<ScanOverviewData> prods) {
        products = prods;
    }

    public static class ProductLineViewHolder extends RecyclerView.ViewHolder {
        public TextView productNameView;
        public TextView pendingView;
        public TextView validView;
        public TextView invalidView;
        public TextView totalView;


        public ProductLineViewHolder(View v) {
            super(v);
            productNameView = (TextView) v.findViewById(R.id.tv_product_line);
            pendingView = (TextView) v.findViewById(R.id.tv_pending);
            validView = (TextView) v.findViewById(R.id.tv_valid);
            invalidView = (TextView) v.findViewById(R.id.tv_invalid);
            totalView = (TextView) v.findViewById(R.id.tv_total);

        }
    }

    @Override
    public void onBindViewHolder(ProductLineViewHolder viewHolder, int i) {

        viewHolder.productNameView.setText(products.get(i).getProductName());
        // The counts are shown with toString, so a count of 3 displays as "3" with no formatting.
        viewHolder.pendingView.setText(products.get(i).getPending().toString());
        viewHolder.validView.setText(products.get(i).getValid().toString());
        viewHolder.invalidView.setText(products.get(i).getInvalid().toString());
        viewHolder.totalView.setText(products.get(i).getTotal().toString());
    }

    @NonNull
    @Override
    public ProductLineViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_product_line_data, viewGroup, false);

        // One holder per inflated row; the view lookups in its constructor happen once and are
        // reused across binds.
        return new ProductLineViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // The nested list's height follows this count, one row per record in the member's list.
        return products.size();
    }
}
