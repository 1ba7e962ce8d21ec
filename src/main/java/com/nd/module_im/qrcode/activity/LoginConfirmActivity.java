/*
 * Drives the confirmation screen shown after a login QR code is scanned. It takes the scanned URL
 * from the launching intent, strips a fixed prefix to get the channel id, and hands that id to a
 * presenter, which fetches the app info in the background. The presenter reports back through the
 * SuperView callbacks, which switch the screen between a loading dialog, the confirm and cancel
 * views, and a failure view with a rescan button. Confirming calls the presenter's login with the
 * same channel id, and success or cancel backs out of the screen.
 */
package com.nd.module_im.qrcode.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.dialog.CustomLoadingDialog;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.qrcode.ResultGetApps;
import com.nd.module_im.qrcode.presenter.ILoginConfirmPresenter;
import com.nd.module_im.qrcode.presenter.impl.LoginConfirmPresenterImpl;
import com.nd.smartcan.appfactory.AppFactory;

import javax.inject.Inject;

public class LoginConfirmActivity extends BaseIMCompatActivity implements ILoginConfirmPresenter.SuperView {

    public static final String CHANNEL_ID = "channel_id";

    private String mScanUrl;//全路径

    private String mChannelId;//二维码上的id码

    /* 有登录权限时 */
    //标题栏的控制
    private Toolbar mToolbar;
    //显示登录提示
    private TextView mTvLoginMsg;
    //确认登录
    private Button mBtnLogin;
    //取消登录
    private TextView mTvLoginCancel;

    /* 没权限时 */
    private TextView mTvLoginFail;
    private Button mBtnRescan;

    @Inject
    ILoginConfirmPresenter mPresenter;

    private CustomLoadingDialog mDialog;


    /**
     * Launches the screen with the scanned URL under the extra key that initData reads back;
     * without that extra the activity finishes at once.
     */
    public static void start(Context context, String url){
        Intent intent = new Intent(context, LoginConfirmActivity.class);
        intent.putExtra("bundlekey_scanurl", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_qrcode_login);
        // The order matters: initData uses the toolbar and views found here, and it already calls
        // the presenter, which shows the loading dialog before any click listeners are attached.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTvLoginMsg = (TextView) findViewById(R.id.tv_qrcode_login);
        mBtnLogin = (Button) findViewById(R.id.btn_qrcode_login_confirm);
        mTvLoginCancel = (TextView) findViewById(R.id.tv_qrcode_login_cancel);

        mTvLoginFail = (TextView) findViewById(R.id.tv_qrcode_login_fail);
        mBtnRescan = (Button) findViewById(R.id.btn_qrcode_login_rescan);
    }

    private void initData() {
        mToolbar.setTitle(R.string.im_chat_qrcode_login_title);
        /**
         * Presenter的初始化
         */
        mPresenter = new LoginConfirmPresenterImpl(this);
        Bundle extras = getIntent().getExtras();
        if(null != extras && extras.containsKey("bundlekey_scanurl")){
            mScanUrl = extras.getString("bundlekey_scanurl");
            // String.replace removes the prefix wherever it occurs, so a URL made of the prefix
            // plus abc123 gives the channel id abc123, while a URL without the prefix is used
            // whole as the id.
            mChannelId = mScanUrl.replace("http://im.qrlogin.example/s/login/", "");
            mPresenter.patchUserInfo(mChannelId);
        }else{
            // With no URL there is no channel to query, so the screen closes; initEvent still runs
            // afterwards on the views already found.
            finish();
        }

    }

    private void initEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        /**
         * 确认登录
         */
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Depends on patchUserInfo having completed, because the presenter only sends the
                // login request once it holds the cloned token.
                mPresenter.login(mChannelId);
            }
        });
        /**
         * 取消登录
         */
        mTvLoginCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        /**
         * 重新扫描，打开扫描页面
         */
        mBtnRescan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the scanner through the app factory event qrcode_scan and closes this
                // screen, so the next scan starts on a fresh screen.
                AppFactory.instance().triggerEvent(LoginConfirmActivity.this, "qrcode_scan", null);
                finish();
            }
        });
    }

    @Override
    public void pending() {
        // Any earlier dialog is closed first, so at most one loading dialog is referenced at a
        // time; cancelling the dialog only hides it and does not stop the request.
        dismissDialog();
        mDialog = new CustomLoadingDialog(this, getString(R.string.im_chat_loading_detail_please_waiting));
        mDialog.setCancelable(true);
        mDialog.show();
    }

    @Override
    public void clearPending() {
        dismissDialog();
    }

    @Override
    public void setLoginFail(String msg) {
        dismissDialog();
        // A null or empty message falls back to the generic failure text.
        if(TextUtils.isEmpty(msg)){
            mTvLoginFail.setText(R.string.im_chat_qrcode_login_fail);
        }else{
            mTvLoginFail.setText(msg);
        }
        mTvLoginFail.setVisibility(View.VISIBLE);
        mBtnRescan.setVisibility(View.VISIBLE);
        //隐藏不需要显示的
        mBtnLogin.setVisibility(View.GONE);
        mTvLoginCancel.setVisibility(View.GONE);
    }

    @Override
    public void setLoginSuccess() {
        dismissDialog();
        // After a successful login there is nothing left to show, so the screen backs out the same
        // way a cancel does.
        onBackPressed();
    }

    @Override
    public void displayResult(String msg) {
        dismissDialog();
        // Null or empty messages produce no toast.
        if(!TextUtils.isEmpty(msg)){
            ToastUtils.display(this, msg);
        }
    }

    /**
     * 关闭加载对话框
     */
    private void dismissDialog() {
        if (null != mDialog) {
            // The dialog window is only touched while the activity is alive, but the reference is
            // cleared either way, so the next pending call builds a new dialog.
            if ( !isFinishing()) {
                mDialog.cancel();
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }

    @Override
    public void showLoginView(ResultGetApps resultGetApps) {
        // A null or error result leaves the confirm views as the layout set them, because errors
        // reach the screen separately through setLoginFail.
        if(null == resultGetApps || resultGetApps.isErrno()){
            return;
        }
        // The app name is substituted into the confirm text, and the same formatted string is used
        // for both the toolbar title and the message.
        mToolbar.setTitle(String.format(getResources().getString(R.string.im_chat_qrcode_login_confirm), resultGetApps.getApp_name()));
        mTvLoginMsg.setText(String.format(getResources().getString(R.string.im_chat_qrcode_login_confirm), resultGetApps.getApp_name()));
        mTvLoginMsg.setVisibility(View.VISIBLE);
        mBtnLogin.setVisibility(View.VISIBLE);
        mTvLoginCancel.setVisibility(View.VISIBLE);
    }
}
