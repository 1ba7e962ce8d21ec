/*
 * Activity base that adds a reusable progress dialog and closes the soft keyboard on each
 * touch-down that reaches the activity. It also makes the toolbar's up button act as back with a
 * canceled result.
 */
package com.nd.sdp.nduc.base.frame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

public abstract class NdUcBaseActivity extends CommonBaseCompatActivity {

    private static final String TAG = NdUcBaseActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //ToolBar返回按钮
    @Override
    public boolean onSupportNavigateUp() {
        // RESULT_CANCELED is set before onBackPressed, so a caller waiting for a result gets it
        // even if back handling finishes the activity. Returning true marks the up action as
        // handled.
        setResult(Activity.RESULT_CANCELED);
        onBackPressed();
        return true;
    }

    private ProgressDialog mDialog;

    /**
     * 显示进度条对话框
     */
    public void showLoadingDialog() {
        // A finishing activity should not open a new window, so the call does nothing.
        if (isFinishing()) {
            return;
        }
        // Built once and reused. Neither back nor an outside touch cancels it, so only
        // dismissLoadingDialog closes it.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            if (mDialog.getWindow() != null) {
                mDialog.getWindow().setGravity(Gravity.CENTER);
            }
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
    protected void onDestroy() {
        // Dismissed before the activity is torn down so the dialog window does not outlive it.
        dismissLoadingDialog();
        super.onDestroy();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only sees touches that no view consumed, so tapping empty space
        // hides the keyboard. The event still reaches the superclass.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 隐藏键盘
                hideSoftKeyboard();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view with a window token; without one nothing happens. Focus is cleared
        // after hiding.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            //如果键盘是显示状态的，那么走下面方法就是关闭
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            getCurrentFocus().clearFocus();
        }
    }

    /**
     * 显示键盘
     */
    public void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            // Needs the same focused, attached view. SHOW_FORCED opens the keyboard even without
            // an explicit user request.
            imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);
        }
    }


}
