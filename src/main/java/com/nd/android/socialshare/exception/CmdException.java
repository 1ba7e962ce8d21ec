/*
 * Wraps failures from the account and data layers in an exception that can carry a restful Status
 * and ExtraErrorInfo, and builds user-facing error text for them from string resources. parse
 * passes a CmdException through unchanged and otherwise wraps the original exception, with a
 * message from getDaoExceptionErrMsg and with status and extra info left null. That message comes
 * first from mapping the ExtraErrorInfo code to a resource name. For WAF codes, or when there is
 * no extra info, getMAFErrorMsg can then replace it with a status-specific text.
 */
package com.nd.android.socialshare.exception;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.socialshare.R;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

public class CmdException extends Exception {
    private Status mStatus;
    private ExtraErrorInfo mExtraErrorInfo;

    /**
     * Gives -1 when no status was supplied, which is always the case for exceptions created by
     * parse.
     */
    public int getHttpCode() {
        return mStatus == null ? -1 : mStatus.getCode();
    }

    public CmdException(String message, Status status, ExtraErrorInfo extraErrorInfo) {
        super(message);

        mStatus = status;
        mExtraErrorInfo = extraErrorInfo;
    }

    public CmdException(String message, Exception e, Status status, ExtraErrorInfo extraErrorInfo) {
        super(message, e);

        mStatus = status;
        mExtraErrorInfo = extraErrorInfo;
    }

    public static Exception parse(Context context, Exception e) {
        if(e instanceof CmdException) {
            return e;
        }

        String errMsg = getDaoExceptionErrMsg(context, e);

        return new CmdException(errMsg, e, null, null);
    }

    private static int getStrIdByName(Context context, String name) {
        if(context == null || TextUtils.isEmpty(name)) {
            return 0;
        }

        // getIdentifier yields 0 when no string resource has that name, the same value returned
        // above for a null context or empty name, so callers treat 0 as not found.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static String getDaoExceptionErrMsg(Context context, Exception e) {
        ExtraErrorInfo extraErrorInfo = null;
        // Stays empty, and is returned as is, when extra info exists but its code is empty.
        String cause = "";

        Status status = null;
        if (e instanceof AccountException) {
            AccountException de = (AccountException) e;
            status = de.getStatus();
            extraErrorInfo = de.getErrorInfo();
        } else if (e instanceof DaoException) {
            DaoException de = (DaoException) e;
            status = de.getStatus();
            extraErrorInfo = de.getExtraErrorInfo();
        }

        if(extraErrorInfo != null){
        	String code = extraErrorInfo.getCode();
        	if(!TextUtils.isEmpty(code)){
        		try {
	                code = code.trim();
	                if(code.startsWith("SHORTURL/")) {
	            		// Example: code "SHORTURL/not_found" becomes the resource name
	            		// "SHARE_SHORTURL_NOT_FOUND", since the prefix is swapped before
	            		// upper-casing.
	            		int strId = getStrIdByName(context, code.replace("SHORTURL/", "SHARE_SHORTURL_").toUpperCase());
	            		if(strId != 0) {
	            			cause = context.getString(strId);
	            		}
	                } else if(code.startsWith("WAF/")){
	                	// Example: "WAF/invalid_args" is looked up as "WAF_INVALID_ARGS".
	                	int strId = getStrIdByName(context, code.replace("WAF/", "WAF_").toUpperCase());
	                	if(strId != 0) {
	            			cause = context.getString(strId);
	            		}
	                	
	                	//注意：先处理code, 再处理status
	                	cause = getMAFErrorMsg(context, status, cause);
	                }
	                
	                // Codes with another prefix, or with no matching resource, fall back to the
	                // generic network text followed by the raw code, e.g. "<generic
	                // text>:SHORTURL/X".
	                if(TextUtils.isEmpty(cause)) {
	                	cause = context.getString(R.string.share_network_unavailable) + ":" + code;
	                }
				} catch (Exception e1) {
					// Any exception during the lookup drops the code and uses the generic text
					// alone.
					cause = context.getString(R.string.share_network_unavailable);
				}
        	}
        } else {
        	//注意：没有错误信息时才处理status
        	cause = getMAFErrorMsg(context, status, context.getString(R.string.share_network_unavailable));
        }
        
        return cause;
    }

	/**
	 * Maps four specific status codes to their own strings by comparing numeric codes; a null
	 * status or any other code returns the given cause unchanged.
	 */
	private static String getMAFErrorMsg(Context context, Status status, String cause) {
		if(status == null) {
			return cause;
		}

		int statusCode = status.getCode();
		if(statusCode == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED.getCode()) {
			cause = context.getString(R.string.waf_status_network_connection_failed);
		} else if(statusCode == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT.getCode()) {
			cause = context.getString(R.string.waf_status_network_connection_timeout);
		} else if(statusCode == Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR.getCode()) {
			cause = context.getString(R.string.waf_status_cancel_by_interceptor);
		} else if(statusCode == Status.CONNECTOR_ERROR_UNKNOWN.getCode()) {
			cause = context.getString(R.string.waf_status_unknown_error);
		}
		
		return cause;
	}

}
