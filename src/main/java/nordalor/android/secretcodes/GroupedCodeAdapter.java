/*
 * Adapts a list of group titles and a title-to-lines map to an ExpandableListView. Every count and
 * lookup goes from a position to its title in groupTitles and from there into the map, and both
 * row kinds are plain TextViews filled by the shared row helper.
 */
package nordalor.android.secretcodes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * One group row (grouped_item) for each title, in the order of groupTitles, with one child row
 * (grouped_child) for each line that children holds for that title.
 */
public class GroupedCodeAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<String> groupTitles;
    /**
     * Every title in groupTitles needs an entry here, since the count and child lookups call size
     * and get on the mapped list with no null check.
     */
    private final HashMap<String, List<String>> children;

    public GroupedCodeAdapter(Context context, List<String> groupTitles, HashMap<String, List<String>> children) {
        this.context = context;
        this.groupTitles = groupTitles;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupTitles.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return children.get(groupTitles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds reports false: an id does not follow
        // its item if the lists change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(R.layout.grouped_item, convertView, parent, getGroup(groupPosition));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(R.layout.grouped_child, convertView, parent, getChild(groupPosition, childPosition));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View row(int layout, View convertView, ViewGroup parent, String text) {
        // Both layouts must have a TextView as their root, because a recycled view and a newly
        // inflated one are both cast to it directly.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        row.setText(text);
        return row;
    }
}
