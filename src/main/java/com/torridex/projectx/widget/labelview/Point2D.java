/*
 * Static 2D geometry helpers over PointF, RectF and float pairs: angles and distances between
 * points, rotation about the origin or a centre, translation, line intersection, interpolation and
 * rectangle growth. Methods that take a PointF or RectF and return void change it in place; the
 * others return new values.
 */
package com.torridex.projectx.widget.labelview;

import android.graphics.PointF;
import android.graphics.RectF;

public class Point2D {


    /**
     * Each array must hold at least two floats, x then y.
     */
    public static double angleBetweenArrays(float[] p1, float[] p2) {
        return angleFromPoints(p1[0], p1[1], p2[0], p2[1], 0.0F);
    }

    public static double angleBetweenSnapped(PointF p1, PointF p2, float snapDeg) {
        return angleFromPoints(p1.x, p1.y, p2.x, p2.y, snapDeg);
    }

    public static double angleBetween(PointF p1, PointF p2) {
        return angleBetweenSnapped(p1, p2, 0.0F);
    }

    /**
     * atan2 takes the x difference first, so the angle is measured from the y axis. For example,
     * p0 (1,0) and p1 (0,0) give atan2(1,0), which is 90 degrees, while (0,1) and (0,0) give 0.
     * Equal points return 0 instead.
     */
    public static double angleFromPoints(float x0, float y0, float x1, float y1, float snapDeg) {
        double ret;
        if (x0 == x1 && y0 == y1) {
            ret = 0.0;
        } else {
            double radians = Math.atan2((double) (x0 - x1), (double) (y0 - y1));
            if (snapDeg > 0.0F) {
                ret = Math.round(radians / (double) snapDeg) * snapDeg;
            } else {
                ret = normalizeDegrees(toDegrees(radians));
            }
        }

        return ret;
    }


    /**
     * 将角度规范化到[0,360]
     */
    public static double normalizeDegrees(double angle) {
        // Java's % keeps the dividend's sign, so negative angles are shifted up: -90 gives -90 +
        // 360 = 270, 450 gives 90, and -360 gives 360.
        return angle < 0.0D ? angle % -360.0D + 360.0D : angle % 360.0D;
    }


    /**
     * 将弧度转换为角度
     */
    public static double toDegrees(double rad) {
        return 57.29577951308232D * rad;
    }

    public static double distanceBetweenArrays(float[] p0, float[] p1) {
        return distance(p0[0], p0[1], p1[0], p1[1]);
    }

    public static double distanceBetween(PointF p0, PointF p1) {
        return distance(p0.x, p0.y, p1.x, p1.y);
    }

    public static double distance(float x0, float y0, float x1, float y1) {
        // Euclidean distance; for example, (0,0) to (3,4) gives 5.
        return Math.sqrt(Math.pow((double) (x0 - x1), 2.0D) + Math.pow((double) (y0 - y1), 2.0D));
    }

    /**
     * 计算矩形的对角线长度
     */
    public static double diagonal(RectF r) {
        return Math.sqrt(Math.pow((double) (r.right - r.left), 2.0D) + Math.pow((double) (r.bottom - r.top), 2.0D));
    }

    /**
     * 将角度转换为弧度
     */
    public static double toRadians(double deg) {
        return 0.0174532925199433D * deg;
    }

    /**
     * Each point is rotated in place about the origin by ang radians.
     */
    public static void rotateAll(PointF[] targets, double ang) {
        int i = 0;

        for (int len = targets.length; i < len; ++i) {
            rotate(targets[i], ang);
        }

    }

    /**
     * Rotates pivot in place about rotationCenter. For example, pivot (2,1) about (1,1) by 90
     * degrees turns the offset (1,0) into (0,1), giving (1,2).
     */
    public static void rotateAround(PointF pivot, PointF rotationCenter, float angInDegrees) {
        double ang = toRadians((double) angInDegrees);
        double cosTheta = Math.cos(ang);
        double sinTheta = Math.sin(ang);
        float dx = pivot.x - rotationCenter.x;
        float dy = pivot.y - rotationCenter.y;
        pivot.x = (float) (cosTheta * (double) dx - sinTheta * (double) dy + (double) rotationCenter.x);
        pivot.y = (float) (sinTheta * (double) dx + cosTheta * (double) dy + (double) rotationCenter.y);
    }

