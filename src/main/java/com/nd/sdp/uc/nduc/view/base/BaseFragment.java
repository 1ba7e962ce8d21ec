/*
 * Gives each fragment one progress dialog that is created lazily from the fragment's context on
 * first show and cannot be cancelled by back or outside touch. The same dialog is reused for later
 * shows and is dismissed and dropped when the fragment is destroyed.
 */
package com.nd.sdp.uc.nduc.view.base;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

/**
 * NDUC Fragment 的基类
 */

public abstract class BaseFragment extends Fragment {

    private static final String TAG = BaseFragment.class.getSimpleName();

    private ProgressDialog mDialog;

    /**
     * 显示 加载框
     */
    public void showLoadingDialog() {
        if (getContext() == null) {
            return;
        }

        if (mDialog == null) {
            mDialog = new ProgressDialog(getContext());

            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }

        mDialog.show();
    }

    /**
     * 隐藏 加载框
     */
    public void dismissLoadingDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        mDialog = null;
        super.onDestroy();
    }
}
