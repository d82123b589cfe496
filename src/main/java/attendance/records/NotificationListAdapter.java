/*
 * Backs an ExpandableListView with group titles from a list and child strings from a map keyed by
 * those titles. A group position resolves to its title, and the title is the map key for that
 * group's children. Every title in groups therefore needs a map entry, or getChild and
 * getChildrenCount throw. Group rows show the title in bold with an arrow that reflects the
 * expanded state; child rows show a single string. Ids are plain positions, and hasStableIds
 * returns false to match.
 */
package attendance.records;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltario.ichannel.ww.R;

import java.util.HashMap;
import java.util.List;

public class NotificationListAdapter extends BaseExpandableListAdapter {
	 
    private Context context;
    private List<String> groups; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> children;
 
    public NotificationListAdapter(Context context, List<String> listDataHeader,
            HashMap<String, List<String>> listChildData) {
        this.context = context;
        this.groups = listDataHeader;
        this.children = listChildData;
    }
 
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Two-step lookup: the group position gives the title, and the title gives that group's
        // child list.
        return this.children.get(this.groups.get(groupPosition)).get(childPosititon);
    }
 
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the position within the group, so the same ids repeat across groups.
        return childPosition;
    }
 
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
 
        final String childText = (String) getChild(groupPosition, childPosition);
 
        // Inflates only when no recycled view is offered; otherwise the offered view is reused and
        // only its text changes.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.system_notification_list_item, null);
        }
 
        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.expandedListItem);
 
        txtListChild.setText(childText);
        return convertView;
    }
 
    @Override
    public int getChildrenCount(int groupPosition) {
        // For example, groups ["A"] with children {"A": [x, y]} gives 2 for group 0.
        return this.children.get(this.groups.get(groupPosition)).size();
    }
 
    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }
 
    @Override
    public int getGroupCount() {
        return this.groups.size();
    }
 
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
 
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.system_notification_list_group, null);
        }
 
        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.listTitle);
        // Bold is set on every bind because the same header view may be reused for any group.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        ImageView arrow = convertView.findViewById(R.id.imageViewArrow);
        // Expanded groups show the down arrow and collapsed groups the up arrow. It is set on
        // every bind so a recycled view does not keep another group's state.
        if (isExpanded) {
            arrow.setImageResource(R.drawable.ic_toggle_arrow_down);
        } else {
            arrow.setImageResource(R.drawable.ic_toggle_arrow_up);
        }
 

 
        return convertView;
    }
 
    @Override
    public boolean hasStableIds() {
        return false;
    }
 
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver clicks on every child row.
        return true;
    }
}
