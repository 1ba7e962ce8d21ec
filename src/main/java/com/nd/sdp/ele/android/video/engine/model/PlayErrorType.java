package com.nd.sdp.ele.android.video.engine.model;

/**
 * Failure category held by ErrorInfo, which defaults to UNKNOWN.
 */
public enum PlayErrorType {
    NETWORK_ERROR, // 错误地址，网络错误
    IO_ERROR,      // IO错误，非网络本地文件等
    SYSTEM_ERROR,  // 系统错误
    MEDIA_PLAYER_DEATH, // media server died
    UNSUPPORTED_MEDIA, // 不支持的media类型  或者url path 有问题
    UNDECODE_MEDIA,   // 解码错误
    HW_ACC_ERROR, //硬解错误
    EARLY_COMPLETE,  // 提前结束
    UNKNOWN,//未知错误

    PROXY_RELATED,  //与网络proxy相关错误
}
