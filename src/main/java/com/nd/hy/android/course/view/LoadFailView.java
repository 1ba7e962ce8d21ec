/*
 * Load-failure panel holding a single hint text on a white background. The constructors chain to
 * the three-argument one, which inflates the layout, caches the hint view and then calls the empty
 * afterCreate hook. A click listener set on the panel itself, as CommonStateView does, serves as
 * the retry action.
 */
package com.nd.hy.android.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.course.R;

/**
 * 加载错误界面
 */
public class LoadFailView extends RelativeLayout {

    private TextView mTvHint;

    public LoadFailView(Context context) {
        this(context, null);
    }

    public LoadFailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadFailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        this.initView(context);

    }

    private void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.course_include_load_fail_view, this, true);

        mTvHint = (TextView) findViewById(R.id.tv_load_fail);

        // Set after inflation and before afterCreate, so an override of the hook can change the
        // background; the hook runs before subclass field initialisers.
        this.setBackgroundColor(getResources().getColor(R.color.white));
        //创建之后
        afterCreate(context);
    }


    /**
     * 设置文字
     */
    public void setTvHint(String value) {
        mTvHint.setText(value);
    }

    /**
     * 设置文字
     */
    public void setTvHint(int resId) {
        mTvHint.setText(resId);
    }

    public TextView getTvHint() {
        return mTvHint;
    }

    /**
     * 元素初始化完毕
     *
     * @param context
     */
    protected void afterCreate(Context context) {

    }
}
