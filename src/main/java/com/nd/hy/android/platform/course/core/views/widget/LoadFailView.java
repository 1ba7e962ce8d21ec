package com.nd.hy.android.platform.course.core.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.platform.course.core.R;

/**
 * 加载失败视图
 */
public class LoadFailView extends RelativeLayout {

    private TextView                    mTvHint;

    public LoadFailView(Context context) {
        this(context, (AttributeSet) null);
    }

    public LoadFailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadFailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the hint view is found among this view's own children.
        LayoutInflater.from(context).inflate(R.layout.course_include_load_fail_view, this, true);
        mTvHint = (TextView) findViewById(R.id.tv_load_fail);
        // The background uses a different color resource from EmptyView and LoadingView.
        setBackgroundColor(getResources().getColor(R.color.color7));
        // This runs inside the constructor, before a subclass's field initializers.
        afterCreate(context);
    }

    /**
     * 设置提示文字
     */
    public void setTvHint(String text) {
        mTvHint.setText(text);
    }

    /**
     * 设置提示文字
     * 
     * @param resId strings.xml内字段id
     */
    public void setTvHint(int resId) {
        mTvHint.setText(resId);
    }

    /**
     * 获取提示TextView
     */
    public TextView getTvHint() {
        return mTvHint;
    }

    /**
     * 扩展点
     */
    protected void afterCreate(Context context) {

    }
}
