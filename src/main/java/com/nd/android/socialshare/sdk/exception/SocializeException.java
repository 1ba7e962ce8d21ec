/*
 * Unchecked exception that carries a numeric error code and keeps its own copy of the message,
 * which getMessage returns instead of the inherited one.
 */
package com.nd.android.socialshare.sdk.exception;

/**
 * 异常基类
 * 
 * @hide
 */
public class SocializeException extends RuntimeException {

	private static final long serialVersionUID = -4656673116019167471L;
	/** 错误码 */
	protected int mErrorCode = 5000;
	private String mMessage = "";

	public SocializeException(int errorCode, String message) {
		super(message);
		this.mErrorCode = errorCode;
		this.mMessage = message;
	}

	/**
	 * Constructors without a code leave the error code at its default of 5000.
	 */
	public SocializeException(String message) {
		super(message);
		this.mMessage = message;
	}

	public SocializeException(String message, Throwable throwable) {
		super(message, throwable);
		this.mMessage = message;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	@Override
	public String getMessage() {
		return mMessage;
	}

}
