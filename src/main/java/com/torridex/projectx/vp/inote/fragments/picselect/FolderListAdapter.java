/*
 * ListView adapter for the folder drop-down. getCount and getItem read the shared list, and
 * getView reuses a row whenever convertView is given, rebinding only the texts and the cover.
 * FolderHolder builds each row in code and keeps its three child views, so binding needs no
 * findViewById. Glide loads each cover, with a placeholder image while it loads and an error image
 * if it fails.
 */
package com.torridex.projectx.vp.inote.fragments.picselect;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torridex.projectx.R;

import java.util.List;

import me.iwf.photopicker.entity.PhotoDirectory;

/**
 * <p>
 * 编辑笔记 - 图片选择 - 相册列表
 * </p>
 * The photo folders in the title's drop-down list, one row each: cover, name and how many photos it
 * holds. The list is the caller's own instance, so its changes show after notifyDataSetChanged.
 */
public class FolderListAdapter extends BaseAdapter {

    private final Context context;
    private final List<PhotoDirectory> directories;

    public FolderListAdapter(Context context, List<PhotoDirectory> directories) {
        this.context = context;
        this.directories = directories;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the drop-down shows no rows.
        return directories == null ? 0 : directories.size();
    }

    @Override
    public PhotoDirectory getItem(int position) {
        // The list calls this with positions from 0 to getCount minus 1, for example 0 to 4 for
        // five folders.
        return directories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids don't follow a folder when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderHolder holder;
        // On first use the row is built and its holder stored in the tag; later calls read the
        // holder back from the reused row.
        if (convertView == null) {
            holder = new FolderHolder();
            convertView = holder.build(context);
            convertView.setTag(holder);
        } else {
            holder = (FolderHolder) convertView.getTag();
        }

        PhotoDirectory directory = getItem(position);
        // The texts are set on every bind, so a reused row never shows the previous folder's
        // values.
        holder.name.setText(directory.c());
        // String.valueOf is needed because setText(int) would treat the number as a string
        // resource id.
        holder.count.setText(String.valueOf(directory.e().size()));
        // Loading into the same ImageView replaces any load still pending for the row's previous
        // folder.
        Glide.with(context).load(directory.getCoverPath()).centerCrop().dontAnimate()
                .placeholder(R.drawable.ic_photo_black_48dp)
                .error(R.drawable.ic_broken_image_black_48dp)
                .into(holder.cover);
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    private static final class FolderHolder {
        ImageView cover;
        TextView name;
        TextView count;

        View build(Context context) {
            int padding = context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_16_0PX);
            int coverSize = context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_120_0PX);

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setBackgroundColor(context.getResources().getColor(R.color.white));

            cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cover is a fixed square, coverSize pixels on each side.
            row.addView(cover, new LinearLayout.LayoutParams(coverSize, coverSize));

            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setTextColor(context.getResources().getColor(R.color.font_primary_color));
            name.setSingleLine(true);
            // A width of 0 with weight 1 lets the name fill the space between the cover and the
            // count.
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            nameParams.leftMargin = padding;
            row.addView(name, nameParams);

            count = new TextView(context);
            count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            count.setTextColor(context.getResources().getColor(R.color.font_secondary_color));
            // The count sits at the right end at its natural width.
            row.addView(count, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return row;
        }
    }
}
