/*
 * Login failure kinds, each with a fixed code from 1 to 8, mapped to slash-separated error strings
 * with a UC or IMCORE prefix.
 */
package com.nd.sdp.im.transportlayer.enumConst;

/**
 * 登录错误定义
 *
 */
public enum LoginErrorMsg {

	//时间参数错误
	UC_AUTH_INVALID_TIMESTAMP(1),
	//token过期
	UC_AUTH_TOKEN_EXPIRED(2),
	//非法token
	UC_AUTH_INVALID_TOKEN(3),
	//authdata错误
	AUTHDATA_ERROR(4),
	//加密不支持
	ENCRYPT_UNSUPPORTED(5),
	//token不可用
	UC_AUTH_UNAVAILABLE_TOKEN(6),
	//nonce无效
	UC_NONCE_INVALID(7),
	//无效nonce
	UC_INVALID_NONCE(8);
	
	/**
	 * The code is fixed per constant where it is declared; for example, UC_AUTH_TOKEN_EXPIRED
	 * gives 2.
	 */
	private int mValue;
	
	LoginErrorMsg(int value){
		this.mValue = value;
	}
	
	public int getValue() {
		return mValue;
	}

	/**
	 * Compares this against each constant in turn. All eight constants have a branch, so the
	 * "unknown" fallback is reached by none of them; AUTHDATA_ERROR and ENCRYPT_UNSUPPORTED map to
	 * IMCORE strings.
	 */
	public String getDesc() {

		if (UC_AUTH_INVALID_TIMESTAMP == this) {
			return "UC/AUTH_INVALID_TIMESTAMP";
		} else if (UC_AUTH_TOKEN_EXPIRED == this) {
			return "UC/AUTH_TOKEN_EXPIRED";
		} else if (UC_AUTH_INVALID_TOKEN == this) {
			return "UC/AUTH_INVALID_TOKEN";
		} else if (AUTHDATA_ERROR == this) {
			return "IMCORE/ACCESS_AUTHDATA_ERROR";
		} else if (ENCRYPT_UNSUPPORTED == this) {
			return "IMCORE/ACCESS_ENCRYPT_UNSUPPORTED";
		} else if (UC_AUTH_UNAVAILABLE_TOKEN == this) {
			return "UC/AUTH_UNAVAILABLE_TOKEN";
		} else if (UC_NONCE_INVALID == this) {
			return "UC/NONCE_INVALID";
		} else if (UC_INVALID_NONCE == this) {
			return "UC/INVALID_NONCE";
		}

		return "unknown";
	}
}
