/*
 * Blocking notice shown when the user's token is no longer valid. The window has no title and
 * ignores outside touches and back presses, so the OK button, which routes to the logout page, is
 * the only user action. The activity does not finish itself on OK. It closes when a local
 * broadcast with action FINISH_ALL_ACTIVITY arrives, through a receiver registered in onCreate and
 * released in onDestroy.
 */
package com.nd.sdp.uc.nduc.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.sdp.uc.nduc.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Description: 用户token过期页面
 *
 */
public class UcInvalidTokenDialogActivity extends AppCompatActivity {
    private static final String FINISH_ALL_ACTIVITY = "finish all activity";
    private static final String TAG = "InvaildTokenDialogActivity";


    //退出登录路由
    private static final String UC_COMPONENT_LOGOUT = "cmp://com.nd.sdp.uc_component/logout";
    private LocalBroadcastManager mLocalBroadcastManager;
    private BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.uc_component_activity_invalid_token_dialog);

        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        Button btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(TAG, "send logout success event");
                AppFactory.instance().goPage(UcInvalidTokenDialogActivity.this, UC_COMPONENT_LOGOUT);
            }
        });

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(FINISH_ALL_ACTIVITY);

        // The filter admits only FINISH_ALL_ACTIVITY, and the action check repeats that before
        // finishing.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(FINISH_ALL_ACTIVITY)) {
                    finish();
                }
            }
        };

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalBroadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onBackPressed() {
        // 这个页面不支持返回
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the local broadcast manager stops holding this
        // activity's receiver.
        if (mReceiver != null) {
            if (mLocalBroadcastManager != null) {
                mLocalBroadcastManager.unregisterReceiver(mReceiver);
                mLocalBroadcastManager = null;
            }
            mReceiver = null;
        }
        super.onDestroy();
    }
}
