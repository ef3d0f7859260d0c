package com.torridex.projectx.vp.main.msg.notice;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torridex.projectx.R;
import com.torridex.projectx.core.App;
import com.torridex.projectx.entity.NoticeItemEntity;
import com.torridex.projectx.utils.GlideUtils;

import java.util.List;

/**
 * <li>描述:系统消息适配器
 */
public class InnerNoticeAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list by reference. Changes to it appear only after notifyDataSetChanged.
     */
    List<NoticeItemEntity> notices;
    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public InnerNoticeAdapter(List<NoticeItemEntity> notices) {
        this.notices = notices;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_noticeinfo, parent, false);
        InnerHolder holder = new InnerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NoticeItemEntity entity = notices.get(position);
        InnerHolder innerHolder = (InnerHolder) holder;
        // The listener is read when the row is clicked, so setting it after binding still works.
        innerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onItemClick(entity);
            }
        });

        // Holders are recycled, so the icon is hidden first and shown again only when this row has
        // a picture.
        innerHolder.mNoticeIcon.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(entity.listPic)){
            innerHolder.mNoticeIcon.setVisibility(View.VISIBLE);
            GlideUtils.load(App.getInstance(), innerHolder.mNoticeIcon, entity.listPic);
        }

        if(!TextUtils.isEmpty(entity.infoTitle)){
            innerHolder.mNoticeTitle.setText(entity.infoTitle);
        }

        if(!TextUtils.isEmpty(entity.infoContent)){
            innerHolder.mNoticeContent.setText(entity.infoContent);
        }
        
        if(!TextUtils.isEmpty(entity.createDate)){
            innerHolder.mNoticeTime.setText(entity.createDate);
        }

        // The tag is the notice id. InnerNoticeFragment finds this dot by that tag with
        // findViewWithTag to hide it once the notice is read.
        innerHolder.mRedPoint.setTag(entity.id);
        // Only a readStatus of "1" shows the dot. Any other value, null included, hides it but
        // keeps its space (INVISIBLE).
        if(TextUtils.equals("1", entity.readStatus)){
            innerHolder.mRedPoint.setVisibility(View.VISIBLE);
        } else {
            innerHolder.mRedPoint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    class InnerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_notice_icon)
        ImageView mNoticeIcon;

        @BindView(R.id.iv_red_point)
        ImageView mRedPoint;

        @BindView(R.id.tv_notice_title)
        TextView mNoticeTitle;

        @BindView(R.id.tv_notice_content)
        TextView mNoticeContent;

        @BindView(R.id.tv_notice_time)
        TextView mNoticeTime;

        @BindView(R.id.LinearRoot)
        LinearLayout mLinearRoot;

        public InnerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Package-private. The fragment uses it to pass taps on to INoticeView.
     */
    interface OnItemClickListener {
        void onItemClick(NoticeItemEntity entity);
    }
}
