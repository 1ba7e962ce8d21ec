/*
 * Loading dialog with a fixed layout and the same theme as the date dialog. Its three setup hooks
 * are empty, so everything shown comes from the layout. It can only be closed from code.
 */
package com.nd.hy.android.enroll.dialogfragment;

import android.os.Bundle;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.base.BaseEnrollDialogFragment;

public class EnrollLoadingDialogFragment extends BaseEnrollDialogFragment {
    public static final String         TAG        = EnrollLoadingDialogFragment.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.e_enroll_dialog_loading;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.EleDateDialogTheme);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Makes the back key and outside taps unable to dismiss it, so the owner must call
        // dismiss.
        setCancelable(false);
        initView();
        initListener();
        setView();
    }

    private void initView() {
    }

    private void initListener() {
    }

    private void setView() {
    }
}
