/*
 * Title bar with a back button, a title and an optional right-hand text action, all found in the
 * header layout that every constructor inflates. Setting the right text or its click listener
 * makes that text visible on demand, while setRightState only toggles enabled and leaves
 * visibility alone.
 */
package com.nd.hy.android.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.hy.android.course.R;

public class CourseCommonHeaderView extends FrameLayout {

    private ImageButton mIbBack;
    private TextView mTvTitle;
    private TextView mTvRight;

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

    /**
     * Runs from all three constructors, so the child fields are ready as soon as construction
     * ends.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.course_common_header, this, true);
        mIbBack = (ImageButton) findViewById(R.id.ele_course_commcon_back);
        mTvTitle = (TextView) findViewById(R.id.ele_course_commcon_title);
        mTvRight = (TextView) findViewById(R.id.ele_course_commcon_right);
    }

    public void setBackOnClickListener(OnClickListener listener) {
        mIbBack.setOnClickListener(listener);
    }

    public void setTitle(String value) {
        mTvTitle.setText(value);
    }

    public void setTitle(int resId) {
        mTvTitle.setText(resId);
    }

    public void setRightText(String text) {
        checkRightVisible();
        mTvRight.setText(text);
    }

    public void setRightText(int resource) {
        checkRightVisible();
        mTvRight.setText(resource);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        checkRightVisible();
        mTvRight.setOnClickListener(listener);
    }

    public void setRightState(boolean isEnable) {
        mTvRight.setEnabled(isEnable);
    }

    /**
     * Visibility is only raised, never lowered; nothing in this class hides the right text again.
     */
    private void checkRightVisible() {
        if (mTvRight.getVisibility() != VISIBLE) {
            mTvRight.setVisibility(VISIBLE);
        }
    }

    /**
     * Gives access to the right TextView for changes the setters do not cover; changes made
     * through it skip checkRightVisible.
     */
    public TextView getRightView() {
        return mTvRight;
    }

}
