/*
 * Empty-state panel that inflates its layout into itself and has setters for an image and two hint
 * lines. It copies the inner container's layout params into one RelativeLayout.LayoutParams object
 * that both setLayoutGravity and setLayoutMargin edit. Only setLayoutGravity assigns that object
 * back to the container, so margins set on their own take effect at the next setLayoutGravity
 * call. afterCreate is a hook that subclasses override to run extra setup at the end of
 * construction.
 */
package com.nd.hy.android.e.train.certification.library.view.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.e.train.certification.brary.R;

public class EmptyView extends RelativeLayout {

    private TextView mTvHint;
    private TextView mTvHint2;
    private ImageView       mIvLogo;
    private LinearLayout    mLlContainer;
    private LayoutParams mLayoutParams;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        // Attaching to this view makes the inflated views children of the EmptyView, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.ele_etc_include_empty_view, this, true);
        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);
        mTvHint2 = (TextView) findViewById(R.id.tv_empty_view_hint2);
        mIvLogo = (ImageView) findViewById(R.id.iv_empty_view_logo);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_empty_view_container);
        // A copy of the container's params. Edits to it have no effect until setLayoutGravity
        // assigns it.
        mLayoutParams = new LayoutParams(mLlContainer.getLayoutParams());
        setBackgroundColor(getResources().getColor(R.color.ele_etc_color_primary));
        afterCreate(context);
    }

    /**
     * verb is a RelativeLayout rule constant such as CENTER_IN_PARENT. Rules add up across calls,
     * and none is removed.
     */
    public void setLayoutGravity(int verb) {
        mLayoutParams.addRule(verb);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    public void setLayoutMargin(int left, int top, int right, int bottom) {
        mLayoutParams.setMargins(left, top, right, bottom);
    }

    public void setDefaultImage(int resId) {
        mIvLogo.setImageResource(resId);
    }

    public void setTvHintText(String hint) {
        mTvHint.setText(hint);
    }

    public void setTvHintText(int resId) {
        mTvHint.setText(resId);
    }

    public TextView getTvHint(){
        return mTvHint;
    }

    public TextView getTvHint2(){
        return mTvHint2;
    }

    public void setTvHint2Text(String hint2){
        mTvHint2.setText(hint2);
    }

    public void setTvHint2Text(int hint2) {
        mTvHint2.setText(hint2);
    }

    /**
     * Runs inside the EmptyView constructor, before a subclass's own field initializers. Overrides
     * should therefore not depend on subclass fields.
     */
    protected void afterCreate(Context context) {

    }
}
