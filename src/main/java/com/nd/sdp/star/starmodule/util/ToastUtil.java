/*
 * Shows short messages in one shared, reused Toast built on a custom layout. Every show overload,
 * whether it takes text, a resource, an exception or a Layout preset, ends in the four-argument
 * CharSequence version. That version gets a toast from createToast, then sets text, duration and
 * position. The toast is cached through a WeakReference, so later calls update the same instance
 * until it is garbage-collected.
 */
package com.nd.sdp.star.starmodule.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.star.starmodule.R;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.lang.ref.WeakReference;

/**
 * <p> Description:  自定义提示</p>
 */

public class ToastUtil extends Toast {

    /** 定义显示layout */
    public enum Layout {
        /**
         * The durations 0 and 1 match the values of Toast.LENGTH_SHORT and Toast.LENGTH_LONG. The
         * offsets are in dp.
         */
        TOP(0, Gravity.TOP, 64),
        CENTER(0, Gravity.CENTER, 0),
        BOTTOM(0, Gravity.BOTTOM, 64),

        TOP_LONG(1, Gravity.TOP, 64),
        CENTER_LONG(1, Gravity.CENTER, 0),
        BOTTOM_LONG(1, Gravity.BOTTOM, 64);

        public static final Layout DEFAULT = BOTTOM;
        public static final Layout LONG = CENTER_LONG;

        public final int duration;
        public final int gravity;
        public final int yOffset;

        Layout(int duration, int gravity, int yOffset) {
            this.duration = duration;
            this.gravity = gravity;
            this.yOffset = yOffset;
        }
    }

    private static WeakReference<ToastUtil> mToast;
    private TextView textView;


    /**
     * 显示异常消息(用于所有异常)
     *
     * @param e          异常
     * @param defaultRes 如果异常中不包括消息文本，则显示默认资源
     */
    public static void show(Exception e, int defaultRes) {
        // A message that is null or only whitespace falls back to the resource text. The exception
        // itself must not be null.
        String msg = e.getMessage();
        if (msg == null || msg.trim().length() == 0) {
            ToastUtil.show(defaultRes, ToastUtil.Layout.DEFAULT);
        } else {
            ToastUtil.show(msg, ToastUtil.Layout.DEFAULT);
        }
    }


    /**
     * 显示提示消息（资源）
     *
     * @param res 提示消息资源
     */
    public static void show(int res) {
        show(res, Layout.DEFAULT);
    }

    /**
     * 显示提示消息（文本）
     *
     * @param msg 提示消息
     */
    public static void show(CharSequence msg) {
        show(msg, Layout.DEFAULT);
    }

    public static void show(int res, Layout layout) {
        show(res, layout.duration, layout.gravity, layout.yOffset);
    }

    public static void show(CharSequence msg, Layout layout) {
        show(msg, layout.duration, layout.gravity, layout.yOffset);
    }

    public static void show(int res, int duration, int gravity, int yOffset) {
        Context context = AppContextUtils.getContext();
        // Without an application context the call is silently dropped.
        if (context != null)
            show(context.getString(res), duration, gravity, yOffset);
    }

    public static void show(CharSequence msg, int duration, int gravity, int yOffset) {
        // Null or empty text shows nothing.
        if (msg == null || msg.length() <= 0) {
            return;
        }
        ToastUtil toast = createToast();
        if (toast != null) {
            toast.setText(msg);
            toast.setDuration(duration);
            if (yOffset != 0) {
                // Every position is also centred horizontally. A non-zero offset such as 64 dp is
                // converted to pixels through DisplayUtil.dip2px, while zero needs no conversion.
                toast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0, DisplayUtil.dip2px(AppContextUtils.getContext(), yOffset));
            } else {
                toast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            toast.show();
        }
    }

    private ToastUtil(Context context) {
        super(context);
    }

    /**
     * The toast is built with a custom view, not makeText, so the inherited setText cannot be
     * used. Text goes to the TextView that createToast finds in the inflated layout instead.
     */
    @Override
    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * Returns the cached toast while it is still reachable. Otherwise it inflates
     * starapp_common_toast, keeps its message TextView, and caches the new toast weakly. It
     * returns null when there is no application context.
     */
    private static ToastUtil createToast() {
        ToastUtil toast = null;
        if (mToast != null) {
            toast = mToast.get();
        }
        if (toast == null) {
            if (AppContextUtils.getContext() != null) {
                toast = new ToastUtil(AppContextUtils.getContext());
                View view = LayoutInflater.from(AppContextUtils.getContext()).inflate(R.layout.starapp_common_toast, null);
                toast.textView = (TextView) view.findViewById(R.id.message);
                toast.setView(view);
                mToast = new WeakReference<ToastUtil>(toast);
            } else {
                toast = null;
            }
        }
        return toast;
    }
}
