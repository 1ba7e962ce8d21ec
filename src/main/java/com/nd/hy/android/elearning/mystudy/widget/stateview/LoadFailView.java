/*
 * Shows a load-failure panel with one hint text on a white background. Each constructor chains to
 * the three-argument one, which inflates the layout and finds the hint view once before calling
 * the afterCreate hook.
 */
package com.nd.hy.android.elearning.mystudy.widget.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.elearning.mystudy.R;

/**
 * 通用加载失败视图<p/>
 **/

public class LoadFailView extends RelativeLayout {

    /**
     * 提示文字
     */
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
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ele_mystudy_include_load_fail_view, this, true);
        // getTvHint hands out this same view, so callers can style it beyond what the two setters
        // offer.
        mTvHint = (TextView) findViewById(R.id.tv_load_fail);
        setBackgroundColor(getResources().getColor(R.color.white));
        // Called from the constructor, so an override runs before the subclass's own fields are
        // initialized.
        afterCreate(context);
    }

    /**
     * 设置提示内容
     * @param hint
     */
    public void setTvHint(String hint){
        mTvHint.setText(hint);
    }

    /**
     * 设置提示文字
     * @param resId
     */
    public void setTvHint(int resId){
        mTvHint.setText(resId);
    }

    /**
     * 获取提示文字控件
     * @return
     */
    public TextView getTvHint(){
        return mTvHint;
    }

    protected void afterCreate(Context context){}
}
