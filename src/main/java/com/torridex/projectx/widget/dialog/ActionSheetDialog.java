/*
 * Builds a bottom sheet: an optional title and a list of the given strings on one rounded white
 * card, with a separate rounded cancel button below it. createView builds the view tree once, when
 * the dialog is created, and keeps the title, list and cancel views in fields. prepareViews runs
 * each time the dialog starts and depends on those fields: it sets the title's visibility, refills
 * the list and wires up the clicks. An item tap goes to the listener if one is set and otherwise
 * only dismisses. Cancel always dismisses through BottomBaseDialog's slide-out. The list is given
 * focus only after the slide-in has finished.
 */
package com.torridex.projectx.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * <pre>
 * 功能：底部弹出的操作列表，一行一个操作，最下面是取消
 * </pre>
 */
public class ActionSheetDialog extends BottomBaseDialog {
    /**
     * 操作项的文字
     */
    private String[] items;
    private TextView titleView;
    private ListView listView;
    private TextView cancelView;
    private boolean showTitle = true;
    private OnOperItemClickL onOperItemClickL;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context, animateView);
        this.items = items;
    }

    @Override
    public View createView() {
        Context context = contextRef.get();
        // The same 10dp padding is used around the root, inside the title and as the gap above the
        // cancel button. For example, at density 3 dp2px gives (int)(30 + 0.5) = 30 px.
        int padding = dp2px(10);
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setPadding(padding, padding, padding, padding);

        LinearLayout sheetLayout = new LinearLayout(context);
        sheetLayout.setOrientation(LinearLayout.VERTICAL);
        // The sheet and the cancel button each get their own white 5dp rounded background, so they
        // look like two separate cards with the padding between them.
        sheetLayout.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));

        titleView = new TextView(context);
        titleView.setText("提示");
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#8F8F8F"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setPadding(padding, padding, padding, padding);
        sheetLayout.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        listView = new ListView(context);
        listView.setVerticalScrollBarEnabled(false);
        sheetLayout.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.addView(sheetLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setTextColor(Color.parseColor("#44A2FF"));
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        cancelView.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));
        // The cancel button has a fixed 45dp height, and its top margin separates it from the
        // sheet above.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp2px(45));
        cancelParams.topMargin = padding;
        rootLayout.addView(cancelView, cancelParams);
        return rootLayout;
    }

    @Override
    public boolean prepareViews() {
        // showTitle is read on every start, so showTitle(false) only takes effect at the next
        // show.
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        // A new adapter over the same items array is set on every start. simple_list_item_1 has a
        // TextView as its root, which makes the cast in getView valid; each row is then centered
        // and recolored.
        listView.setAdapter(new ArrayAdapter<String>(contextRef.get(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView itemView = (TextView) super.getView(position, convertView, parent);
                itemView.setGravity(Gravity.CENTER);
                itemView.setTextColor(Color.parseColor("#303030"));
                return itemView;
            }
        });
        // The listener field is read at click time, so a listener set after show still receives
        // clicks.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 没有设置监听时点一项只关闭
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                } else {
                    dismiss();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Returning false lets BaseDialog size the content from widthScale. BottomBaseDialog sets
        // that to 1, so the content takes the full screen width and wraps its height.
        return false;
    }

    /**
     * BottomBaseDialog calls this from the end of its slide-in animation.
     */
    @Override
    protected void startEntryAnimation() {
        // 滑入结束后让列表取得焦点，方便按键选择
        listView.requestFocus();
    }

    /**
     * 是否显示标题
     */
    public ActionSheetDialog showTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    /**
     * 设置操作项的点击监听，关闭对话框由监听自己决定
     */
    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        // Once a listener is set, tapping an item no longer dismisses the dialog; the listener
        // must call dismiss itself.
        this.onOperItemClickL = onOperItemClickL;
    }

    public interface OnOperItemClickL {
        void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
