/*
 * Provides a reusable bottom submit button whose label, bracketed tip, enabled state and loading
 * overlay are set from outside. Each setter stores its value in a field and touches the view only
 * if it is already bound, so setters may be called before the layout exists. initView then replays
 * the stored values once the views are found. Taps are forwarded to the registered
 * OnBtnClickListener.
 */
package com.nd.hy.android.lesson.core.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;

/**
 *
 * 底部按钮---里面是像文章、考试、任务等提交按钮
 */
public class StatusBtnFragment extends BaseCourseFragment {

    //region Views
    private RelativeLayout mRlContainer;
    private TextView mTvContent;
    private TextView mTvTip;
    private FrameLayout mFlLoading;
    //endregion Views

    private OnBtnClickListener mListener;

    /**
     * Defaults are empty strings so initView can replay them safely before any setter has run.
     */
    private String mContent = "";
    private String mTip = "";

    private boolean mIsEnable;
    private boolean mIsLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_core_fragment_bottom_btn;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        //---获取并初始化view
        mRlContainer = (RelativeLayout) findViewCall(R.id.rl_container);
        // Applied from the stored flag; while disabled the container delivers no clicks, so the
        // listener is not called.
        mRlContainer.setEnabled(mIsEnable);
        mRlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered the tap is ignored.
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

    private void showLoading(boolean isShowLoading) {
        if (mFlLoading != null) {
            if (isShowLoading) {
                mFlLoading.setVisibility(View.VISIBLE);
            } else {
                mFlLoading.setVisibility(View.GONE);
            }
        }
    }

    public void setIsLoading(boolean isLoading) {
        mIsLoading = isLoading;
        if (mFlLoading != null) {
            showLoading(mIsLoading);
        }
    }

    public void setContent(String content) {
        mContent = content;
        if (mTvContent != null) {
            // Null and empty both clear the label, so no stale text from an earlier call remains.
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
            // A null or empty tip hides the view entirely; otherwise a tip of "3 left" is shown as
            // "(3 left)".
            if (TextUtils.isEmpty(tip)) {
                mTvTip.setVisibility(View.GONE);
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("(").append(tip).append(")");
                mTvTip.setText(stringBuilder);
                mTvTip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Can be set at any time; the click handler reads the field when the tap happens.
     */
    public void setOnClickListener(OnBtnClickListener listener) {
        mListener = listener;
    }

    public void setEnabled(boolean isEnable) {
        mIsEnable = isEnable;
        if (mRlContainer != null) {
            mRlContainer.setEnabled(isEnable);
        }
    }

    public interface OnBtnClickListener {
        void onBtnClick();
    }
}
