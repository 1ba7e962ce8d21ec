/*
 * Fragment base that owns one progress dialog, built lazily and not cancelable by the user.
 * showLoadingDialog builds or reuses it, dismissLoadingDialog hides it, and onDestroy dismisses
 * and drops it so that a later show builds a new one.
 */
package com.nd.sdp.nduc.base.frame;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    private static final String TAG = BaseFragment.class.getSimpleName();
    private ProgressDialog mDialog;

    /**
     * 显示进度条对话框
     */
    public void showLoadingDialog() {
        // With no attached context no dialog can be built, so the call does nothing.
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
     * 取消进度条对话框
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
