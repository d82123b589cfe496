/*
 * Binds a list of MenuItem2 entries to home-menu rows in a RecyclerView, each row showing a title,
 * an icon and an optional badge. onCreateViewHolder inflates a row and records the parent's
 * Context. onBindViewHolder later uses that Context to resolve title strings, so a row must be
 * created before it is bound. A tap on a row reaches the holder's click listener, which looks up
 * the item at the tapped position and asks it to open its own destination from the hosting
 * Activity.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.ww.R;

import java.util.ArrayList;

/**
 * 首頁 MenuRecyclerView 的 adapter
 *
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ItemViewHolder> {

    /**
     * Set in onCreateViewHolder and read in onBindViewHolder; it stays null until the first row is
     * created.
     */
    private Context context;
    /**
     * The same list object the caller passed in; positions handed over by RecyclerView index
     * straight into it.
     */
    private ArrayList<MenuItem2> items;

    public MenuAdapter(ArrayList<MenuItem2> items){
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {

        final String title = context.getResources().getString(items.get(position).getTitleRes());

        holder.titleView.setText(title);

        holder.iconView.setImageResource(items.get(position).getIconRes());

        if (items.get(position).isBadgeShown()){

            int badgeNumber = items.get(position).getBadgeCount();

            // Counts of 99 and above are capped, so both 99 and 150 show "99+" on the medium dot.
            if (badgeNumber >= 99) {
                holder.badgeView.setText("99+");
                // Restores the text size captured when the holder was built, because a recycled
                // holder may last have been bound by the empty-dot branch with size 0.
                holder.badgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.badgeTextSize);
                holder.badgeView.setBackgroundResource(R.drawable.notification_medium_value_dot);
            } else if (badgeNumber <= 0){
                holder.badgeView.setText("");
                holder.badgeView.setTextSize(0);
                holder.badgeView.setBackgroundResource(R.drawable.notification_dot);
            } else {
                // Counts 1 to 98 are shown as written; for example, 7 shows "7" on the small dot.
                holder.badgeView.setText(Integer.toString(badgeNumber));
                holder.badgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.badgeTextSize);
                holder.badgeView.setBackgroundResource(R.drawable.notification_small_value_dot);
            }

            // Visibility is set on every bind, since a recycled holder may have been hidden by an
            // earlier item without a badge.
            holder.badgeView.setVisibility(View.VISIBLE);

        } else {
            holder.badgeView.setVisibility(View.GONE);
        }

    }

    @Override
    public ItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        context = parent.getContext();

        View notebookListItemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_homepage_menu, parent, false);

        // The listener casts the parent's Context to Activity, so the RecyclerView must sit in an
        // Activity context; itemPosition is the holder's layout position at tap time.
        ItemViewHolder itemViewHolder = new ItemViewHolder(notebookListItemView, new ItemViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int itemPosition) {
                // startActivity
                items.get(itemPosition).openDestination((Activity) parent.getContext());
            }
        });
        return itemViewHolder;

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public ImageView iconView;
        public TextView titleView;
        public TextView badgeView;

        private OnItemClickListener listener;
        private final FrameLayout dotLayout;
        private final float badgeTextSize;


        public ItemViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            badgeView = (TextView) itemView.findViewById(R.id.dot_txt);
            // Captures the layout-defined badge text size once, before any bind can set it to
            // zero, so later binds can restore it.
            badgeTextSize = badgeView.getTextSize();
            titleView = (TextView) itemView.findViewById(R.id.name);

            this.listener = listener;

            dotLayout = (FrameLayout) itemView.findViewById(R.id.dot_layout);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the position the row has in the current layout, so the adapter looks up the
            // item drawn in that row now.
            listener.onItemClick(v, getLayoutPosition());
        }

        public interface OnItemClickListener {
            void onItemClick(View itemView, int itemPosition);
        }
    }
}
