/*
 * Loading placeholder: a circular progress bar and a hint inside a container, over the primary
 * background color. It also serves as a retry prompt. showLoadFaild hides the spinner, replaces
 * the hint and makes the whole main container clickable, and startLoading shows the spinner again
 * and removes that click listener. The layout is picked by the host activity's theme through
 * FontSetUtil. As in EnrollEmptyView, setLayoutGravity and setLayoutMargin share mLayoutParams.
 */
package com.nd.hy.android.enroll.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.utils.ContextUtil;
import com.nd.hy.android.enroll.utils.FontSetUtil;

/**
 * 加载正在进行中
 */
public class EnrollLoadingView extends RelativeLayout {

    private RelativeLayout.LayoutParams mLayoutParams;
    private TextView mTvHint;
    private ProgressBar mPbCircle;
    private LinearLayout mLlContainer;
    private RelativeLayout mMainContainer;

    public EnrollLoadingView(Context context) {
        this(context, null);
    }


    public EnrollLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnrollLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
    }

    private void initView(Context context) {


        Activity activity = ContextUtil.getActivity(context);
        // A context without an activity gets the older layout.
        if (activity != null && FontSetUtil.isEnable(activity.getTheme())) {
            LayoutInflater.from(context).inflate(R.layout.e_enroll_loading_view, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.e_enroll_loading_view_old, this, true);
        }

        mMainContainer = (RelativeLayout) findViewById(R.id.e_enroll_loading_main_container);
        mTvHint = (TextView) findViewById(R.id.e_enroll_empty_hint);
        mPbCircle = (ProgressBar) findViewById(R.id.e_enroll_empty_loader);
        mLlContainer = (LinearLayout) findViewById(R.id.e_enroll_loading_container);
        // This copy stays detached from the container until setLayoutGravity installs it.
        mLayoutParams = new RelativeLayout.LayoutParams(mLlContainer.getLayoutParams());
        setBackgroundColor(getResources().getColor(R.color.color_primary));
        afterCreate(context);
    }


    /**
     * Each call adds one more RelativeLayout rule, for example CENTER_IN_PARENT, to the shared
     * params. Earlier rules stay, and the params are then pushed to the container.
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
        // This only edits the shared params. They take effect when setLayoutGravity next installs
        // them, so set margins before gravity.
        mLayoutParams.setMargins(left, top, right, bottom);
    }

    public ProgressBar getPbCircle() {
        return mPbCircle;
    }

    /**
     * 停止加载
     */
    public void finishLoading() {
        // GONE rather than INVISIBLE, so the spinner gives up its space in the layout.
        mPbCircle.setVisibility(GONE);
    }

    /**
     * 开始加载
     */
    public void startLoading() {
        mPbCircle.setVisibility(VISIBLE);
        // Clearing the listener keeps a tap during loading from firing the retry action set by
        // showLoadFaild.
        mMainContainer.setOnClickListener(null);
    }

    public void setTvHint(String text) {
        mTvHint.setText(text);
    }

    public void setTvHint(int resId) {
        mTvHint.setText(resId);
    }

    public TextView getTvHint() {
        return mTvHint;
    }

    /**
     * @param clickString 显示文字
     * @param listener 点击监听
     */
    public void showLoadFaild(String clickString, View.OnClickListener listener) {
        // The spinner is hidden first so the failure text is not shown next to a running progress
        // indicator.
        finishLoading();
        mTvHint.setText(clickString);
        // The listener sits on the whole main container, so a tap anywhere on it triggers the
        // retry. It stays active until startLoading clears it.
        mMainContainer.setOnClickListener(listener);
    }

    /**
     * 创建完毕之后，子类实现此方法来添加子视图的创建。
     */
    protected void afterCreate(Context context) {
    }
}
