/*
 * Handles the group-share delete-file event. It reads gid and dentry_id, resolves the tenant for
 * gid through GroupShareSDK, and has FileDentryDeleteDao delete the dentry on the server. Each
 * call returns gid, retCode and retMsg, with 0 for success and -1 for failure.
 */
package com.nd.anroid.im.groupshare.component.event;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao.FileDentryDeleteDao;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 删除文件通知事件接收类
 *
 */
public class ReceiveEvent_FileDeleteObserver extends ReceiveEvent_Base {
	private static final String TAG = "FileDeleteObserver";
	private static final String EVENT_GROUP_SHARE_FILE_DELETER = "im_event_group_share_delete_file";
	private static final String DISPOSE_DELETE = "delete_file";
	private static final String PARAM_KEY_GID = "gid";
	private static final String PARAM_KEY_DENTRY_ID = "dentry_id";
	private static final String RESULT_KEY_RESULT_CODE = "retCode";
	private static final String RESULT_KEY_RESULT_MSG = "retMsg";
	private static final String RESULT_KEY_GID = "gid";
	private static final int SUCCESS = 0;
	private static final int FAILD = -1;

	public ReceiveEvent_FileDeleteObserver() {
		super(EVENT_GROUP_SHARE_FILE_DELETER, DISPOSE_DELETE, true);
	}
	
	private MapScriptable result(String gid, int retCode, String retMsg) {
		MapScriptable result = new MapScriptable();
		result.put(RESULT_KEY_GID, gid);
		result.put(RESULT_KEY_RESULT_CODE, retCode);
		result.put(RESULT_KEY_RESULT_MSG, retMsg);
		return result;
	}
	
	/**
	 * 删除文件
	 */
	private MapScriptable deleteFile(final Context mContext, final MapScriptable param) {
		// Both values must be Strings. The casts run before the try block, so a value of any other
		// type throws ClassCastException to the caller instead of producing a failure result.
		final String gid = (String) param.get(PARAM_KEY_GID);
		final String dentryID = (String) param.get(PARAM_KEY_DENTRY_ID);
		// 当参数为空时，直接返回失败
		if (TextUtils.isEmpty(gid) || TextUtils.isEmpty(dentryID)) {
			Logger.w(EVENT_GROUP_SHARE_FILE_DELETER, "gid is empty");
			return result(gid, FAILD, "gid is empty");
		}
		
		try {
			// The parsed gid serves as the tenant id passed to the SDK.
			final long tenantId = StringUtils.parseStringToLong(gid, 0);
			// The delete runs asynchronously. The server call in map runs on the io thread and its
			// outcome reaches onNext on the main thread. There a failure is only logged, and
			// errors reaching onError are logged as well.
			GroupShareSDK.getInstance().getTenantObservable(mContext, tenantId)
	        .map(new Func1<ITenant, Boolean>() {
				@Override
				public Boolean call(ITenant t) {
					Boolean result = false;
					// A null tenant yields false without contacting the server.
					if (t == null) {
						return result;
					}
					
					try {
						String baseUrl = GroupShareConfig.getInstance().getBaseUrl();
						// The tenant id sent to the server comes from the resolved tenant, not
						// from the parsed gid.
						deleteFileFromServer(t.getTenantID(), dentryID, baseUrl);
						result = true;
					} catch (Exception e) {
						e.printStackTrace();
					}
					return result;
				}
			})
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
	        .subscribe(new Observer<Boolean>() {
				@Override
				public void onCompleted() {
				}

				@Override
				public void onError(Throwable e) {
					Log.e(TAG, "delete file from group server failed", e);
				}

				@Override
				public void onNext(Boolean success) {
					if (!success) {
						Log.e("FileDeleteObserver", "delete file from group server:" + success);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			Logger.w(EVENT_GROUP_SHARE_FILE_DELETER, e.getMessage());
			return result(gid, FAILD, e.getMessage());
		}
		
		// SUCCESS is returned once the chain is subscribed. It means the deletion was started, not
		// that the server confirmed it.
		return result(gid, SUCCESS, "");
	}

	private void deleteFileFromServer(long tenantId, String dentryId, String baseUrl) throws Exception {
		FileDentryDeleteDao deleter = new FileDentryDeleteDao(tenantId, baseUrl);
		deleter.deleteFile(dentryId);
	}
	
	@Override
	public MapScriptable onRecieveEvent(final Context mContext, final MapScriptable param) {
		return deleteFile(mContext, param);
	}
}