    /**
     * Gives the same result as rotateAround, but computes in float and first shifts pivot into the
     * centre's frame.
     */
    public static void rotateAroundCenterDeg(PointF pivot, PointF rotationCenter, float angInDegrees) {
        float ang = (float) toRadians((double) angInDegrees);
        float sinTheta = (float) Math.sin((double) ang);
        float cosTheta = (float) Math.cos((double) ang);
        pivot.x -= rotationCenter.x;
        pivot.y -= rotationCenter.y;
        float newX = pivot.x * cosTheta - pivot.y * sinTheta;
        float newY = pivot.x * sinTheta + pivot.y * cosTheta;
        pivot.x = newX + rotationCenter.x;
        pivot.y = newY + rotationCenter.y;
    }

    /**
     * 旋转
     * @param targetPoint 被旋转的点
     * @param ang 弧度
     */
    public static void rotate(PointF targetPoint, double ang) {
        // Rotates about the origin; for example, (1,0) by pi/2 becomes about (0,1).
        float x0 = targetPoint.x;
        float y0 = targetPoint.y;
        double cos = Math.cos(ang);
        double sin = Math.sin(ang);
        float xp = (float) (x0 * cos - y0 * sin);
        float yp = (float) (x0 * sin + y0 * cos);
        targetPoint.x = xp;
        targetPoint.y = yp;
    }


    public static void translateAll(PointF[] pts, float xDelta, float yDelta) {
        int i = 0;

        for (int len = pts.length; i < len; ++i) {
            translate(pts[i], xDelta, yDelta);
        }

    }

    /**
     * Adds startX and startY to the point as deltas.
     */
    public static void translate(PointF pt, float startX, float startY) {
        pt.x += startX;
        pt.y += startY;
    }

    /**
     * Intersects the infinite lines through each pair of points using the determinant formula. For
     * example, (0,0)-(2,2) with (0,2)-(2,0) gives a denominator of -8 and the point (1,1).
     * Parallel lines make the denominator 0, and float division then yields infinity or NaN rather
     * than throwing.
     */
    public static PointF intersection(PointF[] lineOne, PointF[] lineTwo) {
        float x1 = lineOne[0].x;
        float y1 = lineOne[0].y;
        float x2 = lineOne[1].x;
        float y2 = lineOne[1].y;
        float x3 = lineTwo[0].x;
        float y3 = lineTwo[0].y;
        float x4 = lineTwo[1].x;
        float y4 = lineTwo[1].y;
        float x = ((x1 * y2 - y1 * x2) * (x3 - x4) - (x1 - x2) * (x3 * y4 - y3 * x4)) / ((x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4));
        float y = ((x1 * y2 - y1 * x2) * (y3 - y4) - (y1 - y2) * (x3 * y4 - y3 * x4)) / ((x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4));
        return new PointF(x, y);
    }


    /**
     * Takes the width from corners 0 and 1 and the height from corners 0 and 3, so the array needs
     * at least four points in that order.
     */
    public static PointF rectSize(PointF[] corners) {
        return new PointF(corners[1].x - corners[0].x, corners[3].y - corners[0].y);
    }

    public static void interpolate(PointF sourcePt, PointF destPt, float interpolation, PointF out) {
        // Linear blend: 0 gives the source, 1 the destination and 0.5 the midpoint; values outside
        // 0..1 extrapolate.
        out.set(sourcePt.x + (destPt.x - sourcePt.x) * interpolation, sourcePt.y + (destPt.y - sourcePt.y) * interpolation);
    }

    /**
     * 根据给定均值膨胀或收缩给定的矩形区域
     */
    public static void inflate(RectF rect, float dx, float dy) {
        // Half of each delta goes to each side. For example, left 0 and right 10 with dx 4 become
        // -2 and 12; negative deltas shrink the rectangle.
        rect.left -= dx / 2.0F;
        rect.top -= dy / 2.0F;
        rect.right += dx / 2.0F;
        rect.bottom += dy / 2.0F;
    }
}
