/*
 * Checked exception for account-service failures. It keeps the HTTP Status and the server error
 * body, and derives a business Code from the body once, at construction. getErrorMessage and
 * printStackTrace read these fields rather than the exception's own message.
 */
package com.nd.smartcan.accountclient.core;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;

/**
 * <pre>
 * 描述：封装account返回的异常，描述信息如
 *    {
 * 		"status":404,
 * 		"error":"Not Found.",
 * 		"trace_id":"b2ab766c-4ee8-4082-b801-cf5féd49136a",
 * 	    "message":"account not exist.",
 * 		"path": "/uc/v0.93/activation/emailaddress", 
 * 		"exception":"com.nd.sns.useracc.exception.AccountNotExistException",
 * 		"timestamp":"2015-06-10T10:10:10.10Z"
 *    } 
 * </pre>
 */
public final class AccountException extends Exception {
	private static final long	serialVersionUID	= -1742634269292602997L;
	private Status		mStatus;
	private ExtraErrorInfo		mErrorInfo;
	private Code				mCode;

	public ExtraErrorInfo getErrorInfo() {
		return mErrorInfo;
	}
	public AccountException(Status status, ExtraErrorInfo errorInfo) {
		this.mStatus = status;
		this.mErrorInfo = errorInfo;
		// Code.valueOf never returns null; a null errorInfo gives NONE_CODE, so mCode is always
		// set.
		mCode = Code.valueOf(errorInfo);
	}

	public Code getCode() {
		return mCode;
	}

	public Status getStatus() {
		return this.mStatus;
	}

	public String getErrorMessage() {
		if (mErrorInfo == null) {
			// A missing error body is reported as the network being unavailable.
			return "网络不可用";
		}
		return mErrorInfo.getMessage();
	}

	@Override
	public void printStackTrace() {
		// Status and code lines go to standard output before the usual trace, which goes to
		// standard error.
		if (mStatus != null) {
			System.out.println(String.format("http status : %d , description : %s", mStatus.getCode(),
					mStatus.getDescription()));
		}

		if (mCode != null) {
			System.out.println(String.format("business error code : %s , description : %s", mCode.getCode(),
					mCode.getDescription()));
		}
		super.printStackTrace();
	}

}
