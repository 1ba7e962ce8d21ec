/*
 * Shows an empty-result panel with a logo and two hint lines over a default primary-colour
 * background. The constructor inflates the layout and binds its children; after that, the setters
 * change the image, the texts and the placement of the inner container. afterCreate is a hook that
 * runs at the end of this setup so subclasses can add to it.
 */
package com.nd.hy.ele.android.search.view.simple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.nd.hy.ele.android.search.R;

public class EmptyView extends RelativeLayout {

    private TextView mTvHint;
    private LinearLayout mLlContainer;
    private LayoutParams mLayoutParams;
    private ImageView mIvLogo;
    private TextView mTvHint2;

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
        LayoutInflater.from(context).inflate(R.layout.ele_search_simple_include_empty_view, this, true);
        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);
        mTvHint2 = (TextView) findViewById(R.id.tv_empty_view_hint2);
        mIvLogo = (ImageView) findViewById(R.id.iv_empty_view_logo);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_empty_view_container);
        // This is a separate params object built from the container's current ones, and edits to
        // it reach the container only when setLayoutGravity applies it.
        mLayoutParams = new LayoutParams(mLlContainer.getLayoutParams());
        // 默认背景色
        setBackgroundColor(getResources().getColor(R.color.color_primary));
        afterCreate(context);
    }

    public void setLayoutGravity(int gravity) {
        // Takes a RelativeLayout rule verb such as CENTER_IN_PARENT rather than a Gravity flag,
        // and rules add up across calls.
        mLayoutParams.addRule(gravity);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    public void setLayoutMargin(int left, int top, int right, int bottom) {
        // Only edits the stored params, so new margins appear once setLayoutGravity applies them.
        mLayoutParams.setMargins(left, top, right, bottom);
    }

    public void setDefaultImage(@DrawableRes int res) {
        mIvLogo.setImageResource(res);
    }

    public void setTvHintText(String text) {
        mTvHint.setText(text);
    }

    public void setTvHintText(@StringRes int resId) {
        mTvHint.setText(resId);
    }

    public TextView getTvHint() {
        return mTvHint;
    }

    public TextView getTvHint2() {
        return mTvHint2;
    }

    public void setTvHint2Text(String s) {
        mTvHint2.setText(s);
    }

    public void setTvHint2Text(int resId) {
        mTvHint2.setText(resId);
    }

    /**
     * Runs inside the constructor, before any subclass field initializers, so an override must not
     * depend on its own fields.
     */
    protected void afterCreate(Context context) { }

}
