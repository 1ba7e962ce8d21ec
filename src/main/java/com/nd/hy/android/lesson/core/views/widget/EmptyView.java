/*
 * Builds a placeholder panel from an inflated layout holding a logo and two hint texts inside a
 * container, and fills its own background with the primary lesson colour. The container's position
 * is managed through a separate params object that the margin and gravity setters edit, and
 * afterCreate runs last for subclasses to customise.
 */
package com.nd.hy.android.lesson.core.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.lesson.core.R;

public class EmptyView extends RelativeLayout {

    private TextView                    mTvHint;

    private TextView                    mTvHint2;

    private ImageView                   mIvLogo;

    private RelativeLayout.LayoutParams mLayoutParams;

    private LinearLayout                mLlContainer;

    public EmptyView(Context context) {
        this(context, (AttributeSet) null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.e_lesson_include_empty_view, this, true);
        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);
        mTvHint2 = (TextView) findViewById(R.id.tv_empty_view_hint2);
        mIvLogo = (ImageView) findViewById(R.id.iv_empty_view_logo);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_empty_view_container);
        // This is a new params object built from the inflated container's params. The container
        // only uses it after setLayoutGravity installs it.
        mLayoutParams = new RelativeLayout.LayoutParams(mLlContainer.getLayoutParams());
        setBackgroundColor(getResources().getColor(R.color.ele_lesson_color_primary));
        // Called during the superclass constructor, so a subclass override runs before that
        // subclass's own field initialisers and constructor body.
        afterCreate(context);
    }

    /**
     * 为容器添加布局规则
     * 
     * @param layoutGravity RelativeLayout规则
     */
    public void setLayoutGravity(int layoutGravity) {
        // Takes a RelativeLayout verb such as CENTER_IN_PARENT. Rules build up in the held params
        // across calls, and none are removed here.
        mLayoutParams.addRule(layoutGravity);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    /**
     * 设置容器的边界
     */
    public void setLayoutMargin(int left, int top, int right, int bottom) {
        // Edits only the held params. Before any setLayoutGravity call the container ignores them,
        // and afterwards the change shows at the next layout pass, since no layout is requested
        // here.
        mLayoutParams.setMargins(left, top, right, bottom);
    }

    /**
     * 设置默认logo图片
     */
    public void setDefaultImage(int resId) {
        mIvLogo.setImageResource(resId);
    }

    /**
     * 设置提示文字
     */
    public void setTvHintText(String text) {
        mTvHint.setText(text);
    }

    /**
     * 设置提示文字
     * 
     * @param resId strings.xml内字段id
     */
    public void setTvHintText(int resId) {
        mTvHint.setText(resId);
    }

    /**
     * 获取提示TextView
     */
    public TextView getTvHint() {
        return mTvHint;
    }

    /**
     * 获取提示TextView 2
     */
    public TextView getTvHint2() {
        return mTvHint2;
    }

    /**
     * 设置提示文字
     */
    public void setTvHint2Text(String text) {
        mTvHint2.setText(text);
    }

    /**
     * 设置提示文字
     * 
     * @param resId strings.xml内字段id
     */
    public void setTvHint2Text(int resId) {
        mTvHint2.setText(resId);
    }

    /**
     * 扩展点
     */
    protected void afterCreate(Context context) {

    }
}
