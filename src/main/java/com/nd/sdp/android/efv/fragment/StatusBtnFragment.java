/*
 * A button fragment with a label, a bracketed tip and a loading overlay, whose setters may be
 * called before or after its views exist. Each setter stores its value in a field and updates the
 * view only once that view has been found. initView, run from afterCreate, then finds the views
 * and replays the stored enabled, content, tip and loading values. Clicks on the container go to
 * the listener set through setOnClickListener, if any.
 */
package com.nd.sdp.android.efv.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.base.BaseFragment;

/**
 * 带有Loading、提示的按钮
 */
public class StatusBtnFragment extends BaseFragment {
    private RelativeLayout mRlContainer;
    private TextView mTvContent;
    private TextView mTvTip;
    private FrameLayout mFlLoading;
    private OnBtnClickListener mListener;

    /**
     * Defaults that initView applies if no setter ran before the views existed; the button starts
     * disabled and not loading.
     */
    private String mContent = "";
    private String mTip = "";
    private boolean mIsEnable;
    private boolean mIsLoading;

    public interface OnBtnClickListener {
        void onBtnClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coursev5_fragment_bottom_btn;
    }

    private void initView() {
        mRlContainer = (RelativeLayout) findViewCall(R.id.rl_container);
        // Applies the state saved by setEnabled, which may have been called before this view was
        // found.
        mRlContainer.setEnabled(mIsEnable);
        mRlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after initView still receives
                // clicks.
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
            // Null or empty content clears the label.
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
            // An empty tip hides the view; otherwise a tip such as "3 left" is shown as "(3
            // left)".
            if (TextUtils.isEmpty(tip)) {
                mTvTip.setVisibility(View.GONE);
            } else {
                StringBuilder buffer = new StringBuilder("(").append(tip).append(")");
                mTvTip.setText(buffer);
                mTvTip.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setOnClickListener(OnBtnClickListener listener) {
        mListener = listener;
    }


    public void setEnabled(boolean isEnable) {
        mIsEnable = isEnable;
        if (mRlContainer != null) {
            mRlContainer.setEnabled(isEnable);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
    }
}
