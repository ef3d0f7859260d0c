package com.torridex.projectx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torridex.commonlibrary.adapter.OnItemClickListener;
import com.torridex.commonlibrary.utils.WindowUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.NoteEntity;
import com.torridex.projectx.event.UpdateNoteEvent;

import java.util.Iterator;
import java.util.List;

/**
 * The picture grid of a zone (three columns): one square picture per note; a tap hands the note to
 * the item click listener. The list is kept as given, so refresh() shows what the caller added.
 */
public class NotesRecyclerPhotoAdapter extends RecyclerView.Adapter<NotesRecyclerPhotoAdapter.PhotoHolder> {
    private static final int COLUMNS = 3;
    private final Context context;
    private final List<NoteEntity> notes;
    private OnItemClickListener<NoteEntity> onItemClickListener;
    private int cellSize;

    public NotesRecyclerPhotoAdapter(Context context, List<NoteEntity> notes) {
        this.context = context;
        this.notes = notes;
    }

    /** Sizes the cells to a third of the screen width before the grid is first laid out. */
    public void prepare() {
        cellSize = WindowUtils.getScreenWidth(context) / COLUMNS;
    }

    public void setOnItemClickListener(OnItemClickListener<NoteEntity> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /** Takes the note with this id out of the grid (type is the UpdateNoteEvent type). */
    public void removeNote(int noteId, int type) {
        Iterator<NoteEntity> iterator = notes.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == noteId) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Brings the grid up to date after the note with this id changed: a deleted note
     * (UpdateNoteEvent.TYPE_TWO) goes, an edited one is shown again as the list now holds it.
     */
    public void updateItem(int noteId, int type) {
        if (type == UpdateNoteEvent.TYPE_TWO) {
            removeNote(noteId, type);
        } else {
            refresh();
        }
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = cellSize > 0 ? cellSize : WindowUtils.getScreenWidth(context) / COLUMNS;
        picture.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new PhotoHolder(picture);
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        final NoteEntity note = notes.get(position);
        Glide.with(context).load(note.getNotePic()).asBitmap().centerCrop()
                .placeholder(R.color.placehold_color).into(holder.picture);
        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), note);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return notes == null ? 0 : notes.size();
    }

    static final class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView picture;

        PhotoHolder(ImageView picture) {
            super(picture);
            this.picture = picture;
        }
    }
}
