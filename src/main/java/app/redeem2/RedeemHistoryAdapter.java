/*
 * Shows redeem history as one flat list of RedeemHistory in which date header rows and
 * redeemed-item rows are mixed. A row whose redeemDateLong is 1 draws as a header with its date
 * text, and any other row as an item with product, quantity, status and point total. Positions map
 * straight to list indexes with no offset. setItems swaps the list without notifying, so new data
 * appears only after the caller triggers a notify.
 */
package app.redeem2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.redeem.RedeemStatusFormatter;
import com.teltario.ichannel.GlideHelper;
import com.teltario.ichannel.swagger.codegen.item.RedeemHistory;
import com.teltario.ichannel.ww.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RedeemHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header and item rows share this list, and getItemViewType tells them apart per element.
     */
    private List<RedeemHistory> items = new ArrayList<>();
    private Context context;
    DecimalFormat priceFormat = new DecimalFormat("#,###");

    public RedeemHistoryAdapter(Context context){
        this.context = context;
    }

    /**
     * Keeps the given reference as is and does not notify the adapter.
     */
    public void setItems(List<RedeemHistory> items){
        this.items = items;
    }
    // RecyclerView.Adapter methods

    @Override
    public int getItemCount(){
        return items.size();
    }

    /**
     * @return 0: date header (redeem date marker of 1), 1: redeem history item
     */
    @Override
    public int getItemViewType(int position){
        // Only a redeemDateLong of exactly 1 marks a header; any other value, including 0, is an
        // item row.
        if (1L == items.get(position).getRedeemDateLong()){
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        switch(holder.getItemViewType()){
            case 0:
                RedeemHeaderHolder headerHolder = (RedeemHeaderHolder) holder;
                // Header rows use only the date string.
                headerHolder.dateView.setText(items.get(position).getRedeemDate());

                break;
            case 1:
                // The item's image path is appended to a fixed host.
                String imagePath = "https://partner-portal.example" + items.get(position).getImagePath();

                RedeemItemHolder itemHolder = (RedeemItemHolder) holder;

                // RedeemStatusFormatter turns the status value into display text using the
                // context's resources.
                String status = RedeemStatusFormatter.getRedeemStatusText(context, items.get(position).getRedeemStatus());
                // "#,###" groups thousands, so a total of 3000 shows as "3,000".
                String pointTotal = priceFormat.format(items.get(position).getRedeemPointTotal());
                itemHolder.modelNameView.setText(items.get(position).getModelName());
                itemHolder.detailView.setText(items.get(position).getPrizeDetail());
                itemHolder.pointView.setText(pointTotal);
                itemHolder.productNameView.setText(items.get(position).getProductName());
                // A quantity of 2 shows as "× 2".
                itemHolder.qtyView.setText("× " + items.get(position).getRedeemQty());
                itemHolder.statusView.setText(status);

                // Loads with no disk caching and shows the item icon until the image arrives.
                GlideHelper.glideWithContext(itemHolder.itemView.getContext())
                        .load(imagePath)
                        .placeholder(R.drawable.ic_redeem_item)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(itemHolder.imageView);
                break;
            default:
                return;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        // 0 inflates the date header layout and any other value the history item layout.
        if (0 ==viewType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redeem_history_header, parent, false);
            return new RedeemHeaderHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redeem_history_item, parent, false);
            return new RedeemItemHolder(view);
        }
    }

    // ViewHolders

    public static class RedeemHeaderHolder extends RecyclerView.ViewHolder{
        private TextView dateView;
        private TextView descriptionView;

        RedeemHeaderHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_redeem_history_date);
            descriptionView = itemView.findViewById(R.id.tv_redeem_history_description);
        }
    }

    public static class RedeemItemHolder extends RecyclerView.ViewHolder {
        private TextView productNameView;
        private TextView modelNameView;
        private TextView detailView;
        private TextView pointView;
        private ImageView imageView;
        private TextView qtyView;
        private TextView statusView;

        RedeemItemHolder(@NonNull View itemView) {
            super(itemView);
            productNameView = itemView.findViewById(R.id.tv_history_prize_product_name);
            modelNameView = itemView.findViewById(R.id.tv_history_prize_model_name);
            detailView = itemView.findViewById(R.id.tv_history_prize_detail);
            qtyView = itemView.findViewById(R.id.tv_history_prize_qty);
            pointView = itemView.findViewById(R.id.tv_history_prize_point);
            statusView = itemView.findViewById(R.id.tv_history_redeem_status);
            imageView = itemView.findViewById(R.id.img_history_prize);
        }
    }

}
