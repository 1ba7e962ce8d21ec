/*
 * Title bar with a back button, a title and an optional right image button. It is inflated from
 * one of two layouts, chosen by whether FontSetUtil reports the host activity's theme as enabled.
 * Every constructor runs init, which binds the three children that the setters forward to. Giving
 * the right button an image or a click listener also makes it visible. setRightVisibility can hide
 * it again afterwards.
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

public class EnrollHeaderView extends FrameLayout {

    private ImageButton mIbBack;
    private TextView mTvTitle;
    private ImageButton mIbRight;

    public EnrollHeaderView(Context context) {
        super(context);
        init(context);
    }

    public EnrollHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EnrollHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Activity activity = ContextUtil.getActivity(context);
        // A context with no activity behind it gets the older layout.
        if (activity != null && FontSetUtil.isEnable(activity.getTheme())) {
            LayoutInflater.from(context).inflate(R.layout.e_enroll_view_header, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.e_enroll_view_header_old, this, true);
        }
        // Both layouts must contain these ids with matching widget types; otherwise the casts fail
        // or the setters below hit null.
        mIbBack = (ImageButton) findViewById(R.id.e_enroll_commcon_back);
        mTvTitle = (TextView) findViewById(R.id.e_enroll_commcon_title);
        mIbRight = (ImageButton) findViewById(R.id.e_enroll_commcon_right);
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
     * description becomes the button's content description, which accessibility services read in
     * place of the icon.
     */
    public void setRightRes(int resId, String description) {
        checkRightVisible();
        mIbRight.setImageResource(resId);
        mIbRight.setContentDescription(description);
    }

    public void setRightOnClickListener(View.OnClickListener listener) {
        checkRightVisible();
        mIbRight.setOnClickListener(listener);
    }

    public void setRightVisibility(int visibility) {
        mIbRight.setVisibility(visibility);
    }

    /**
     * Visibility is written only when it differs, so calling this on an already visible button
     * changes nothing.
     */
    private void checkRightVisible() {
        if (mIbRight.getVisibility() != VISIBLE) {
            mIbRight.setVisibility(VISIBLE);
        }
    }
}
