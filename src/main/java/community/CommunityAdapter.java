/*
 * Shows a list of CommunityItem entries in a RecyclerView, each row with a name and an icon loaded
 * through GlideHelper. onCreateViewHolder inflates a row and gives its holder a click listener.
 * The holder reports the tapped row's layout position, and the listener uses it to look up the
 * link in the same list that binding reads from. A tap first starts the intent from
 * FooterApi.createShareIntent, and falls back to WebViewActivity with the link in the "URL" extra.
 */
package community;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.GlideHelper;
import com.teltario.ichannel.WebViewActivity;
import com.teltario.ichannel.webservice.api.FooterApi;
import com.teltario.ichannel.webservice.item.official.CommunityItem;
import com.teltario.ichannel.ww.R;

import java.util.List;

public class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.CommunityViewHolder> {

    /**
     * Held by reference to the caller's list; binding, counting and click handling all index into
     * it by position.
     */
    private List<CommunityItem> items;

    public static class CommunityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;
        public TextView title;
        public Context context;

        private ItemClickListener listener;

        public interface ItemClickListener {
            public void onItemClick(View view, int position);
        }

        public CommunityViewHolder(View itemView, ItemClickListener listener, Context context) {
            super(itemView);
            this.context = context;
            icon = itemView.findViewById(com.caldroid.R.id.icon);
            title = itemView.findViewById(R.id.name);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the row's position in the current layout, which the listener
            // uses directly as an index into items.
            listener.onItemClick(v, getLayoutPosition());
        }
    }

    public CommunityAdapter(List<CommunityItem> items) {
        this.items = items;

    }

    @Override
    public void onBindViewHolder(CommunityViewHolder holder, int position) {
        CommunityItem item = items.get(position);
        holder.title.setText(item.getName());

        // If the icon cannot be loaded, the fixed brand drawable is shown in its place.
        GlideHelper.glideWithContext(holder.context)
                .load(item.getIcon())
                .error(R.drawable.ic_brand_asus)
                .into(holder.icon);


        // Overrides the text set above: any "twitter", in any case, becomes "X". For example "
        // Twitter Page " is trimmed and then becomes "X Page".
        if(item.getName().trim().toLowerCase().contains("twitter"))
            holder.title.setText(item.getName().trim().replaceAll("(?i)twitter","X"));

    }

    @Override
    public CommunityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context parentContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parentContext);
        View view = inflater.inflate(R.layout.community_item, parent, false);
        CommunityViewHolder vh = new CommunityViewHolder(view, new CommunityViewHolder.ItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                String link = items.get(position).getLink();

                // ActivityNotFoundException means no installed activity handles the share intent,
                // so the link opens in the in-app web view instead.
                try {
                    parentContext.startActivity(FooterApi.createShareIntent(parentContext, link));
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(parentContext, WebViewActivity.class);
                    intent.putExtra("URL", link);
                    parentContext.startActivity(intent);
                }
            }
        }, parentContext);

        return vh;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
