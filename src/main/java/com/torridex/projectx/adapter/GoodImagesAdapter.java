/*
 * Shows goods images in a ListView at full screen width. Each row's height comes from the aspect
 * ratio that StringUtils.parseImageSize reads from the image URL. picUrls is kept in the same
 * order as the items, both in the constructor and in setItems. Tapping an image opens
 * ViewPagerActivity with all the URLs and the tapped item's global position.
 */
package com.torridex.projectx.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torridex.commonlibrary.adapter.LIBBaseAdapter;
import com.torridex.commonlibrary.utils.WindowUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.ObjectiveImageEntity;
import com.torridex.projectx.utils.StringUtils;
import com.torridex.projectx.vp.gooddetail.GoodDetailPresenter;
import me.iwf.photopicker.ViewPagerActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GoodImagesAdapter extends LIBBaseAdapter<ObjectiveImageEntity, GoodDetailPresenter> {

    WeakReference<Context> contextRef;
    private int screenWidth;
    /**
     * Holds the image URLs in item order, and is sent whole to the viewer on each tap.
     */
    ArrayList<String > picUrls = new ArrayList<>();

    public GoodImagesAdapter(List<ObjectiveImageEntity> items, Context context) {
        super(items);
        contextRef = new WeakReference<Context>(context);
        for (ObjectiveImageEntity objectiveImageEntity : items) {
            picUrls.add(objectiveImageEntity.getPicUrl());
        }
        // The screen width is read once at construction and used for every row's width and decode
        // size.
        screenWidth = WindowUtils.getScreenWidth(context);
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share the single item_detail_imageview layout, so there is one view type.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void convert(com.torridex.commonlibrary.adapter.ViewHolder holder, final ObjectiveImageEntity item, int position, final int glblposition) {

        final ImageView iv_detail_empty = (ImageView) holder.findView(R.id.iv_detail_empty);

        String url = item.getPicUrl();

        float aspectRatio = 0;

        // A width and height pair gives ratio = width / height. For example, 750 and 1000 give
        // 0.75, and a 1080-pixel screen then gives a 1440-pixel row. Any other result leaves the
        // ratio at 0, which means the size is unknown.
        float[] ratiosWH = StringUtils.parseImageSize(item.getPicUrl());
        if (ratiosWH != null && ratiosWH.length == 2) {
            aspectRatio = ratiosWH[0] / ratiosWH[1];
        }

        ViewGroup.LayoutParams params = iv_detail_empty.getLayoutParams();

        // With no params yet, the row gets MATCH_PARENT width and the computed height. With
        // existing params, width and height are overwritten in place. A ratio of 0 leaves the size
        // as it is.
        if (params == null && aspectRatio != 0) {
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (screenWidth / aspectRatio));
            iv_detail_empty.setLayoutParams(param);
        } else if (aspectRatio != 0) {
            params.width = screenWidth;
            params.height = (int) (screenWidth / aspectRatio);
        }

        Context context = contextRef.get();
        // With a known ratio, the bitmap is decoded at screen width by the computed height.
        // Otherwise it is decoded as a screen-width square.
        if (context != null && aspectRatio != 0) {
            Glide.with(context).load(url)
                    .asBitmap()
                    .override(screenWidth, (int) (screenWidth / aspectRatio))
                    .placeholder(R.color.background)
                    .into(iv_detail_empty);
        } else {
            Glide.with(context).load(url)
                    .asBitmap()
                    .override(screenWidth, screenWidth)
                    .placeholder(R.color.background)
                    .into(iv_detail_empty);
        }

        iv_detail_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(contextRef.get(), ViewPagerActivity.class);
                // The global position is passed as current_item, so the viewer opens on the tapped
                // image within the full URL list.
                intent.putExtra("current_item", glblposition);
                intent.putStringArrayListExtra("photos", picUrls);
                contextRef.get().startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId(ObjectiveImageEntity item, int viewType, int position) {
        return R.layout.item_detail_imageview;
    }

    /**
     * 给适配器设置新数据同时清空原来的数据
     */
    @Override
    public void setItems(@NonNull List<ObjectiveImageEntity> items) {
        // Replaces the items and then rebuilds picUrls in the same order, so tap positions still
        // match the URLs.
        super.setItems(items);
        picUrls.clear();
        for (ObjectiveImageEntity objectiveImageEntity : items) {
            picUrls.add(objectiveImageEntity.getPicUrl());
        }
    }
}
