/*
 * Adds nothing to WXCallbackActivity; it only places that behaviour at wxapi.WXEntryActivity.
 */
package com.nd.android.socialshare.wxapi;

import com.nd.android.socialshare.sdk.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
