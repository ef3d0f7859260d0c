/*
 * Backs an AdapterView with one code-built TextView per saved login phone entity, showing its
 * phone field, and reuses rows through convertView. A null list counts as empty. The list is kept
 * as given, so the caller's changes show after notifyDataSetChanged.
 */
package com.torridex.projectx.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torridex.greendao.entity.LoginPhoneEntity;
import com.torridex.projectx.R;

import java.util.List;

/**
 * The phones that logged in on this device before, one row each, under the login phone field.
 */
public class LoginShowPhoneAdapter extends BaseAdapter {
    private final Context context;
    private final List<LoginPhoneEntity> phones;

    public LoginShowPhoneAdapter(Context context, List<LoginPhoneEntity> phones) {
        this.context = context;
        this.phones = phones;
    }

    @Override
    public int getCount() {
        return phones == null ? 0 : phones.size();
    }

    @Override
    public LoginPhoneEntity getItem(int position) {
        return phones.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView, which every row made here is.
        // Style is applied again on every call, so a reused row looks the same as a new one.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_16_0PX);
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setTextColor(context.getResources().getColor(R.color.font_primary_color));
        row.setText(getItem(position).getPhone());
        return row;
    }
}
