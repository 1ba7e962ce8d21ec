/*
 * Sends account requests (password reset, SMS code, registration, mobile change, SMS login) to
 * endpoints scoped to the current virtual organization. The URLs are built from the
 * ${UCVORGBaseUrl} placeholder plus virtual_organizations/<id>, with the id taken from the
 * VORGManager singleton. setCurrentUser is the exception: it keeps the ${UCBaseUrl} users endpoint
 * and only adds the organization name. On a ResourceException the request's trace id is reported
 * before the error is rethrown. Most methods wrap failures in AccountException, while
 * setCurrentUser and smsLogin surface a ResourceException.
 */
package com.nd.android.smartcan.vorg.proxy.impl;

import android.text.TextUtils;

import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.smartcan.accountclient.UCUtil;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.LoginResult;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.proxy.impl.UCManagerProxyImpl;
import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.Map;

public class UCManagerProxyVORGImpl extends UCManagerProxyImpl{

	private static final String TAG = "UCManagerProxyImpl";

	/**
	 * Null mobile, password or code throw IllegalArgumentException before any request, and an
	 * empty orgName is left out. With organization id 42, the PUT goes to
	 * ${UCVORGBaseUrl}virtual_organizations/42/users/password/actions/reset. The password is sent
	 * only as UCUtil's salted MD5. The method returns true whenever put() returns, because server
	 * errors arrive as exceptions.
	 */
	@Override
	public boolean resetPassword(String mobile, String password,
			String mobileCode, String orgName)
			throws IllegalArgumentException, AccountException {
		if (mobile == null || password == null || mobileCode == null) {
			throw new IllegalArgumentException();
		}
		// Declared outside the try so the ResourceException handler can pass it to the reporter;
		// it stays empty if the failure happens before getTraceId.
		String traceId = "";
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("${UCVORGBaseUrl}").append("virtual_organizations").append("/").append(VORGManager.getInstance().getVOrganizationId())
	        .append("/").append("users").append("/").append("password").append("/").append("actions").append("/").append("reset");
			ClientResource resource = new ClientResource(sb.toString());
			traceId = resource.getTraceId();
			resource.addField("mobile", mobile);
			resource.addField("mobile_code", mobileCode);
			resource.addField("new_password", UCUtil.encryptMD5WithSalt(password));
			if (!TextUtils.isEmpty(orgName)) {
				resource.addField("org_name", orgName);
			}
			resource.put();
			return true;
		} catch (ResourceException ex) {
			UcExceptionReporterHelper.reportException(traceId, ex);
			Logger.w(TAG, ex.getMessage());
			throw new AccountException(ex.getStatus(), ex.getExtraErrorInfo());
		} catch (DaoException e) {
			Logger.w(TAG, e.getMessage());
			throw new AccountException(e.getStatus(), e.getExtraErrorInfo());
		}
	}

	/**
	 * Null mobile or opType throw IllegalArgumentException. org_name, country_code, session_id,
	 * identify_code and tid are each sent only when non-empty, and op_type is sent as the decimal
	 * string of opType.id. The request is a POST to .../virtual_organizations/<id>/smses, and the
	 * method returns true on success.
	 */
	@Override
	public boolean sendSMSCodeToUser(String mobile, String orgName, SMSOpType opType, String countryCode, String session_id, String identify_code, String tid)
			throws AccountException {
		if (mobile == null) {
			throw new IllegalArgumentException("mobile can not be null");
		}

		if (opType == null) {
			throw new IllegalArgumentException("type can not be null");
		}
		String traceId = "";
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("${UCVORGBaseUrl}").append("virtual_organizations").append("/").append(VORGManager.getInstance().getVOrganizationId())
	        .append("/").append("smses");
			ClientResource resource = new ClientResource(sb.toString());
			resource.addField("mobile", mobile);
			if (!TextUtils.isEmpty(orgName)) {
				resource.addField("org_name", orgName);
			}

			if (!TextUtils.isEmpty(countryCode)) {
				resource.addField("country_code", countryCode);
			}

			resource.addField("op_type", String.valueOf(opType.id));

			if (!TextUtils.isEmpty(session_id)) {
				resource.addField("session_id", session_id);
			}

			if (!TextUtils.isEmpty(identify_code)) {
				resource.addField("identify_code", identify_code);
			}

			if (!TextUtils.isEmpty(tid)) {
				resource.addField("tid", tid);
			}
			// Read just before post(), so a failure report carries this request's id.
			traceId = resource.getTraceId();
			resource.post();
			return true;
		} catch (ResourceException ex) {
			UcExceptionReporterHelper.reportException(traceId, ex);
			Logger.w(TAG, ex.getMessage());
			throw new AccountException(ex.getStatus(), ex.getExtraErrorInfo());
		} catch (DaoException e) {
			Logger.w(TAG, e.getMessage());
			throw new AccountException(e.getStatus(), e.getExtraErrorInfo());
		}
	}
	
	/**
	 * ${user_id} is filled through bindArgument, so lUID 1001 becomes users/1001/tokens. org_name
	 * comes from VORGManager's stored name and is skipped when empty. A ResourceException is
	 * reported and rethrown unchanged rather than wrapped.
	 */
	@Override
	public LoginResult setCurrentUser(long lUID) throws ResourceException{
        Logger.d(TAG, "切换当前用户");
        ClientResource resource = new ClientResource("${UCBaseUrl}users/${user_id}/tokens");
        if (!TextUtils.isEmpty(VORGManager.getInstance().getVORGName())) {
            resource.addField("org_name", VORGManager.getInstance().getVORGName());
        }
        resource.bindArgument("user_id", String.valueOf(lUID));
        UCUtil.addUcColl(resource);
        LoginResult result;
        try {
            result = resource.post(LoginResult.class);
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(resource.getTraceId(), e);
            throw e;
        }
        return result;
    }

	/**
	 * The whole map is serialized to one JSON body, so its keys reach the server as given; a
	 * serialization IOException becomes IllegalArgumentException before any request is made. The
	 * POST asks for auto_login=true, and the raw response text from post() is returned.
	 */
	@Override
	public String registerUserByMobile(Map<String, Object> map)
			throws IllegalArgumentException, AccountException {
		String jsonStr = null;
		String traceId = "";
		try {
			jsonStr = JsonUtils.map2jsonStr(map);
		} catch (IOException e) {
			Logger.w(TAG, "registerUser:" + e.getMessage());
			throw new IllegalArgumentException(e);
		}

		try {
			StringBuilder sb = new StringBuilder();
			sb.append("${UCVORGBaseUrl}").append("virtual_organizations").append("/").append(VORGManager.getInstance().getVOrganizationId())
	        .append("/").append("users").append("?auto_login=true");
			ClientResource resource = new ClientResource(sb.toString());
			traceId = resource.getTraceId();
			resource.addField(jsonStr);
			UCUtil.addUcColl(resource);
			return resource.post();
		} catch (ResourceException ex) {
			UcExceptionReporterHelper.reportException(traceId, ex);
			Logger.w(TAG, "" + ex.getMessage());
			throw new AccountException(ex.getStatus(), ex.getExtraErrorInfo());
		} catch (DaoException ex) {
			Logger.w(TAG, "" + ex.getMessage());
			throw new AccountException(ex.getStatus(), ex.getExtraErrorInfo());
		}
	}

	/**
	 * Null newMobile or mobileCode are rejected up front. For uid 7 the PUT goes to
	 * .../virtual_organizations/42/users/7/mobile. country_code and password are optional, and the
	 * password passes through the inherited encrypt before it is sent.
	 */
	@Override
	public void updateMobile(long uid, String newMobile, String mobileCode,
			String countryCode, String password)
			throws IllegalArgumentException, AccountException {
		if (newMobile == null || mobileCode == null) {
			throw new IllegalArgumentException();
		}
		String traceId = "";
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(getVOrgBaseUrl()).append("users").append("/").append(uid).append("/").append("mobile");
			ClientResource resource = new ClientResource(sb.toString());
			resource.addField("new_mobile", newMobile);
			resource.addField("mobile_code", mobileCode);
			if (!TextUtils.isEmpty(countryCode)) {
				resource.addField("country_code", countryCode);
			}
			if (!TextUtils.isEmpty(password)) {
				resource.addField("password", encrypt(password));
			}
			traceId = resource.getTraceId();
			resource.put();
		} catch (ResourceException ex) {
			UcExceptionReporterHelper.reportException(traceId, ex);
			Logger.w(TAG, "updateMobile:" + ex.getMessage());
			throw new AccountException(ex.getStatus(), ex.getExtraErrorInfo());
		} catch (DaoException e) {
			Logger.w(TAG, "updateMobile:" + e.getMessage());
			throw new AccountException(e.getStatus(), e.getExtraErrorInfo());
		}
	}
	
	 /**
	  * Returns the organization prefix ending in a slash, such as
	  * ${UCVORGBaseUrl}virtual_organizations/42/, so callers append paths with no leading slash.
	  */
	 private String getVOrgBaseUrl() throws DaoException{
	        StringBuilder sb = new StringBuilder();
	        sb.append("${UCVORGBaseUrl}").append("virtual_organizations").append("/").append(VORGManager.getInstance().getVOrganizationId())
	        .append("/");
	        return sb.toString();
	 }
	 
	 /**
	  * Posts the mobile and SMS code to .../sms_tokens and converts the reply with
	  * LoginResultConverter. Both failure kinds end in the single throw after the catches. A
	  * ResourceException is kept as it is, and a DaoException is rebuilt with its status and extra
	  * error info. That throw is reached only through a catch, so ex is set there.
	  */
	 @Override
	 public LoginResult smsLogin(String mobile, String mobilecode,
				String orgName) throws ResourceException {
			ResourceException ex = null;
			String traceId = "";
			try {
				StringBuilder sb = new StringBuilder();
				sb.append(getVOrgBaseUrl()).append("sms_tokens");
				ClientResource resource = new ClientResource(sb.toString());
				resource.addField("mobile", mobile);
				resource.addField("mobile_code", mobilecode);
				if (!TextUtils.isEmpty(orgName)) {
					resource.addField("org_name", orgName);
				}
				traceId = resource.getTraceId();
				UCUtil.addUcColl(resource);
				return resource.post(new LoginResult.LoginResultConverter());
			}  catch (ResourceException ex1) {
				UcExceptionReporterHelper.reportException(traceId, ex1);
				ex = ex1;
				Logger.w(TAG, "postData:" + ex.getMessage());
			}  catch (DaoException e) {
				UcExceptionReporterHelper.reportException(traceId, e);
				Logger.w(TAG, "updateMobile:" + e.getMessage());
				ex = new ResourceException(e.getStatus());
				ex.setExtraErrorInfo(e.getExtraErrorInfo());
			}
	        throw ex;
		}
}
