/*
 * Shows short toasts with a custom layout that holds one message TextView, placed either at the
 * screen center or near the bottom. Each call inflates a fresh view, sets the text, applies
 * gravity and LENGTH_SHORT, and shows the toast; nothing is kept between calls. The two
 * showToastBottom overloads differ only in whether they take a String or a CharSequence.
 */
package com.nd.hy.android.content.lib.player.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hy.android.content.lib.player.R;

/**
 * 自定toast
 */
public class CustomToast {

    /**
     * 提示toast
     */
    public static void showToastCenter(Context context, String message) {
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.el_content_lib_player_toast, null);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        tv_message.setText(message);
        toast.setView(view);
        // Zero x and y offsets put the toast exactly at the center.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 提示toast
     */
    public static void showToastBottom(Context context, String message) {
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.el_content_lib_player_toast, null);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        tv_message.setText(message);
        toast.setView(view);
        // The y offset is in pixels, so the toast sits 155 px above the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, 155);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 提示toast
     */
    public static void showToastBottom(Context context, CharSequence message) {
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.el_content_lib_player_toast, null);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        tv_message.setText(message);
        toast.setView(view);
        toast.setGravity(Gravity.BOTTOM, 0, 155);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
