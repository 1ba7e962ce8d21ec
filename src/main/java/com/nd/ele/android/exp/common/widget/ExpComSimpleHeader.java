/*
 * A title bar with a left button, a center text and a right button, inflated into this
 * RelativeLayout when it is built. Every constructor ends in the three-argument one, which
 * inflates getLayoutId(), looks up the three views, then calls the afterCreate hook, so subclasses
 * can swap the layout or add setup. Callers fill the bar through the bind and set methods.
 * bindBackAction and bindLeftView each set the left button's only click listener, so whichever
 * runs later wins.
 */
package com.nd.ele.android.exp.common.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.nd.ele.android.common.R;

/**
 * 简单头部 RelativeLayout
 */
public class ExpComSimpleHeader extends RelativeLayout {
    private Button mBtnLeft;
    private TextView mTvCenter;
    private Button mBtnRight;

    public ExpComSimpleHeader(Context context) {
        this(context, null);
    }

    public ExpComSimpleHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpComSimpleHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
        afterCreate(context);
    }

    private void initView(Context context) {
        // Attaches the inflated layout to this view, so the three lookups below find their views
        // among its children.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        mBtnLeft = (Button) findViewById(R.id.btn_header_left);
        mTvCenter = (TextView) findViewById(R.id.tv_header_center);
        mBtnRight = (Button) findViewById(R.id.btn_header_right);
    }

    /**
     * Runs from the constructor before any subclass fields are set, so an override should return a
     * constant layout and touch no instance state.
     */
    protected int getLayoutId() {
        return R.layout.ele_exp_com_simple_header;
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

    public void bindLeftView(@DrawableRes int leftIcon, String leftText, View.OnClickListener leftClick) {
        boolean hasLeft = true;
        // The button is hidden only when there is neither an icon nor text; for example
        // bindLeftView(0, null, l) hides it. INVISIBLE keeps its space in the layout, and the
        // listener is still set either way.
        if (leftIcon == 0 && TextUtils.isEmpty(leftText)) {
            hasLeft = false;
        }
        mBtnLeft.setText(leftText);
        // Relative drawables put the icon on the start side, which flips in right-to-left layouts.
        // They exist from API 17, so older devices get a fixed left icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mBtnLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(leftIcon, 0, 0, 0);
        } else {
            mBtnLeft.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, 0, 0);
        }
        mBtnLeft.setVisibility(hasLeft ? View.VISIBLE : View.INVISIBLE);
        mBtnLeft.setOnClickListener(leftClick);
    }

    public void bindRightView(@DrawableRes int rightIcon, String rightText, View.OnClickListener rightClick) {
        boolean hasRight = true;
        if (rightIcon == 0 && TextUtils.isEmpty(rightText)) {
            hasRight = false;
        }
        mBtnRight.setText(rightText);
        // Unlike the left button, the icon goes on the fixed right side, not the end side.
        mBtnRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon, 0);
        mBtnRight.setVisibility(hasRight ? View.VISIBLE : View.INVISIBLE);
        mBtnRight.setOnClickListener(rightClick);
    }

    /**
     * Changes only the icon and forces the button visible, leaving its text and listener as they
     * were.
     */
    public void setRightView(@DrawableRes int rightIcon) {
        mBtnRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon, 0);
        mBtnRight.setVisibility(VISIBLE);
    }

    public void bindBackAction(final Activity activity) {
        mBtnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null activity, tapping the button does nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    protected void afterCreate(Context context) {
        // implements in subclass
    }
}
