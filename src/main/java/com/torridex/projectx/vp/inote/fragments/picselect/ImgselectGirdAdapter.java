/*
 * RecyclerView adapter for the picker grid. It shows the photos of the folder at
 * currentDirectoryIndex in the shared list and keeps one selectedPosition. toggleSelection moves
 * that position, and onBindViewHolder compares it with each cell's position to pick the check
 * icon. Each cell is a FrameLayout built in code, with the photo filling it and the check icon at
 * the top right. Both click handlers read the holder's adapter position when the click happens,
 * not the position the cell was bound at.
 */
package com.torridex.projectx.vp.inote.fragments.picselect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torridex.projectx.R;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.entity.PhotoDirectory;
import me.iwf.photopicker.event.OnItemCheckListener;
import me.iwf.photopicker.event.OnPhotoClickListener;

/**
 * <p>
 * 编辑笔记 - 图片选择 - 图片网格
 * </p>
 * The photos of the current folder, three square cells a row, with one photo selected at a time.
 * The folder list is the caller's own instance, so its changes show after notifyDataSetChanged.
 * A tap on a photo selects it and tells the photo click listener; a tap on its check mark asks the
 * item check listener first and selects the photo only when the listener agrees. The grid has no
 * camera cell.
 */
public class ImgselectGirdAdapter extends RecyclerView.Adapter<ImgselectGirdAdapter.PhotoHolder> {

    private static final int COLUMNS = 3;

    private final Context context;
    private final List<PhotoDirectory> directories;

    /**
     * An index out of range gives an empty grid rather than an exception; see getCurrentPhotos.
     */
    private int currentDirectoryIndex = 0;
    // 当前选中的位置，没有选中时为 -1
    private int selectedPosition = -1;

    private OnItemCheckListener onItemCheckListener;
    private OnPhotoClickListener onPhotoClickListener;

    public ImgselectGirdAdapter(Context context, List<PhotoDirectory> directories) {
        this.context = context;
        this.directories = directories;
    }

    /**
     * Shows the folder at this index of the list; the selection starts over.
     */
    public void setCurrentDirectoryIndex(int currentDirectoryIndex) {
        this.currentDirectoryIndex = currentDirectoryIndex;
        // This does not notify the adapter, so the caller must call notifyDataSetChanged for the
        // grid to show the new folder.
        this.selectedPosition = -1;
    }

    /**
     * The paths of the current folder's photos, in grid order; empty before the folders are loaded.
     */
    public List<String> getCurrentPhotoPaths() {
        // Same range check as getCurrentPhotos, so a list that has shrunk gives an empty result
        // instead of throwing.
        if (currentDirectoryIndex < 0 || currentDirectoryIndex >= directories.size()) {
            return new ArrayList<>();
        }
        return directories.get(currentDirectoryIndex).f();
    }

    /**
     * Selects the photo at this position (single selection: the one selected before is cleared).
     */
    public void toggleSelection(int position) {
        // Example: with 2 selected, toggleSelection(5) redraws cell 2 with the empty mark and cell
        // 5 with the check. Calling toggleSelection(5) again redraws only cell 5, which stays
        // selected; only setCurrentDirectoryIndex brings selectedPosition back to -1.
        int oldPosition = selectedPosition;
        selectedPosition = position;
        // An old position of -1 means nothing was selected, so no old cell needs redrawing.
        if (oldPosition >= 0 && oldPosition != position) {
            notifyItemChanged(oldPosition);
        }
        notifyItemChanged(position);
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    /**
     * The range is checked on every call; getItemCount and onBindViewHolder both go through here.
     */
    private List<Photo> getCurrentPhotos() {
        if (currentDirectoryIndex < 0 || currentDirectoryIndex >= directories.size()) {
            return new ArrayList<>();
        }
        return directories.get(currentDirectoryIndex).e();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell height is a third of the screen width, for example 360 px on a screen 1080 px
        // wide.
        int size = context.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        FrameLayout cell = new FrameLayout(context);
        // Width follows the parent and height is fixed, so a cell is square only when the grid
        // gives it a third of the screen width.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));

        ImageView photo = new ImageView(context);
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(photo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // 右上角的选中标记
        ImageView check = new ImageView(context);
        // The padding enlarges the check mark's tap area.
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_10_0PX);
        check.setPadding(padding, padding, padding, padding);
        cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        return new PhotoHolder(cell, photo, check);
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        // The photo captured here is the one at the bound position, and the check handler passes
        // it on.
        final Photo photo = getCurrentPhotos().get(position);
        // This is worked out on every bind, which is why toggleSelection only needs
        // notifyItemChanged to update the icons.
        final boolean isChecked = position == selectedPosition;

        // Loading into the holder's ImageView replaces any load still pending for the cell's
        // previous photo.
        Glide.with(context).load(photo.a()).centerCrop().dontAnimate()
                .placeholder(R.drawable.ic_photo_black_48dp)
                .error(R.drawable.ic_broken_image_black_48dp)
                .into(holder.photo);
        holder.check.setImageResource(isChecked ? R.mipmap.black_checked : R.mipmap.black_uncheck);

        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time because the bound position can be out of date after changes;
                // NO_POSITION means the holder has no current place in the adapter.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Selection changes first, so the listener is called with the new selection
                // already in place.
                toggleSelection(adapterPosition);
                if (onPhotoClickListener != null) {
                    onPhotoClickListener.a(view, adapterPosition, false);
                }
            }
        });

        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // checked tells whether this photo is the selected one; selectedCount is only ever
                // 0 or 1 because the grid allows a single selection.
                boolean checked = adapterPosition == selectedPosition;
                int selectedCount = selectedPosition >= 0 ? 1 : 0;
                // With no listener, every tap on a check mark is accepted.
                boolean agreed = onItemCheckListener == null
                        || onItemCheckListener.a(adapterPosition, photo, checked, selectedCount);
                // A rejected tap leaves the selection and the icons as they were.
                if (agreed) {
                    toggleSelection(adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Uses the same source as onBindViewHolder, so the count and the bound positions agree.
        return getCurrentPhotos().size();
    }

    /**
     * Keeps the two image views so binding needs no lookups; the cell itself is itemView.
     */
    static final class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final ImageView check;

        PhotoHolder(View cell, ImageView photo, ImageView check) {
            super(cell);
            this.photo = photo;
            this.check = check;
        }
    }
}
