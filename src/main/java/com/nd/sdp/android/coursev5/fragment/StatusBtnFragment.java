/*
 * Bottom button whose text, bracketed tip, enabled state and loading overlay the host can set at
 * any time. Each setter stores its value in a field and applies it only if the view already
 * exists. initView, run from afterCreate, applies the stored values, so setters called before the
 * view is built still take effect. Taps are forwarded to the registered OnBtnClickListener.
 */
package com.nd.sdp.android.coursev5.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.coursev5.sdk.base.BaseFragment;

public class StatusBtnFragment extends BaseFragment {

    private RelativeLayout mRlContainer;
    private TextView mTvContent;
    private TextView mTvTip;
    private FrameLayout mFlLoading;
    /**
     * Empty defaults let initView apply content and tip even if their setters were never called.
     */
    private String mContent = "";
    private String mTip = "";
    private OnBtnClickListener mListener;
    private boolean mIsEnable;
    private boolean mIsLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.e_course_v5_fragment_bottom_btn;
    }

    private void initView() {
        mRlContainer = (RelativeLayout) findViewCall(R.id.rl_container);
        // Uses the stored flag, which is false unless setEnabled was called first.
        mRlContainer.setEnabled(mIsEnable);
        mRlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (mListener != null) {
                    mListener.onBtnClick();
                }
            }
        });
        mTvContent = (TextView) findViewCall(R.id.tv_content);
        setContent(mContent);
        mTvTip = (TextView) findViewCall(R.id.tv_tip);
        setTip(mTip);
        mFlLoading = (FrameLayout) findViewCall(R.id.fl_loading);
        showLoading(mIsLoading);
    }

    private void showLoading(boolean isLoading) {
        if (mFlLoading != null) {
            if (isLoading) {
                mFlLoading.setVisibility(View.VISIBLE);
            } else {
                mFlLoading.setVisibility(View.GONE);
            }
        }
    }

    public void setIsLoading(boolean isLoading) {
        mIsLoading = isLoading;
        if (mFlLoading != null) {
            showLoading(isLoading);
        }
    }

    public void setContent(String content) {
        mContent = content;
        if (mTvContent != null) {
            // Null or empty content clears the text.
            if (TextUtils.isEmpty(content)) {
                mTvContent.setText("");
            } else {
                mTvContent.setText(content);
            }
        }
    }

    public void setTip(String tip) {
        mTip = tip;
        if (mTvTip != null) {
            if (TextUtils.isEmpty(tip)) {
                mTvTip.setVisibility(View.GONE);
            } else {
                // A tip of "required" shows as "(required)"; a null or empty tip hides the tip
                // view.
                StringBuilder builder = new StringBuilder("(").append(tip).append(")");
                mTvTip.setText(builder);
                mTvTip.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setOnClickListener(OnBtnClickListener listener) {
        mListener = listener;
    }

    public void setEnabled(boolean enable) {
        mIsEnable = enable;
        if (mRlContainer != null) {
            mRlContainer.setEnabled(enable);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Implemented by the host to react to taps on the button.
     */
    public interface OnBtnClickListener {

        void onBtnClick();
    }
}
