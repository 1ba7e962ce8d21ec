/*
 * Base activity that sets up the toolbar whenever a layout is set, offers a loading dialog, and
 * hides the soft keyboard on touches outside views. A subclass that wants no toolbar calls
 * setToolbarGone before setContentView. Otherwise a view with id toolbar becomes the support
 * action bar with an up arrow, and pressing up sets RESULT_CANCELED and then calls onBackPressed.
 */
package com.nd.sdp.uc.nduc.view.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.view.loading.NdUcLoadingDialog;
import com.nd.sdp.uc.nduc.view.loading.NdUcLoadingDialogDefaultImpl;
import com.nd.sdp.uc.nduc.view.loading.NdUcLoadingDialogInkDisplayImpl;

public abstract class NdUcBaseActivity extends CommonBaseCompatActivity {

    private static final String TAG = NdUcBaseActivity.class.getSimpleName();

    protected Toolbar mToolBar;

    private NdUcLoadingDialog mDialog;

    /**
     * 是否隐藏 Toolbar  控制 子类
     */
    private boolean mToolbarGone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after inflation, because initToolbar looks the toolbar up in the new content view.
        initToolbar();
    }

    /**
     * 子类在 setContentView 之前调用，
     * {@link #initToolbar()} 时才会隐藏 Toolbar
     */
    protected void setToolbarGone() {
        mToolbarGone = true;
    }

    /**
     * 初始化 Toolbar
     */
    private void initToolbar() {
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolBar != null) {
            // A hidden toolbar returns early, so the up arrow is not enabled either.
            if (mToolbarGone) {
                mToolBar.setVisibility(View.GONE);
                return;
            } else {
                setSupportActionBar(mToolBar);
            }
        }

        // 显示 返回按钮
        if (getSupportActionBar() != null) {
            // Also applies when the layout has no toolbar but the theme supplies an action bar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The result is set before onBackPressed, so up navigation reports a cancel to the caller.
        setResult(RESULT_CANCELED);
        onBackPressed();
        return true;
    }

    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }

        if (mDialog == null) {
            // The dialog type is chosen once, on first show, from whether the device has an ink
            // display.
            if (CommonUtils.isInkDisplay(getApplicationContext())) {
                mDialog = new NdUcLoadingDialogInkDisplayImpl(this);
            } else {
                mDialog = new NdUcLoadingDialogDefaultImpl(this);
            }
        }
        mDialog.show();
    }

    public void dismissLoadingDialog() {
        // No dismiss happens while the activity is finishing, and onDestroy dismisses any dialog
        // still showing.
        if (mDialog != null && mDialog.isShowing() && !isFinishing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so a press on empty
        // space hides the keyboard and clears focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideSoftKeyboard();
        }
        return super.onTouchEvent(event);
    }

    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            getCurrentFocus().clearFocus();
        }
    }

}
