/*
 * Full-area load-failure panel with a white background and one hint text, inflated into itself.
 * Its setters and getter touch only that text. afterCreate is an empty hook that subclasses
 * override to run at the end of construction.
 */
package com.nd.hy.android.e.train.certification.library.view.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.e.train.certification.brary.R;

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
        // Attaching to this view lets findViewById locate the hint among its children.
        LayoutInflater.from(context).inflate(R.layout.ele_etc_include_load_fail_view, this, true);
        mTvHint = (TextView) findViewById(R.id.tv_load_fail);
        setBackgroundColor(getResources().getColor(android.R.color.white));
        afterCreate(context);
    }


    public void setTvHint(String retryText) {
        mTvHint.setText(retryText);
    }

    public void setTvHint(int resId) {
        mTvHint.setText(resId);
    }

    public TextView getTvHint() {
        return mTvHint;
    }

    /**
     * Called from the constructor, so in a subclass it runs before that subclass's field
     * initializers.
     */
    protected void afterCreate(Context context) {

    }
}
