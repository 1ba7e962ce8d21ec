/*
 * Provides a title bar with an image button on each side and a center title, built by inflating a
 * standard header layout into itself. bindLeftView and bindRightView set the icons and click
 * listeners. The center text can be set, resized or made bold. afterCreate lets subclasses adjust
 * views once inflation is done.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.elearning.mystudy.R;

/**
 * 标准头
 */
public class SimpleStandardHeader extends RelativeLayout {

    private static final String TAG = "SimpleHeader";

    private ImageView mIvBack;

    private ImageView mIvRight;

    private TextView mTvCenter;

    private RelativeLayout mRlHeadRoot;

    public ImageView getLeftView() {
        return mIvBack;
    }

    public ImageView getRightView() {
        return mIvRight;
    }

    public SimpleStandardHeader(Context context) {
        this(context, null);
    }

    public SimpleStandardHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleStandardHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated views become children of this header and can be
        // found below.
        LayoutInflater.from(context).inflate(R.layout.include_ele_mystudy_standard_header, this, true);

        mRlHeadRoot = (RelativeLayout) findViewById(R.id.rl_head_root);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvCenter = (TextView) findViewById(R.id.tv_header_center);

        // This runs from the constructor, so a subclass override runs before that subclass's own
        // field initializers.
        afterCreate(context);
    }

    public TextView getCenterView() {
        return mTvCenter;
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Sends the background to the inflated root view instead of this container.
        mRlHeadRoot.setBackgroundResource(resid);
    }

    /**
     * right view bind
     * @param resid image res
     * @param text title
     * @param listener action
     */
    public void bindRightView(int resid, String text, OnClickListener listener) {
        // The text only decides visibility here, since an ImageView shows no text. The button
        // turns INVISIBLE, keeping its space, when both the icon and the text are missing.
        boolean visibility = !(resid == 0 && TextUtils.isEmpty(text));
        mIvRight.setImageResource(resid);
        mIvRight.setOnClickListener(listener);
        mIvRight.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * left view bind
     * @param resid image res
     * @param text title
     * @param listener action
     */
    public void bindLeftView(int resid, String text, OnClickListener listener) {
        boolean visibility = !(resid == 0 && TextUtils.isEmpty(text));
        // Only the icon and the listener are set. This method does not change the back button's
        // visibility.
        mIvBack.setImageResource(resid);
        mIvBack.setOnClickListener(listener);
    }


    public void setCenterText(CharSequence str) {
        mTvCenter.setText(str);
    }

    /**
     * 设置大小
     */
    public void setCenterTextSize(int size) {

        if (mTvCenter != null) {
            // The size is taken in dp, not sp.
            mTvCenter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    /**
     * 设置粗体
     */
    public void setFakeBoldText() {
        if (mTvCenter != null) {
            mTvCenter.getPaint().setFakeBoldText(true);
        }
    }

    public void setCenterText(int res) {
        mTvCenter.setText(res);
    }

    /**
     * after create
     * @param context context
     */
    protected void afterCreate(Context context) {

    }
}
