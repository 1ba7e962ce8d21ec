/*
 * Copies CensorSdkConfig.BASE_URL when this class first loads, because that field is not final;
 * later reassignments of it are not reflected here.
 */
package com.nd.android.censorsdk.common;

public class CensorSdkUrl {
	public final static String BASE_URL = CensorSdkConfig.BASE_URL;
	public final static String FORBID_SETTING = BASE_URL;
}
