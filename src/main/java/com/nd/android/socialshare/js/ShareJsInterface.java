/*
 * Exposes a JavaScript module named "sdp.share" whose share and startShare calls validate a JSON
 * parameter object and open the native share screen. title and link are required, and missing ones
 * fail the JS call with the standard -3 error, while the other fields only log a warning. The UI
 * work runs on the host Activity's UI thread. There the link may be stripped of a skip flag, a
 * ShareObject is built, a listener is registered on the ShareBox singleton, and ShareActivity is
 * started with two config switches. The JS call is answered with success when that listener's
 * onStart fires; completion and cancel are not reported back.
 */
package com.nd.android.socialshare.js;

import android.app.Activity;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.nd.android.socialshare.ShareBox;
import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.activity.ShareActivity;
import com.nd.android.socialshare.config.ShareComponent;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.utils.ShortUrlManager;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Share js 接口
 *
 */
public class ShareJsInterface implements IJsModule {
    private static final String TAG = "ShareJsInterface";
    private static final String MODULE_NAME = "sdp.share";
    private static final int SHARE_WEIBO_REQUEST_CODE = 5668;
    private static final String SHARE_REQUEST_CODE = "share_request_code";
    private static final String SHARE_RESULT_CODE = "share_result_code";
    private static final String SHARE_DATA = "share_data";

    public ShareJsInterface() {
    }

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    @JsMethod(sync = false)
    public void share(final INativeContext nativeContext, JSONObject param) {
    	// Alias that delegates entirely to startShare, so both JS names behave identically.
    	startShare(nativeContext, param);
    }

    @JsMethod(sync = false)
    public void startShare(final INativeContext nativeContext, JSONObject param) {
        // Without a native context there is no channel to report failure to JS, so it only logs.
        if (nativeContext == null) {
            Logger.w(TAG, "context is null");
            return;
        }

        if (param == null) {
            Logger.w(TAG, "param is null");
            nativeContext.fail(JsSdkError.getInstance().getStdErrMsg(-3, MODULE_NAME));
            return;
        }

        // optString yields an empty string for a missing key, so this check rejects both absent
        // and blank titles.
        final String title = param.optString("title");
        if (TextUtils.isEmpty(title)) {// 必须参数
            nativeContext.fail(JsSdkError.getInstance().getStdErrMsg(-3, MODULE_NAME));
            return;
        }

        final String link = param.optString("link");
        if (TextUtils.isEmpty(link)) {// 必须参数
            nativeContext.fail(JsSdkError.getInstance().getStdErrMsg(-3, MODULE_NAME));
            return;
        }

        final String content = param.optString("content");
        if (TextUtils.isEmpty(content)) {
            Logger.w(TAG, "content param is null");
        }

        final String imgUrl = param.optString("img_url");
        if (TextUtils.isEmpty(imgUrl)) {
            Logger.w(TAG, "imgUrl param is null");
        }

        final String dateType = param.optString("date_type");
        if (TextUtils.isEmpty(dateType)) {
            Logger.w(TAG, "dateType param is null");
        }

        final String dateUrl = param.optString("date_url");
        if (TextUtils.isEmpty(dateUrl)) {
            Logger.w(TAG, "dateUrl param is null");
        }

        Map<String, Object> optLocationMap = null;
        // An absent key gives an empty string, which fails to parse as JSON and leaves the map
        // null; a nested object or a JSON string both parse here.
        String optLocation = param.optString("opt_location");
        if (optLocation != null) {
			try {
				optLocationMap = ToolsUtil.toMap(new JSONObject(optLocation));
		    } catch (JSONException e) {
				e.printStackTrace();
		    }
        }
        // Copied into a final local so the anonymous Runnable can capture it.
        final Map<String, Object> finalOptLocationMap = optLocationMap;
        // When the host context is not an Activity nothing is shown and the JS callback is never
        // answered.
        if (nativeContext.getActivity().getContext() instanceof Activity) {
            final Activity activity = (Activity) nativeContext.getActivity().getContext();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> extraParams = new ArrayMap<>(1);
					extraParams.put("shouldSkipShortUrlToCmp", "true");
					// A non-empty result is treated as the link with the shouldSkipShortUrlToCmp
					// flag removed; it then becomes the shared link and the skip flag is set on
					// the ShareObject, otherwise the original link is shared unchanged.
					String linkWithoutFlag = ShortUrlManager.deleteParamInUrl(link, extraParams);
					boolean shouldSkipShortUrlToCmp = !TextUtils.isEmpty(linkWithoutFlag);
					String shareLink = link;
					if (shouldSkipShortUrlToCmp) {
						shareLink = linkWithoutFlag;
					}
					ShareObject shareObject = new ShareObject(title, content, imgUrl, "", null, shareLink, "", dateUrl, dateType, null);
					if (finalOptLocationMap != null) {// 只要JS传进来了分享参数中有loc参数, 将其参数值传递到后台
						shareObject.setOptLocation(finalOptLocationMap);
					}
					shareObject.setShouldSkipShortUrlToCmp(shouldSkipShortUrlToCmp);
	            	Map<String, Object> extend = null;
	            	ShareComponent.setExtend(extend);
                	// success is sent to JS as soon as the share flow starts, before the user
                	// picks or finishes any platform.
                	ShareBox.getInstance().setShareListener(new SocializeListeners.SnsPostListener() {

						@Override
						public void onStart() {
							nativeContext.success("success");
							Logger.i(TAG, "native share success");
						}

						@Override
						public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) { }

						@Override
						public void onCancel(SHARE_MEDIA platform) {}

					});
                	// The showSocialShareItem and showCmpShareItem config values are passed to
                	// ShareActivity.start as its two flags.
                	boolean isOpenSnsShare = ShareComponent.getConfigValue("showSocialShareItem");
                	boolean isOpenCmpShare = ShareComponent.getConfigValue("showCmpShareItem");
                	ShareActivity.start(activity, shareObject, isOpenSnsShare, isOpenCmpShare);
                }
            });
        }
        // Runs right after posting the Runnable, before the share screen opens, and also when no
        // Activity was found.
        Logger.i(TAG, "share param == title：" + title + " content：" + content + " imgUrl：" + imgUrl + " link：" + link
                + " dateUrl：" + dateUrl + " dateType：" + dateType);
    }

}
