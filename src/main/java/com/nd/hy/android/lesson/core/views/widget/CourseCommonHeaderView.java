/*
 * Inflates a title bar with a back button, a centre title and a right-hand text item into this
 * FrameLayout, then exposes getters and setters for each part. Every constructor calls init, so
 * the child views exist before any setter runs.
 */
package com.nd.hy.android.lesson.core.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.hy.android.lesson.core.R;

/**
 * 公共Header
 */
public class CourseCommonHeaderView extends FrameLayout {
    private ImageButton mIbBack;

    private TextView    mTvTitle;

    private TextView    mTvRight;

    public CourseCommonHeaderView(Context context) {
        super(context);
        init(context);
    }

    public CourseCommonHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CourseCommonHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this view puts the layout's children inside the FrameLayout, which is what
        // lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.e_lesson_common_header, this, true);

        mIbBack = (ImageButton) findViewById(R.id.ele_course_commcon_back);
        mTvTitle = (TextView) findViewById(R.id.ele_course_commcon_title);
        mTvRight = (TextView) findViewById(R.id.ele_course_commcon_right);
    }

    public ImageButton getLeftView() {
        return mIbBack;
    }

    public TextView getCenterView() {
        return mTvTitle;
    }

    public TextView getRightView() {
        return mTvRight;
    }

    /**
     * Sets both the icon and the click handler. setBackOnClickListener changes only the handler.
     */
    public void bindLeftView(int imgRes, OnClickListener l) {
        mIbBack.setImageResource(imgRes);
        mIbBack.setOnClickListener(l);
    }

    public void setBackOnClickListener(OnClickListener l) {
        mIbBack.setOnClickListener(l);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitle(int resId) {
        mTvTitle.setText(resId);
    }

    public void setRightText(String rightText) {
        checkRightVisible();
        mTvRight.setText(rightText);
    }

    public void setRightText(int resId) {
        checkRightVisible();
        mTvRight.setText(resId);
    }

    public void setRightOnClickListener(OnClickListener l) {
        checkRightVisible();
        mTvRight.setOnClickListener(l);
    }

    /**
     * Only enables or disables the view. Unlike the other right-side setters, it does not make the
     * view visible.
     */
    public void setRightState(boolean enabled) {
        mTvRight.setEnabled(enabled);
    }

    /**
     * Called by the right-side text and listener setters, so supplying either one shows the view
     * even if it was hidden.
     */
    private void checkRightVisible() {
        if (mTvRight.getVisibility() != VISIBLE) {
            mTvRight.setVisibility(VISIBLE);
        }
    }

}
