package com.nd.module_popup.widget.toast;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.module_popup.R;
import com.nd.module_popup.widget.toast.smart.NDSmartToast;
import com.nd.module_popup.widget.toast.smart.core.NDSmartToastFramework;

/**
 * Toast 管理类，整合 android 原生 Toast 和自定义 Toast
 *
 */
public class NDToastManager {
    /**
     * Passed as gravity to mean "keep the system default position", because setGravity is only
     * called when gravity >= 0.
     */
    private static final int INVALID_VALUE = -1;

    /**
     * Only static helpers; never instantiated.
     */
    private NDToastManager() {
    }

    /**
     * 显示普通Toast消息
     *
     * @param context 上下文对象
     * @param text    文本
     */
    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示普通Toast消息
     *
     * @param context 上下文对象
     * @param resId   文本id
     */
    public static void showToast(Context context, int resId) {
        // A null context returns silently, since it is needed to resolve the string resource. The
        // other resId overloads follow the same rule.
        if (context == null) {
            return;
        }

        showToast(context, context.getResources().getString(resId));
    }

    /**
     * 显示普通Toast消息
     *
     * @param context  上下文对象
     * @param text     文本
     * @param duration 显示的时长
     */
    public static void showToast(Context context, String text, int duration) {
        showToast(context, text, duration, INVALID_VALUE);
    }

    /**
     * 显示普通Toast消息
     *
     * @param context  上下文对象
     * @param resId    文本id
     * @param duration 显示的时长
     */
    public static void showToast(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }

