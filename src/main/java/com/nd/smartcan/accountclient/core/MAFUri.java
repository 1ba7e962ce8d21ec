/*
 * Central table of account-service endpoints: API version segments, resource path names,
 * placeholder strings for configurable base URLs and per-environment default hosts. Each get...Url
 * pair reads UCEnv.getValue(), with the no-argument form passing UCEnv.Product. A null env or an
 * unlisted value keeps the default host, values 1 to 4 share a beta host, and 5 and 6 each pick
 * another host. getUCThirdAuthBaseUrl chooses between two base-URL placeholders by third-party
 * platform name.
 */
package com.nd.smartcan.accountclient.core;

import com.nd.smartcan.accountclient.UCEnv;

import java.io.Serializable;

public final class MAFUri implements Serializable {

	private static final long	serialVersionUID	= 6066038404055442044L;

	private static final String TAG = "MAFUri";

	/**
	 * Version segments end with a slash so they can be joined directly before a resource name such
	 * as users.
	 */
	public static final String UC_VERSION = "v0.93/";

	/* http config key */
	@Deprecated
	public static final String HTTP_CONFIG_KEY_BASE_URL = "UCBaseUrl";
	@Deprecated
	public static final String HTTP_CONFIG_VALUE_BASE_URL = "${" + HTTP_CONFIG_KEY_BASE_URL + "}";

	/**
	 * The deprecated pair and this pair name the same key, UCBaseUrl, so both produce the same
	 * ${UCBaseUrl} string.
	 */
	public static final String HTTP_CONFIG_KEY_UC_BASE_URL = "UCBaseUrl";
	/**
	 * Each HTTP_CONFIG_VALUE_* constant wraps its key as ${key}.
	 */
	public static final String HTTP_CONFIG_VALUE_UC_BASE_URL = "${" + HTTP_CONFIG_KEY_UC_BASE_URL + "}";

	/**
	 * The leading and trailing commas let a lookup for ",name," match whole entries only.
	 */
	private static final String OLD_THIRDPLATS = ",qq,weixin,sinawb,nd99,facebook,twitter,dyejia,mmosite,zzwg,question,gzjyc,google,nd99private,"
			+ "EDUYUNCN,EDUYUNFJ,LIUZHOU,GUANGDONG,nd99uni,CHINAEDUYUN,LinYiYun,GUARD,JYEOO,LINE,CROSSUC,NANCHANG,SHAOGUAN,EBOOK,DROPBOX,TONGZHOU,NEIQIU,";

	public static final String HTTP_CONFIG_KEY_UCTHIRDAUTH_BASE_URL = "UCThirdAuth";
	public static final String HTTP_CONFIG_VALUE_UCTHIRDAUTH_BASE_URL = "${" + HTTP_CONFIG_KEY_UCTHIRDAUTH_BASE_URL + "}";

	public static final String CS_VERSION = "v0.1/";

	public static final String HTTP_CONFIG_KEY_CS_BASE_URL = "ContentBaseUrl";

	public static final String HTTP_CONFIG_VALUE_CS_BASE_URL = "${" + HTTP_CONFIG_KEY_CS_BASE_URL + "}";

	public static final String HTTP_CONFIG_KEY_CS_SESSION_URL = "CSSessionUrl";

	public static final String HTTP_CONFIG_VALUE_CS_SESSION_URL = "${" + HTTP_CONFIG_KEY_CS_SESSION_URL + "}";

	public static final String HTTP_CONFIG_KEY_CS_DOWN_BASE_URL = "ContentDownBaseUrl";

	public static final String HTTP_CONFIG_VALUE_CS_DOWN_BASE_URL = "${" + HTTP_CONFIG_KEY_CS_BASE_URL + "}";

	public static final String HTTP_CONFIG_KEY_CAPTCHA_BASE_URL = "CaptchaBaseUrl";

