/*
 * Builds the empty-state panel by inflating an image, two hint lines and a container into itself,
 * painting the background with the primary color and then calling the afterCreate hook. The
 * container's placement is adjusted through a private copy of its layout params, which
 * setLayoutGravity writes back to the container.
 */
package com.nd.sdp.android.module.mutual.view.widget.CommonState;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.android.module.mutual.R;

/**
 * Empty State
 */
public class EmptyView extends RelativeLayout {
    private TextView mTvHint;
    private TextView mTvHint2;
    private ImageView mIvLogo;
    private LinearLayout mLlContainer;

    /**
     * Copied from the container's params right after inflation; rules and margins pile up on this
     * copy across calls.
     */
    private RelativeLayout.LayoutParams mLayoutParams;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ele_mf_include_empty_view, this, true);
        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);
        mTvHint2 = (TextView) findViewById(R.id.tv_empty_view_hint2);
        mIvLogo = (ImageView) findViewById(R.id.iv_empty_view_logo);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_empty_view_container);
        mLayoutParams = new RelativeLayout.LayoutParams(mLlContainer.getLayoutParams());

        setBackgroundColor(getResources().getColor(R.color.color_primary));
        afterCreate(context);
    }

    /**
     * Called from the constructor chain, before a subclass's own field initializers have run, so
     * an override must not rely on those fields.
     */
    protected void afterCreate(Context context) {
    }

    /**
     * the args ofthe function means location of this layout
     * Eg setLayoutGravity(RelativeLayout.ALIGN_PARENT_TOP);
     */
    public void setLayoutGravity(int rule){
        // addRule only adds, so an earlier rule stays set: ALIGN_PARENT_TOP followed by
        // ALIGN_PARENT_BOTTOM keeps both.
        mLayoutParams.addRule(rule);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    public void setLayoutMargin(int left, int top, int right, int bottom) {
        // Only the copy changes here; the margins reach the container the next time
        // setLayoutGravity applies the params.
        mLayoutParams.setMargins(left, top, right, bottom);
    }

    public void setDefaultImage(int resId){
        mIvLogo.setImageResource(resId);
    }

    public void setTvHintText(String text){
        mTvHint.setText(text);
    }

    /**
     * An int is taken as a string resource id, not as a number to print.
     */
    public void setTvHintText(int text){
        mTvHint.setText(text);
    }

    public TextView getTvHint() {
        return mTvHint;
    }

    public TextView getTvHint2() {
        return mTvHint2;
    }

    public void setTvHint2Text(String str){
        mTvHint2.setText(str);
    }

    public void setTvHint2Text(int strId){
        mTvHint2.setText(strId);
    }
}
