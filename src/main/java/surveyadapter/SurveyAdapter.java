/*
 * Adapter over a caller-held list of SurveyItem. Each row shows the TITLE field, and the
 * START_DATE and END_DATE fields around a tilde. Each bind sets a click listener that looks the
 * item up again and starts WebViewActivity with the survey's URL field under "URL" and the
 * questionnaire title under "Title".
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

import com.teltario.ichannel.WebViewActivity;
import com.teltario.ichannel.webservice.item.questionnaire.SurveyItem;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;

/**
 * Lists surveys as title and "start ~ end" rows. Tapping a row opens the survey's URL in
 * WebViewActivity.
 */
public class SurveyAdapter extends RecyclerView.Adapter<SurveyAdapter.SurveyViewHolder> {

    private ArrayList<SurveyItem> items;

    public static class SurveyViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView duration;

        public SurveyViewHolder(View itemView) {
            super(itemView);
            // The title goes into the view with id name, the same id the company row uses for its
            // name.
            title = itemView.findViewById(R.id.name);
            duration = itemView.findViewById(R.id.duration);
        }
    }

    public SurveyAdapter(ArrayList<SurveyItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public SurveyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.survey_item, parent, false);
        return new SurveyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SurveyViewHolder holder, int position) {
        SurveyItem item = items.get(position);
        holder.title.setText(item.getField(SurveyItem.TITLE));
        // The fields are joined as text, giving "<start> ~ <end>"; if getField returns null,
        // string concatenation shows "null" in its place.
        holder.duration.setText(item.getField(SurveyItem.START_DATE) + " ~ " + item.getField(SurveyItem.END_DATE));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read at tap time from the row's current position.
                SurveyItem survey = items.get(holder.getAdapterPosition());
                Context context = v.getContext();
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("URL", survey.getField(SurveyItem.URL));
                // The title is passed as a string resource id, an int, not as text.
                intent.putExtra("Title", R.string.questionnaire);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
