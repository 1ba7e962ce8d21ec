/*
 * Reads and writes the login module's saved settings through PreferencesUtils, so every value here
 * lands in the one shared preferences file that class opens. A single instance, created on the
 * first getInstance call, holds the context that each accessor passes on. Most members are plain
 * get/set pairs over a fixed key. A few build per-user keys from the current or a given user id,
 * and others turn objects, lists or maps into JSON strings with Jackson or JsonUtils before
 * storing them. The skip-real-name account id list is cached in memory after its first read, and
 * clearWhenLogout resets the org id and the account-binding flags.
 */
package com.nd.sdp.uc.nduc.util;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.uc.nduc.bean.OrgRecord;
import com.nd.sdp.uc.nduc.view.login.history.bean.RecentlyLoginInfo;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreferencesConfig {
	private static PreferencesConfig mInstance;
	private Context mContext;
	
	private static final String AGREEMENT_RESPONSE = "AGREEMENT_RESPONSE";
	private static final String AGREEMENT_LAST_UPDATE_TIME = "AGREEMENT_LAST_UPDATE_TIME";

	private static final String AUTOLOGIN = "AUTOLOGIN";
	private static final String ACCOUNT = "ACCOUNT";
	private static final String LOGINED_ACCOUNT_TYPE = "LOGINED_ACCOUNT_TYPE";

	private static final String ORG_NAME = "ORG_NAME";
	private static final String CHOOSE_ORG_NAME = "CHOOSE_ORG_NAME";
	private static final String CHOOSE_ORG_FULL_NAME = "CHOOSE_ORG_FULL_NAME";
	private static final String VORG_NAME = "VORG_NAME";
	private static final String UID = "UID";
	private static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";
	private static final String USER_ITEMS = "USER_ITEMS";
	private static final String BIND_MOBILE_PROMPT_TIME = "BIND_MOBILE_PROMPT_TIME";
	private static final String ORG_ID = "ORG_ID";
	private static final String IS_LOGIN_THIRD_PLATFORM = "IS_LOGIN_THIRD_PLATFORM";

    /**
     * In-memory copy of the stored skip-real-name id list, filled on the first
     * getSkipRealNameAuthAccountIdList call and never read again from preferences after that;
     * saveSkipRealNameAuthAccountId appends to this same object.
     */
    private List<Long> sSkipRealNameAuthAccountIdList;

	/**
	 * Keeps the application context rather than the passed one; with a null argument mContext
	 * stays null.
	 */
	private PreferencesConfig(Context context) {
		if (context != null) {
			mContext = context.getApplicationContext();
		}
	}

	/**
	 * The argument is not used: on the first call the instance is built from
	 * AppContextUtils.getContext(), and every later call returns that same instance.
	 */
	public static PreferencesConfig getInstance(Context context) {
		if (null == mInstance) {
			mInstance = new PreferencesConfig(AppContextUtils.getContext());
		}
		return mInstance;
	}

	public boolean isAutoLogin(boolean defaultValue) {
		return PreferencesUtils.getBoolean(mContext, AUTOLOGIN, defaultValue);
	}

	public void setAutoLogin(boolean autoLogin) {
		PreferencesUtils.putBoolean(mContext, AUTOLOGIN, autoLogin);
	}

	public String getAccount() {
		return getAccount("");
	}

	public String getAccount(String defaultValue) {
		return PreferencesUtils.getString(mContext, ACCOUNT, defaultValue);
	}

	public void setAccount(String value) {
		PreferencesUtils.putString(mContext, ACCOUNT, value);
	}

	public void setLoginedAccountType(String loginedAccountType) {
		PreferencesUtils.putString(mContext, LOGINED_ACCOUNT_TYPE, loginedAccountType);
	}

	/**
	 * Falls back to "org" when no type has been stored.
	 */
	public String getLoginedAccountType() {
		return PreferencesUtils.getString(mContext, LOGINED_ACCOUNT_TYPE, "org");
	}

	public String getOrgName() {
		return getOrgName("");
	}

	public String getOrgName(String defaultValue) {
		return PreferencesUtils.getString(mContext, ORG_NAME, defaultValue);
	}

	public void setOrgName(String value) {
		PreferencesUtils.putString(mContext, ORG_NAME, value);
	}

	public String getVOrgName() {
		return getVOrgName("");
	}

	public String getVOrgName(String defaultValue) {
		return PreferencesUtils.getString(mContext, VORG_NAME, defaultValue);
	}

	public void setVOrgName(String value) {
		PreferencesUtils.putString(mContext, VORG_NAME, value);
	}

	public String getChooseOrgName() {
		return getChooseOrgName("");
	}

	public String getChooseOrgName(String defaultValue) {
		return PreferencesUtils.getString(mContext, CHOOSE_ORG_NAME, defaultValue);
	}

	public void setChooseOrgName(String value) {
		PreferencesUtils.putString(mContext, CHOOSE_ORG_NAME, value);
	}

	public String getChooseOrgFullName() {
		return getChooseOrgFullName("");
	}

	public String getChooseOrgFullName(String defaultValue) {
		return PreferencesUtils.getString(mContext, CHOOSE_ORG_FULL_NAME, defaultValue);
	}

	public void setChooseOrgFullName(String value) {
		PreferencesUtils.putString(mContext, CHOOSE_ORG_FULL_NAME, value);
	}

	public long getUId() {
		// Returns 0 when no uid has been stored.
		return getUId(0L);
	}

	public long getUId(long defaultValue) {
		return PreferencesUtils.getLong(mContext, UID, defaultValue);
	}

	public void setUId(long value) {
		PreferencesUtils.putLong(mContext, UID, value);
	}

	public String getAccountType(String defaultValue) {
		return PreferencesUtils.getString(mContext, ACCOUNT_TYPE, defaultValue);
	}

	public void setAccountType(String value) {
		PreferencesUtils.putString(mContext, ACCOUNT_TYPE, value);
	}

	/**
	 * 存储当前登录用户的绑定信息
	 * */
	public void setUserItems(String value) {
		PreferencesUtils.putString(mContext, USER_ITEMS, value);
	}

	public String getUserItems() {
		return PreferencesUtils.getString(mContext, USER_ITEMS, "");
	}

	public long getBindMobilePromptTime() {
		// The key carries the current user id from UCManager, so for user 42 it is
		// BIND_MOBILE_PROMPT_TIME_42 and each user keeps a separate time; 0 means none stored for
		// that user.
		return PreferencesUtils.getLong(mContext, BIND_MOBILE_PROMPT_TIME + "_" + UCManager.getInstance().getCurrentUserId(), 0L);
	}

	public void setBindMobilePromptTime(long value) {
		PreferencesUtils.putLong(mContext, BIND_MOBILE_PROMPT_TIME + "_" + UCManager.getInstance().getCurrentUserId(), value);
	}

	/**
	 * 判断是否是三方登录
	 *
	 * */
	public boolean isLoginThirdPlatform() {
		return PreferencesUtils.getBoolean(mContext, IS_LOGIN_THIRD_PLATFORM, false);
	}

	public void setLoginThirdPlatform(boolean isLoginThirdPlatform) {
		PreferencesUtils.putBoolean(mContext, IS_LOGIN_THIRD_PLATFORM, isLoginThirdPlatform);
	}

	public String getAgreementResponse() {
		return PreferencesUtils.getString(mContext, AGREEMENT_RESPONSE, "");
	}

	public void setAgreementResponse(String agreementResponse) {
		PreferencesUtils.putString(mContext, AGREEMENT_RESPONSE, agreementResponse);
	}

	public long getAgreementLastUpdateTime() {
		return PreferencesUtils.getLong(mContext, AGREEMENT_LAST_UPDATE_TIME, 0L);
	}

	public void setAgreementLastUpdateTime(long agreementLastUpdateTime) {
		PreferencesUtils.putLong(mContext, AGREEMENT_LAST_UPDATE_TIME, agreementLastUpdateTime);
	}

	public String getAgreementReadKey() {
		//记录用户是否已读隐私政策
		return PreferencesUtils.getString(mContext, "agreementReadKey");
	}

	public void setAgreementReadKey(String key) {
		PreferencesUtils.putString(mContext, "agreementReadKey", key);
	}

	public long getOrgId(long defaultValue) {
		return PreferencesUtils.getLong(mContext, ORG_ID, defaultValue);
	}

	public void setOrgId(long value) {
		PreferencesUtils.putLong(mContext, ORG_ID, value);
	}

	public void setRecentlyLoginedThirdPlatform(String platform){
		PreferencesUtils.putString(mContext, "platform", platform);
	}

	public String getRecentlyLoginedThirdPlatform(){
		return PreferencesUtils.getString(mContext, "platform", "");
	}

	public void setRecentlyLoginInfo(RecentlyLoginInfo info){
		try {
			// A new ObjectMapper is built on each call; if serialization throws, the trace is
			// printed and the previously stored value stays as it was.
			String data = new ObjectMapper().writeValueAsString(info);
			PreferencesUtils.putString(mContext, "login_user_info", data);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
	}

	public RecentlyLoginInfo getRecentlyLoginInfo(){
		// Missing key gives null and an empty string also gives null; a JSON parse failure is
		// caught below and also yields null.
		String data = PreferencesUtils.getString(mContext, "login_user_info");
		if (TextUtils.isEmpty(data)){
			return null;
		}
		RecentlyLoginInfo recentlyLoginInfo = null;
		try {
			recentlyLoginInfo = new ObjectMapper().readValue(data, RecentlyLoginInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return recentlyLoginInfo;
	}

	/**
	 * 个人账号是否绑定手机号
	 *
	 * */
	public boolean isPersonAccountBindMobile() {
		return PreferencesUtils.getBoolean(mContext, "is_person_account_bind_mobile", false);
	}

	public void setPersonAccountBindMobile(boolean boo) {
		PreferencesUtils.putBoolean(mContext, "is_person_account_bind_mobile", boo);
	}

	/**
	 * 个人账号是否绑定邮箱
	 *
	 * */
	public boolean isPersonAccountBindEmail() {
		return PreferencesUtils.getBoolean(mContext, "is_person_account_bind_email", false);
	}

	public void setPersonAccountBindEmail(boolean boo) {
		PreferencesUtils.putBoolean(mContext, "is_person_account_bind_email", boo);
	}

	/**
	 * 组织账号是否绑定个人账号
	 *
	 * */
	public boolean isOrgBindPersonAccount() {
		return PreferencesUtils.getBoolean(mContext, "is_org_bind_person_account", false);
	}

	public void setOrgBindPersonAccount(boolean boo) {
		PreferencesUtils.putBoolean(mContext, "is_org_bind_person_account", boo);
	}

	/**
	 * 个人账号是否绑定监护人
	 *
	 * */
	public boolean isPersonAccountBindGuardian() {
		return PreferencesUtils.getBoolean(mContext, "is_person_account_bind_guardian", false);
	}

	public void setPersonAccountBindGuardian(boolean boo) {
		PreferencesUtils.putBoolean(mContext, "is_person_account_bind_guardian", boo);
	}

	/**
	 * 组织账号是否绑定监护人
	 *
	 * */
	public boolean isOrgAccountBindGuardian() {
		return PreferencesUtils.getBoolean(mContext, "is_org_account_bind_guardian", false);
	}

	public void setOrgAccountBindGuardian(boolean boo) {
		PreferencesUtils.putBoolean(mContext, "is_org_account_bind_guardian", boo);
	}

	/**
	 * 组织账号是否是初始密码
	 *
	 * */
	public boolean isOrgAccountOriginPassword() {
		return PreferencesUtils.getBoolean(mContext, "is_org_account_origin_password", false);
	}

	public void setOrgAccountOriginPassword(boolean boo) {
		PreferencesUtils.putBoolean(mContext, "is_org_account_origin_password", boo);
	}

	/**
	 * 判断各种检测流程是否全部检测完成
	 *
	 * */
	public boolean isCompletedCheckProcess() {
		// Unlike the other flags this defaults to true, so it reads as completed until something
		// writes false.
		return PreferencesUtils.getBoolean(mContext, "complete_check_process", true);
	}

	public void setCompletedCheckProcess(boolean boo) {
		PreferencesUtils.putBoolean(mContext, "complete_check_process", boo);
	}

	/**
	 * 是否已同意隐私政策和用户协议
	 *
	 * */
	public void setAgreeAgreement(boolean boo) {
		PreferencesUtils.putBoolean(mContext, "agree_to_agreement", boo);
	}

	public boolean agreeAgreement() {
		return PreferencesUtils.getBoolean(mContext, "agree_to_agreement", false);
	}

	/**
	 * 个人账号是否已完成实名认证
	 *
	 * */
	public boolean isAuthRealName() {
		return PreferencesUtils.getBoolean(mContext, "is_auth_real_name", false);
	}

	public void setIsAuthRealName(boolean boo) {
		PreferencesUtils.putBoolean(mContext, "is_auth_real_name", boo);
	}

	/**
	 * 获取保存的组织记录
	 *
	 * */
	public List<OrgRecord> getOrgRecords() {
		// Absent, empty or unparseable JSON all give a new empty ArrayList, so callers never get
		// null.
		String json = PreferencesUtils.getString(mContext, "org_records");
		if (!TextUtils.isEmpty(json)) {
			try {
				return JsonUtils.json2list(json, OrgRecord.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return new ArrayList<>();
	}

	public void setOrgRecords(List<OrgRecord> records) {
		try {
			// If JsonUtils fails, the stack trace is printed and the old stored list is kept.
			String json = JsonUtils.list2jsonStr(records);
			PreferencesUtils.putString(mContext, "org_records", json);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 已设置跳过弱密码的账号
	 *
	 * */
	public void setSkipWeakPswMap(Map<String, Object> map) {
		// A null or empty map, or a map that fails to serialize, is stored as "", which
		// getSkipWeakPswMap treats as absent; so passing an empty map clears the setting.
		String json = "";
		if (map != null && !map.isEmpty()) {
			try {
				json = JsonUtils.map2jsonStr(map);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		PreferencesUtils.putString(mContext, "skip_weak_psw_map", json);
	}

	public Map<String, Object> getSkipWeakPswMap() {
		// Missing, empty or unparseable JSON all give a new empty HashMap.
		String json = PreferencesUtils.getString(mContext, "skip_weak_psw_map");
		if (!TextUtils.isEmpty(json)) {
			try {
				return JsonUtils.json2map(json);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return new HashMap<>();
	}

	public void saveSkipRealNameAuthAccountId(long accountId) {
		// Appends to the cached list before writing, so the in-memory list changes even if the
		// JSON write fails; duplicates are not checked, and saving 7 twice stores [7,7].
		List<Long> accountIdList = getSkipRealNameAuthAccountIdList();
		accountIdList.add(accountId);
		try {
			String json = JsonUtils.list2jsonStr(accountIdList);
			PreferencesUtils.putString(mContext, "skip_real_name_auth_account_id_list", json);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

    /**
     * 设置是否启用指纹验证
     * @param userId 设置用户id
     * @param enable 是否启用指纹验证
     */
    public void setBiometricConfig(long userId, boolean enable) {
        // One key per user, for example biometric_42, so each user's setting is separate.
        PreferencesUtils.putBoolean(mContext, "biometric_" + userId, enable);
    }

    /**
     * 获取是否启用指纹验证的配置
     */
    public boolean getBiometricConfig(long userId, boolean defaultValue) {
        return PreferencesUtils.getBoolean(mContext, "biometric_" + userId, defaultValue);
    }

    /**
     * 记录之前已经弹窗提示过指纹验证的用户
     */
    public void addBiometricTipUserId(long userId) {
        // Each call adds "-" and the id to the stored string: from "" adding 5 then 12 gives
        // "-5-12"; the same id can be added more than once.
        String str = getBiometricTipUserIds() + "-" + userId;
        PreferencesUtils.putString(mContext, "biometric_tip", str);
    }

    private String getBiometricTipUserIds() {
        return PreferencesUtils.getString(mContext, "biometric_tip", "");
    }

    /**
     * The trailing "-" closes the last entry: "-5-12-" contains "-12-" and "-5-", but asking for 1
     * looks for "-1-" and does not match.
     */
    public boolean containBiometricTipUserId(long userId) {
        // ids are stored as "-id1-id2", so match whole entries only
        return (getBiometricTipUserIds() + "-").contains("-" + userId + "-");
    }

    /**
     * 获取用户点击跳过实名认证后保存的accountId列表
     */
    public List<Long> getSkipRealNameAuthAccountIdList() {
        // Only the first call reads preferences; later calls return the same list object, so a
        // caller that changes it changes the cache too.
        if (sSkipRealNameAuthAccountIdList == null) {
            String json = PreferencesUtils.getString(mContext, "skip_real_name_auth_account_id_list");
            if (TextUtils.isEmpty(json)) {
                sSkipRealNameAuthAccountIdList = new ArrayList<>();
            } else {
                try {
                    // The TypeReference keeps the generic element type, so the entries come back
                    // as Long values.
                    sSkipRealNameAuthAccountIdList = new ObjectMapper().readValue(json, new TypeReference<List<Long>>() {});
                } catch (IOException e) {
                    // A parse failure leaves an empty list, and the next
                    // saveSkipRealNameAuthAccountId overwrites the stored JSON with whatever that
                    // list then holds.
                    sSkipRealNameAuthAccountIdList = new ArrayList<>();
                }
            }
        }
        return sSkipRealNameAuthAccountIdList;
    }

	/**
	 * Resets the org id to 0 and seven account flags to false; account, uid, auto-login, org
	 * names, agreement state, biometric settings and the cached skip list are left unchanged.
	 */
	public void clearWhenLogout() {
		setOrgId(0L);
		setPersonAccountBindMobile(false);
		setOrgBindPersonAccount(false);
		setOrgAccountOriginPassword(false);
		setPersonAccountBindEmail(false);
		setPersonAccountBindGuardian(false);
		setOrgAccountBindGuardian(false);
		setIsAuthRealName(false);
	}
}
