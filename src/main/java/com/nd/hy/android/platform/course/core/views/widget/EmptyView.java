/*
 * Shows an empty-data placeholder made of a logo, two hint lines and a container, all inflated
 * from one layout and cached as fields. Every constructor ends in the three-argument one, so the
 * lookups finish before any setter can be called. afterCreate is an empty hook called last in
 * initView, so subclasses can adjust the views once they exist. Because it runs from the
 * constructor, it runs before a subclass's own field initializers. Placement setters work on a
 * cached copy of the container's layout params.
 */
package com.nd.hy.android.platform.course.core.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.platform.course.core.R;

/**
 * 用于加载数据为空的页面上默认显示，可单独使用，建议使用统一封装的CommonStateView
 */
public class EmptyView extends RelativeLayout {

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

    private TextView mTvHint;//提示语

    private TextView mTvHint2;//提示语

    private ImageView mIvLogo;//logo

    private LinearLayout mLlContainer;//容器

    private LayoutParams mLayoutParams;//相对布局

    /**
     * 初始化相关属性
     *
     * @param context 上下文
     */
    private void initialize(Context context) {
        initView(context);
    }

    /**
     * 布局初始化
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ele_cs_include_empty_view, this, true);

        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);
        mTvHint2 = (TextView) findViewById(R.id.tv_empty_view_hint2);
        mIvLogo = (ImageView) findViewById(R.id.iv_empty_view_logo);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_empty_view_container);
        // Copies the container's current params into a RelativeLayout.LayoutParams, which
        // setLayoutGravity and setLayoutMargin then edit.
        mLayoutParams = new LayoutParams(mLlContainer.getLayoutParams());
        setBackgroundColor(getResources().getColor(R.color.ele_cs_color_primary));
        afterCreate(context);
    }

    /**
     * 布局完成后
     *
     * @param context 上下文
     */
    protected void afterCreate(Context context) {

    }

    /**
     * 设置容器位置
     *
     * @param layoutGravity 容器位置
     */
    public void setLayoutGravity(int layoutGravity) {
        // The argument is a RelativeLayout rule verb such as CENTER_IN_PARENT. Because the same
        // params object is reused, rules added by earlier calls stay in place.
        mLayoutParams.addRule(layoutGravity);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    /**
     * 设置容器边距
     *
     * @param left   左边距
     * @param top    上边距
     * @param right  右边距
     * @param bottom 下边距
     */
    public void setLayoutMargin(int left, int top, int right, int bottom) {
        // Only edits the cached params. The margins reach the container when setLayoutGravity
        // passes those params to setLayoutParams.
        mLayoutParams.setMargins(left, top, right, bottom);
    }

    /**
     * 设置默认图
     *
     * @param resId 图片资源id
     */
    public void setDefaultImage(int resId) {
        mIvLogo.setImageResource(resId);
    }

    /**
     * 设置提示语
     *
     * @param text 提示语
     */
    public void setTvHintText(String text) {
        mTvHint.setText(text);
    }

    /**
     * 设置提示语
     *
     * @param text 提示语
     */
    public void setTvHintText(int text) {
        // This overload takes a string resource id.
        mTvHint.setText(text);
    }

    /**
     * @return 提示语
     */
    public TextView getTvHint() {
        return mTvHint;
    }

    public TextView getTvHint2() {
        return mTvHint2;
    }

    /**
     * 设置提示语
     *
     * @param text 提示语
     */
    public void setTvHint2Text(String text) {
        mTvHint2.setText(text);
    }

    /**
     * 设置提示语
     *
     * @param text 提示语
     */
    public void setTvHint2Text(int text) {
        mTvHint2.setText(text);
    }
}
