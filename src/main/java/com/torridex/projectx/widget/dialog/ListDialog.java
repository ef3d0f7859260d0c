/*
 * Shows a list of checkable items in a RecyclerView and reports the chosen position to a caller.
 * createView builds the list from the items given to the constructor, and each row tap stores its
 * position in the adapter's selectedPosition. prepareViews applies a title stored earlier by
 * setTitle. The confirm button reads selectedPosition and passes it to the CallBackInterface from
 * setCallBackInterface, so that callback has to be set before confirm is tapped.
 */
package com.torridex.projectx.widget.dialog;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torridex.projectx.R;
import com.torridex.projectx.event.ItemCheckEntity;
import com.torridex.projectx.utils.ToastUtil;

import java.util.List;

public class ListDialog extends BaseDialog implements View.OnClickListener {
    private List<ItemCheckEntity> items;
    RecyclerView recyclerView;
    DialogAdapter adapter;
    private TextView titleView;
    private String title;
    private CallBackInterface callBackInterface;


    public ListDialog(Context context, List<ItemCheckEntity> items) {
        super(context);
        this.items = items;
    }

    @Override
    public View createView() {
        setWidthScale(0.95f);
        setHeightScale(0.6f);
        View view = View.inflate(contextRef.get(), R.layout.dialog_fankui_layout, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.re_view);
        TextView queding = (TextView) view.findViewById(R.id.tv_queding);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        TextView closed = (TextView) view.findViewById(R.id.tv_closed);
        //初始化adapter
        adapter = new DialogAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(contextRef.get()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                contextRef.get(), 1);


        //addItemDecoration
        recyclerView.addItemDecoration(itemDecoration);


        adapter.setOnItemClickListener(new DialogAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String data) {
                DialogAdapter.MyViewHolder viewHolder = (DialogAdapter.MyViewHolder) recyclerView.findViewHolderForItemId(position);
                // Only the position is kept, and confirm reads it later, so after several taps the
                // last tapped row wins.
                adapter.selectedPosition = position;
            }
        });


        queding.setOnClickListener(this);
        closed.setOnClickListener(this);
        return view;
    }


    @Override
    public boolean prepareViews() {
        // The title waits in a field because titleView exists only after createView. A null or
        // empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        return false;
    }

    public void setCallBackInterface(CallBackInterface callBackInterface) {
        this.callBackInterface = callBackInterface;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_closed: {
                dismiss();
                break;
            }
            case R.id.tv_queding: {
                // A value equal to RecyclerView.NO_POSITION means no row was tapped, so a prompt
                // is shown instead of calling back. The dialog is dismissed in both branches.
                if (RecyclerView.NO_POSITION != adapter.selectedPosition) {
                    callBackInterface.onSelected(adapter.selectedPosition);
                } else {
                    ToastUtil.showResource(R.string.please_choose);
                }
                dismiss();
                break;
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public interface CallBackInterface {
        /**
         * Receives the adapter position of the chosen row.
         */
        public void onSelected(int checkid);
    }
}
