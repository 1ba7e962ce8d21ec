/*
 * Holds SDK-wide string constants: two base URLs that start empty and can be reassigned at
 * runtime, and named style values such as FORBID_PROMPT, REPLACE and NONE.
 */
package com.nd.android.censorsdk.common;

public class CensorSdkConfig {
	/** sdk根url */
	public static String BASE_URL = "";
	public static String NEW_BASE_URL = "";

	public final static String FORBID_HIGHLIGHT = "FORBID_HIGHLIGHT";//禁止高亮
	/** 禁止提示 */
	public final static String FORBID_PROMPT = "FORBID_PROMPT";
	/** 禁止不提示 */
	public final static String FORBID_UNPROMPT = "FORBID_UNPROMPT";
	/** 什么都不做 */
	public final static String NONE = "NONE";
	/** 替换*** */
	public final static String REPLACE = "REPLACE";

	public final static String ERROR = "style empty";
}
