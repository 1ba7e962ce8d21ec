package com.nd.sdp.android.common.res.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * NDToast
 * 
 */
public final class NDToast {

    /**
     * 用于生成NDToast的工厂方法
     * 
     * @param activity
     *            toast显示的activity
     * @param iconResourceID
     *            toast显示的图片的资源id
     * @param textResourceID
     *            toast显示的文字的资源id
     * @return 由工厂方法生成的toast
     */
    public static Toast make(Activity activity, int iconResourceID, int textResourceID) {
        // getText keeps any styling in the string resource.
        return make(activity, iconResourceID, activity.getText(textResourceID));
    }
    

    /**
     * 用于生成NDToast的工厂方法
     * 
     * @param activity
     *            toast显示的activity
     * @param iconResourceID
     *            toast显示的图片的资源id
     * @param text
     *            Toast显示的文字
     * @return 由工厂方法生成的toast
     */
    public static Toast make(Activity activity, int iconResourceID, CharSequence text) {
        LayoutInflater inflater = LayoutInflater.from(activity);

        View layout;
        // If the activity has an llToast view, it only supplies layout params; the layout is
        // not attached to it. The new layout itself is returned and becomes the toast view.
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.llToast);
        // 加载layout
        layout = inflater.inflate(R.layout.common_toast_with_icon, root, false);

        // 为layout里的textview赋值
        TextView textTv = (TextView) layout.findViewById(android.R.id.message);
        textTv.setText(text);

        // 为layout里的imageview赋值
        ImageView imageTv = (ImageView) layout.findViewById(R.id.ivToast);
        imageTv.setImageResource(iconResourceID);

        // 新建Toast实例
        Toast toast = new Toast(activity);

        // 设置Toast显示的位置：居中
        toast.setGravity(Gravity.CENTER, 0, 0);

        // 设置显示的view
        toast.setView(layout);
        return toast;
    }
}
