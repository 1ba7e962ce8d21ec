/*
 * Client-side catalogue of account error codes, where each public constant pairs a server code
 * string with a description. valueOf turns the error body of a failed request into a Code. Known
 * codes map to the shared constants, unknown codes get a new instance built from the server's code
 * and message, and a missing body or code gives NONE_CODE. AccountException calls valueOf once
 * when it is built.
 */
package com.nd.smartcan.accountclient.core;

import com.nd.smartcan.core.restful.ExtraErrorInfo;

/**
 * 账号相关客户端错误码
 */
public final class Code {
	private String mCode = "";
	private String mDescription = "";

	/**
	 * Private, so the only instances are the constants below and those valueOf builds for codes it
	 * does not recognise.
	 */
	private Code(String code, String description) {
		this.mCode = code;
		this.mDescription = description;
	}

	public String getCode() {
		return mCode;
	}

	public String getDescription() {
		return mDescription;
	}
	
	public boolean equals(Code code) {
		// Compares code strings only, so an instance built by valueOf matches a constant with the
		// same code whatever its description. Null gives false.
		return code!=null ? mCode.equals(code.mCode) : false;
	}
	
	/**
	 * Server codes carry a prefix. The constants from here to PASSWORD_SAME use UC/, while
	 * GUEST_ACCESS_DENIED uses WAF/. Each of these descriptions repeats the code without its
	 * prefix.
	 */
	public static final Code	SMS_SEND_FAILURE			= new Code("UC/SMS_SEND_FAILURE",
																	"SMS_SEND_FAILURE");
	public static final Code	PHONE_HAS_REGISTER			= new Code("UC/PHONE_HAS_REGISTER",
																	"PHONE_HAS_REGISTER");
	public static final Code	SMS_EXPIRED					= new Code("UC/SMS_EXPIRED", "SMS_EXPIRED");
	public static final Code	SMS_INVALID					= new Code("UC/SMS_INVALID", "SMS_INVALID");
	public static final Code	ACCOUNT_NOT_EXIST			= new Code("UC/ACCOUNT_NOT_EXIST",
																	"ACCOUNT_NOT_EXIST");
	public static final Code	PASSWORD_NOT_CORRECT		= new Code("UC/PASSWORD_NOT_CORRECT",
																	"PASSWORD_NOT_CORRECT");
	public static final Code NONCE_INVALID = new Code("UC/NONCE_INVALID", "NONCE_INVALID");
	public static final Code AUTH_INVALID_TOKEN = new Code("UC/AUTH_INVALID_TOKEN", "AUTH_INVALID_TOKEN");
	public static final Code AUTH_TOKEN_EXPIRED = new Code("UC/AUTH_TOKEN_EXPIRED", "AUTH_TOKEN_EXPIRED");
	public static final Code	AUTH_UNAVAILABLE_TOKEN		= new Code("UC/AUTH_UNAVAILABLE_TOKEN",
			"AUTH_UNAVAILABLE_TOKEN");
	public static final Code	AUTH_INVALID_TIMESTAMP		= new Code("UC/AUTH_INVALID_TIMESTAMP",
			"AUTH_INVALID_TIMESTAMP");
	public static final Code	MAC_SIGN_INVALID			= new Code("UC/MAC_SIGN_INVALID",
																	"MAC_SIGN_INVALID");
	public static final Code	PASSWORD_INVALID			= new Code("UC/PASSWORD_INVALID",
																	"PASSWORD_INVALID");
	public static final Code	REQUIRE_ARGUMENT			= new Code("UC/REQUIRE_ARGUMENT",
																	"REQUIRE_ARGUMENT");
	public static final Code	INVALID_ARGUMENT			= new Code("UC/INVALID_ARGUMENT",
																	"INVALID_ARGUMENT");
	public static final Code	USER_NOT_EXIST				= new Code("UC/USER_NOT_EXIST",
																	"USER_NOT_EXIST");
	public static final Code	SMS_TYPE_INVALID			= new Code("UC/SMS_TYPE_INVALID",
																	"SMS_TYPE_INVALID");
	public static final Code	ORG_NOT_EXIST				= new Code("UC/ORG_NOT_EXIST",
																	"ORG_NOT_EXIST");
	public static final Code	PHONE_NUMBER_FORMAT_INVALID	= new Code(
																	"UC/PHONE_NUMBER_FORMAT_INVALID",
																	"PHONE_NUMBER_FORMAT_INVALID");
	public static final Code	PASSWORD_SAME				= new Code("UC/PASSWORD_SAME",
																	"PASSWORD_SAME");
	public static final Code	GUEST_ACCESS_DENIED			= new Code("WAF/GUEST_ACCESS_DENIED",
																	"GUEST_ACCESS_DENIED");

