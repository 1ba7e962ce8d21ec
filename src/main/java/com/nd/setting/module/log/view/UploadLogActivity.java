/*
 * A transparent activity that hosts the log upload flow. initView builds the choice dialog, and
 * initData creates an UploadLogPresenter, attaches this view to it and starts the upload. The
 * presenter reports back through the IUploadLogView methods below. A cancel button tap, an
 * outside-touch cancel, success and failure each finish the activity, and onDestroy detaches the
 * presenter.
 */
package com.nd.setting.module.log.view;

import android.os.Build;
import android.view.Gravity;

import com.nd.setting.base.BaseActivity;
import com.nd.setting.module.log.presenter.UploadLogPresenter;
import com.nd.setting.utils.ToastHelper;
import com.elnerel.nd.social.settingui.R;

public class UploadLogActivity extends BaseActivity implements IUploadLogView {

    private UploadLogPresenter mPresenter;

    private LogCommitDialog mLogCommitDialog;

    @Override
    protected int getContentViewLayout() {
        return R.layout.setting_upload_log_activity;
    }

    @Override
    protected void initTheme() {
        setTheme(R.style.Setting_Transparent_Activity);
    }

    @Override
    protected boolean isActivityThemeTransparent() {
        return true;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void initView() {
        initUploadLogDialog();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mPresenter = new UploadLogPresenter();
        mPresenter.attach(this);
        mPresenter.upload();
    }

    private void initUploadLogDialog() {
        // Guard so that a repeated initView keeps the existing dialog and its listener.
        if (mLogCommitDialog != null) {
            return;
        }
        mLogCommitDialog = new LogCommitDialog(this);
        // The dialog's init sets the same bottom gravity again, together with the full width, once
        // the dialog is created.
        mLogCommitDialog.getWindow().setGravity(Gravity.BOTTOM);
        mLogCommitDialog.setClickListener(new LogCommitDialog.ClickListenerInterface() {

            @Override
            public void doUploadLatestLog() {
                // The presenter is told first, then the dismiss fires onDismissDialog and its
                // accessibility announcement.
                mPresenter.doUploadLatestLog();
                mLogCommitDialog.dismiss();
            }

            @Override
            public void doContinueUploadLog() {
                mPresenter.doContinueUploadLog();
                mLogCommitDialog.dismiss();
            }

            @Override
            public void doCancelUploadLog() {
                // The dialog is dismissed before the activity finishes.
                mLogCommitDialog.dismiss();
                finish();
            }

            @Override
            public void onCancelDialog() {
                // A cancel has already dismissed the dialog, so only the activity needs finishing.
                finish();
            }

            @Override
            public void onDismissDialog() {
                // announceForAccessibility needs API 16 (JELLY_BEAN), so older devices skip the
                // announcement.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (getWindow() != null && getWindow().getDecorView() != null) {
                        getWindow().getDecorView().announceForAccessibility(getResources().getString(R.string.setting_cd_close_dialog));
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attach in initData. This assumes initData ran, since mPresenter is
        // created only there.
        mPresenter.detach();
    }

    @Override
    public void showCommitDialog() {
        // Needs initView to have created the dialog. Its first show triggers the dialog's onCreate
        // and init.
        mLogCommitDialog.show();
    }

    @Override
    public void showProgress() {
        showLoadDialog(getString(R.string.setting_log_uploading));
    }

    @Override
    public void hideProgress() {
        hideLoadDialog();
    }

    @Override
    public void onUploading() {
        // Uses the same loading text as showProgress.
        showLoadDialog(getString(R.string.setting_log_uploading));
    }

    @Override
    public void onSuccess(String chatText) {
        // The text is shown as given, and the activity then closes.
        ToastHelper.show(chatText);
        finish();
    }

    @Override
    public void onFail(String failText) {
        ToastHelper.show(failText);
        finish();
    }
}