	public static final String HTTP_CONFIG_VALUE_CAPTCHA_BASE_URL = "${" + HTTP_CONFIG_KEY_CAPTCHA_BASE_URL + "}";
	
	public static final String CS_GET_PRO_URL = "https://cdncs.vendor.example/";

	/*------------------------获取验证码--------------------------------*/
	// uc api model of sms
	public static final String API_MODEL_SMS = "smses";

	/*------------------------用户资源--------------------------------*/
	// uc api model of user
	public static final String API_MODEL_USER = "users";

	/*------------------------令牌--------------------------------*/
	// uc api model of token
	public static final String API_MODEL_TOKEN = "tokens";

	/*----------------------- 合作伙伴用户保存数据，查询数据等-----------------------------*/
	// uc api model of thirdTokens
	public static final String API_MODEL_THIRD_TOKENS = "third_tokens";

	/*-----------------------查询服务器时间资源-----------------------------*/
	public static final String API_MODEL_SERVER_TIME = "server/time";

	private MAFUri() {}

	public static String getUcServerUrl() {
		return getUcServerUrl(UCEnv.Product);
	}

	/**
	 * Values outside 1-6, such as 0, fall through the switch and keep the default host.
	 */
	public static String getUcServerUrl(UCEnv env) {
		String serverUrl = "https://aqapi.vendor.example/";

		if (env == null) {
			return serverUrl;
		}

		switch (env.getValue()) {
		case 1:
		case 2:
		case 3:
		case 4:
			serverUrl = "https://ucbetapi.vendor.example/";
			break;
		case 5:
			serverUrl = "https://awsuc.vendor.example/";
			break;
		case 6:
			serverUrl = "https://aqapi.partner.example/";
			break;
		}
		return serverUrl;
	}

	public static String getCsSessionUrl() {
		return getCsSessionUrl(UCEnv.Product);
	}

	/**
	 * Same env mapping as getUcServerUrl, applied to the content-service session host.
	 */
	public static String getCsSessionUrl(UCEnv env) {
		String sessionUrl = "https://cscommon.vendor.example/";
		if (env == null) {
			return sessionUrl;
		}
		switch (env.getValue()) {
		case 1:
		case 2:
		case 3:
		case 4:
			sessionUrl = "https://cscommon-beta.vendor.example/";
			break;
		case 5:
			sessionUrl = "https://cscommon.aws.vendor.example/";
			break;
		case 6:
			sessionUrl = "https://cscommon.partner.example/";
			break;
		}

		return sessionUrl;
	}

	public static String getCsBaseUrl() {
		return getCsBaseUrl(UCEnv.Product);
	}

	/**
	 * Same env mapping again, for the content-service base host.
	 */
	public static String getCsBaseUrl(UCEnv env) {
		String csbaseUrl = "https://cs.vendor.example/";
		if (env == null) {
			return csbaseUrl;
		}
		switch (env.getValue()) {
		case 1:
		case 2:
		case 3:
		case 4:
			csbaseUrl = "https://betacs.vendor.example/";
			break;
		case 5:
			csbaseUrl = "https://awscs.vendor.example/";
			break;
		case 6:
			csbaseUrl = "https://cs.partner.example/";
			break;
		}

		return csbaseUrl;
	}

	public static String getUCThirdAuthBaseUrl(String thirdPlatform) {
		// 旧的第三方平台走UC基础地址，其余走第三方认证地址
		String tmpPlats = OLD_THIRDPLATS;
		// Matching is exact, case-sensitive and on whole names. qq returns the UC base
		// placeholder, while QQ, q or null (which forms ",null,") return the third-auth
		// placeholder. An empty name forms ",," and also misses.
		if (tmpPlats.contains("," + thirdPlatform + ",")) {
			return HTTP_CONFIG_VALUE_UC_BASE_URL;
		} else {
			return HTTP_CONFIG_VALUE_UCTHIRDAUTH_BASE_URL;
		}
	}

}
