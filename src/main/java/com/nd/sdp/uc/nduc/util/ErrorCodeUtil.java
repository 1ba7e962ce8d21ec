/*
 * Sorts server error code strings by exact match against fixed codes and maps a code to an Android
 * string resource id. Every matcher returns false for null, because TextUtils.equals and a
 * literal's equals both treat null as unequal.
 */
package com.nd.sdp.uc.nduc.util;

import android.text.TextUtils;

import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUcSdkException;

public final class ErrorCodeUtil {
	private ErrorCodeUtil() {
	}
	
	
	public static boolean needIdentifyCode(String error){
	    if (TextUtils.equals(error, "UC/IDENTIFY_CODE_REQUIRED") || TextUtils.equals(error, "UC/INVALID_IDENTIFY_CODE")) {
	        return true;
	    }
	    
	    return false;
	}
	
	public static boolean isMobileRegisted(String error) {
        if (TextUtils.equals(error, "UC/MOBILE_REGISTED")) {
            return true;
        }
        
        return false;
    }
	
	public static boolean isAccountLocked(String error) {
	    if (TextUtils.equals(error, "UC/ACCOUNT_LOCKED")) {
	        return true;
	    }
	    
	    return false;
	}
	
	/**
	 * Lowercases the code and turns "uc/" into "uc_component_", then looks the result up as a
	 * string resource in the app package; "UC/ACCOUNT_LOCKED" becomes uc_component_account_locked.
	 * getIdentifier returns 0 when nothing matches, which falls back to defaultId, as does an
	 * empty or null code.
	 */
	public static int getMessageId(String error, int defaultId) {
		int messageId = 0;
		
		if (!TextUtils.isEmpty(error)) {
		    // The replace also matches inside other prefixes: "NDUC/SERVICE_INTERNAL_ERROR"
		    // becomes nduc_component_service_internal_error.
		    messageId = AppContextUtils.getContext().getResources().getIdentifier(error.toLowerCase(java.util.Locale.ROOT).replace("uc/", "uc_component_"), "string", AppContextUtils.getContext().getPackageName());
		}
		
		return messageId != 0 ? messageId : defaultId;
	}
	
	public static boolean accountNotExist(String error) {
		if (TextUtils.equals(error, "UC/ACCOUNT_NOT_EXIST")) {
			return true;
		}
		
		return false;
	}

	public static boolean needApplication(String error) {
			if("UC/JOIN_ORG_APPLY_SUBMITTED".equals(error)){
				return true;
			}
		return false;
	}

	public static boolean smsCodeErrorOverSum(String memo) {
		if("UC/SMSCODE_ERROR_OVER_SUM".equals(memo)){
			return true;
		}
		return false;
	}

	public static boolean isOverFrequent(String msg){
		if("UC/SMS_OVER_FREQUENT".equals(msg) || "UC/EMAIL_OVER_FREQUENT".equals(msg))
			return true;
		return false;
	}

	public static boolean isThirdPartUserUnbind(String msg){
		if("UC/THIRD_PART_USER_UNBIND".equals(msg)){
			return true;
		}
		return false;
	}

	public static boolean emailCodeErrorOverSum(String msg){
		if("UC/EMAIL_CODE_ERROR_OVER_SUM".equals(msg)){
			return true;
		}
		return false;
	}

	public static boolean networkError(String msg){
		if("UC/NETWORK_ERROR".equals(msg)){
			return true;
		}
		return false;
	}
	/**
	 * Only NdUcSdkException carries an error code to resolve. Any other throwable, including null
	 * (instanceof is false), gets defaultResId.
	 */
	public static int getErrorMsg(Throwable throwable, int defaultResId){
    	if(throwable instanceof NdUcSdkException){
    		return ErrorCodeUtil.getMessageId(((NdUcSdkException) throwable).getErrorCode(),defaultResId);
		}
		return defaultResId;
	}

	public static boolean invalidSessionId(String errorMsg){
		if("UC/SESSION_EXPIRED".equals(errorMsg) || "UC/INVALID_SESSION_ID".equals(errorMsg)){
			return true;
		}
		return false;
	}

	/**
	 * 判断是不是 服务端内部错误或者请求次数太多
	 * @param code
	 * @return
	 */
	public static boolean isServiceError(String code) {
		if (TextUtils.equals(code, "NDUC/SERVICE_INTERNAL_ERROR") || TextUtils.equals(code, "NDUC/TOO_MANY_REQUEST_ERROR")) {
			return true;
		}
		return false;
	}

	/**未关联监护人*/
	public static boolean isGuardianBindNotFound(String code){
		if (TextUtils.equals(code, "UC/BIND_GUARDIAN_NOT_FOUND")) {
			return true;
		}
		return false;
	}

	public static boolean isGuardianBindRelationNotFound(String code){
		return TextUtils.equals(code, "UC/BIND_RELATION_NOT_FOUND");
	}
}
