/*
 * Adapter over a caller-held list of CompanySurveyListItem. Each row shows the item's NAME field,
 * and its ANSWER and TOTAL fields joined by a slash. Values are read through getField with the
 * item's index constants. The click listener passes SHOP_ID and NAME on to ShopSurveyActivity. The
 * list is held as given, so the caller must notify the adapter after changing it.
 */
package surveyadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.questionnaire.ShopSurveyActivity;
import com.teltario.ichannel.webservice.item.questionnaire.CompanySurveyListItem;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;

/**
 * Lists companies with their answered and total survey counts, e.g. "2/5". Tapping a row opens
 * that company's surveys in ShopSurveyActivity.
 */
public class CompanySurveyAdapter extends RecyclerView.Adapter<CompanySurveyAdapter.CompanyViewHolder> {

    /**
     * Held by reference; getItemCount and binding read it directly.
     */
    private ArrayList<CompanySurveyListItem> items;

    public static class CompanyViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView progress;

        public CompanyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            progress = itemView.findViewById(R.id.progress);
        }
    }

    public CompanySurveyAdapter(ArrayList<CompanySurveyListItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public CompanyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.company_survey_item, parent, false);
        return new CompanyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CompanyViewHolder holder, int position) {
        CompanySurveyListItem item = items.get(position);
        holder.name.setText(item.getField(CompanySurveyListItem.NAME));
        // The two counts are joined as text, not calculated.
        holder.progress.setText(item.getField(CompanySurveyListItem.ANSWER) + "/" + item.getField(CompanySurveyListItem.TOTAL));

        // Each bind sets a new listener, replacing the one left from the row's earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again at tap time with the holder's current position, so a
                // row that has moved since binding still opens the right company.
                CompanySurveyListItem company = items.get(holder.getAdapterPosition());
                Context context = v.getContext();
                // ShopSurveyActivity reads both extras under the item's own field tags.
                Intent intent = new Intent(context, ShopSurveyActivity.class);
                // fieldTags maps a field index to its key, so each extra is named after the field
                // it carries.
                intent.putExtra(CompanySurveyListItem.fieldTags[CompanySurveyListItem.SHOP_ID], company.getField(CompanySurveyListItem.SHOP_ID));
                intent.putExtra(CompanySurveyListItem.fieldTags[CompanySurveyListItem.NAME], company.getField(CompanySurveyListItem.NAME));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
