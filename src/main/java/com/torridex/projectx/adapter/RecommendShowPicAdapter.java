/*
 * Feeds a list of image URLs to a grid, one picture cell per URL, and always reports three cells
 * no matter how long the list is.
 */
package com.torridex.projectx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torridex.projectx.R;

import java.util.List;

public class RecommendShowPicAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> pictureUrls;

    public RecommendShowPicAdapter(Context context, List<String> pictureUrls) {
        this.context = context;
        this.pictureUrls = pictureUrls;
    }

    @Override
    public int getCount() {
        // Fixed at three, so the list must hold at least three entries for getItem and getView to
        // succeed. RecommendAdapter pads its list to three.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return pictureUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh cell and ignores any recycled convertView. A null parent
        // means the layout root's params are not applied.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_showpic, null);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_item_recommend_pic);
        final String url = pictureUrls.get(position);
        // The URL is loaded as a centre-cropped bitmap with placehold_color shown first. The empty
        // padding strings are passed to Glide unchanged.
        Glide.with(context).load(url).asBitmap().centerCrop().placeholder(R.color.placehold_color).into(imageView);
        return convertView;
    }
}
