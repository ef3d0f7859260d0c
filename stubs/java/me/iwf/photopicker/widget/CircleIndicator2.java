// Stand-in for the PhotoPicker library class me.iwf.photopicker.widget.CircleIndicator2: not served
// by any registry; written from the app's callers (vp/splash/GuiderFragment, whose layout holds it,
// and its binder). It draws itself in code.
package me.iwf.photopicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * One dot per page of a ViewPager, the current page's dot in the selected colour. In
 * {@link Mode#OUTSIDE} the selected dot slides over the others as the pages are dragged; in
 * {@link Mode#INSIDE} it sits, smaller, inside the current page's dot. The dots are drawn filled,
 * or as rings when stroked, and placed left, centred or right.
 */
public class CircleIndicator2 extends View {

    public enum Gravity {
        LEFT, CENTER, RIGHT
    }

    public enum Mode {
        INSIDE, OUTSIDE
    }

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private boolean stroke = true;
    private Mode mode = Mode.OUTSIDE;
    private Gravity layoutGravity = Gravity.CENTER;
    private ViewPager viewPager;
    private int position;
    private float positionOffset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            CircleIndicator2.this.position = position;
            CircleIndicator2.this.positionOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            CircleIndicator2.this.position = position;
            CircleIndicator2.this.positionOffset = 0;
            invalidate();
        }
    };

    public CircleIndicator2(Context context) {
        this(context, null);
    }

    public CircleIndicator2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        selectedPaint.setColor(Color.RED);
        selectedPaint.setStyle(Paint.Style.FILL);
    }

    public void setIndicatorBackground(int color) {
        dotPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorSelectedBackground(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public void setIndicatorMode(Mode mode) {
        this.mode = mode;
        invalidate();
    }

    public void setIndicatorStroke(boolean stroke) {
        this.stroke = stroke;
        invalidate();
    }

    public void setIndicatorLayoutGravity(Gravity layoutGravity) {
        this.layoutGravity = layoutGravity;
        invalidate();
    }

    /**
     * Follows this pager's pages; the pager should have its adapter already.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        position = viewPager.getCurrentItem();
        positionOffset = 0;
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        return adapter != null ? adapter.getCount() : 0;
    }

    /** Distance between the centres of two dots. */
    private float step() {
        return radius * 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        int wantedWidth = (int) Math.ceil(count * step()) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) Math.ceil(radius * 2 + dotPaint.getStrokeWidth() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float width = (count - 1) * step();
        float firstX;
        if (layoutGravity == Gravity.LEFT) {
            firstX = getPaddingLeft() + radius + dotPaint.getStrokeWidth();
        } else if (layoutGravity == Gravity.RIGHT) {
            firstX = getWidth() - getPaddingRight() - radius - dotPaint.getStrokeWidth() - width;
        } else {
            firstX = (getWidth() - width) / 2f;
        }
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        dotPaint.setStyle(stroke ? Paint.Style.STROKE : Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(firstX + i * step(), y, radius, dotPaint);
        }
        if (mode == Mode.OUTSIDE) {
            canvas.drawCircle(firstX + (position + positionOffset) * step(), y, radius, selectedPaint);
        } else {
            int current = positionOffset > 0.5f ? position + 1 : position;
            canvas.drawCircle(firstX + current * step(), y, radius * 0.6f, selectedPaint);
        }
    }
}
