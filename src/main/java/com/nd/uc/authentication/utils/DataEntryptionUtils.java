package com.nd.uc.authentication.utils;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.security.AES;

/**
 *
 * <p>
 * 数据加解密工具类（AES加密）
 * <p>
 * key的计算规则：
 * 有三个参数：packageName（包名），calssName（类创建者名称），className（类名）
 * 将calssName插入到packageName的第一段之后，className不为空时再追加到末尾
 * 例子1：
 *      packageName="android.smartcan.ui",calssName="ConfigActivity"
 *          那么key为：android.ConfigActivity.smartcan.ui
 * 例子2：
 *      packageName="activity.ui",calssName="Config",className="Main"
 *          那么key为：activity.Config.ui.Main
 */
public final class DataEntryptionUtils {

    private static final String KEY_PACKAGE = "com.nd.smartcan.accountclient";

    private static final String KEY_NAME = "UCManager";
    private static final String TAG = DataEntryptionUtils.class.getSimpleName();

    private DataEntryptionUtils() {

    }

    /**
     * 解密字符串，使用不同的key
     *
     * @param packageName 解密key需要的包名
     * @param calssName 解密key需要的创建者类名
     * @param className 解密key需要的类名
     * @param data 待解密的字符串
     * @return 解密后的字符串
     */
    public static String decryptStr(String packageName, String calssName, String className, String data) {
        String key = generationKey(packageName, calssName, className);
        if(TextUtils.isEmpty(key)) {
            com.nd.smartcan.commons.util.logger.Logger.w(TAG, "key should be set!");
            return "";
        }
        if ( TextUtils.isEmpty(data) ) {
            com.nd.smartcan.commons.util.logger.Logger.w(TAG, "data is null!");
            return "";
        }
        try {
            byte[] decryptData = AES.decrypt(key, com.nd.smartcan.commons.util.security.SecurityUtil.convertHexString(data));
            String result = new String(decryptData);
            return result;
        }catch(Throwable e) {
            com.nd.smartcan.commons.util.logger.Logger.w(TAG, e.getMessage());
        }
        return "";
    }

    /**
     * 解密字符串，使用默认的key
     * @param data 待解密的字符串
     * @return 解密后的字符串
     */
    public static String decryptStr(String data) {
        return decryptStr(KEY_PACKAGE, KEY_NAME, KEY_NAME, data);
    }

    /**
     * 加密字符串，使用不同的key
     *
     * @param packageName 加密key需要的包名
     * @param calssName 加密key需要的创建者类名
     * @param className 加密key需要的类名
     * @param string 待加密的字符串
     * @return 加密后的字符串
     */
    public static String encryptStr(String packageName, String calssName, String className, String string) {
        String key = generationKey(packageName, calssName, className);
        if(TextUtils.isEmpty(key)) {
            com.nd.smartcan.commons.util.logger.Logger.w(TAG, "key should be set!");
            return "";
        }
        if ( TextUtils.isEmpty(string) ) {
            com.nd.smartcan.commons.util.logger.Logger.w(TAG, "data is null!");
            return "";
        }
        try {
            String result;
            byte[] encryptData = AES.encrypt(key, string);
            result = com.nd.smartcan.commons.util.security.SecurityUtil.toHexString(encryptData);
            return result;
        }catch(Throwable e) {
            com.nd.smartcan.commons.util.logger.Logger.w(TAG, e.getMessage());
        }
        return "";
    }

    /**
     * 加密字符串，使用默认的key
     * @param data 待加密的字符串
     * @return 加密后的字符串
     */
    public static String encryptStr(String data) {
        return encryptStr(KEY_PACKAGE, KEY_NAME, KEY_NAME, data);
    }
    /**
     * 生成加密/解密用的key
     * @param packageName 加密key需要的包名
     * @param calssName 加密key需要的创建者类名
     * @param className 加密key需要的类名
     * @return 生成的key
     */
    private static String generationKey(String packageName, String calssName, String className) {
        String key;

        if (TextUtils.isEmpty(packageName)) {
            com.nd.smartcan.commons.util.logger.Logger.w(TAG, "packageName is null");
            return "";
        }

        if (TextUtils.isEmpty(calssName)) {
            com.nd.smartcan.commons.util.logger.Logger.w(TAG, "className is null");
            return "";
        }
        int position = packageName.indexOf(".");
        StringBuilder sb = new StringBuilder();

        if (position >= 0) {
            String prefix = packageName.substring(0, position);
            String postfix = packageName.substring(position, packageName.length());
            sb.append(prefix).append(".").append(calssName).append(postfix);
        } else {
            sb.append(packageName).append(".").append(calssName);
        }

        if (!TextUtils.isEmpty(className)) {
            sb.append(".").append(className);
        }
        key = sb.toString();
        return key;
    }


}
