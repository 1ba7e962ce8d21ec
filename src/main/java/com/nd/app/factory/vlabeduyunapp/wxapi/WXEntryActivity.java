/*
 * Hands the intent WeChat returns with to the third-party login handler, then to the share
 * handler, and closes at once without showing a screen.
 */
package com.nd.app.factory.vlabeduyunapp.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.nd.android.socialshare.sdk.weixin.view.WXShareEventManager;
import com.nd.uc.thirdLogin.ThirdLoginManager;

/**
 * 微信跳转之后处理respons用于接收微信登录回来的respons
 */

public class WXEntryActivity extends Activity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	ThirdLoginManager.getInstance().handleIntent(this);
    	WXShareEventManager.getInstance().handleIntent(this);
    	finish();
	}
}
