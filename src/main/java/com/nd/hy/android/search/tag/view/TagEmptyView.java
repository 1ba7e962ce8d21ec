/*
 * Empty-state panel with a logo and two hint lines, inflated into itself on construction; all
 * three constructors end in initView, which finds the children, applies the primary background and
 * then calls the afterCreate hook.
 */
package com.nd.hy.android.search.tag.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.search.tag.R;

public class TagEmptyView extends RelativeLayout {

    private TextView                     mTvHint;
    private TextView                     mTvHint2;
    private ImageView                    mIvLogo;
    private LinearLayout                 mLlContainer;

    private LayoutParams mLayoutParams;

    public TagEmptyView(Context context) {
        this(context, null);
    }

    public TagEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ele_tag_empty_view, this, true);
        mTvHint             = (TextView) findViewById(R.id.tv_empty_view_hint);
        mTvHint2             = (TextView) findViewById(R.id.tv_empty_view_hint2);

        mIvLogo             = (ImageView) findViewById(R.id.iv_empty_view_logo);
        mLlContainer        = (LinearLayout) findViewById(R.id.ll_empty_view_container);
        // A separate params object is built from the container's current params so rules and
        // margins can be added and then applied to the container as a whole.
        mLayoutParams = new LayoutParams(mLlContainer.getLayoutParams());
        setBackgroundColor(getResources().getColor(R.color.color_primary));
        afterCreate(context);
    }

    public void setLayoutGravity(int verb) {
        // Rules accumulate: each call adds one more rule with no sibling anchor, none is ever
        // removed, and then the params are reapplied to the container.
        mLayoutParams.addRule(verb);

        mLlContainer.setLayoutParams(mLayoutParams);
    }

    public void setLayoutMargin(int start, int top, int end, int bottom){
        // Margins are only stored; they reach the container the next time setLayoutGravity applies
        // the params.
        mLayoutParams.setMargins(start, top, end, bottom);

    }

    public void setDefaultImage(int resId){
        mIvLogo.setImageResource(resId);
    }

    public void setTvHintText(String text){
        mTvHint.setText(text);
    }

    public void setTvHintText(int resId){
        mTvHint.setText(resId);
    }

    public TextView getTvHint() {
        return mTvHint;
    }

    public TextView getTvHint2() {
        return mTvHint2;
    }

    public void setTvHint2Text(String text){
        mTvHint2.setText(text);
    }

    public void setTvHint2Text(int resId){
        mTvHint2.setText(resId);
    }

    /**
     * Runs inside the constructor, before a subclass's own field initialisers, so an override must
     * not rely on its fields.
     */
    protected void afterCreate(Context context) {

    }
}
