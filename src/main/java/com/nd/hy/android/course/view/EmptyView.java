/*
 * Blank-page panel with a logo, two hint lines and a container whose position can be adjusted. All
 * constructors chain to the three-argument one, which inflates the layout, caches the children and
 * copies the container's layout params. It then sets the primary background and calls the
 * afterCreate hook. setLayoutGravity and setLayoutMargin change that one cached params object and
 * reapply it, so their effects accumulate.
 */
package com.nd.hy.android.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.course.R;

/**
 * 通用页面空白页
 */
public class EmptyView extends RelativeLayout {

    private TextView mTvHint;
    private TextView mTvHint2;
    private ImageView mIvLogo;
    private LinearLayout mLlContainer;
    /**
     * Copy of the container's original params, reused by every gravity and margin change.
     */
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
        this.initView(context);

    }

    private void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.course_include_empty_view, this, true);

        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);
        mTvHint2 = (TextView) findViewById(R.id.tv_empty_view_hint2);
        mIvLogo = (ImageView) findViewById(R.id.iv_empty_view_logo);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_empty_view_container);

        // Wraps the container's current params as RelativeLayout.LayoutParams, the type that
        // accepts addRule.
        mLayoutParams = new LayoutParams(mLlContainer.getLayoutParams());

        // The background is set before afterCreate, so an override of the hook can replace it; the
        // hook runs inside the constructor, before any subclass field initialisers.
        this.setBackgroundColor(getResources().getColor(R.color.color_primary));
        //创建之后
        afterCreate(context);
    }

    /**
     * 设置布局位置
     */
    public void setLayoutGravity(int gravity) {
        // Rules are only added, never removed: CENTER_IN_PARENT followed by ALIGN_PARENT_TOP keeps
        // both.
        mLayoutParams.addRule(gravity);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    /**
     * 设置上下左右边距
     */
    public void setLayoutMargin(int left, int top, int right, int bottom) {
        mLayoutParams.setMargins(left, top, right, bottom);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    /**
     * 设置图标
     *
     * @param resId 资源Id
     */
    public void setDefaultImage(int resId) {
        mIvLogo.setImageResource(resId);
    }

    /**
     * 设置文字
     */
    public void setTvHintText(String value) {
        mTvHint.setText(value);
    }

    /**
     * 设置文字
     */
    public void setTvHintText(int resId) {
        mTvHint.setText(resId);
    }

    public TextView getTvHint() {
        return mTvHint;
    }


    public TextView getTvHint2() {
        return mTvHint2;
    }
    /**
     * 设置文字
     */
    public void setTvHint2Text(String value) {
        mTvHint2.setText(value);
    }

    /**
     * 设置文字
     */
    public void setTvHint2Text(int resId) {
        mTvHint2.setText(resId);
    }

    /**
     * 元素初始化完毕
     *
     * @param context
     */
    protected void afterCreate(Context context) {

    }
}
