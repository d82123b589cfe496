/*
 * Shows redeemable prizes in a RecyclerView whose first row is a category header, with plus and
 * minus buttons that set a quantity on each prize. setPrizes stores the list and builds the
 * category labels from product names. Tapping the header opens a single-choice dialog, and the
 * choice narrows filteredPrizes to one product name. Quantity taps write straight onto the
 * PrizeInfo objects, pass allPrizes to the PrizeChangeListener and rebind every row. The dialog,
 * binding and filtering all share allPrizes, filteredPrizes, categories and selectedCategoryIndex.
 */
package app.redeem2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.teltario.ichannel.GlideHelper;
import com.teltario.ichannel.swagger.codegen.item.PrizeInfo;
import com.teltario.ichannel.ww.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PrizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Index into categories of the chosen filter. 0 is the "All" entry, and both the header label
     * and the dialog's checked item read this index.
     */
    private int selectedCategoryIndex = 0;
    /**
     * Set by setPrizes. filteredPrizes is either this same list or a subset holding the same
     * PrizeInfo objects, so a quantity set through one list shows through the other.
     */
    private List<PrizeInfo> allPrizes = new ArrayList<PrizeInfo>();
    private List<PrizeInfo> filteredPrizes = new ArrayList<PrizeInfo>();
    private Context context;
    private PrizeChangeListener listener;
    private DecimalFormat priceFormat = new DecimalFormat("#,###");

    /**
     * Labels for the header and the dialog. This single default stays until setPrizes calls
     * buildCategories.
     */
    private String[] categories = {"All"};
    /**
     * Quantity cap when both stock and personal limit are -1 (unlimited). updateButtonStates also
     * stops the plus button at this value whatever the limits are.
     */
    private int defaultMaxQty = 10000;

    public PrizeAdapter(Context context, PrizeChangeListener listener){
        this.context = context;
        this.listener = listener;
    }

    /**
     * Puts the localized "All" label first, then each prize's product name, and drops duplicates,
     * so several prizes sharing a product name give one entry. Categories are product names only,
     * which is what filterByCategory matches against.
     */
    private void buildCategories(){
        List<String> tempCategories = new ArrayList<>();
        tempCategories.add(context.getResources().getString(R.string.all));
        // This reads filteredPrizes, which setPrizes has just pointed at the full list, so every
        // product name is included.
        for (PrizeInfo prize : filteredPrizes){
            tempCategories.add(prize.getProductName());
        }
        tempCategories = Stream.of(tempCategories).distinct().toList();
        categories = tempCategories.toArray(new String[0]);
    }
    /**
     * For '+'/'-' buttons, update button UI.
     *
     * @param holder PrizeHolder.
     */
    private void updateButtonStates(int position, final PrizeHolder holder){
        // For both values, -1 means unlimited.
        long stock = filteredPrizes.get(position).getRemainStock();
        long personalLimit = filteredPrizes.get(position).getLimitRedeemQty();

        // max is the highest quantity the plus button allows. Stock 5 with limit 3 gives 3, stock
        // 7 with limit -1 gives 7, stock -1 with limit 4 gives 4, and both -1 gives 10000.
        long max;
        if (stock == -1){
            // if stock is unlimited
            max = (personalLimit == -1)? defaultMaxQty : personalLimit;
        } else {
            // stock is limited
            max = (personalLimit != -1)? Math.min(stock, personalLimit) : stock;
        }

        // The plus button is dimmed and disabled when qty equals max or defaultMaxQty, and minus
        // likewise at zero, so one-step taps keep qty between 0 and max.
        if (filteredPrizes.get(position).getQty() == max || filteredPrizes.get(position).getQty() == defaultMaxQty){
            // qty at the max
            holder.plusButton.setAlpha(0.5f);
            holder.plusButton.setEnabled(false);
        } else {
            holder.plusButton.setAlpha(1f);
            holder.plusButton.setEnabled(true);
        }
        if (filteredPrizes.get(position).getQty() == 0){
            // qty is zero
            holder.minusButton.setAlpha(0.5f);
            holder.minusButton.setEnabled(false);
        } else {
            holder.minusButton.setAlpha(1f);
            holder.minusButton.setEnabled(true);
        }
    }

    /**
     * Matching is exact on product name. Picking the localized "All" label reuses allPrizes itself
     * rather than a filtered copy.
     */
    private void filterByCategory(String selectedCategory){
        if (context.getResources().getString(R.string.all).equals(selectedCategory)){
            filteredPrizes = allPrizes; // show all
        } else {
            filteredPrizes = Stream.of(allPrizes).filter(p -> selectedCategory.equals(p.getProductName())).toList();
        }
    }

    /**
     * The dialog opens with the current choice checked. Tapping an entry applies it at once and
     * closes the dialog, while OK reapplies the stored index, so OK alone keeps the current
     * filter. notifyDataSetChanged also rebinds the header, which updates its label.
     */
    private void showCategoryDialog(){
        // show a dialog to select category
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        mBuilder.setTitle(context.getResources().getString(R.string.redeem_category_title));
        mBuilder.setSingleChoiceItems(categories, selectedCategoryIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                selectedCategoryIndex = i;
                filterByCategory(categories[selectedCategoryIndex]);
                dialogInterface.dismiss();
                notifyDataSetChanged();
            }
        });

        mBuilder.setPositiveButton(context.getResources().getString(R.string.ok_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                filterByCategory(categories[selectedCategoryIndex]);
                dialogInterface.dismiss();
                notifyDataSetChanged();
            }
        });

        mBuilder.show();
    }
    // RecyclerView.Adapter methods

    @Override
    public int getItemCount(){
        // One extra row, because position 0 is always the category header and prize rows start at
        // 1.
        return filteredPrizes.size() +1;
    }

    /**
     * @return 0: category header, 1: prize item
     */
    @Override
    public int getItemViewType(int position){
        if (position == 0){
            return 0;
        }
        return 1;
    }

    /**
     * Both lists share the given reference. Categories are rebuilt and selectedCategoryIndex
     * returns to the "All" entry, but the adapter is not notified here.
     */
    public void setPrizes(List<PrizeInfo> prizes){
        this.allPrizes = prizes;
        this.filteredPrizes = prizes;
        this.selectedCategoryIndex = 0;

        buildCategories();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Removes the header offset, so adapter position 3 maps to filteredPrizes index 2. The
        // value is final so that the button listeners set below act on the prize bound here.
        final int adapterPosition = holder.getAdapterPosition()-1;

        switch(holder.getItemViewType()){
            case 0:
                final PrizeAdapter.CategoryHeaderHolder categoryHeaderHolder = (CategoryHeaderHolder) holder;

                categoryHeaderHolder.categoryTextView.setText(categories[selectedCategoryIndex]);

                categoryHeaderHolder.headerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // show category dialog
                        showCategoryDialog();
                    }
                });
                break;
            case 1:
                // prize item
                String imagePath = "https://partner-portal.example" + filteredPrizes.get(adapterPosition).getImagePath();
                // "#,###" groups thousands, so 12500 points shows as "12,500".
                String pointFormat = priceFormat.format(filteredPrizes.get(adapterPosition).getRedeemPoint());
                PrizeHolder prizeHolder = (PrizeHolder) holder;
                prizeHolder.pointView.setText(pointFormat);
                prizeHolder.modelNameView.setText(filteredPrizes.get(adapterPosition).getModelName());
                prizeHolder.detailView.setText(filteredPrizes.get(adapterPosition).getPrizeDetail());
                prizeHolder.productNameView.setText(filteredPrizes.get(adapterPosition).getProductName());

                // A stock of -1 shows the unlimited label instead of a number; the personal limit
                // below follows the same rule.
                long remainStock = filteredPrizes.get(adapterPosition).getRemainStock();
                if (remainStock == -1){
                    // unlimited
                    prizeHolder.stockView.setText(
                            context.getResources().getString(R.string.redeem_stock_text) + " " +
                            context.getResources().getString(R.string.redeem_stock_unlimited)
                    );
                } else {
                    // limited
                    prizeHolder.stockView.setText(context.getResources().getString(R.string.redeem_stock_text) + " " + remainStock);
                }
                long personalLimit = filteredPrizes.get(adapterPosition).getLimitRedeemQty();
                if (personalLimit == -1) {
                    // unlimited
                    prizeHolder.personalLimitView.setText(
                            context.getString(R.string.redeem_personal_limit_qty) + " " +
                            context.getResources().getString(R.string.redeem_stock_unlimited)
                    );
                } else {
                    prizeHolder.personalLimitView.setText(context.getString(R.string.redeem_personal_limit_qty) + " " + personalLimit);
                }

                // Once a quantity is chosen, the fixed selected icon replaces the photo. Otherwise
                // the photo loads with no disk caching and falls back to the item icon while
                // loading or on error.
                if (filteredPrizes.get(adapterPosition).getQty() > 0) {
                    GlideHelper.glideWithContext(prizeHolder.itemView.getContext())
                            .load(Integer.valueOf(R.drawable.ic_redeem_item_selected))
                            .into(prizeHolder.imageView);
                } else {
                    GlideHelper.glideWithContext(prizeHolder.itemView.getContext())
                            .load(imagePath)
                            .placeholder(R.drawable.ic_redeem_item)
                            .error(R.drawable.ic_redeem_item)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(prizeHolder.imageView);
                }
                // This runs on every bind because holders are reused and would otherwise keep the
                // enabled state from an earlier prize.
                updateButtonStates(adapterPosition, prizeHolder);
                // The quantity changes on the PrizeInfo object itself. filteredPrizes holds the
                // same objects as allPrizes, so the listener receives the full list with the
                // change. The full rebind then refreshes the buttons, the image and the count.
                prizeHolder.plusButton.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        // plus qty
                        filteredPrizes.get(adapterPosition).setQty(filteredPrizes.get(adapterPosition).getQty() + 1);
                        listener.onPrizesChanged(allPrizes, true); // update the activity
                        notifyDataSetChanged();
                    }
                });
                prizeHolder.minusButton.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        // subtract qty
                        filteredPrizes.get(adapterPosition).setQty(filteredPrizes.get(adapterPosition).getQty() - 1);
                        listener.onPrizesChanged(allPrizes, true); // update the activity
                        notifyDataSetChanged();
                    }
                });
                prizeHolder.redeemQtyView.setText(String.valueOf(filteredPrizes.get(adapterPosition).getQty()));
                break;
            default:
                return;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 inflates the header layout and any other value a
        // prize row.
        if (viewType == 0){
            // category header
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redeem_category_button, parent, false);
            return new CategoryHeaderHolder(view);
        } else {
            // prize item
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redeem_prize, parent, false);
            return new PrizeHolder(view);
        }
    }

    // ViewHolders

    public static class CategoryHeaderHolder extends RecyclerView.ViewHolder{
        private View headerView;
        private TextView categoryTextView;

        CategoryHeaderHolder(@NonNull View itemView){
            super(itemView);
            headerView = itemView.findViewById(R.id.view_redeem_header);
            categoryTextView = itemView.findViewById(R.id.tv_redeem_category_header);
        }
    }

    public static class PrizeHolder extends RecyclerView.ViewHolder {
        private TextView productNameView;
        private TextView modelNameView;
        private TextView detailView;
        private TextView stockView;
        private TextView personalLimitView;
        private TextView pointView;
        private ImageView imageView;
        private TextView redeemQtyView;
        private ImageButton plusButton;
        private ImageButton minusButton;

        PrizeHolder(View itemView) {
            super(itemView);
            productNameView = itemView.findViewById(R.id.tv_prize_product_name);
            modelNameView = itemView.findViewById(R.id.tv_prize_model_name);
            detailView = itemView.findViewById(R.id.tv_prize_detail);
            stockView = itemView.findViewById(R.id.tv_prize_stock);
            personalLimitView = itemView.findViewById(R.id.tv_prize_personal_limit);
            pointView = itemView.findViewById(R.id.tv_prize_point);
            imageView = itemView.findViewById(R.id.img_prize);
            redeemQtyView = itemView.findViewById(R.id.tv_prize_redeem_qty);
            plusButton = itemView.findViewById(R.id.btn_plus);
            minusButton = itemView.findViewById(R.id.btn_minus);
        }
    }

}
