/*
 * Shows address strings in a dropdown list, colours the search keyword inside each row and reports
 * row taps through an OnItemClickListener. getView reuses row views through the ViewHolder kept in
 * each view's tag and finds the keyword with a literal regex. It then picks the keyword colour,
 * text colour and icon visibility from the mode fixed at construction (1, 2 or 3). The styled text
 * is kept in highlightedText, a field rather than a local. setItemClickListener has to be called
 * before any row is tapped, because the click handler calls the listener without a null check.
 */
package com.torridex.projectx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torridex.commonlibrary.adapter.OnItemClickListener;
import com.torridex.projectx.R;
import com.torridex.projectx.utils.SpannableUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShowAddressAdapter extends BaseAdapter {

    private final Context context;
    /**
     * 地址列表
     */
    private final List<String> addresses;
    private final String keyword;
    /**
     * The default of 1 is always replaced by the constructor argument, and only the values 1, 2
     * and 3 change the row styling in getView.
     */
    private int mode = 1;
    OnItemClickListener itemClickListener;
    private SpannableString highlightedText = null;

    public ShowAddressAdapter(Context context, List<String> addresses, String keyword, int mode) {
        super();
        this.context = context;
        this.addresses = addresses;
        this.keyword = keyword;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not follow an address if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A reused row already carries its ViewHolder in its tag, so the findViewById lookups run
        // only once for each inflated row.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // The row is inflated with a null parent, so no parent layout params are applied to
            // its root.
            convertView = View.inflate(context, R.layout.item_popup_address, null);
            holder = new ViewHolder();
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_item_address);
            holder.locationIcon = (ImageView) convertView.findViewById(R.id.iv_icon_dingwei);
            convertView.setTag(holder);
        }

        final String address = addresses.get(position);
        // This stays -1 when the keyword does not occur in the address.
        int findStartIndex = -1;
        // 查找子字符串在父字符串中的位置
        Pattern p = Pattern.compile(Pattern.quote(keyword));
        // Pattern.quote makes the keyword match literally, so characters such as '.' or '(' are
        // not treated as regex syntax.
        Matcher m = p.matcher(address);
        // Every match overwrites the index, so the last occurrence wins: for the address "ab ab"
        // and the keyword "ab" the result is 3, not 0.
        while (m.find()) {
            findStartIndex = m.start();
        }

        if (1 == mode) {
            // Mode 1 hides the location icon and colours the keyword white, leaving the text
            // colour as the layout sets it.
            holder.locationIcon.setVisibility(View.GONE);
            // Both branches pass the same third argument, the start plus the keyword length, which
            // is just the length when the start is 0. For example, "12 Park Road" with the keyword
            // "Park" gives start 3 and end 7.
            if (findStartIndex == 0)
                highlightedText = SpannableUtils.setForegroundColor(address,
                        findStartIndex, keyword.length(), Color.WHITE);
            else
                highlightedText = SpannableUtils.setForegroundColor(address,
                        findStartIndex, keyword.length() + findStartIndex, Color.WHITE);

        } else if (2 == mode) {
            // Mode 2 shows the icon and uses the secondary font colour both for the keyword and
            // for the whole text.
            holder.locationIcon.setVisibility(View.VISIBLE);
            if (findStartIndex == 0)
                highlightedText = SpannableUtils.setForegroundColor(address,
                        findStartIndex, keyword.length(), context.getResources().getColor(R.color.font_secondary_color));
            else
                highlightedText = SpannableUtils.setForegroundColor(address,
                        findStartIndex, keyword.length() + findStartIndex, context.getResources().getColor(R.color.font_secondary_color));
            holder.addressText.setTextColor(context.getResources().getColor(R.color.font_secondary_color));
        } else if (3 == mode) {
            // Mode 3 shows the icon, colours the keyword with the theme colour and colours the
            // rest with the secondary font colour.
            holder.locationIcon.setVisibility(View.VISIBLE);
            if (findStartIndex == 0)
                highlightedText = SpannableUtils.setForegroundColor(address,
                        findStartIndex, keyword.length(), context.getResources().getColor(R.color.themeColor));
            else
                highlightedText = SpannableUtils.setForegroundColor(address,
                        findStartIndex, keyword.length() + findStartIndex,
                        context.getResources().getColor(R.color.themeColor));

            holder.addressText.setTextColor(context.getResources().getColor(R.color.font_secondary_color));
        }

        // TextUtils.isEmpty covers both a null span and an empty one, and in either case the plain
        // address is shown.
        if (!TextUtils.isEmpty(highlightedText))
            holder.addressText.setText(highlightedText);
        else
            holder.addressText.setText(address);
        // A new listener is set on every bind, so the captured position and address match the row
        // currently shown, even when the view is reused.
        holder.addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position, address);
            }
        });

        return convertView;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class ViewHolder {
        TextView addressText;
        ImageView locationIcon;
    }

}
