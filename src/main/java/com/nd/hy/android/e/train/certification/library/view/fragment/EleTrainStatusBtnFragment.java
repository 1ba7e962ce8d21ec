/*
 * A bottom button with a main text, a tip line, an enabled flag and a loading overlay. Setters may
 * be called before the view exists: they store the value in a field and update a view only if it
 * is already found. initView applies the stored values once the layout is ready. Clicks on the
 * container are forwarded to an optional OnBtnClickListener.
 */
package com.nd.hy.android.e.train.certification.library.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.view.base.BaseEleEtcTrainFragment;

/**
 * 底部状态按钮
 */

public class EleTrainStatusBtnFragment extends BaseEleEtcTrainFragment {

    private RelativeLayout mRlContainer;
    private TextView mTvContent;
    private TextView mTvTip;
    private FrameLayout mFlLoading;

    /**
     * Pending state kept so that values set before afterCreate are applied by initView.
     */
    private boolean mIsLoading;
    private boolean mIsEnable;
    private String mContent = "";
    private String mTip = "";

    private OnBtnClickListener mListener;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_etc_fragment_bottom_btn;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mRlContainer = (RelativeLayout) findView(R.id.rl_container);
        // The enabled flag goes on the container, so a disabled button does not deliver clicks to
        // the listener.
        mRlContainer.setEnabled(mIsEnable);
        mRlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click is ignored.
                if (mListener != null)
                    mListener.onBtnClick();
            }
        });
        mTvContent = (TextView) findView(R.id.tv_content);
        mTvContent.setText(mContent);
        mTvTip = (TextView) findView(R.id.tv_tip);
        mTvTip.setText(mTip);

        mFlLoading = (FrameLayout) findView(R.id.fl_loading);
        // Applies any loading state requested before the view existed.
        showLoading(mIsLoading);

    }

    private void showLoading(boolean show) {
        // Skipped while the view is not created yet; initView applies mIsLoading later.
        if (mFlLoading != null) {
            if (show) { // 显示加载
                mFlLoading.setVisibility(View.VISIBLE);
            } else {
                mFlLoading.setVisibility(View.GONE);
            }
        }
    }

    public void setIsLoading(boolean isLoading) {
        mIsLoading = isLoading;
        if (mFlLoading != null)
            showLoading(isLoading);
    }

    public void setContent(String content) {
        mContent = content;
        if (mTvContent != null) {
            // An empty or null value clears the text, while mContent keeps what was passed.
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
                mTvTip.setText("");
            } else {
                mTvTip.setText(tip);
            }
        }
    }

    public void setOnClickListener(OnBtnClickListener listener) {
        mListener = listener;
    }

    /**
     * Stored and applied now when the container exists; otherwise initView applies it.
     */
    public void setEnabled(boolean enable) {
        mIsEnable = enable;
        if (mRlContainer != null)
            mRlContainer.setEnabled(enable);
    }

    /**
     * Implemented by the host to react to a tap on the enabled button.
     */
    public interface OnBtnClickListener {
        void onBtnClick();
    }

}
