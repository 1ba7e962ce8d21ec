/*
 * Holds the IM module's per-user preference values in a SharedPreferences file named with the
 * IM_CONFIG_ prefix followed by the current user's URI string. The singleton is created lazily on
 * the first getInstance and caches the quick-reply language in memory. The other values are read
 * from the file on each call. close drops the instance, so the next getInstance opens the file of
 * whichever user is current then.
 */
package com.nd.module_im.common.singleton;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.CommonUtils;

/**
 * IM模块的一些Preference配置
 *
 */
public final class IMConfig {
	public static String IM_CONFIG_KEY_DEFAULT_QUICK_REPLY_LANGUAGE = "DEFAULT_QUICK_REPLY_LANGUAGE"; // 默认的常用语语言
	public static String IM_CONFIG_KEY_QUICK_REPLY_INIT = "IM_CONFIG_KEY_QUICK_REPLY_INIT"; // 是否初始化常用语
	public static String IM_CONFIG_KEY_HAS_PHONE_PRIVILEGE = "IM_CONFIG_KEY_HAS_PHONE_PRIVILEGE";
	public static String IM_CONFIG_KEY_PRIVILEGE_UPDATETIME = "IM_CONFIG_KEY_PRIVILEGE_UPDATETIME";
	public static String IM_CONFIG_SHAREPRE_NAME = "IM_CONFIG_";

	private static IMConfig instance = null;
	private Context mContext = null;
	private String mCurrUid;
	private String mDefaultQuickReplyLanguage;
	private SharedPreferences mIMConfigSharePre = null;
	/**
	 * One shared editor serves every write, and each setter commits right after its put.
	 */
	private SharedPreferences.Editor mIMConfigEditor = null;

	public static IMConfig getInstance() {
		if (instance == null) {
			instance = new IMConfig();
		}
		return instance;
	}

	private IMConfig() {
		// If the global context is not set yet, construction returns early and the preference
		// fields stay null, so getInstance must be called only once the context exists.
		if (IMGlobalVariable.getContext() == null) {
			return;
		}
		mContext = IMGlobalVariable.getContext();
		mCurrUid = IMGlobalVariable.getCurrentUri();
		mIMConfigSharePre = mContext.getSharedPreferences(
				IM_CONFIG_SHAREPRE_NAME + mCurrUid, Context.MODE_PRIVATE);
		mIMConfigEditor = mIMConfigSharePre.edit();
		mDefaultQuickReplyLanguage = mIMConfigSharePre.getString(
				IM_CONFIG_KEY_DEFAULT_QUICK_REPLY_LANGUAGE, "");
		// An empty or missing stored language is replaced by the system language and written back,
		// so later reads see a non-empty value.
		if (TextUtils.isEmpty(mDefaultQuickReplyLanguage)) {
			mDefaultQuickReplyLanguage = CommonUtils.getCurrSysLanguage();
			mIMConfigEditor.putString(IM_CONFIG_KEY_DEFAULT_QUICK_REPLY_LANGUAGE,
					mDefaultQuickReplyLanguage);
			// commit writes synchronously before returning.
			mIMConfigEditor.commit();
		}
	}

	public String getDefaultQuickReplyLanguage() {
		return mDefaultQuickReplyLanguage;
	}

	public void setDefaultQuickReplyLanguage(String language) {
		mDefaultQuickReplyLanguage = language;
		mIMConfigEditor.putString(IM_CONFIG_KEY_DEFAULT_QUICK_REPLY_LANGUAGE, mDefaultQuickReplyLanguage);
		mIMConfigEditor.commit();
	}

	public void setDefaultQuickReplyLanguageWithCurr() {
		String currLanguage = CommonUtils.getCurrSysLanguage();
		setDefaultQuickReplyLanguage(currLanguage);
	}

	public boolean getIsQuickReplyInit() {
		return mIMConfigSharePre.getBoolean(IM_CONFIG_KEY_QUICK_REPLY_INIT, false);
	}

	public void setQuickReplyInit(boolean isInit) {
		mIMConfigEditor.putBoolean(IM_CONFIG_KEY_QUICK_REPLY_INIT, isInit);
		mIMConfigEditor.commit();
	}

	public void setPhonePrivilege(boolean hasPrivilege) {
		mIMConfigEditor.putBoolean(IM_CONFIG_KEY_HAS_PHONE_PRIVILEGE,
				hasPrivilege);
		mIMConfigEditor.commit();
	}

	public boolean hasPhonePrivilege() {
		return mIMConfigSharePre.getBoolean(IM_CONFIG_KEY_HAS_PHONE_PRIVILEGE, false);
	}
	
	
	public void setPrivilegeUpdateTime(long time){
		mIMConfigEditor.putLong(IM_CONFIG_KEY_PRIVILEGE_UPDATETIME, time);
		mIMConfigEditor.commit();
	}
	
	public long getPrivilegeUpdateTime(){
		// Returns 0 while no time has been stored.
		return mIMConfigSharePre.getLong(IM_CONFIG_KEY_PRIVILEGE_UPDATETIME,0);
	}

	public void close() {
		instance = null;
	}

}
