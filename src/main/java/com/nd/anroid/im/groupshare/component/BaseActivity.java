/*
 * Shared base for screens that implements the presenter view callbacks. Presenters can show a
 * blocking progress dialog, dismiss it, and show short toasts, including one that turns an
 * exception into readable text with a fallback resource. The action bar home button is routed to
 * back navigation.
 */
package com.nd.anroid.im.groupshare.component;

import android.view.MenuItem;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.im.common.utils.exception.ExceptionUtils;

/**
 * Activity基类
 */
public abstract class BaseActivity extends CommonBaseCompatActivity implements IBasePresenter.IBaseView {

    /**
     * Built lazily by the first showPending and reused afterwards, so the content text set at that
     * first build stays for later calls.
     */
    private MaterialDialog mProgressDialog;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the home/up event as consumed, so the superclass does not handle it
        // as well.
        if (item.getItemId() == android.R.id.home) {// Activity上导航栏的返回按钮
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showPending(int message) {
        if (mProgressDialog == null) {
            // Indeterminate progress that back or an outside tap cannot cancel, so only
            // dismissPending closes it.
            mProgressDialog = new MaterialDialog.Builder(this).progress(true, 0).cancelable(false).progressIndeterminateStyle(false)
                    .content(message).build();
        }
        mProgressDialog.show();
    }

    @Override
    public void dismissPending() {
        // A no-op when showPending was never called.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void toast(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 统一处理异常，显示错误信息
     *
     * @param e      异常
     * @param defMsg 默认提示
     */
    @Override
    public void toast(final Throwable e, int defMsg) {
        String message = ExceptionUtils.getDisplayMessage(this, e);
        // Falls back to the defMsg resource when ExceptionUtils yields no display text.
        if (message != null) {
            toast(message);
        } else {
            toast(defMsg);
        }
    }
}
