package com.nd.sdp.android.rnnews.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.sdp.android.rnnews.common.RNNewsComponent;
import com.nd.sdp.android.rnnews.utils.AppUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 点击新闻推送通知后打开新闻详情，并清掉主界面新闻 tab 的角标
 */
public class NotificationJumpService extends IntentService {

    public NotificationJumpService() {
        super("NotificationJumpService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra(RNNewsComponent.JUMP_URL);
        if (TextUtils.isEmpty(url)) {
            Logger.w(RNNewsComponent.TAG, "notification without url");
            return;
        }
        AppUtil.updateMainTabStatus(this, false, 0);
        AppFactory.instance().goPage(getApplicationContext(), url);
    }
}
