/*
 * Load-failure panel holding one hint line, inflated into itself on construction; every
 * constructor ends in initView, which finds the hint and calls the afterCreate hook.
 */
package com.nd.hy.android.search.tag.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.search.tag.R;

public class TagLoadFailView extends RelativeLayout {

    private TextView                     mTvHint;

    public TagLoadFailView(Context context) {
        this(context, null);
    }

    public TagLoadFailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagLoadFailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ele_tag_load_fail_view, this, true);
        mTvHint             = (TextView) findViewById(R.id.tv_load_fail);

        afterCreate(context);
    }

    public void setTvHint(String text){
        mTvHint.setText(text);
    }

    /**
     * Used by TagCommonStateView to set its fixed load-failure text from a string resource.
     */
    public void setTvHint(int resId){
        mTvHint.setText(resId);
    }

    public TextView getTvHint() {
        return mTvHint;
    }

    /**
     * Called from the constructor before any subclass field initialisers run, so overrides should
     * not depend on them.
     */
    protected void afterCreate(Context context) {

    }
}
