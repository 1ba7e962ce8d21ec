package com.nd.android.draggabletip;

import android.graphics.PointF;

/**
 * 拖拽气泡用到的几何计算
 */
class GeometryUtil {

    private GeometryUtil() {
    }

    static float getDistanceBetween2Points(PointF p0, PointF p1) {
        return (float) Math.hypot(p1.x - p0.x, p1.y - p0.y);
    }

    /**
     * @return p1 到 p2 连线上比例为 percent 的点
     */
    static PointF getPointByPercent(PointF p1, PointF p2, float percent) {
        return new PointF(evaluateValue(percent, p1.x, p2.x), evaluateValue(percent, p1.y, p2.y));
    }

    /**
     * 按比例取 start 到 end 之间的值
     */
    static float evaluateValue(float fraction, Number start, Number end) {
        return start.floatValue() + (end.floatValue() - start.floatValue()) * fraction;
    }

    /**
     * 过圆心、斜率为 lineK 的直线的垂线与圆的两个交点；lineK 为 null 时垂线是水平的
     */
    static PointF[] getIntersectionPoints(PointF pMiddle, float radius, Double lineK) {
        PointF[] points = new PointF[2];
        float xOffset;
        float yOffset;
        if (lineK != null) {
            double radian = Math.atan(lineK);
            xOffset = (float) (Math.sin(radian) * radius);
            yOffset = (float) (Math.cos(radian) * radius);
        } else {
            xOffset = radius;
            yOffset = 0;
        }
        points[0] = new PointF(pMiddle.x + xOffset, pMiddle.y - yOffset);
        points[1] = new PointF(pMiddle.x - xOffset, pMiddle.y + yOffset);
        return points;
    }
}