	/**
	 * Returned for a null error body or a body without a code. Its code string matches no server
	 * code above.
	 */
	public static final Code	NONE_CODE					= new Code("NO_CODE", "NO_ERROR_INFO");

	/**
	 * 示例：Code.valueOf(ExtraErrorInfo)
	 * <p>
	 * 通过ExtraErrorInfo对象来获取错误码
	 * 
	 * @param info
	 *            错误信息
	 * @return 错误码
	 */
	public static Code valueOf(ExtraErrorInfo info) {
		// Matching is exact and case-sensitive, tried in order, and the first hit returns the
		// shared constant, so == works for those results.
		if (info != null && info.getCode() != null) {
			if (info.getCode().equals(SMS_SEND_FAILURE.getCode())) {
				return SMS_SEND_FAILURE;
			}

			if (info.getCode().equals(PHONE_HAS_REGISTER.getCode())) {
				return PHONE_HAS_REGISTER;
			}

			if (info.getCode().equals(SMS_EXPIRED.getCode())) {
				return SMS_EXPIRED;
			}

			if (info.getCode().equals(SMS_INVALID.getCode())) {
				return SMS_INVALID;
			}

			if (info.getCode().equals(ACCOUNT_NOT_EXIST.getCode())) {
				return ACCOUNT_NOT_EXIST;
			}

			if (info.getCode().equals(PASSWORD_NOT_CORRECT.getCode())) {
				return PASSWORD_NOT_CORRECT;
			}

			if (info.getCode().equals(NONCE_INVALID.getCode())) {
				return NONCE_INVALID;
			}

			if (info.getCode().equals(AUTH_INVALID_TOKEN.getCode())) {
				return AUTH_INVALID_TOKEN;
			}
			
			if (info.getCode().equals(AUTH_TOKEN_EXPIRED.getCode())) {
				return AUTH_TOKEN_EXPIRED;
			}

			if (info.getCode().equals(AUTH_INVALID_TIMESTAMP.getCode())) {
				return AUTH_INVALID_TIMESTAMP;
			}

			if (info.getCode().equals(MAC_SIGN_INVALID.getCode())) {
				return MAC_SIGN_INVALID;
			}

			if (info.getCode().equals(PASSWORD_INVALID.getCode())) {
				return PASSWORD_INVALID;
			}

			if (info.getCode().equals(REQUIRE_ARGUMENT.getCode())) {
				return REQUIRE_ARGUMENT;
			}

			if (info.getCode().equals(INVALID_ARGUMENT.getCode())) {
				return INVALID_ARGUMENT;
			}

			if (info.getCode().equals(USER_NOT_EXIST.getCode())) {
				return USER_NOT_EXIST;
			}

			if (info.getCode().equals(SMS_TYPE_INVALID.getCode())) {
				return SMS_TYPE_INVALID;
			}

			if (info.getCode().equals(ORG_NOT_EXIST.getCode())) {
				return ORG_NOT_EXIST;
			}

			if (info.getCode().equals(PHONE_NUMBER_FORMAT_INVALID.getCode())) {
				return PHONE_NUMBER_FORMAT_INVALID;
			}

			if (info.getCode().equals(PASSWORD_SAME.getCode())) {
				return PASSWORD_SAME;
			}

			if (info.getCode().equals(GUEST_ACCESS_DENIED.getCode())) {
				return GUEST_ACCESS_DENIED;
			}

			{
				// An unrecognised code, for example UC/SOMETHING_NEW with message x, returns a new
				// Code whose description is x. Each call makes a fresh instance, so compare with
				// equals, not ==.
				return new Code(info.getCode(), info.getMessage());
			}
		}

		return NONE_CODE;
	}
}
