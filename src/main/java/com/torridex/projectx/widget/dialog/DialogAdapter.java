/*
 * RecyclerView adapter for a single-choice list of ItemCheckEntity rows, each showing a name and a
 * checkbox that mirrors the entity's checked flag. One click listener serves all rows: it reads
 * the entity from the view tag and the position from the view id, which onBindViewHolder sets. It
 * reports the click and then makes the clicked entity the only checked one. selectedPosition
 * follows whichever item was last bound as checked or last clicked.
 */
package com.torridex.projectx.widget.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torridex.projectx.R;
import com.torridex.projectx.event.ItemCheckEntity;

import java.util.List;

public class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.MyViewHolder> implements View.OnClickListener {

    private List<ItemCheckEntity> items;

    /**
     * Stays -1 until a checked item is bound or a new item is clicked.
     */
    public int selectedPosition = -1;

    public DialogAdapter(List<ItemCheckEntity> items) {
        this.items = items;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup vg, int type) {
        MyViewHolder holder = null;
        // Inflated with a null parent, so the root layout_ attributes in the item XML are not
        // applied.
        View v = LayoutInflater.from(vg.getContext()).inflate(R.layout.dialog_list_item, null);
        v.setOnClickListener(this);
        holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder vh, int position) {
        vh.titleView.setText(items.get(position).name);

        vh.itemView.setTag(items.get(position));
        // The adapter position is stored as the view id for onClick, replacing any id the layout
        // gave the row.
        vh.itemView.setId(position);
        if(items.get(position).checked){
            // If several entities are checked, the last one bound wins.
            selectedPosition = position;
            vh.checkBox.setChecked(true);
        }else{
            vh.checkBox.setChecked(false);
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public CheckBox checkBox;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_box);

        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return items != null ? items.size() : 0;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position, String tag);
    }

    private OnRecyclerViewItemClickListener itemClickListener = null;

    @Override
    public void onClick(View view) {
        // Without an item click listener, clicks also leave the selection unchanged.
        if (itemClickListener != null) {
            // The listener runs before the flags change, so it still sees the previous selection.
            itemClickListener.onItemClick(view, view.getId(), ((ItemCheckEntity) view.getTag()).name);
            ItemCheckEntity item = (ItemCheckEntity) view.getTag();
            // Clicking the already-checked row changes nothing; there is no way to deselect.
            if (!item.checked) {
                for (ItemCheckEntity ic : items) {
                    ic.checked = false;
                }
                selectedPosition = view.getId();
                item.checked = true;

                // A full refresh redraws every row, which clears the old checkbox along with
                // setting the new one.
                notifyDataSetChanged();
            }
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
