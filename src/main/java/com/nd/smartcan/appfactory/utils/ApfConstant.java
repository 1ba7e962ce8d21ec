/*
 * Holds string keys and messages for page-navigation results, plus an enum that pairs each
 * navigation error code with a string resource. getErrorMsg maps a numeric code to its localized
 * text through the application context. getGoPageResult writes a message into a result map under
 * GO_PAGE_RETURN_MSG.
 */
package com.nd.smartcan.appfactory.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.R;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

/**
 *  apf常量类
 */

public class ApfConstant {

	private static final String TAG = ApfConstant.class.getSimpleName();
	public static final String GO_PAGE_METHOD_UNREALIZED = "This method is not implemented";
	public static final String GO_PAGE_NOT_IN_UI = "This method should run in ui thread";
	public static final String PAGE_ROUTE_AGENT_CLASS = "page_routing_agent_provider_a_class";
	public static final String GO_PAGE_RETURN_MSG = "go_page_return_msg";


	public static final String MAF_UNIFY_FILTER = "com.maf.unify.filter";

	//自定义context级别参数常量
	public static final String CTX_PREFIX = "_ctx_";
	/**
	 * Context-level keys are formed by prefixing CTX_PREFIX, so CTX_APPID is "_ctx_appid".
	 */
	public static final String CTX_APPID = CTX_PREFIX + "appid";
	public static final String CTX_ORGID = CTX_PREFIX + "orgid";

	/**
	 * The codes -1 and -1001 to -1006 are all distinct, so a lookup by code matches at most one
	 * constant.
	 */
	public enum GoPageReturn{
		APF_GO_PAGE_ERROR_UNKNOWN(R.string.appfactory_unknown_error, -1),
		APF_GO_PAGE_ERROR_URL_INVALID(R.string.appfactory_invalid_url, -1001),
		APF_GO_PAGE_ERROR_COMPONENT_NOT_FOUND(R.string.appfactory_component_not_found, -1002),
		APF_GO_PAGE_ERROR_PAGE_NOT_FOUND(R.string.appfactory_page_not_found, -1003),
		APF_GO_PAGE_ERROR_PARAM_INVALID(R.string.appfactory_invalid_param, -1004),
		APF_GO_PAGE_ERROR_URL_EMPTY(R.string.appfactory_empty_url, -1005),
		APF_GO_PAGE_ERROR_PROTOCOL_INVALID(R.string.appfactory_invalid_protocol, -1006);

		private final int MsgResId;
		private final int Code;

		GoPageReturn(int msgResId, int code){
			this.MsgResId = msgResId;
			this.Code = code;
		}

		public int getCode() {
			return Code;
		}

		public int getMsgResId() {
			return MsgResId;
		}
	}

	public static String getErrorMsg(int code) {
		Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
		if (context == null) {
			Logger.w(TAG, "context is null");
			// Without an application context no resource can be read, and the caller gets an empty
			// string.
			return "";
		}
		// A linear scan over the constants. An unmatched code such as 0 or -2000 falls through to
		// the unknown-error message, so any non-null context yields some text.
		for (GoPageReturn goPageReturn : GoPageReturn.values()) {
			if(goPageReturn.Code ==code ) {
				return context.getString(goPageReturn.MsgResId) ;
			}
		}

		return context.getString(GoPageReturn.APF_GO_PAGE_ERROR_UNKNOWN.MsgResId);
	}

	public static Map<String,String> getGoPageResult(Map<String,String> result, String msg){
		// A null map is returned as null and no message is stored; otherwise the same map instance
		// is changed and returned.
		if(result == null) {
			return result;
		}

		result.put(GO_PAGE_RETURN_MSG, msg);
		return result;
	}
}
