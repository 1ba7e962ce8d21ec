/*
 * Builds a dialog anchored to the bottom of the window, full width, that lists text options as
 * stacked rows separated by 1dp divider lines. Callers set a listener and then pass the option
 * texts; rows are reused or trimmed to match the new count. A tap reports the row's index and its
 * text to the listener.
 */
package com.nd.pbl.pblcomponent.setting.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.util.InkDisplayUtil;
import com.nd.sdp.star.starmodule.util.DisplayUtil;

/**
 * 从底部弹出的选项列表对话框
 */
public class SelectDialog extends Dialog implements View.OnClickListener {

    /**
     * 设置列表的点击监听动作
     */
    public void setOnClickItemListener(OnClickItemListener listener) {
        // Only one listener is held; setting another replaces the previous one.
        mListener = listener;
    }

    /**
     * 列表的点击监听到动作
     */
    public interface OnClickItemListener {

        /**
         * position is the row's zero-based index, taken from the tag set in setItemText.
         */
        void onClickItem(int position, String itemText);

    }
    // 监听动作
    private OnClickItemListener mListener;
    // 底部,添加设置项的布局
    private LinearLayout mLayout;
    // 分割线颜色
    private int devColor;

    public SelectDialog(Context context, int themeResId) {
        super(context, themeResId);

        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mLayout.setLayoutParams(new ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        // Ink displays get a bordered gray drawable; other displays get a plain white background.
        if (InkDisplayUtil.isInkDisplay(getContext())) {
            mLayout.setBackgroundResource(R.drawable.starapp_life_topline_border_gray);
        } else {
            mLayout.setBackgroundColor(Color.WHITE);
        }
        devColor = getContext().getResources().getColor(R.color.starapp_common_gray_90);

        setContentView(mLayout);

        Window window = getWindow();
        // The window size and gravity are set after the content so that the dialog spans the width
        // and sits at the bottom.
        window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * 选项之间用分割线隔开, 子视图依次为 选项, 分割线, 选项...
     */
    public synchronized void setItemText(String... itemTexts) {
        if (itemTexts == null) {
            itemTexts = new String[0];
        }
        int len = itemTexts.length;
        // For len items the layout needs 2*len-1 children, or none when len is 0; extra children
        // are removed from the end. Example: 3 items shown (5 children) and 2 requested trim to 3
        // children.
        while (mLayout.getChildCount() > (len == 0 ? 0 : len * 2 - 1)) {
            mLayout.removeViewAt(mLayout.getChildCount() - 1);
        }
        // Adding starts at the first item not yet present: (children+1)/2. Example: 3 children
        // give i=2, so growing to 4 items adds a divider and a row twice, ending with 7 children.
        for (int i = (mLayout.getChildCount() + 1) / 2; i < len; i++) {
            // No divider goes before the first row.
            if (i > 0) {
                ImageView divide = new ImageView(getContext());
                divide.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(
                        getContext(), 1)));
                divide.setBackgroundColor(devColor);
                mLayout.addView(divide);
            }

            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(Color.BLACK);
            textView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(
                    getContext(), 44)));
            if (!InkDisplayUtil.isInkDisplay(getContext())) {
                textView.setBackgroundResource(R.drawable.starapp_life_card_press_background);
            }
            // The tag stores the row's index, which onClick reads back as the position.
            textView.setTag(i);
            textView.setOnClickListener(this);

            mLayout.addView(textView);
        }
        // Item i always sits at child 2*i, since dividers take the odd slots; String.valueOf shows
        // a null entry as "null".
        for (int i = 0; i < len; i++) {
            ((TextView) mLayout.getChildAt(i * 2)).setText(String
                    .valueOf(itemTexts[i]));
        }
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The tag holds an Integer, so going through its text recovers the index.
            int position = Integer.valueOf(String.valueOf(v.getTag())).intValue();
            String text = String.valueOf(((TextView) v).getText());
            // Without a listener a tap does nothing, and the dialog stays open, since dismissing
            // is left to the listener.
            mListener.onClickItem(position, text);
        }
    }
}
