/*
 * Transparent, screen-on transition activity that can show a delayed loading dialog while
 * configuration is fetched. pending() builds a non-cancelable progress dialog once and posts a
 * runnable to the shared UI handler, which shows it after PENDING_DELAY milliseconds. Work that
 * ends sooner therefore never flashes the dialog. clearPending() removes that runnable, dismisses
 * the dialog and finishes. onDestroy also removes the runnable and dismisses a showing dialog, so
 * the dialog does not outlive the window. initData is empty here.
 */
package com.nd.hy.android.ele.evaluation.cfgCenter.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.hy.android.ele.evaluation.R;
import com.nd.hy.android.ele.evaluation.utils.CommonUtils;
import com.nd.hy.android.ele.evaluation.utils.ContextUtil;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

/**
 * 配置中心,配置拉取过渡页
 */
public class FetchConfigTransitionActivity extends CommonBaseCompatActivity {
    /**
     * The delay is in milliseconds: with 500, work that calls clearPending within half a second
     * never shows the dialog.
     */
    private static int PENDING_DELAY = 500;
    private Dialog mProgressDialog;

    public final static void launch(Context context) {
        if (context == null ) {
            return;
        }
        Intent starter = new Intent(context, FetchConfigTransitionActivity.class);

        if (ContextUtil.getActivity(context) == null) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_evaluation_activity_transition);
        setupViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops a runnable that is still queued from showing a dialog on a
        // destroyed activity.
        CommonUtils.getUiHandler().removeCallbacks(mShowProgressDialogRunnable);
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void setupViews() {
        // set transparency background
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Assigning flags replaces all existing window flags with keep-screen-on alone, and alpha
        // 0 makes the window fully transparent.
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.alpha = 0;
        win.setAttributes(params);
    }

    public void initData() {
    }

    // invoke it pending foreground
    public void pending() {
        if (mProgressDialog == null) {
            mProgressDialog = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(false)
                    .content(R.string.ele_evaluation_loading)
                    .build();
        }
        // If pending runs twice before the delay, the runnable is queued twice, but the isShowing
        // check in run shows the dialog only once.
        CommonUtils.getUiHandler().postDelayed(mShowProgressDialogRunnable, PENDING_DELAY);
    }

    //clear pending
    public void clearPending(int resultCode) {
        Handler handler = CommonUtils.getUiHandler();
        // When the UI handler is null, nothing is removed or dismissed and the activity stays
        // open.
        if (handler != null) {
            handler.removeCallbacks(mShowProgressDialogRunnable);
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            finish();
        }
    }

    private Runnable mShowProgressDialogRunnable = new Runnable() {
        @Override
        public void run() {
            if (mProgressDialog != null) {
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            }
        }
    };
}
