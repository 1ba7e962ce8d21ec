/*
 * Builds Android Toast objects around one shared inflated layout that holds a text view and an
 * image view, or around a view the caller supplies. Each factory inflates a fresh layout, shows or
 * hides the two children for its variant, then sets the duration and view. The toast is returned
 * unshown, so the caller must still call show(). showTime is passed straight to Toast.setDuration.
 */
package com.nd.sdp.android.common.ui.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.android.common.ui.btn.R;
import com.nd.sdp.android.common.ui.util.DisplayUtils;

public class NdToast{

    public static Toast makeText(Context context, CharSequence msg, int showTime){
        Toast toast = new Toast(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ele_com_nd_toast_layout, null);
        TextView tvToast = (TextView)view.findViewById(R.id.tv_toast_content);
        ImageView ivToast = (ImageView)view.findViewById(R.id.iv_toast_image);

        // The image is hidden first so that a text-only toast never shows an icon.
        ivToast.setVisibility(View.GONE);
        tvToast.setVisibility(View.VISIBLE);
        tvToast.setText(msg);

        toast.setDuration(showTime);
        toast.setView(view);
        return  toast;
    }

    public static  Toast makeImageText(Context context, CharSequence msg, int drawableRes, int showTime){
        Toast toast = new Toast(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ele_com_nd_toast_layout, null);
        TextView tvToast = (TextView)view.findViewById(R.id.tv_toast_content);
        ImageView ivToast = (ImageView)view.findViewById(R.id.iv_toast_image);

        ivToast.setVisibility(View.GONE);
        tvToast.setVisibility(View.VISIBLE);
        tvToast.setText(msg);
        // A value of zero means no image, so the icon stays hidden and only the text shows.
        if(drawableRes != 0){
            ivToast.setVisibility(View.VISIBLE);
            ivToast.setImageResource(drawableRes);
        }
        // The text is capped at 200dp, converted to pixels by DisplayUtils.dip2px, so that a long
        // message wraps instead of widening the toast.
        tvToast.setMaxWidth(DisplayUtils.dip2px(context, 200.0F));
        toast.setDuration(showTime);
        toast.setView(view);
        return toast;
    }

    public static  Toast makeImage(Context context, int drawableRes, int showTime){
        Toast toast = new Toast(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ele_com_nd_toast_layout, null);
        TextView tvToast = (TextView)view.findViewById(R.id.tv_toast_content);
        ImageView ivToast = (ImageView)view.findViewById(R.id.iv_toast_image);
        LinearLayout lyToast = (LinearLayout)view.findViewById(R.id.ly_toast);
        ivToast.setVisibility(View.GONE);
        // Both children start hidden, so with drawableRes 0 the toast shows only the empty
        // container.
        tvToast.setVisibility(View.GONE);
        if(drawableRes != 0){
            ivToast.setVisibility(View.VISIBLE);
            ivToast.setImageResource(drawableRes);
        }
        // The minimum height is the container's minimum width less 20dp. At a density where 20dp
        // is 40px, a 200px minimum width gives a 160px minimum height.
        int with = lyToast.getMinimumWidth();
        lyToast.setMinimumHeight(with - DisplayUtils.dip2px(context, 20.0F));
        toast.setDuration(showTime);
        toast.setView(view);
        return toast;
    }

    public static Toast makeView(Context context, View view, int showTime){
        Toast toast = new Toast(context);
        toast.setDuration(showTime);
        toast.setView(view);
        return toast;
    }
}
