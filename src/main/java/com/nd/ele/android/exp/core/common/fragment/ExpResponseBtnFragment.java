/*
 * Bottom button fragment whose setters may be called before or after its view exists. Each setter
 * stores its value in a field and updates the view only when the view is present. initView then
 * replays the stored content, tip, loading flag and enabled flag, so calls made early take effect
 * once the layout is inflated.
 */
package com.nd.ele.android.exp.core.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.hy.ele.common.widget.util.FastClickUtils;

/**
 * 根据需求创建的要显示在activity底部的fragment
 *
 */

public class ExpResponseBtnFragment extends BaseCoreFragment {
    private RelativeLayout mRlContainer;
    private TextView mTvTip;
    private TextView mTvContent;
    private String mContent = "";
    private String mTip = "";
    private boolean mIsLoading;
    private FrameLayout mFlLoading;
    private OnBtnClickListener mListener;
    /**
     * Defaults to false, so the container stays disabled until setEnabled(true) is called.
     */
    private boolean mIsEnable;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_bottom_btn;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        mRlContainer = (RelativeLayout) findView(R.id.rl_container);
        mRlContainer.setEnabled(mIsEnable);
        mRlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that FastClickUtils reports as too quick are dropped before reaching the
                // listener. Clicks made while no listener is set are also ignored.
                if (FastClickUtils.isFastClick()) {
                    return;
                }

                if (null != mListener) {
                    mListener.onBtnClick();
                }
            }
        });

        mTvContent = (TextView) findView(R.id.tv_content);
        setContent(mContent);

        mTvTip = (TextView) findView(R.id.tv_tip);
        // setRawTip is used here because mTip may already have been wrapped by setTip. For
        // setTip("3"), mTip is "(3)", and replaying it here shows "(3)" rather than "((3))".
        setRawTip(mTip);

        mFlLoading = (FrameLayout) findView(R.id.fl_loading);
        showLoading(mIsLoading);
    }

    private void showLoading(boolean isLoading) {
        if (null != mFlLoading) {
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
        if (null != mTvContent) {
            mTvContent.setText(content);
        }
    }

    /**
     * Wraps a non-empty tip in parentheses and hides the tip view for null or empty text. The
     * wrapped form is what gets stored in mTip.
     */
    public void setTip(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            mTip = "(" + tip + ")";
        } else {
            mTip = "";
        }

        if (null != mTvTip) {
            if (TextUtils.isEmpty(tip)) {
                mTvTip.setVisibility(View.GONE);
            } else {
                mTvTip.setText(mTip);
                mTvTip.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Stores and shows the text unchanged, and hides the view when the text is null or empty.
     */
    public void setRawTip(String tip) {
        mTip = tip;

        if (null != mTvTip) {
            if (TextUtils.isEmpty(tip)) {
                mTvTip.setVisibility(View.GONE);
            } else {
                mTvTip.setText(tip);
                mTvTip.setVisibility(View.VISIBLE);
            }
        }

    }

    public void setOnClickListener(OnBtnClickListener listener) {
        mListener = listener;
    }

    public void setEnabled(boolean isEnable) {
        mIsEnable = isEnable;
        if (null != mRlContainer) {
            mRlContainer.setEnabled(isEnable);
        }
    }

    public interface OnBtnClickListener {
        void onBtnClick();
    }
}
