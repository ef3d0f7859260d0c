/*
 * Lists parcel tracking entries as an expandable list. Each group row shows an entry's
 * acceptStation text, and its single child row shows that entry's acceptTime. The first group is
 * drawn with a darker text colour and a red dot; later groups use a secondary colour and a grey
 * dot. Child rows are not selectable.
 */
package com.torridex.projectx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torridex.projectx.R;
import com.torridex.projectx.entity.ExpressList;

import java.util.List;

public class QueryExpressAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * Must be non-null, because getGroupCount reads its size without a check.
     */
    private List<ExpressList> expressList;
    private LayoutInflater inflater = null;

    public QueryExpressAdapter(Context context, List<ExpressList> expressLists) {
        this.context = context;
        this.expressList = expressLists;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return expressList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Exactly one child per entry: its time text.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return expressList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the acceptTime string, which getChildView casts back to String.
        return expressList.get(groupPosition).acceptTime;
    }

    @Override
    public long getGroupId(int groupPosition) {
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
        // A fresh holder is made on every call and never stored as a tag, so the views are looked
        // up again even when convertView is recycled.
        GroupViewHolder holder = new GroupViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_express_info, null);
        }
        holder.statusText = (TextView) convertView.findViewById(R.id.tv_item_express_info_status_name);
        holder.dotIcon = (ImageView) convertView.findViewById(R.id.iv_item_express_info_oval);

        // The newest entry is highlighted
        if (groupPosition == 0) {
            // Colour and dot are set in both branches because a recycled group view may come from
            // either position.
            holder.statusText.setTextColor(context.getResources().getColor(R.color.Color_262626));
            holder.dotIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.shape_red_oval));
        } else {
            holder.statusText.setTextColor(context.getResources().getColor(R.color.font_secondary_color));
            holder.dotIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.shape_gray_oval));
        }
        holder.statusText.setText(expressList.get(groupPosition).acceptStation);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String timeStamp = (String) getChild(groupPosition, childPosition);

        ChildViewHolder holder;
        // A recycled child view carries its holder in its tag. A new one is inflated here, and its
        // holder is attached as the tag below.
        if (convertView != null) {
            holder = (ChildViewHolder) convertView.getTag();
        } else {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.item_express_info_child, null);
            holder.timeText = (TextView) convertView.findViewById(R.id.two_complete_time);
        }
        holder.timeText.setText(timeStamp);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }


    private class GroupViewHolder {
        TextView statusText;
        ImageView dotIcon;
    }

    private class ChildViewHolder {
        public TextView timeText;
    }

}
