/*
 * Shows a dialog saying the account was forced offline, which cannot be closed by touching outside
 * it. Closing the dialog or the first back press runs doOffline. That clears the
 * offline_interceptor send status, opens the configured force-logout page and fires
 * EVENT_FORCE_OFFLINE.
 */
package com.nd.module_im.common.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.AppDelegate;

/**
 * 强制下线页面
 */
public class ForceOfflineActivity extends Activity {

    /**
     * Event name fired by doOffline.
     */
    public static final String EVENT_FORCE_OFFLINE = "im_force_offline";
    private MaterialDialog mMaterialDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mMaterialDialog = new MaterialDialog.Builder(StyleUtils.getThemeContext(this, R.style.im_chat_IMModuleTheme))
                .title(R.string.im_chat_force_offline)
                .content(R.string.im_chat_connect_conflict)
                .positiveText(R.string.im_chat_confirm)
                .build();
        mMaterialDialog.setCanceledOnTouchOutside(false);
        // Any dismissal, including confirm, leads to doOffline.
        mMaterialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                doOffline();
            }
        });
        mMaterialDialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here also fires the dismiss listener, so doOffline runs during destroy.
        if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
            mMaterialDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Only the first key-down of a back press acts; repeats from a held key fall through
            // to the default handling.
            if (event.getRepeatCount() == 0) {
                // 禁用两次强退按钮
                doOffline();
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void doOffline() {
        // The interceptor status is switched first, then the logout page opens and the event is
        // sent.
        AppDelegate.registerSendInterceptorStatus("offline_interceptor", false);

        //启动退出页
        AppFactory.instance().goPage(this, IMComConfig.getForceLogoutPageUri().getPageUrl());
        AppFactory.instance().triggerEvent(this, EVENT_FORCE_OFFLINE, null);

    }

}
