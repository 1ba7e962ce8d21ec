package com.nd.sdp.android.common.ui.badge.util;

import android.graphics.PointF;

import java.util.List;

/**
 * 角标拖拽时的几何计算
 */
public class MathUtil {

    public static final double CIRCLE_RADIAN = 2 * Math.PI;

    /**
     * 把第一象限的角（atan 的结果）换算到指定象限
     */
    public static double getTanRadian(double atan, int quadrant) {
        if (atan < 0) {
            atan += CIRCLE_RADIAN / 4;
        }
        atan += CIRCLE_RADIAN / 4 * (quadrant - 1);
        return atan;
    }

    public static double radianToAngle(double radian) {
        return 360 * (radian / CIRCLE_RADIAN);
    }

    /**
     * @return p 相对于 center 所在的象限（屏幕坐标 y 向下）
     */
    public static int getQuadrant(PointF p, PointF center) {
        if (p.x > center.x) {
            if (p.y > center.y) {
                return 4;
            } else if (p.y < center.y) {
                return 1;
            }
        } else if (p.x < center.x) {
            if (p.y > center.y) {
                return 3;
            } else if (p.y < center.y) {
                return 2;
            }
        }
        return -1;
    }

    public static float getPointDistance(PointF p1, PointF p2) {
        return (float) Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
    }

    /**
     * 过圆心、斜率为 slopeLine 的直线与圆的两个交点，依次加入 points
     */
    public static void getInnerTangentPoints(PointF circleCenter, float radius, double slopeLine, List<PointF> points) {
        float radian = (float) Math.atan(slopeLine);
        float xOffset = (float) (Math.cos(radian) * radius);
        float yOffset = (float) (Math.sin(radian) * radius);
        points.add(new PointF(circleCenter.x + xOffset, circleCenter.y + yOffset));
        points.add(new PointF(circleCenter.x - xOffset, circleCenter.y - yOffset));
    }
}
