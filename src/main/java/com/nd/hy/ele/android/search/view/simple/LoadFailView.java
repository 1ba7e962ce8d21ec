/*
 * Shows a load-failure hint over a white default background. The constructor inflates the layout
 * and binds the hint text, and the setters change that text. The state container sets its click
 * listener on this whole view.
 */
package com.nd.hy.ele.android.search.view.simple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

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
        LayoutInflater.from(context).inflate(R.layout.ele_search_simple_include_load_fail_view, this, true);
        mTvHint = (TextView) findViewById(R.id.tv_load_fail);
        // 默认色值
        setBackgroundColor(getResources().getColor(android.R.color.white));
        // A hook for subclasses, called last in setup and still inside the constructor, before
        // subclass fields are initialized.
        afterCreate(context);
    }

    public void setTvHint(String mTvHint) {
        this.mTvHint.setText(mTvHint);
    }

    public void setTvHint(@StringRes int tvHint) {
        this.mTvHint.setText(tvHint);
    }

    public TextView getTvHint() {
        return mTvHint;
    }

    protected void afterCreate(Context context) { }
}
