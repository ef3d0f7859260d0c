/*
 * Shows a pager of images from WindowImageEntity URLs and opens ViewPagerActivity with the whole
 * URL list when an image is tapped. setEntities builds one ImageView per entity up front and
 * collects the URLs in picUrls in the same order, so imageViews, picUrls and entities share
 * indexes. instantiateItem adds the prebuilt view for a position and loads its image with Glide,
 * and destroyItem removes it. The activity is held through a WeakReference and is used for
 * inflating, for Glide and for starting the viewer.
 */
package com.torridex.projectx.adapter;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torridex.commonlibrary.core.BaseActivity;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.WindowImageEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.ViewPagerActivity;

public class WindowAdapter extends PagerAdapter {
    private List<WindowImageEntity> entities;
    // 用来存放所有的下载图片地址
    ArrayList<String> picUrls = new ArrayList<>();
    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    WeakReference<BaseActivity> activityRef;

    public WindowAdapter(List<WindowImageEntity> entities, final BaseActivity activity) {
        // This is set before setEntities runs, because setEntities inflates the image views with
        // this activity.
        activityRef = new WeakReference<>(activity);
        setEntities(entities);
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        // Guards against positions that no longer have a view after setEntities rebuilt imageViews
        // with fewer entries.
        if (position < imageViews.size()) {
            ((ViewPager) view).removeView(imageViews.get(position));
        }
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        // 添加视图
        ((ViewPager) container).addView(imageViews.get(position));
        ImageView view = imageViews.get(position);
        // A placeholder colour is shown until the bitmap arrives.
        Glide.with(activityRef.get())
                .load(entities.get(position).getPicUrl())
                .asBitmap()
                .placeholder(R.color.background)
                .into(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityRef.get(), ViewPagerActivity.class);
                // The viewer gets the tapped index plus every URL, so it can open at this image
                // and swipe through the rest.
                intent.putExtra("current_item", position);
                intent.putStringArrayListExtra("photos", picUrls);
                (activityRef.get()).startActivity(intent);

            }
        });
        return imageViews.get(position);
    }

    public void setEntities(List<WindowImageEntity> uEntities) {
        if(uEntities!=null){
            entities = uEntities;
        }else{
            entities = new ArrayList<>();
        }

        imageViews.clear();
        picUrls.clear();
        for (int i = 0; i < entities.size(); i++) {
            WindowImageEntity entity = entities.get(i);
            View view = View.inflate(activityRef.get(), R.layout.item_image, null);
            // The root of the item_image layout is cast directly to ImageView.
            ImageView viewById = (ImageView) view;
            imageViews.add(viewById);
            String imgUrl = entity.getPicUrl();
            // 放入集合，一会大图使用
            picUrls.add(imgUrl);
        }
    }


}
