/*
 * Holds the key string that identifies the third-party login component.
 */
package com.nd.uc.thirdLogin;

public class ThirdLoginConstant {
	public static final String KEY_THIRD_LOGIN_COMPONENT = "com.nd.sdp.thirdlogincom";
}
