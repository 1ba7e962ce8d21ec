/*
 * Trampoline activity opened by notification taps: it passes a non-empty URI extra to CommonUtil,
 * with itself as context, for event or page routing. It finishes at once whether or not anything
 * was opened.
 */
package com.nd.sdp.android.im.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

public class NaviActivity extends Activity {
    public static final String KEY_URI = "NaviActivity.URI";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String uri = intent.getStringExtra(KEY_URI);
        if(!TextUtils.isEmpty(uri)) {
            Logger.d("NaviActivity", "NaviActivity#onCreate: uri " + uri);
            CommonUtil.handleUrlEventAndCMP(this, uri);
        }
        finish();
    }
}
