/*
 * Exposes JS methods for runtime queries: the platform name, a long toast, and the device
 * location. Location first checks that the location library is present, then requests the fine and
 * coarse location permissions. Once they are granted, it starts a lookup on the UI thread through
 * LocationHelper. The location callback reports only the first successful position back to JS.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.widget.Toast;

import com.nd.sdp.android.common.permission.outinterface.OnPermissionFailCallBack;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionSuccessCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionExternalUseUtils;
import com.nd.sdp.android.common.permission.outinterface.PermissionState;
import com.nd.sdp.smartcan.appfactoryjssdk.R;
import com.nd.sdp.smartcan.appfactoryjssdk.utils.LocationHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDP 系统运行时相关接口
 */
public class SysModule implements IJsModule {
	private static final String TAG = "SysModule";

	public static final String MODULE_NAME = "sys,sdp.sys";
	public static final String PLATFORM_NAME = "Android";
	public static final String ERROR_CONTENT_PARA = "context or param is null";

	/**
	 * 获取当前所运行的平台
	 * @param iNativeContext
	 * @param jsonObject
	 * @return
	 */
	@JsMethod(sync=true)
	public String getPlatform(INativeContext iNativeContext, JSONObject jsonObject){
		if(iNativeContext == null || jsonObject == null){
			Logger.w(TAG, ERROR_CONTENT_PARA);
			// Missing context or parameter returns null instead of the platform name.
			return null;
		}
		return PLATFORM_NAME;
	}

	/**
	 * 同步显示Toast
	 */
	@JsMethod(sync = true)
	public String toast(INativeContext iNativeContext, JSONObject jsonObject) {
		JSONObject jsonObj = new JSONObject();
		final String message = jsonObject.optString("message");
		// A missing or whitespace-only message skips the toast and falls through to the result
		// false reply.
		if (message != null && message.trim().length() != 0) {
			try {
				final Context context = iNativeContext.getContext();
				// The toast is posted to the UI thread only when the context is an Activity. The
				// reply still reports true for other contexts.
				if(context instanceof Activity){
					((Activity)context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context, message, Toast.LENGTH_LONG).show();							
						}
					});
				}
				jsonObj.put("result", true);
				return jsonObj.toString();
			} catch (JSONException e) {
				Logger.i(TAG, "" + e.getMessage());
			}
		}
		try {
			jsonObj.put("result", false);
			jsonObj.put("message", "invild param");
		} catch (JSONException e) {
			Logger.w(TAG, "" + "toast(),json put失败" + e.getMessage());
		}
		return jsonObj.toString();
	}

	/**
	 * 使用系统定位，获取用户的经纬度坐标
	 *
	 * @param iNativeContext
	 * @param jsonObject
	 */
	@JsMethod(sync=false)
	public void getLocation(final INativeContext iNativeContext, JSONObject jsonObject) {
		LocationHelper.LocationResult mLocationResult = new LocationHelper.LocationResult() {
			// Counts successful replies so that only the first location reaches success; later
			// updates are dropped. The fail paths are not counted.
			int successCount = 0;// 保证success只回调一次
			@Override
			public void gotLocation(Location mLocation) {
				// A null location is reported as a failure each time it arrives.
				if (mLocation == null) {
					Log.w(TAG, "location == null !!!!");
					iNativeContext.fail("Cannot get the location!");
				} else {
					JSONObject json = new JSONObject();
					try {
						json.put("longitude",mLocation.getLongitude());
						json.put("latitude",mLocation.getLatitude());
					} catch (JSONException e) {
						iNativeContext.fail("Get Location Fail : " + e.getMessage());
						return;
					}

					if (successCount == 0) {
						iNativeContext.success(json);
						successCount++;
					}

				}
			}

		};
		
		final Context context = iNativeContext.getContext();
		if (context instanceof Activity) {
			final Activity activity = (Activity) context;
			String[] permissions = new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
			final LocationHelper locationHelper = new LocationHelper();
			// Checked before the permission request, so a missing location library fails at once
			// with the no-GPS message.
			if (!locationHelper.isExistLocation()) {
				iNativeContext.fail(context.getResources().getString(R.string.webview_wrapper_no_gps_permission));
				Logger.e(TAG, "位置权限aar没有加入，请检查");
				return;
			}
			// Both location permissions are requested together. On success the lookup starts, and
			// on failure the message depends on whether the permission is disabled or just not
			// granted.
			PermissionExternalUseUtils.requestPermission(activity,  permissions, new OnPermissionSuccessCallBack() {
				@Override
				public void onSuccess() {
					getLocations(activity, iNativeContext, locationHelper, context, mLocationResult);
				}
			}, new OnPermissionFailCallBack() {
				@Override
				public void onFail(List<String> failList, PermissionState permissionState) {
					if (permissionState == PermissionState.DISABLE) {
						iNativeContext.fail(context.getResources().getString(R.string.webview_wrapper_permission_disable));
						Logger.e(TAG, "当前权限已禁用，请检查配置是否正确");
					} else {
						iNativeContext.fail(context.getResources().getString(R.string.webview_wrapper_no_gps_permission));
						Logger.e(TAG, "当前权限未授权，详情请看log");
					}
				}
			});
		} else {
			// Without an Activity no permission is requested and no callback is made; the call
			// only logs.
			Logger.e(TAG, "参数错误，请检查传入的context是否是Activit");
		}
	}

	/**
	 * Starts the lookup on the Activity's UI thread. When getLocation returns false, JS gets the
	 * no-GPS message as a failure.
	 */
	private void getLocations(Activity activity, final INativeContext iNativeContext, final LocationHelper locationHelper, final Context context, final LocationHelper.LocationResult mLocationResult) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!locationHelper.getLocation(context, mLocationResult)) {
					iNativeContext.fail(context.getResources().getString(R.string.webview_wrapper_no_gps_permission));
				}
			}
		});
	}
	
	@Override
	public String getEntryName() {
		return MODULE_NAME;
	}
}