        showToast(context, context.getResources().getString(resId), duration);
    }

    /**
     * 显示普通Toast消息
     *
     * @param context  上下文对象
     * @param text     文本
     * @param duration 显示的时长
     * @param gravity  显示的位置
     */
    public static void showToast(Context context, String text, int duration, int gravity) {
        // With no offsets given, x and y default to 0.
        showToast(context, text, duration, gravity, 0, 0);
    }

    /**
     * 显示普通Toast消息
     *
     * @param context  上下文对象
     * @param resId    文本id
     * @param duration 显示的时长
     * @param gravity  显示的位置
     */
    public static void showToast(Context context, int resId, int duration, int gravity) {
        if (context == null) {
            return;
        }

        showToast(context, context.getResources().getString(resId), duration, gravity, 0, 0);
    }

    /**
     * 显示普通 Toast 消息
     *
     * @param context  上下文对象
     * @param text     文本
     * @param duration 显示的时长
     * @param gravity  显示的位置
     * @param xOffset  x 偏移
     * @param yOffset  y 偏移
     */
    public static void showToast(Context context, String text, int duration, int gravity, int xOffset, int yOffset) {
        // Uses the custom text layout instead of Toast.makeText. Its TextView must have id text,
        // or the toast is shown without the message.
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        // A negative gravity, such as INVALID_VALUE, leaves the system's default position in
        // place.
        if (gravity >= 0) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        View toastView = View.inflate(context, R.layout.common_popup_toast_style_title, null);

        if (toastView != null) {
            toast.setView(toastView);
            TextView textView = (TextView) toastView.findViewById(R.id.text);
            if (textView != null) {
                textView.setText(text);
            }

            // Shown only when inflation produced a view, because a Toast without a view cannot be
            // shown.
            toast.show();
        }
    }

    /**
     * 显示普通 Toast 消息
     *
     * @param context  上下文对象
     * @param resId    文本id
     * @param duration 显示的时长
     * @param gravity  显示的位置
     * @param xOffset  x 偏移
     * @param yOffset  y 偏移
     */
    public static void showToast(Context context, int resId, int duration, int gravity, int xOffset, int yOffset) {
        if (context == null) {
            return;
        }

        showToast(context, context.getResources().getString(resId), duration, gravity, xOffset, yOffset);
    }

    /**
     * Passes the Application to NDSmartToastFramework before the smart toast helpers below are
     * used.
     */
    public static void initSmartToast(Application application) {
        NDSmartToastFramework.init(application);
    }

    /**
     * 显示自定义 Toast 消息
     *
     * @param context 上下文
     * @param text    文本消息
     */
    public static void showSmartToast(Context context, String text) {
        showSmartToast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示自定义 Toast 消息
     *
     * @param context 上下文
     * @param resId   字符串id
     */
    public static void showSmartToast(Context context, int resId) {
        if (context == null) {
            return;
        }

        showSmartToast(context, context.getResources().getString(resId));
    }

    /**
     * 显示自定义 Toast 消息
     *
     * @param context  上下文
     * @param resId    字符串id
     * @param duration 显示的时长
     */
    public static void showSmartToast(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }

        showSmartToast(context, context.getResources().getString(resId), duration);
    }

    /**
     * 显示自定义 Toast 消息
     *
     * @param context  上下文
     * @param text     文本消息
     * @param duration 显示的时长
     */
    public static void showSmartToast(Context context, String text, int duration) {
        // The context is only checked for null here. The text and duration go to
        // NDSmartToast.info, which does not receive the context.
        if (context == null) {
            return;
        }
        NDSmartToast.info(text, duration);
    }

    /**
     * 自定义 Toast 是否正在显示
     */
    public static boolean isSmartToastShowing() {
        return NDSmartToast.isShowing();
    }

    /**
     * 自定义 Toast 消逝
     */
    public static void dismissSmartToast() {
        // Does nothing when no smart toast is showing, because NDSmartToast checks first.
        NDSmartToast.dismiss();
    }

    /**
     * 显示自定义Toast消息
     *
     * @param context      上下文对象
     * @param text         文本消息
     * @param duration     显示的时长
     * @param toastStyle   显示的类型
     * @param drawableId   显示的ICON资源ID
     */
    public static void showStyleToast(Context context, String text, int duration, int toastStyle, int drawableId) {
        // With no gravity given, INVALID_VALUE keeps the default position.
        showStyleToast(context, text, duration, toastStyle, drawableId, INVALID_VALUE);
    }

    /**
     * 显示自定义Toast消息
     *
     * @param context      上下文对象
     * @param resId        文本消息的资源ID
     * @param duration     显示的时长
     * @param toastStyle   显示的类型
     * @param drawableId   显示的ICON资源ID
     */
    public static void showStyleToast(Context context, int resId, int duration, int toastStyle, int drawableId) {
        if (context == null) {
            return;
        }

        showStyleToast(context, context.getResources().getString(resId), duration, toastStyle, drawableId, INVALID_VALUE);
    }

    /**
     * 显示自定义Toast消息
     *
     * @param context      上下文对象
     * @param text         文本消息
     * @param duration     显示的时长
     * @param toastStyle   显示的类型
     * @param drawableId   显示的ICON资源ID
     * @param gravity      显示的位置
     */
    public static void showStyleToast(Context context, String text, int duration, int toastStyle, int drawableId, int gravity) {
        showStyleToast(context, text, duration, toastStyle, drawableId, gravity, 0, 0);
    }

    /**
     * 显示自定义Toast消息
     *
     * @param context      上下文对象
     * @param resId        文本消息的资源ID
     * @param duration     显示的时长
     * @param toastStyle   显示的类型
     * @param drawableId   显示的ICON资源ID
     * @param gravity      显示的位置
     */
    public static void showStyleToast(Context context, int resId, int duration, int toastStyle, int drawableId, int gravity) {
        if (context == null) {
            return;
        }

        showStyleToast(context, context.getResources().getString(resId), duration, toastStyle, drawableId, gravity, 0, 0);
    }

    /**
     * 显示自定义Toast消息
     *
     * @param context      上下文对象
     * @param text         文本消息
     * @param duration     显示的时长
     * @param toastStyle   显示的类型
     * @param drawableId   显示的ICON资源ID
     * @param gravity      显示的位置
     * @param xOffset      x 偏移
     * @param yOffset      y 偏移
     */
    public static void showStyleToast(Context context, String text, int duration, int toastStyle, int drawableId, int gravity, int xOffset, int yOffset) {
        if (context == null) {
            return;
        }

        // Resolves the icon resource before delegating. An unknown drawableId makes Resources
        // throw instead of showing a toast.
        showStyleToast(context, text, duration, toastStyle, context.getResources().getDrawable(drawableId), gravity, xOffset, yOffset);
    }

    /**
     * 显示自定义Toast消息
     *
     * @param context      上下文对象
     * @param resId        文本消息的资源ID
     * @param duration     显示的时长
     * @param toastStyle   显示的类型
     * @param drawableId   显示的ICON资源ID
     * @param gravity      显示的位置
     * @param xOffset      x 偏移
     * @param yOffset      y 偏移
     */
    public static void showStyleToast(Context context, int resId, int duration, int toastStyle, int drawableId, int gravity, int xOffset, int yOffset) {
        if (context == null) {
            return;
        }

        Drawable drawable = context.getResources().getDrawable(drawableId);

        showStyleToast(context, context.getResources().getString(resId), duration, toastStyle, drawable, gravity, xOffset, yOffset);
    }

    /**
     * 显示自定义Toast消息
     *
     * @param context      上下文对象
     * @param text         文本消息
     * @param duration     显示的时长
     * @param toastStyle   显示的类型
     * @param drawable     显示的ICON
     */
    public static void showStyleToast(Context context, String text, int duration, int toastStyle, Drawable drawable) {
        showStyleToast(context, text, duration, toastStyle, drawable, INVALID_VALUE);
    }

    /**
     * 显示自定义Toast消息
     *
     * @param context      上下文对象
     * @param resId        文本消息的资源ID
     * @param duration     显示的时长
     * @param toastStyle   显示的类型
     * @param drawable     显示的ICON
     */
    public static void showStyleToast(Context context, int resId, int duration, int toastStyle, Drawable drawable) {
        if (context == null) {
            return;
        }

        showStyleToast(context, context.getResources().getString(resId), duration, toastStyle, drawable, INVALID_VALUE);
    }

    /**
     * 显示自定义Toast消息
     *
     * @param context      上下文对象
     * @param text         文本消息
     * @param duration     显示的时长
     * @param toastStyle   显示的类型
     * @param drawable     显示的ICON
     * @param gravity      显示的位置
     */
    public static void showStyleToast(Context context, String text, int duration, int toastStyle, Drawable drawable, int gravity) {
        showStyleToast(context, text, duration, toastStyle, drawable, gravity, 0, 0);
    }

    /**
     * 显示自定义Toast消息
     *
     * @param context      上下文对象
     * @param resId        文本消息的资源ID
     * @param duration     显示的时长
     * @param toastStyle   显示的类型
     * @param drawable     显示的ICON
     * @param gravity      显示的位置
     */
    public static void showStyleToast(Context context, int resId, int duration, int toastStyle, Drawable drawable, int gravity) {
        if (context == null) {
            return;
        }

        showStyleToast(context, context.getResources().getString(resId), duration, toastStyle, drawable, gravity, 0, 0);
    }

    /**
     * 显示自定义Toast消息
     *
     * @param context      上下文对象
     * @param text         文本消息
     * @param duration     显示的时长
     * @param toastStyle   显示的类型
     * @param drawable     显示的ICON
     * @param gravity      显示的位置
     * @param xOffset      x 偏移
     * @param yOffset      y 偏移
     */
    public static void showStyleToast(Context context, String text, int duration, int toastStyle, Drawable drawable, int gravity, int xOffset, int yOffset) {
        if (context == null) {
            return;
        }
        
        Toast toast = new Toast(context);
        toast.setDuration(duration);

        if (gravity >= 0) {
            toast.setGravity(gravity, xOffset, yOffset);
        }

        View toastView = null;
        // 17 places the text before the image, and 16 places the image before the text. Any other
        // style leaves toastView null, and no toast is shown.
        switch (toastStyle) {
            case 17:
                toastView = View.inflate(context, R.layout.common_popup_toast_style_title_image, null);
                break;

            case 16:
                toastView = View.inflate(context, R.layout.common_popup_toast_style_image_title, null);
                break;

            default:
                break;
        }

        if (toastView != null) {
            toast.setView(toastView);

            // If the layout has no image or text view, that part is skipped and the toast is still
            // shown.
            ImageView imageView = (ImageView) toastView.findViewById(R.id.image);
            if (imageView != null) {
                imageView.setImageDrawable(drawable);
            }

            TextView textView = (TextView) toastView.findViewById(R.id.text);
            if (textView != null) {
                textView.setText(text);
            }

            toast.show();
        }
    }

    /**
     * 显示自定义Toast消息
     *
     * @param context      上下文对象
     * @param resId        文本消息的资源ID
     * @param duration     显示的时长
     * @param toastStyle   显示的类型
     * @param drawable     显示的ICON
     * @param gravity      显示的位置
     * @param xOffset      x 偏移
     * @param yOffset      y 偏移
     */
    public static void showStyleToast(Context context, int resId, int duration, int toastStyle, Drawable drawable, int gravity, int xOffset, int yOffset) {
        if (context == null) {
            return;
        }

        showStyleToast(context, context.getResources().getString(resId), duration, toastStyle, drawable, gravity, xOffset, yOffset);
    }
}
