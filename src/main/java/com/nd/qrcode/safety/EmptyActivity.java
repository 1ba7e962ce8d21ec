/*
 * Hosts a permission request for callers that have no Activity of their own. onCreate reads the
 * string array passed under "permissions", onStart hands it to PermissionCheckManager, and every
 * callback outcome (cancel, disable, fail or success) simply closes the screen.
 */
package com.nd.qrcode.safety;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.android.common.permission.listener.IPermissionCheckCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionCheckManager;
import com.nd.sdp.android.common.permission.outinterface.PermissionErrorCode;

import java.util.List;

/**
 * 权限请求页面
 */
public class EmptyActivity extends Activity {
    String[] permissions = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra leaves the field null.
        permissions = intent.getStringArrayExtra("permissions");
    }

    @Override
    protected void onStart() {
        super.onStart();
        requestPermissions();
    }

    protected void requestPermissions() {

        PermissionCheckManager.getInstance().requestNdPermissionCheck(this, permissions, new IPermissionCheckCallBack() {
            @Override
            public void onCancel(boolean isCancel) {
                finish();
            }

            @Override
            public void onDisable(List<String> disablepermissionList) {
                finish();
            }

            @Override
            public void onFail(List<String> faillist, boolean userPersistentDeniedClicked, PermissionErrorCode errorCode, String errorMsg) {
                finish();
            }

            @Override
            public void onSuccess(List<String> successList, boolean isAllScuuess) {
                finish();
            }
        });
        // Cleared once the request is issued, so any later onStart passes null instead of asking
        // for the same permissions again.
        permissions = null;
    }
}
