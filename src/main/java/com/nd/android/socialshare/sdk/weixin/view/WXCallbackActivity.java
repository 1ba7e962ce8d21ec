package com.nd.android.socialshare.sdk.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 接收微信回调的页面（应用的 wxapi.WXEntryActivity 继承它）：把微信的结果交给 WXShareEventManager 后关闭
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXShareEventManager.getInstance().handleIntent(this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WXShareEventManager.getInstance().handleIntent(this);
        finish();
    }
}
