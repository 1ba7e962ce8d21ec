/*
 * Builds the empty-state panel by inflating its own layout, caching the two hint texts, the logo
 * and the inner container, and painting its background with the primary color. Callers change the
 * texts and image directly or through the getters. They place the container through a private copy
 * of its layout params.
 */
package com.nd.hy.ele.android.search.view.widget.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.ele.android.search.R;

public class EmptyView extends RelativeLayout {

    private TextView mTvHint;
    private TextView mTvHint2;
    private ImageView mIvLogo;
    private LinearLayout mLlContainer;
    private LayoutParams mLayoutParams;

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
        LayoutInflater.from(context).inflate(R.layout.ele_search_include_empty_view, this, true);
        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);
        mTvHint2 = (TextView) findViewById(R.id.tv_empty_view_hint2);
        mIvLogo = (ImageView) findViewById(R.id.iv_empty_view_logo);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_empty_view_container);
        // The gravity and margin setters edit this copy, and it takes effect only when it is
        // assigned back to the container.
        mLayoutParams = new LayoutParams(mLlContainer.getLayoutParams());
        setBackgroundColor(getResources().getColor(R.color.color_primary));
        // This hook runs inside the constructor after every field above is set, so an override can
        // use them, but the subclass's own field initializers have not run yet.
        afterCreate(context);
    }

    protected void afterCreate(Context context) {
    }

    public void setLayoutGravity(int layoutGravity) {
        // Rules accumulate on the same params, so calling this first with CENTER_IN_PARENT and
        // then with ALIGN_PARENT_BOTTOM keeps both rules.
        mLayoutParams.addRule(layoutGravity);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    public void setLayoutMargin(int l, int t, int r, int b) {
        // Margins are stored on the copy only; they reach the container the next time
        // setLayoutGravity reapplies the params.
        mLayoutParams.setMargins(l, t, r, b);
    }

    public void setDefaultImage(int resId) {
        mIvLogo.setImageResource(resId);
    }

    public void setTvHintText(String text) {
        mTvHint.setText(text);
    }

    public void setTvHintText(int resId) {
        mTvHint.setText(resId);
    }

    public TextView getTvHint() {
        return mTvHint;
    }

    public TextView getTvHint2() {
        return mTvHint2;
    }

    public void setTvHint2Text(String text) {
        mTvHint2.setText(text);
    }

    public void setTvHint2Text(int resId) {
        mTvHint2.setText(resId);
    }

}
