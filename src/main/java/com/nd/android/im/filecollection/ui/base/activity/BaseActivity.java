/*
 * Supplies the shared view behaviour that presenters call through IBasePresenter.IBaseView:
 * finishing the screen, a blocking progress dialog and short toasts, with the up arrow mapped to
 * the back action.
 */
package com.nd.android.im.filecollection.ui.base.activity;

import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.filecollection.ui.base.presenter.IBasePresenter;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.im.common.utils.exception.ExceptionUtils;

/**
 * 示例Activity封装<br>
 * 抽象类样例
 */
public abstract class BaseActivity extends CommonBaseCompatActivity implements IBasePresenter.IBaseView {

    /**
     * Created on the first showPending call and reused afterwards, so its content stays the text
     * passed that first time.
     */
    private MaterialDialog mProgressDialog;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow arrives as android.R.id.home; treating it as back means the
        // activity leaves by the same path as the hardware back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showPending(@StringRes int str) {
        if (mProgressDialog == null) {
            mProgressDialog = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(false)
                    .content(str)
                    .build();
        }
        mProgressDialog.show();
    }

    @Override
    public void dismissPending() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void toast(@StringRes int str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(Throwable throwable, int strId) {
        // Prefers the exception's display text; only when none can be derived does the given
        // string resource id appear instead.
        String message = ExceptionUtils.getDisplayMessage(this, throwable);
        if (message != null) {
            toast(message);
        } else {
            toast(strId);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

}
