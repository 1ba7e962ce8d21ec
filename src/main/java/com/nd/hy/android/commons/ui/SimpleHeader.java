package com.nd.hy.android.commons.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 简单头部: 左边返回按钮, 中间标题, 右边按钮
 */
public class SimpleHeader extends RelativeLayout {

    private Button mBtnLeft;
    private TextView mTvCenter;
    private Button mBtnRight;

    public SimpleHeader(Context context) {
        this(context, null);
    }

    public SimpleHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBtnLeft = newButton(context);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(mBtnLeft, left);

        mTvCenter = new TextView(context);
        mTvCenter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvCenter.setSingleLine(true);
        mTvCenter.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(mTvCenter, center);

        mBtnRight = newButton(context);
        mBtnRight.setVisibility(INVISIBLE);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(mBtnRight, right);
    }

    private static Button newButton(Context context) {
        Button button = new Button(context);
        button.setBackgroundColor(0);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    public Button getLeftView() {
        return mBtnLeft;
    }

    public TextView getCenterView() {
        return mTvCenter;
    }

    public Button getRightView() {
        return mBtnRight;
    }

    public void setCenterText(CharSequence text) {
        mTvCenter.setText(text);
    }

    public void setCenterText(int resId) {
        mTvCenter.setText(resId);
    }

    /**
     * 左边按钮显示图标, 点击时相当于按返回键
     */
    public void bindBackAction(final Activity activity, int backIcon) {
        mBtnLeft.setCompoundDrawablesWithIntrinsicBounds(backIcon, 0, 0, 0);
        mBtnLeft.setVisibility(VISIBLE);
        mBtnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    /**
     * 右边按钮: 没有图标也没有文字时隐藏
     */
    public void bindRightView(int rightIcon, String rightText, View.OnClickListener rightClick) {
        boolean hasRight = rightIcon != 0 || !TextUtils.isEmpty(rightText);
        mBtnRight.setText(rightText);
        mBtnRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon, 0);
        mBtnRight.setVisibility(hasRight ? VISIBLE : INVISIBLE);
        mBtnRight.setOnClickListener(rightClick);
    }
}
