/*
 * Handles the register-file event by adding an existing content dentry to a group's collection on
 * the server. It reads gid, parent_id, dentry, is_secret and is_override. It then blocks until
 * GroupShareSDK supplies the tenant for gid and calls CollectionEntityDao.addFile with the
 * dentry's id, MD5 and name. Unlike the sibling handlers, the result also carries error and
 * exception.
 */
package com.nd.anroid.im.groupshare.component.event;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao.CollectionEntityDao;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.bean.Dentry;

/**
 * 注册文件到社区接口接收类
 * 
 *
 */
public class ReceiveEvent_RigesterGroupFile extends ReceiveEvent_Base {
	private static final String EVENT_GROUP_REGISTER_FILE = "group_share_event_register_file";
	private static final String METHOD_REGISTER = "register_file";

	// SendData
	private static final String PARAM_KEY_GID = "gid";
	private static final String PARAM_KEY_PARENT_ID = "parent_id";
	private static final String PARAM_KEY_DENTRY = "dentry";
	private static final String PARAM_KEY_IS_SECRET = "is_secret";
	private static final String PARAM_KEY_IS_OVERRIDE = "is_override";

	// result
	private static final String RESULT_KEY_RESULT_CODE = "retCode";
	private static final String RESULT_KEY_RESULT_MSG = "retMsg";
	private static final String RESULT_KEY_RESULT_ERROR = "exception";
	private static final String RESULT_KEY_ERROR = "error";
	private static final String RESULT_KEY_GID = "gid";
	private static final int SUCCESS = 0;
	private static final int FAILD = -1;
	

	public ReceiveEvent_RigesterGroupFile() {
		super(EVENT_GROUP_REGISTER_FILE, METHOD_REGISTER, true);
	}

	/**
	 * error and retMsg always hold the same text. exception is null except on the catch path.
	 */
	private MapScriptable result(String gid, int retCode, String retMsg, Exception exception) {
		MapScriptable result = new MapScriptable();
		result.put(RESULT_KEY_ERROR, retMsg);
		result.put(RESULT_KEY_GID, gid);
		result.put(RESULT_KEY_RESULT_CODE, retCode);
		result.put(RESULT_KEY_RESULT_MSG, retMsg);
		result.put(RESULT_KEY_RESULT_ERROR, exception);
		
		return result;
	}

	/**
	 * 注册文件到群
	 */
	private MapScriptable registerFile(Context mContext, MapScriptable param) {
		String gid = (String) param.get(PARAM_KEY_GID);
		// parent_id must be a Long, dentry a Dentry, and is_secret and is_override Integers. These
		// casts and unboxings run before the try block, so any other value throws to the caller
		// instead of producing a failure result.
		long parentId = (Long) param.get(PARAM_KEY_PARENT_ID);
		Dentry dentry = (Dentry) param.get(PARAM_KEY_DENTRY);
		int isSecret = (Integer) param.get(PARAM_KEY_IS_SECRET);
		int isOverride = (Integer) param.get(PARAM_KEY_IS_OVERRIDE);
		
		// parent_id, is_secret and is_override are not checked here. Only an empty gid or a null
		// dentry is rejected.
		if (TextUtils.isEmpty(gid) || dentry == null) {
			Logger.w(EVENT_GROUP_REGISTER_FILE, "argument Error");
			return result(gid, FAILD, "argument Error", null);
		}
		
		try {
			long tenantId = StringUtils.parseStringToLong(gid, 0);
			// toBlocking().first() holds the calling thread until the tenant observable emits. If
			// it completes empty or fails, the exception is caught below and reported as a
			// failure.
			ITenant tenant = GroupShareSDK.getInstance().getTenantObservable(mContext, tenantId).toBlocking().first();

			if (tenant == null) {
				return result(gid, FAILD, "can not get tenant info", null);
			}
			
			String baseUrl = GroupShareConfig.getInstance().getBaseUrl();
			// The tenant id sent to the server comes from the resolved tenant, not from the parsed
			// gid.
			CollectionEntityDao dao = new CollectionEntityDao(tenant.getTenantID(), baseUrl);
			// This expects the dentry to have an id and an INode. A null in either throws
			// NullPointerException, which the catch turns into a failure result carrying the
			// exception.
			dao.addFile(parentId, dentry.getDentryId().toString(), dentry.getINode().getMd5(),
					dentry.getName(), isSecret, isOverride);
			
			return result(gid, SUCCESS, "", null);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.w(EVENT_GROUP_REGISTER_FILE, e.getMessage());
			// The exception itself is returned under the exception key so the caller can inspect
			// it, alongside its message under error and retMsg.
			return result(gid, FAILD, e.getMessage(), e);
		}
	}

	@Override
	public MapScriptable onRecieveEvent(Context mContext, MapScriptable param) {
		return registerFile(mContext, param);
	}
}
