/*
 * Lets JavaScript open the social share menu for a news item. doSharedOpt stores the share values
 * from its JSON argument in instance fields and registers an activity-result callback that
 * forwards results as an authorize-callback event. It then posts a UI-thread task that builds a
 * MapScriptable and fires the present-menu event through AppFactory. The fields are shared state:
 * setConstructParam can prefill title and content, and the posted task reads the fields when it
 * runs rather than copying them when posted.
 */
package com.nd.sdp.android.rnnews.bridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.ActivityResultCallback;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * remark : 分享BridgeHandler
 */
public class ShareHandlerModule implements IJsModule, IJsNewInstance {

	/**
	 * The constant EVENT_AUTHORIZE_CALLBACK.
	 */
	public static final String EVENT_AUTHORIZE_CALLBACK = "event_authorize_callback";
	/**
	 * The constant EVENT_SOCIALSHARE_PRESENT_MENU.
	 */
	public static final String EVENT_SOCIALSHARE_PRESENT_MENU = "event_socialshare_present_menu";

	/**
	 * These fields persist across calls. An image key absent from a later call clears the earlier
	 * image id or URL.
	 */
	private String shareTitle;
	private String shareContent;
	private String shareImgDentryId;
	private String shareImgURL;
	private String shareJumpWebURL;
	private String shareJumpCmpURL;
	private String bizContextId;

	@Override
	public String getEntryName() {
		return "rnNewsShareHandler";
	}

	@JsMethod
	public void doSharedOpt(final INativeContext context, JSONObject object) {
		try {
			// Keys are read in order. The first missing required key throws and the share menu
			// is not opened.
			shareTitle = object.getString("shareTitle");
            shareContent = object.getString("shareContent");
            // The image keys are optional; a JSON null or absent key clears the field.
            if (!object.isNull("shareImgDentryId"))
            	shareImgDentryId = object.getString("shareImgDentryId");
            else
            	shareImgDentryId = null;
            if (!object.isNull("shareImgURL"))
				shareImgURL = object.getString("shareImgURL");
            else
				shareImgURL = null;
            // Unlike the image keys, these three are required. A call without bizContextId
            // therefore opens no menu, even though the menu map treats that value as optional.
            shareJumpWebURL = object.getString("shareJumpWebURL");
            shareJumpCmpURL = object.getString("shareJumpCmpURL");
			bizContextId = object.getString("bizContextId");
		} catch (Exception ex) {
			Logger.e(ShareHandlerModule.class, ex.getMessage());
			return;
		}

		// The callback is registered on every call before the menu event fires, and it passes
		// request code, result code and intent through unchanged.
		context.getActivity().setActivityResultCallback(new ActivityResultCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                Log.d("ShareHandlerModule", "onActivityResult回调成功");
                MapScriptable<String, Object> map = new MapScriptable<>();
                map.put("share_request_code", requestCode);
                map.put("share_result_code", resultCode);
                map.put("share_data", data);

                AppFactory.instance()
						.triggerEvent(context.getActivity().getContext(), EVENT_AUTHORIZE_CALLBACK, map);
            }
        });
		// If the native activity is not an Activity, the cast throws here, after the result
		// callback has already been registered.
		final Activity act = (Activity) context.getActivity();
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MapScriptable<String, Object> map = new MapScriptable<>();
				map.put("shareTitle", shareTitle);
				map.put("shareContent", shareContent);
				// An empty image id, image URL or business context is left out of the map instead
				// of being sent empty, while title, content and both jump URLs are always put.
				if (!TextUtils.isEmpty(shareImgDentryId)) {
					map.put("shareImgDentryId", shareImgDentryId);
				}
				if (!TextUtils.isEmpty(shareImgURL)) {
					map.put("shareImgURL", shareImgURL);
				}
				map.put("shareJumpWebURL", shareJumpWebURL);
				map.put("shareJumpCmpURL", shareJumpCmpURL);
				if (!TextUtils.isEmpty(bizContextId)) {
					// The business context is nested, so bizContextId "42" is sent as
					// shareAddition = {bizContextId: "42"}.
					Map<String, Object> shareAdditionMap = new HashMap<>(1);
					shareAdditionMap.put("bizContextId", bizContextId);
					map.put("shareAddition", shareAdditionMap);
				}
				AppFactory.instance().triggerEvent(act, EVENT_SOCIALSHARE_PRESENT_MENU, map);
			}
		});
	}

	@Override
	public void setConstructParam(JSONObject param) {
		// Only title and content are prefilled. A missing shareTitle stops before shareContent is
		// read, and the error is only logged.
		try {
			shareTitle = param.getString("shareTitle");
            shareContent = param.getString("shareContent");
		} catch (JSONException ex) {
			Logger.e(ShareHandlerModule.class, ex.getMessage());
		}
	}

	/**
	 * Reads the organisation name first from the current user's org_name extra info, then from the
	 * org property of the uc_component configuration. A blank user value falls through to the
	 * second source, and the result is null or blank when neither source has a value.
	 */
	private String getOrgName() {
		String orgName = null;
		// 当前登录用户所在单位
		CurrentUser curUser = UCManager.getInstance().getCurrentUser();
		if (curUser != null) {
			try {
				User u = curUser.getUserInfo();
				if (u != null && u.getOrgExInfo() != null) {
					if (u.getOrgExInfo().get("org_name") != null) {
						orgName = u.getOrgExInfo().get("org_name").toString();
					}
				}
			} catch (Exception ex) {
				Logger.e(ShareHandlerModule.class, ex.getMessage());
			}
		}

		if (orgName != null && orgName.trim().length() > 0) {
			return orgName;
		}

		// UC组件配置中的单位
		ComponentBase componentBase = AppFactory.instance().getComponent("com.nd.sdp.uc_component");
		if (componentBase != null) {
			orgName = componentBase.getProperty("org");
		}

		// 用prop中的用单位
		if (orgName != null && orgName.trim().length() > 0) {
			return orgName;
		}

		return orgName;
	}
}
