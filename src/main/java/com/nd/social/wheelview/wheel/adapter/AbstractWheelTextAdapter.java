package com.nd.social.wheelview.wheel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.social.wheelview.wheel.listener.OnWheelConfigureListener;

/**
 * 每项是一行文字的适配器
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {

    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    public static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;
    private OnWheelConfigureListener configureListener;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * @return 第 index 项的文字
     */
    public abstract CharSequence getItemText(int index);

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * @return 文字大小，sp
     */
    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setConfigureListener(OnWheelConfigureListener listener) {
        this.configureListener = listener;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setTextColor(textColor);
        textView.setLines(1);
        textView.setBackgroundColor(Color.TRANSPARENT);
        CharSequence text = getItemText(index);
        textView.setText(text == null ? "" : text);
        if (configureListener != null) {
            configureListener.onConfigureView(textView, textView);
        }
        return textView;
    }
}
