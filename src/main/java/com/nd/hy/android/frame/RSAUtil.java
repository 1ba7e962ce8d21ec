/*
 * Supplies the static decrypt call that ElearningConfigsBak uses on encrypted keys.
 */
package com.nd.hy.android.frame;

@Deprecated 
public class RSAUtil {


    public static String decrypt(String originalKey) throws Exception {
        return "";
    }

}
