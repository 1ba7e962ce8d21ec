/*
 * Full-area placeholder for an empty result: a logo and two hint lines inside a container, over
 * the primary background color. The constructor inflates one of two layouts, chosen by whether
 * FontSetUtil reports the host activity's theme as enabled. It then binds the children and calls
 * afterCreate for subclasses. setLayoutGravity and setLayoutMargin both edit the one mLayoutParams
 * object, but only setLayoutGravity hands it to the container.
 */
package com.nd.hy.android.enroll.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.utils.ContextUtil;
import com.nd.hy.android.enroll.utils.FontSetUtil;

public class EnrollEmptyView extends RelativeLayout {

    private RelativeLayout.LayoutParams mLayoutParams;
    private ImageView mIvLogo;
    private TextView mTvHint;
    private TextView mTvHint2;
    private LinearLayout mLlContainer;

    public EnrollEmptyView(Context context) {
        // Every constructor funnels into the three-argument one, with null attributes and style 0,
        // so initialization runs exactly once.
        this(context, null);
    }

    public EnrollEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnrollEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        // When no activity can be found for the context, the code falls back to the older layout.
        Activity activity = ContextUtil.getActivity(context);
        if (activity != null && FontSetUtil.isEnable(activity.getTheme())) {
            LayoutInflater.from(context).inflate(R.layout.e_enroll_empty_view, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.e_enroll_empty_view_old, this, true);
        }

        mTvHint = (TextView) findViewById(R.id.e_enroll_empty_view_hint);
        mTvHint2 = (TextView) findViewById(R.id.e_enroll_empty_view_hint2);
        mIvLogo = (ImageView) findViewById(R.id.e_enroll_view_logo);
        mLlContainer = (LinearLayout) findViewById(R.id.e_enroll_empty_view_container);
        // This copy is separate from the container's own params until setLayoutGravity installs it
        // on the container.
        mLayoutParams = new RelativeLayout.LayoutParams(mLlContainer.getLayoutParams());
        setBackgroundColor(getResources().getColor(R.color.color_primary));
        // afterCreate runs inside the constructor, so a subclass override executes before that
        // subclass's field initializers and constructor body have run.
        afterCreate(context);
    }


    /**
     * gravity is a RelativeLayout rule verb such as CENTER_IN_PARENT. Rules pile up across calls,
     * and setting the params again makes the container lay out anew.
     */
    public void setLayoutGravity(int gravity) {
        mLayoutParams.addRule(gravity);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    /**
     * @param left 左边距， 单位是px
     * @param top 顶部边距， 单位是px
     * @param right 右边距， 单位是px
     * @param bottom 底部边距， 单位是px
     */
    public void setLayoutMargin(int left, int top, int right, int bottom) {
        // This only edits mLayoutParams. Margins reach the container once setLayoutGravity
        // installs the params, so call this first.
        mLayoutParams.setMargins(left, top, right, bottom);
    }

    /**
     * @param resId 默认图片
     */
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

    /**
     * 创建完毕之后，子类实现此方法来添加子视图的创建。
     */
    protected void afterCreate(Context context) {
    }
}
