/*
 * Holds the settings component's error code string constants.
 */
package com.nd.setting.guide;

/**
 * 中央设置的所有错误码
 */
public class SettingErrorCode {
    public static final String FILE_IS_NOT_EXIST = "SETTING/FILE_NOT_EXIST";

}
