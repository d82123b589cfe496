/*
 * Shows a list of members in item_member rows with full name, mobile phone and email, and reports
 * a tapped row to a MemberClickListener. onCreateViewHolder inflates a row and the holder looks up
 * its views once; onBindViewHolder fills them for position i and wires the click for that member.
 */
package shop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.webservice.item.companyinfo.MemberItem;
import com.teltario.ichannel.ww.R;

import java.util.List;

/**
 * The Adapter class for displaying member list.
 */

public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.MemberViewHolder> {
    /**
     * The caller's list is stored by reference, and getItemCount reads it on each call, so its
     * size must match what the RecyclerView was last notified of.
     */
    private List<MemberItem> members;
    private final MemberClickListener listener;

    public MemberListAdapter(List<MemberItem> mems, MemberClickListener listener) {
        members = mems;
        this.listener = listener;
    }

    /**
     * On Click Listener
     */
    public interface MemberClickListener {
        void onMemberClick(MemberItem member);
    }

    public static class MemberViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView phoneView;
        public TextView emailView;
        public ImageView editView;


        public MemberViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.tv_name);
            phoneView = (TextView) v.findViewById(R.id.tv_phone);
            emailView = (TextView) v.findViewById(R.id.tv_email);
            editView = (ImageView) v.findViewById(R.id.iv_edit);
        }

        public void bind(MemberItem member, MemberClickListener listener) {
            // Each bind replaces the listener, so a recycled row reports the member it was most
            // recently bound to, not an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onMemberClick(member);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(MemberViewHolder viewHolder, int i) {
        // First and last name are joined with one space, for example "Ann" and "Lee" give "Ann
        // Lee"; a null part appears as the text "null".
        viewHolder.nameView.setText(members.get(i).getFirstName() + " " + members.get(i).getLastName());
        viewHolder.phoneView.setText(members.get(i).getMobilephone());
        viewHolder.emailView.setText(members.get(i).getEmail());
        viewHolder.bind(members.get(i), listener);
    }

    @Override
    public MemberListAdapter.MemberViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                    int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are applied.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_member, viewGroup, false);

        return new MemberViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }


}
