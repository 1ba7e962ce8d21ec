/*
 * Shows a full-size network-failure placeholder. It inflates a layout into itself, looks up a
 * logo, two hint texts and their container, and paints the primary color as the background.
 * Callers then change the icon, texts and the container's position through setters that act on
 * those looked-up children. Position changes go through one shared params object, so margins set
 * with setLayoutMargin reach the container only when setLayoutGravity next applies that object.
 * Subclasses can extend setup in afterCreate, which runs once at the end of construction.
 */
package com.nd.hy.android.e.train.certification.library.view.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.e.train.certification.brary.R;

/**
 * 网络加载失败显示页面
 */
public class NetWorConnectFailedView extends RelativeLayout {
    private ImageView            mIvLogo;
    private TextView             mTvHint;
    private TextView             mTvHint2;
    private LinearLayout         mLlContainer;
    /**
     * Working copy of the container's layout params. Gravity rules and margins build up here
     * across calls.
     */
    private RelativeLayout.LayoutParams mLayoutParams;

    public NetWorConnectFailedView(Context context) {
        this(context, null);
    }

    public NetWorConnectFailedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetWorConnectFailedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.ele_etc_include_network_load_failed_view, this, true);
        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);
        mTvHint2 = (TextView) findViewById(R.id.tv_empty_view_hint2);
        mIvLogo = (ImageView) findViewById(R.id.iv_empty_view_logo);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_empty_view_container);
        // Built from the container's current params so it keeps the container's width and height.
        mLayoutParams = new RelativeLayout.LayoutParams(mLlContainer.getLayoutParams());
        setBackgroundColor(getResources().getColor(R.color.ele_etc_color_primary));
        afterCreate(context);
    }

    /**
     * 设置显示的位置
     */
    public void setLayoutGravity(int gravity) {
        // Rules add up: a second call adds another rule without clearing the earlier one.
        mLayoutParams.addRule(gravity);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    /**
     * 设置layout Margin
     */
    public void setLayoutMargin(int left, int top, int right, int bottom) {
        // Only changes the shared params; they are pushed to the container by setLayoutGravity's
        // setLayoutParams call.
        mLayoutParams.setMargins(left, top, right, bottom);
    }

    /**
     * 设置图标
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

    public TextView getTvHint(){
        return mTvHint;
    }

    public TextView getTvHint2(){
        return mTvHint2;
    }

    public void setTvHint2Text(String text) {
        mTvHint2.setText(text);
    }

    public void setTvHint2Text(int resId) {
        mTvHint2.setText(resId);
    }

    /**
     * Empty hook called at the end of initView, after every child is found, so an override can
     * already use the getters and setters.
     */
    protected void afterCreate(Context context){

    }
}
