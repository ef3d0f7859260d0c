/*
 * Wraps one LabelView for the overlay: contains hit-tests a point against the label's current
 * layout bounds, and draw strokes a dashed white frame around those bounds, but only while the
 * wrapper is selected. The bounds are re-read into one reused RectF on every call, so they always
 * follow the label's latest position.
 */
package com.torridex.projectx.widget.labelview;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * overlay 上一个标签的可触摸区域：判断触点是否落在标签上，选中（拖动）时画出标签的虚线框。
 */
public class HighlightView {
    private final LabelView labelView;
    private final RectF rect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean selected;

    public HighlightView(LabelView labelView) {
        this.labelView = labelView;
        float density = labelView.getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        // The frame is a 1dp line with 4dp dashes and 3dp gaps, scaled by density.
        framePaint.setStrokeWidth(density);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    public LabelView getLabelView() {
        return labelView;
    }

    /**
     * 标签当前在父布局中的范围
     */
    private RectF getRect() {
        // The bounds are in the label's parent coordinates, so the overlay's touch coordinates
        // match only if the overlay and the container share the same origin.
        rect.set(labelView.getLeft(), labelView.getTop(), labelView.getRight(), labelView.getBottom());
        return rect;
    }

    public boolean contains(float x, float y) {
        // Labels that are invisible or gone can never be hit.
        return labelView.getVisibility() == android.view.View.VISIBLE && getRect().contains(x, y);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 选中时在标签外画虚线框
     */
    public void draw(Canvas canvas) {
        if (selected) {
            canvas.drawRect(getRect(), framePaint);
        }
    }
}
