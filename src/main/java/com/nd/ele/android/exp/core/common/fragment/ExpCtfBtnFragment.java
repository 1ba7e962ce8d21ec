/*
 * Bottom fragment that inflates a single button and, once the button is found in afterCreate,
 * calls the registered listener so the host can configure it.
 */
package com.nd.ele.android.exp.core.common.fragment;

import android.os.Bundle;
import android.widget.Button;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;

/**
 * 根据需求创建的要显示在activity底部的fragment
 *
 */

public class ExpCtfBtnFragment extends BaseCoreFragment {
    private Button mBtnCtf;
    private OnAfterCreateListener mListener;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_ctf_btn;
    }

    /**
     * The listener must be set before afterCreate runs. Until then getBtnCtf returns null, and a
     * listener set afterwards is never called.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mBtnCtf = (Button) findView(R.id.btn_ctf);
        if (null != mListener) {
            mListener.onAfterCreate();
        }
    }

    public Button getBtnCtf() {
        return mBtnCtf;
    }

    public void setOnAfterCreateListener(OnAfterCreateListener listener) {
        mListener = listener;
    }

    public interface OnAfterCreateListener {
        void onAfterCreate();
    }
}
