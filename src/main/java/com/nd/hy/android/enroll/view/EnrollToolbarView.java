/*
 * Toolbar with a back button, a title and an optional right control that shows text instead of an
 * icon. It is inflated from one of two layouts, chosen by whether FontSetUtil reports the host
 * activity's theme as enabled. All constructors run init, which binds the three children the
 * setters forward to. Setting the right control's text or click listener makes it visible, and
 * setRightVisibility can hide it again.
 */
package com.nd.hy.android.enroll.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.utils.ContextUtil;
import com.nd.hy.android.enroll.utils.FontSetUtil;

public class EnrollToolbarView extends FrameLayout {

    private ImageButton mIbBack;
    private TextView mTvTitle;
    private TextView mIbRight;

    public EnrollToolbarView(Context context) {
        super(context);
        init(context);
    }

    public EnrollToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EnrollToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        Activity activity = ContextUtil.getActivity(context);
        // When the context has no activity, the older toolbar layout is inflated.
        if (activity != null && FontSetUtil.isEnable(activity.getTheme())) {
            LayoutInflater.from(context).inflate(R.layout.e_enroll_toolbar, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.e_enroll_toolbar_old, this, true);
        }

        mIbBack = (ImageButton) findViewById(R.id.e_enroll_commcon_back);
        mTvTitle = (TextView) findViewById(R.id.e_enroll_commcon_title);
        // Here the right control is a TextView, so both toolbar layouts must declare a text widget
        // under this id or the cast fails.
        mIbRight = (TextView) findViewById(R.id.e_enroll_commcon_right);
    }

    public void setBackOnClickListener(View.OnClickListener listener) {
        mIbBack.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitle(int resId) {
        mTvTitle.setText(resId);
    }

    /**
     * resId is a string resource shown as the right control's text.
     */
    public void setRightRes(int resId) {
        checkRightVisible();
        mIbRight.setText(resId);
    }

    public void setRightOnClickListener(View.OnClickListener listener) {
        checkRightVisible();
        mIbRight.setOnClickListener(listener);
    }

    public void setRightVisibility(int visibility) {
        mIbRight.setVisibility(visibility);
    }

    /**
     * Visibility changes only when the control is not already visible.
     */
    private void checkRightVisible() {
        if (mIbRight.getVisibility() != VISIBLE) {
            mIbRight.setVisibility(VISIBLE);
        }
    }
}
