/*
 * Works out whether the system notification text is light or dark by building an empty
 * notification, inflating its default content layout and reading a text color from it.
 * isDarkNotificationTheme then compares that color with black: a color far from black means light
 * text, and so a dark background.
 */
package com.nd.hy.android.lesson.plugins.helper;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import java.util.LinkedList;

/**
 * 描述 : 通知栏净空消息助手 <br>
 */

public class NotificationColorHelper {

    /**
     * 判断通知栏是否为暗色系<br>
     *
     * @param context
     * @return true暗色系，false亮色系
     */
    @SuppressWarnings("RedundantIfStatement")
    public static boolean isDarkNotificationTheme(Context context) {
        // Example: white text is about 441.7 away from black, so it is not similar and the result
        // is true (dark); black text is 0 away, so the result is false.
        return !isSimilarColor(Color.BLACK, getNotificationColor(context));
    }

    /**
     * 获取通知的文字颜色<br>
     *
     * @param context
     * @return the color of the title on notification
     */
    public static int getNotificationColor(Context context) {
        Notification notification = new NotificationCompat.Builder(context).build();
        RemoteViews contentView = notification.contentView;
        // Without a default content view, black is assumed, which makes the theme count as light.
        if (contentView == null) {
            return Color.BLACK;
        }

        int layoutId = contentView.getLayoutId();
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null,
                false);

        // The standard title view wins when present; otherwise the whole layout is searched for a
        // text color.
        if (viewGroup.findViewById(android.R.id.title) != null) {
            return ((TextView) viewGroup.findViewById(android.R.id.title)).getCurrentTextColor();
        }
        return findColor(viewGroup);
    }

    /**
     * 判断颜色是否相近<br>
     *
     * @param color1
     * @param color2
     * @return True为相近
     */
    private static boolean isSimilarColor(int color1, int color2) {
        // Two colors are similar when their Euclidean RGB distance is below 180, and alpha plays
        // no part. Example: grey 0x808080 against black gives sqrt(3 × 128²) ≈ 221.7, which is not
        // similar.
        int diff = 180;

        color1 |= 0xff000000;
        color2 |= 0xff000000;

        int diffRed = Color.red(color1) - Color.red(color2);
        int diffBlue = Color.blue(color1) - Color.blue(color2);
        int diffGreen = Color.green(color1) - Color.green(color2);
        return Math.sqrt((diffRed * diffRed) + (diffBlue * diffBlue) + (diffGreen * diffGreen))
                < diff;
    }

    /**
     * 查找文字的颜色<br>
     *
     * @param viewGroup
     * @return
     */
    private static int findColor(ViewGroup viewGroup) {
        LinkedList<ViewGroup> viewQueue = new LinkedList<>();
        viewQueue.add(viewGroup);
        int result = 0;

        // Breadth-first walk: nested groups join the end of the queue, and each TextView whose
        // color is not -1 overwrites result. The last match in that order wins, and 0 is returned
        // when none qualifies.
        while (viewQueue.size() > 0) {
            ViewGroup group = viewQueue.getFirst();
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof ViewGroup) {
                    viewQueue.add((ViewGroup) group.getChildAt(i));
                } else if (group.getChildAt(i) instanceof TextView) {
                    if (((TextView) group.getChildAt(i)).getCurrentTextColor() != -1) {
                        result = ((TextView) group.getChildAt(i)).getCurrentTextColor();
                    }

                }
            }
            viewQueue.remove(group);
        }
        return result;
    }

}
