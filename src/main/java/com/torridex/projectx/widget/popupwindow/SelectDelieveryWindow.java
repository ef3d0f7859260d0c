/*
 * A popup that lists delivery templates as "name(￥fee)" on a non-cyclic LoopView and returns the
 * chosen index on confirm. The initial index comes from the templates flagged "1", and scrolling
 * updates it. Submit passes the index to the confirm listener before dismissing. Cancel only
 * dismisses, which still runs the base class's alpha restore and onDismissed.
 */
package com.torridex.projectx.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zisj.districtpicker.LoopListener;
import com.zisj.districtpicker.LoopView;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.DelieveryEntity;
import com.torridex.projectx.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectDelieveryWindow extends BasePopupwindow implements View.OnClickListener {

    private View contentView;
    private LoopView loopView;
    private Button cancelButton;
    private Button submitButton;
    private List<String> labels = new ArrayList<>();
    /**
     * Stays 0 when no template is flagged or the list is empty.
     */
    int selectedIndex = 0;
    onSelectConfirmListenering confirmListener;

    public SelectDelieveryWindow(Activity context, List<DelieveryEntity> delieveryTemplates) {
        super(context);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable()); // 去黑色背景
        setOutsideTouchable(true);
        setAnimationStyle(R.style.j_timepopwindow_anim_style);
        contentView = LayoutInflater.from(context).inflate(R.layout.deliever_dialog, null);
        loopView = (LoopView) contentView.findViewById(R.id.mLoopView);
        cancelButton = (Button) contentView.findViewById(R.id.j_btnCancel);
        submitButton = (Button) contentView.findViewById(R.id.j_btnSubmit);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        setContentView(contentView);
        loopView.setCyclic(false);
        labels.clear();
        // If several templates are flagged, the last one wins. indexOf returns the first equal
        // element, so equal duplicates resolve to the earlier one.
        for (DelieveryEntity temp : delieveryTemplates) {
            labels.add(StringUtils.concat(temp.getTemplateName(), "(￥", temp.getDelieveryFee(), ")"));
            if ("1".equals(temp.getIsSeclect())) {
                selectedIndex = delieveryTemplates.indexOf(temp);
            }
        }
        loopView.setArrayList(labels);
        loopView.setCurrentItem(selectedIndex);
        loopView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                // An index into labels, which follows the template list order.
                selectedIndex = item;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.j_btnCancel:
                dismiss();
                break;
            case R.id.j_btnSubmit:
                // With no confirm listener, pressing submit does nothing and the window stays
                // open.
                if (confirmListener != null) {
                    confirmListener.onConfirm(selectedIndex);
                    dismiss();
                }
                break;
        }
    }

    public void setConfirmListener(onSelectConfirmListenering confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface onSelectConfirmListenering {
        void onConfirm(int index);
    }
}
