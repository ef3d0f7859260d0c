/*
 * Turns each reply into one TextView holding coloured names, an optional reply target, a colon and
 * the content, built as a spannable string. setData and setReplyList replace the whole list,
 * treating null as empty. Rows change only after refresh or notifyDataChanged, both of which just
 * call notifyDataSetChanged.
 */
package com.torridex.projectx.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torridex.projectx.R;
import com.torridex.projectx.entity.NoteReplyList;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies shown under a note: "name: content", or "name 回复 target: content" for a reply to
 * another reply, with the names in the theme colour.
 */
public class NoteListReplyAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Never null: it starts empty and setData swaps null for a new empty list, so getCount needs
     * no null check.
     */
    private List<NoteReplyList> replyList = new ArrayList<>();

    public NoteListReplyAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<NoteReplyList> replyList) {
        // The caller's list is stored, not copied, so its later changes show on the next redraw.
        this.replyList = replyList == null ? new ArrayList<NoteReplyList>() : replyList;
    }

    public void setReplyList(List<NoteReplyList> replyList) {
        setData(replyList);
    }

    /** Redraws the rows from the current list. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return replyList.size();
    }

    @Override
    public NoteReplyList getItem(int position) {
        return replyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setTextColor(context.getResources().getColor(R.color.font_primary_color));
        NoteReplyList reply = getItem(position);
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendName(text, reply.userName);
        // A non-empty replyId marks a reply to another reply, and the target's name then follows
        // in colour, giving "A 回复 B: hi". With no replyId the row is just "A: hi".
        if (!TextUtils.isEmpty(reply.replyId)) {
            text.append(" 回复 ");
            appendName(text, reply.replyUserName);
        }
        // The colon is always written, so a reply with null content still shows as "name: ".
        text.append(": ");
        if (reply.replyContent != null) {
            text.append(reply.replyContent);
        }
        row.setText(text);
        return row;
    }

    /**
     * The length is recorded before appending and the span runs from there to the new end, so only
     * the name is coloured and the text around it keeps the row colour. A null name appends
     * nothing.
     */
    private void appendName(SpannableStringBuilder text, String name) {
        int start = text.length();
        text.append(name == null ? "" : name);
        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.font_blue)),
                start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
