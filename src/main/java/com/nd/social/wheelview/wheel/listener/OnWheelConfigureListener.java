package com.nd.social.wheelview.wheel.listener;

import android.view.View;
import android.widget.TextView;

/**
 * 文字适配器每生成一项时回调，可调整该项的样式
 */
public interface OnWheelConfigureListener {

    void onConfigureView(View itemView, TextView textView);
}
