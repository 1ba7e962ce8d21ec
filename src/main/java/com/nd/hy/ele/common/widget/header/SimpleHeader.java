/*
 * Inflates a fixed header layout into this RelativeLayout and exposes four text slots: left,
 * center, right and sub-right. The bind methods each set a slot's text, one compound drawable, its
 * click listener and its visibility in a single call. A slot is shown only when it has a non-zero
 * drawable id or non-empty text; otherwise it turns INVISIBLE, so it still keeps its space in the
 * layout. Child views are looked up once during construction, so the getters and bind methods work
 * any time after that.
 */
package com.nd.hy.ele.common.widget.header;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.ele.common.widget.R;

/**
 * <p><b> 依附约定：
 * <br/>
 * 1. SimpleHeader 作为通用Header依附约定
 * 2. 传递的图标为0且文字为空时，对应视图隐藏（INVISIBLE）
 * </b></p>
 *
 */
public class SimpleHeader extends RelativeLayout {

    private TextView mTvLeft;
    private TextView mTvCenter;
    private TextView mTvRight;
    private TextView mTvSubRight;

    public SimpleHeader(Context context) {
        // Both shorter constructors chain down to the three-argument one, so every construction
        // path inflates the layout.
        this(context, null);
    }

    public SimpleHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleHeader(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        // Attaching to this view makes the layout's children its own children, which the
        // findViewById lookups below rely on.
        LayoutInflater.from(context).inflate(R.layout.elecw_widget_simple_header, this, true);
        mTvLeft = (TextView) findViewById(R.id.tv_header_left);
        mTvCenter = (TextView) findViewById(R.id.tv_header_center);
        mTvRight = (TextView) findViewById(R.id.tv_header_right);
        mTvSubRight = (TextView) findViewById(R.id.tv_header_sub_right);
    }

    public TextView getLeftView() {
        return mTvLeft;
    }

    public TextView getCenterView() {
        return mTvCenter;
    }

    public TextView getRightView() {
        return mTvRight;
    }

    public TextView getSubRight() {
        return mTvSubRight;
    }

    public void cleanLeftView() {
        // Passing 0 and null makes the left slot INVISIBLE and removes its click listener.
        bindLeftView(0, null, null);
    }

    public void bindLeftView(int startDrawable, String text, OnClickListener listener) {
        // With startDrawable 0 and text "Back" the slot shows; with 0 and an empty or null text it
        // becomes INVISIBLE.
        boolean visibleFlag = (startDrawable != 0) || !TextUtils.isEmpty(text);
        mTvLeft.setText(text);
        // The drawable goes in the start (left) position, and 0 clears any previous one.
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(startDrawable, 0, 0, 0);
        mTvLeft.setVisibility(visibleFlag ? View.VISIBLE : View.INVISIBLE);
        mTvLeft.setOnClickListener(listener);
    }

    public void bindDefaultLeftView() {
        bindLeftView(R.drawable.general_top_icon_back_android, null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back action runs only when the context is an Activity; for any other context
                // the click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    public void bindRightView(int endDrawable, String text, OnClickListener listener) {
        boolean visibleFlag = (endDrawable != 0) || !TextUtils.isEmpty(text);
        mTvRight.setText(text);
        // The right slot puts its drawable at the end position instead of the start.
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, endDrawable, 0);
        mTvRight.setVisibility(visibleFlag ? View.VISIBLE : View.INVISIBLE);
        mTvRight.setOnClickListener(listener);
    }

    public void bindSubRightView(int endDrawable, String text, OnClickListener listener) {
        // Same visibility rule as the left slot, applied to the secondary right slot.
        boolean visibleFlag = (endDrawable != 0) || !TextUtils.isEmpty(text);
        mTvSubRight.setText(text);
        mTvSubRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, endDrawable, 0);
        mTvSubRight.setVisibility(visibleFlag ? View.VISIBLE : View.INVISIBLE);
        mTvSubRight.setOnClickListener(listener);
    }

    /**
     * The center slot has no visibility rule and only changes its text.
     */
    public void setCenterText(CharSequence text) {
        mTvCenter.setText(text);
    }

    public void setCenterText(int resId) {
        mTvCenter.setText(resId);
    }
}
