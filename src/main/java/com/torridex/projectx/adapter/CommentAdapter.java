/*
 * Shows a list of replies in a RecyclerView, with one item_comment row for each reply.
 * onCreateViewHolder inflates the row, and the CommentHolder constructor binds its views through
 * ButterKnife. onBindViewHolder fills in the user name, a circular avatar, the content and a
 * relative time. When the reply has a replyId, the content is prefixed with a styled name of the
 * user being replied to. Row taps go to the listener given to setItemClickListener. That listener
 * must be set before any row is tapped, because it is called without a null check.
 */
package com.torridex.projectx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torridex.commonlibrary.adapter.OnItemClickListener;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.NoteReplyList;
import com.torridex.projectx.utils.CircleMovementMethod;
import com.torridex.projectx.utils.DateUtils;
import com.torridex.projectx.utils.NameClickable;
import com.torridex.projectx.widget.tansform.GlideCircleTransform;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until setItemClickListener is called; the row click handler reads it on each tap.
     */
    OnItemClickListener itemClickListener;
    private final Context context;
    /**
     * The adapter keeps the caller's list reference and does not copy it, so getItemCount and each
     * bind see the caller's later changes once the caller sends a notify.
     */
    private final List<NoteReplyList> items;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public CommentAdapter(Context context, List<NoteReplyList> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot as false returns the row without a parent, because RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comment, parent, false);
        return new CommentHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always succeeds, because onCreateViewHolder creates only CommentHolder
        // instances.
        bindCommentHolder((CommentHolder) holder, position);
    }

    private void bindCommentHolder(final CommentHolder holder, final int position) {
        final NoteReplyList reply = items.get(position);
        // A new movement method is built on every bind, and the row click below checks its
        // isClickable before forwarding the tap.
        final CircleMovementMethod method = new CircleMovementMethod(
                context, R.color.divider_color, R.color.divider_color);
        // The name is cleared explicitly in the empty case, because holders are recycled and a
        // reused row would otherwise keep the previous reply's name.
        if (!TextUtils.isEmpty(reply.userName)) {
            holder.mCommentName.setText(reply.userName);
        } else {
            holder.mCommentName.setText("");
        }

        // Glide decodes the avatar as a center-cropped bitmap, makes it circular, and shows the
        // default icon until the image loads.
        Glide.with(context).load(reply.iconUrl).asBitmap().centerCrop()
                .transform(new GlideCircleTransform(context))
                .placeholder(R.mipmap.icon_find_default)
                .into(holder.mUserIcon);

        String replyUserName = reply.replyUserName;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        // A non-empty replyId marks a reply to another user. For example, replyUserName "Ann" and
        // content "ok" give " 回复 Ann: ok", with only "Ann" carrying the clickable span.
        if (!TextUtils.isEmpty(reply.replyId)) {
            stringBuilder.append(" 回复 ").append(buildNameSpan(replyUserName, 1))
                    .append(": ");
        }
        stringBuilder.append(reply.replyContent);
        holder.mContent.setText(stringBuilder);

        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap reaches the listener only when the movement method reports that it is
                // clickable, together with the row position and the reply.
                if (method.isClickable()) {
                    itemClickListener.onItemClick(v, position, reply);
                }
            }
        });

        // replyTime must match yyyy-MM-dd HH:mm:ss and is parsed in the device's default time zone
        // into epoch milliseconds for DateUtils. An empty value or a parse failure shows
        // DateUtils' default time instead.
        if (!TextUtils.isEmpty(reply.replyTime)) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date =formatter.parse(reply.replyTime);
                long timestamp = date.getTime();
                holder.mTime.setText(DateUtils.formatTime(context, timestamp));
            } catch (Exception e) {
                e.printStackTrace();
                holder.mTime.setText(DateUtils.getDefaultTime());
            }
        } else {
            holder.mTime.setText(DateUtils.getDefaultTime());
        }
    }

    @NonNull
    private SpannableString buildNameSpan(String replyName, int position) {
        SpannableString nameSpan = new SpannableString(replyName);
        nameSpan.setSpan(new NameClickable(context,
                        new NameClickListener(nameSpan, ""), R.color.Color_262626, position),
                0, nameSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return nameSpan;
    }

    /**
     * The fields are package-private so the generated view binder can assign them; the
     * ButterKnife.bind call in the constructor fills them.
     */
    public static final class CommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item_comment_parent)
        RelativeLayout mRoot;

        public CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        @BindView(R.id.tv_item_home_comment_name)
        TextView mCommentName;
        @BindView(R.id.tv_item_comment_content)
        TextView mContent;
        @BindView(R.id.iv_item_comment_pic)
        ImageView mUserIcon;

        @BindView(R.id.tv_item_comment_time)
        TextView mTime;
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list on each call, so the count follows the caller's list.
        return items.size();
    }


    /**
     * Handed to NameClickable together with the span it belongs to and a tag; the adapter builds
     * it with an empty tag.
     */
    public class NameClickListener implements ISpanClick{
        private SpannableString text;
        private String tag;

        public NameClickListener(SpannableString text, String tag) {
            this.text = text;
            this.tag = tag;
        }

        @Override
        public void onSpanClick(int pos) {
        }
    }



}
