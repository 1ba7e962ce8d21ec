/*
 * Both methods ignore their arguments and always return an empty string.
 */
package com.nd.social3.org.internal.utils;

public class DesUtil {
    public static String encryptMD5WithSalt(String token){
        return "";
    }

    public static String encryptNoException(String content,String salt) {
        return "";
    }
}
