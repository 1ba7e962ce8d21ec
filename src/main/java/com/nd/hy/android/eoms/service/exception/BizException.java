/*
 * Carries a failure as an unchecked exception holding a code or a Retrofit error kind together
 * with a message; getMessage returns that stored field rather than the superclass message.
 */
package com.nd.hy.android.eoms.service.exception;

import retrofit.RetrofitError;

public class BizException extends RuntimeException {


	private static final String DEFAULT_MESSAGE = "error, please try again";


	private RetrofitError.Kind errorKind;

	private String code;
	private String message;

	public RetrofitError.Kind getErrorKind() {
		return errorKind;
	}

	/**
	 * The no-argument and cause-only constructors leave the message field null, so getMessage
	 * returns null for them.
	 */
	public BizException() {
		super();
	}

	public BizException(String message, Throwable cause) {
		super(message, cause);
		this.message = message;
	}

	public BizException(String message) {
		super(message);
		this.message = message;
	}

	public BizException(Throwable cause) {
		super(cause);
	}

	/**
	 * The code and kind constructors substitute the default text for a null message, so getMessage
	 * is never null for them, while the superclass message and cause stay unset.
	 */
	public BizException(String code, String message) {
		this.code = code;
		this.message = message == null ? DEFAULT_MESSAGE : message;
	}

	public BizException(RetrofitError.Kind kind, String message) {
		this.errorKind = kind;
		this.message = message == null ? DEFAULT_MESSAGE : message;
	}

	public String getCode() {
		return code;
	}


	@Override
	public String getMessage() {
		return message;
	}
}
