/*
 * Backs a picture picker grid with one cell per chosen picture, each with a delete icon, plus a
 * trailing add cell. The add cell hides itself once the picture count reaches maxCount. Delete
 * taps are reported by position through OnDeleteClickListener. The adapter removes nothing itself;
 * the caller passes the new list through setPics, which redraws.
 */
package com.torridex.projectx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torridex.projectx.R;
import com.torridex.projectx.utils.ImageUtil;

import java.util.List;

public class PicSelectorAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<String> pics;
    private LayoutInflater inflater;
    /**
     * Limit on the number of pictures, 9 by default. When pics.size() equals it, the add cell sits
     * at that index and is hidden.
     */
    private int maxCount = 9;

    public PicSelectorAdapter(Context context, List<String> pics) {
        this.context = context;
        this.pics = pics;
        this.inflater = LayoutInflater.from(context);

    }

    public void setMaxCount(int count){
        this.maxCount = count;
    }

    @Override
    public int getCount() {
        // One extra cell holds the add tile. A null list still shows the add tile alone.
        return pics == null ? 1 : pics.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // Valid only for positions below pics.size(); the add tile has no backing item.
        return pics.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_pic_selector_simpledrawee, viewGroup, false);
        }
        ImageView image = (ImageView) ViewHolder.findView(view, R.id.iv_refund_photo);
        ImageView delete  = (ImageView) ViewHolder.findView(view, R.id.iv_refund_pic_clear);
        // Visibility is reset first because a recycled view may have been the hidden add cell.
        view.setVisibility(View.VISIBLE);
        if (pics == null || i == pics.size()) {//new add
            ImageUtil imageUtil = new ImageUtil(context);
            imageUtil.loadImageRes(R.mipmap.icon_addpiclabel, image);
            // With maxCount 9 and nine pictures there are ten cells. Index 9 is the add cell and
            // equals maxCount, so it is hidden.
            if(i == maxCount){
                view.setVisibility(View.GONE);
            }
            // The add cell gets no delete icon. INVISIBLE keeps the icon's space so the cell lays
            // out like the picture cells.
            delete.setVisibility(View.INVISIBLE);

        } else {
            String url = pics.get(i);
            StringBuilder sb = new StringBuilder();
            if(url.startsWith("http://") || url.startsWith("https://")) {
                sb.append(url);
            }else {
                sb.append("file://");
                sb.append(url);
            }

            ImageUtil imageUtil = new ImageUtil(context);
            imageUtil.loadImage(sb.toString(), image);

            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(this);
            // The position is stored on the delete icon so the shared onClick can tell which
            // picture was tapped.
            delete.setTag(i);
        }

        return view;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
        notifyDataSetChanged();
    }
    public interface OnDeleteClickListener {
        public void onDelete(int position);
    }
    OnDeleteClickListener deleteListener;
    @Override
    public void onClick(View view) {
        // Taps are ignored when the view carries no Integer tag or no listener is set.
        if(view.getId() == R.id.iv_refund_pic_clear) {
            Object tag = view.getTag();
            if(tag != null && tag instanceof Integer) {
                if(deleteListener != null) {
                    int index = (int) tag;
                    deleteListener.onDelete(index);
                }
            }
        }
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }
}
