/*
 * String helpers: a blank check and a parser that maps URL query pairs to their values.
 */
package com.nd.sdp.android.module.mutual.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AnalysisUtils {
	
	/**
	 * Null, empty or all-whitespace input gives true; the scan stops at the first non-whitespace
	 * character.
	 */
	public static boolean isBlank(CharSequence str) {  
		int strLen;  
		if (str == null || (strLen = str.length()) == 0) {  
		    return true;  
		}  
		for (int i = 0; i < strLen; i++) {  
			if ((Character.isWhitespace(str.charAt(i)) == false)) {  
			    return false;  
			}  
		}  
		return true;  
	}
	
	/**
	 * Only text between the first and any second '?' is read; pairs that split on '=' into other
	 * than two parts are dropped, so "p?a=1&b=&c=2=3" yields {a=1}; null stands for no pairs.
	 */
	public static Map<String, String> parseParam (String url) {
		if (TextUtils.isEmpty(url) || !url.contains("?")) {
			return null;
		}
		String[] spStr = url.split("[?]");
		if (spStr == null || spStr.length <= 1) {
			return null;
		}
		String paramStr = spStr[1];
		if(paramStr == null) return null;
		String[] paramEntry = paramStr.split("&");
		if(paramEntry== null || paramEntry.length < 1) return null;
		HashMap<String, String> params = new HashMap<String, String>();
		for(String entryStr : paramEntry) {
			String[] params0 = entryStr.split("=");
			if(params0 != null && params0.length == 2) {
				params.put(params0[0], params0[1]);
			}
		}
		if(params.size() > 0) {
			return params;
		} else {
			return null;
		}
	}

}
