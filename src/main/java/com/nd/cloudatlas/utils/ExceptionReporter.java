package com.nd.cloudatlas.utils;

import com.nd.cloudatlas.CloudAtlasErrorCallback;

/**
 * Passes internal error codes to an optional callback as decimal strings. For example,
 * DATA_UPLOAD_FAILED arrives as "15".
 */
public class ExceptionReporter {

    // 数据转换失败
    public static final int DATA_CONVERT_FAILED = 1;
    // sdk初始化失败
    public static final int SDK_INIT_ERROR = 2;
    // 注册生命周期监听失败
    public static final int REGISTER_LIFECYCLE_FAILED = 3;
    // onResume失败
    public static final int ONRESUME_FAILED = 4;
    // onPause失败
    public static final int ONPAUSE_FAILED = 5;
    // profile signIn失败
    public static final int PROFILE_SIGNIN_FAILED = 6;
    // profile signOff失败
    public static final int PROFILE_SIGNOFF_FAILED = 7;
    // setIp失败
    public static final int SET_IP_FAILED = 8;
    // OnEventId failed
    public static final int ONEVENT_ID_FAILED = 9;
    // OnEventId label failed
    public static final int ONEVENT_ID_LABEL_FAILED = 10;
    // OnEventId info failed
    public static final int ONEVENT_ID_INFO_FAILED = 11;
    // OnEventId info value failed
    public static final int ONEVENT_ID_INFO_VALUE_FAILED = 12;
    // reportThrowableError failed
    public static final int REPORT_THROWABLE_ERROR_FAILED = 13;
    // reportMsgError failed
    public static final int REPORT_MSG_ERROR_FAILED = 14;
    // data upload failed
    public static final int DATA_UPLOAD_FAILED = 15;
    // create upload data failed
    public static final int CREATE_COLLECTEDDATA_JSON_FAILED = 16;
    // to json failed
    public static final int TO_COLLECTEDDATA_JSON_FAILED = 17;
    // create upload session data failed
    public static final int CREATE_SESSION_JSON_FAILED = 18;

    /**
     * Null means no callback, and reports are then dropped.
     */
    private static volatile CloudAtlasErrorCallback sCloudAtlasErrorCallback = null;

    private ExceptionReporter() {
        super();
    }

    /**
     * 内部初始化，禁止外部调用
     */
    public static void init() {
    }


    /**
     * Passing null turns reporting off.
     */
    public synchronized static void setCallback(CloudAtlasErrorCallback callback) {
        sCloudAtlasErrorCallback = callback;
    }

    /*错误上报*/
    public synchronized static void onSdkException(final int errorCode) {

        if (null == sCloudAtlasErrorCallback) {
            return;
        }
        sCloudAtlasErrorCallback.reportInnerError(String.valueOf(errorCode));
    }

}
