/*
 * String keys shared by bundles and request parameters; ClientApi uses LINK, CONSUMER_CODE,
 * PRODUCTOR_CODE and SHORT as query names, so changing those values changes what is sent to the
 * server.
 */
package com.nd.sdp.android.ele.smartlink.modal;

public class BundleKey {
	public static final String LINK = "link";
	public static final String SHORT_LINK = "short_link";
	public static final String SHORT = "short";
	public static final String SDP_BIZ_TYPE = "sdp-biz-type";
	public static final String CONSUMER_CODE = "consumer_code";
	public static final String PRODUCTOR_CODE = "productor_code";

	public static final String LINK_PARAM = "link_param";
	/**
	 * sharesdk调用
	 * share 的json
	 */
	public static final String SMART_LINK_PARAM = "smartlink_pram";
	public static final String TYPE = "type";
	public static final String VALUE = "value";//菜单的值
	public static final String ERROR_CODE = "error_code";
	public static final String ERROR_MSG = "error_msg";//类型解析失败的时候
	public static final String IS_FOR_RESULT = "is_for_result";
	public static final String RESULT = "result";
}
