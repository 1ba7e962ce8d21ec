/*
 * Builds the load-failed panel by inflating its own layout, caching its single hint text and
 * setting a white background, then calling the overridable afterCreate hook. The common state view
 * attaches the retry click listener to this whole panel.
 */
package com.nd.hy.ele.android.search.view.widget.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.ele.android.search.R;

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
        LayoutInflater.from(context).inflate(R.layout.ele_search_include_load_fail_view, this, true);
        mTvHint = (TextView) findViewById(R.id.tv_load_fail);
        setBackgroundColor(getResources().getColor(android.R.color.white));
        // Runs from the constructor after mTvHint is set, so an override can read it, but its
        // subclass's field initializers have not run yet.
        afterCreate(context);
    }

    protected void afterCreate(Context context) {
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
}
