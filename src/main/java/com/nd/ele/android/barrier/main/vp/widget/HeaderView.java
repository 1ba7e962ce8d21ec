/*
 * Builds a three-slot title bar by inflating a layout into this RelativeLayout and keeping its
 * left, center and right TextViews. The constructors chain down to the three-argument one, which
 * inflates first and then calls afterCreate. Subclasses can swap the layout through getLayoutId
 * and add setup in afterCreate. Callers fill a side slot with one bind call that sets its text,
 * icon, visibility and click listener together. bindBackAction makes the left slot act as back.
 */
package com.nd.ele.android.barrier.main.vp.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.ele.android.barrier.main.R;

public class HeaderView extends RelativeLayout {
    private TextView mTvLeft;
    private TextView mTvCenter;
    private TextView mTvRight;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
        afterCreate(context);
    }

    private void initView(Context context) {
        // With attachToRoot true the layout's views go under this view; the layout must hold all
        // three tv_header ids or the matching fields are null.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        mTvLeft = findViewById(R.id.tv_header_left);
        mTvCenter = findViewById(R.id.tv_header_center);
        mTvRight = findViewById(R.id.tv_header_right);
    }

    /**
     * Called from the constructor, so an override runs before subclass fields are initialised and
     * should only return a layout id.
     */
    protected int getLayoutId() {
        return R.layout.ele_bar_main_header_view;
    }

    /**
     * 获取左边View
     *
     * @return
     */
    public TextView getLeftView() {
        return mTvLeft;
    }

    /**
     * 获取中间View
     *
     * @return
     */
    public TextView getCenterView() {
        return mTvCenter;
    }

    /**
     * 获取右边View
     *
     * @return
     */
    public TextView getRightView() {
        return mTvRight;
    }

    /**
     * 设置中间文字
     *
     * @param text
     */
    public void setCenterText(CharSequence text) {
        mTvCenter.setText(text);
    }

    /**
     * 设置中间文字
     *
     * @param resid
     */
    public void setCenterText(int resid) {
        mTvCenter.setText(resid);
    }

    /**
     * 绑定左边View
     *
     * @param drawableId
     * @param text
     * @param clickListener
     */
    public void bindLeftView(int drawableId, String text, View.OnClickListener clickListener) {
        // A slot counts as filled when its icon id is not 0 or its text is non-empty; drawableId 0
        // with text "Back" still shows the text.
        boolean hasData = drawableId != 0 || !TextUtils.isEmpty(text);
        mTvLeft.setText(text);

        // From API 17 the icon goes on the start side, which follows right-to-left layouts; older
        // versions only have the plain left position.
        if(Build.VERSION.SDK_INT >= 17){
            mTvLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0);
        } else {
            mTvLeft.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        }
        // INVISIBLE rather than GONE keeps an empty slot taking up layout space.
        mTvLeft.setVisibility(hasData ? View.VISIBLE : View.INVISIBLE);
        mTvLeft.setOnClickListener(clickListener);

    }

    /**
     * 绑定右边View
     *
     * @param drawableId
     * @param text
     * @param clickListener
     */
    public void bindRightView(int drawableId, String text, View.OnClickListener clickListener) {
        boolean hasData = drawableId != 0 || !TextUtils.isEmpty(text);
        mTvRight.setText(text);
        // The right icon uses the absolute right position on every API level, unlike the left
        // slot.
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
        mTvRight.setVisibility(hasData ? View.VISIBLE : View.INVISIBLE);
        mTvRight.setOnClickListener(clickListener);

    }

    public void bindBackAction(final Activity activity) {
        // This listener replaces the one from bindLeftView, and a later bindLeftView replaces it;
        // whichever runs last decides what the left click does.
        mTvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null activity the click does nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    /**
     * Empty hook for subclasses, called once at the end of construction after the three views are
     * found.
     */
    protected void afterCreate(Context context) {
    }
}
