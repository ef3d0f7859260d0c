package com.torridex.projectx.widget.clipimage.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

/**
 * 裁剪界面里的图片和裁剪框：拖动框内移动框，拖动四角缩放框；正方形（圆形）时框保持正方形。
 */
class CropImageView extends View {
    private static final float MIN_CROP_DP = 48;
    private static final float HANDLE_DP = 24;

    private final Bitmap bitmap;
    private final boolean square;
    private final boolean circle;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    /**
     * 图片在 view 中显示的范围
     */
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private final float minCrop;
    private final float handleSize;
    /**
     * 正在拖动的角（0 左上，1 右上，2 右下，3 左下），-1 为移动整个框，-2 为没有拖动
     */
    private int dragMode = -2;
    private float lastX;
    private float lastY;

    CropImageView(Context context, Bitmap bitmap, boolean square, boolean circle) {
        super(context);
        this.bitmap = bitmap;
        this.square = square;
        this.circle = circle;
        float density = getResources().getDisplayMetrics().density;
        minCrop = MIN_CROP_DP * density;
        handleSize = HANDLE_DP * density;
        dimPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(2 * density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 图片居中缩放到 view 内
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        float imageW = bitmap.getWidth() * scale;
        float imageH = bitmap.getHeight() * scale;
        imageRect.set((w - imageW) / 2, (h - imageH) / 2, (w + imageW) / 2, (h + imageH) / 2);
        // 初始裁剪框：图片中央，短边的 80%
        float size = Math.min(imageW, imageH) * 0.8f;
        float cropW = square ? size : imageW * 0.8f;
        float cropH = square ? size : imageH * 0.8f;
        cropRect.set(imageRect.centerX() - cropW / 2, imageRect.centerY() - cropH / 2,
                imageRect.centerX() + cropW / 2, imageRect.centerY() + cropH / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        // 框外变暗
        canvas.save();
        clipPath.reset();
        if (circle) {
            clipPath.addOval(cropRect, Path.Direction.CW);
        } else {
            clipPath.addRect(cropRect, Path.Direction.CW);
        }
        canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
        canvas.drawRect(imageRect, dimPaint);
        canvas.restore();
        if (circle) {
            canvas.drawOval(cropRect, framePaint);
        }
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = findCorner(x, y);
                if (dragMode == -2 && cropRect.contains(x, y)) {
                    dragMode = -1;
                }
                lastX = x;
                lastY = y;
                return dragMode != -2;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == -1) {
                    moveBy(x - lastX, y - lastY);
                } else if (dragMode >= 0) {
                    resizeCorner(dragMode, x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragMode = -2;
                return true;
        }
    }

    private int findCorner(float x, float y) {
        float[][] corners = {
                {cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= handleSize && Math.abs(y - corners[i][1]) <= handleSize) {
                return i;
            }
        }
        return -2;
    }

    private void moveBy(float dx, float dy) {
        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    /**
     * 拖动一个角，对角不动；正方形时按较大的一边取边长
     */
    private void resizeCorner(int corner, float x, float y) {
        float anchorX = corner == 0 || corner == 3 ? cropRect.right : cropRect.left;
        float anchorY = corner == 0 || corner == 1 ? cropRect.bottom : cropRect.top;
        float dirX = corner == 0 || corner == 3 ? -1 : 1;
        float dirY = corner == 0 || corner == 1 ? -1 : 1;
        // 到图片边缘为止
        float maxW = dirX < 0 ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxH = dirY < 0 ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        float width = Math.max(minCrop, Math.min(maxW, Math.abs(x - anchorX)));
        float height = Math.max(minCrop, Math.min(maxH, Math.abs(y - anchorY)));
        if (square) {
            float size = Math.min(Math.max(width, height), Math.min(maxW, maxH));
            width = size;
            height = size;
        }
        float left = dirX < 0 ? anchorX - width : anchorX;
        float top = dirY < 0 ? anchorY - height : anchorY;
        cropRect.set(left, top, left + width, top + height);
    }

    /**
     * 裁剪框在原图中的范围
     */
    Rect getCropRectInBitmap() {
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.round((cropRect.left - imageRect.left) * scale);
        int top = Math.round((cropRect.top - imageRect.top) * scale);
        int right = Math.round((cropRect.right - imageRect.left) * scale);
        int bottom = Math.round((cropRect.bottom - imageRect.top) * scale);
        Rect rect = new Rect(Math.max(0, left), Math.max(0, top),
                Math.min(bitmap.getWidth(), right), Math.min(bitmap.getHeight(), bottom));
        if (square) {
            // 取整后保持正方形
            int size = Math.min(rect.width(), rect.height());
            rect.right = rect.left + size;
            rect.bottom = rect.top + size;
        }
        return rect;
    }
}
