/*
 * Shows a RecyclerView list of program entries, each row with a subject, a start date and an end
 * date, and opens a detail screen for the tapped entry. setPrograms supplies the list,
 * onCreateViewHolder inflates a row layout and caches its views in DealerViewHolder, and
 * onBindViewHolder fills those views from the entry at that position. A row's look depends on the
 * entry's first join record: a reply date adds a colored joined tag before the subject, and a
 * click date switches the row from the unseen colors to black text on white.
 */
package app.dealer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.welvoria.DealerContentActivity;
import com.teltario.ichannel.webservice.item.welvoria.WelvoRia;
import com.teltario.ichannel.webservice.item.welvoria.JoinList;
import com.teltario.ichannel.ww.R;

import welvoria.RoundedTagSpan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WelvoRiaAdapter extends RecyclerView.Adapter<WelvoRiaAdapter.DealerViewHolder>{

    /**
     * Starts empty, so getItemCount returns 0 until setPrograms is called.
     */
    private List<WelvoRia> programs = new ArrayList<>();
    private Context context;

    public WelvoRiaAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to that list show
     * up on the next bind.
     */
    public void setPrograms(List<WelvoRia> programs) {
        this.programs = programs;
    }

    /**
     * Prefixes the subject with the localized joined label, padded by two spaces before it and
     * three after, then paints a RoundedTagSpan over the leading characters. The span end is a
     * fixed character count from index 0, so it only lines up with the padded label while the
     * label length fits that count; changing the label text or its padding means changing 5 and 9
     * as well.
     */
    private SpannableStringBuilder buildJoinedSubject(int position) {
        String joinIcon = "  " + context.getResources().getText(R.string.dp_tv_joined) + "   ";
        String subject = programs.get(position).getSubject();
        SpannableStringBuilder titleHeader = new SpannableStringBuilder(joinIcon + subject);
        // Builds a language-country key from the default locale, such as "zh-TW". The match is
        // exact, so a bare "zh" or a "zh-CN" locale takes the else branch.
        String zhId = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
        // the joined tag is shorter in traditional Chinese locales
        if ("zh-TW".equals(zhId) || "zh-HK".equals(zhId)) {
            RoundedTagSpan span = new RoundedTagSpan("#3C80E2", "#FFFFFF", 15, 0, 5, 0);
            titleHeader.setSpan(span, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            RoundedTagSpan span = new RoundedTagSpan("#3C80E2", "#FFFFFF", 15, 0, 9, 0);
            titleHeader.setSpan(span, 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return  titleHeader;
    }

    @NonNull
    @Override
    public DealerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dealer_program_list_item, parent, false);
        return new DealerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DealerViewHolder holder, final int position) {
        // Only the start date gets the localized title and the " : " separator; the end date is
        // shown as it is.
        String startDate = context.getResources().getString(R.string.dp_date_title) + " : "
                + programs.get(position).getStartDate();

        holder.startDate.setText(startDate);
        holder.endDate.setText(programs.get(position).getEndDate());

        // Only the first join record is checked. An entry with no join records keeps its plain
        // subject and the unseen colors.
        if (programs.get(position).getJoinList().size() > 0) {
            List<JoinList> joinList = programs.get(position).getJoinList();
            if (joinList.get(0).getReplyDate() != null) {
                SpannableStringBuilder title = buildJoinedSubject(position);
                holder.title.setText(title);
            } else {
                holder.title.setText(programs.get(position).getSubject());
            }
            // A click date counts only when it is neither null nor empty. Both branches set the
            // text color and the background because holders are recycled, and a row first bound as
            // seen would otherwise keep its old colors.
            if (!"".equals(joinList.get(0).getClickDate()) && joinList.get(0).getClickDate() != null) {
                holder.title.setTextColor(holder.itemView.getResources().getColor(R.color.black));
                holder.container.setBackgroundResource(com.just.agentweb.R.color.white);
            } else {
                holder.title.setTextColor(holder.itemView.getResources().getColor(R.color.news_unseen));
                holder.container.setBackgroundResource(R.color.news_unseen_background);
            }
        } else {
            holder.title.setTextColor(holder.itemView.getResources().getColor(R.color.news_unseen));
            holder.container.setBackgroundResource(R.color.news_unseen_background);
            holder.title.setText(programs.get(position).getSubject());
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole entry travels in the extras as a Serializable under the key "DPLIST",
                // so that key must match wherever the entry is read back.
                Intent intent1 = new Intent(holder.itemView.getContext(), DealerContentActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("DPLIST",
                        (Serializable) programs.get(position));
                intent1.putExtras(bundle1);
                holder.itemView.getContext().startActivity(intent1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated so that binds skip the
     * findViewById calls.
     */
    public class DealerViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView startDate;
        TextView endDate;
        ConstraintLayout container;

        public DealerViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_dealer_list_title);
            startDate = itemView.findViewById(R.id.tv_dp_start_date);
            endDate = itemView.findViewById(R.id.tv_dp_end_date);
            container = itemView.findViewById(R.id.cl_parent);

        }
    }


}
