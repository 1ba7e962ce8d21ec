/*
 * Inflates the load-failure panel, keeps its single hint text view, paints the background white
 * and then calls the afterCreate hook; the remaining methods only set or expose that text.
 */
package com.nd.sdp.android.module.mutual.view.widget.CommonState;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.android.module.mutual.R;

/**
 * 加载失败时显示的View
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
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ele_mf_include_load_fail_view, this, true);
        mTvHint = (TextView) findViewById(R.id.tv_load_fail);

        setBackgroundColor(getResources().getColor(R.color.white));
        afterCreate(context);
    }

    /**
     * Called from the constructor, so a subclass's own fields are still unset when this runs.
     */
    protected void afterCreate(Context context) {
    }

    public  void setTvHint(String text){
        mTvHint.setText(text);
    }

    public void setTvHint(int text){
        // An int is taken as a string resource id, not as text to print.
        mTvHint.setText(text);
    }

    public TextView getTvHint() {
        return mTvHint;
    }
}
