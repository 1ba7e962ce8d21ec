/*
 * Groups integer status codes into error, info and device sets, each held as a nested class of
 * constants.
 */
package com.nd.livepush.core.config;

public class LiveCode {

    /**
     * Mixes negative values with positive ones, and ERROR_UNKNOWN is zero, so a check such as code
     * < 0 does not pick out every error.
     */
    public static class ErrorCode{
        public static final int ERROR_UNKNOWN = 0;
        public static final int ERROR_OPERATION_NOT_PERMITTED = -1;
        public static final int ERROR_IO = -5;
        public static final int ERROR_OUT_OF_MEMORY = -12;
        public static final int ERROR_ILLEGAL_ARGUMENT = -22;
        public static final int ERROR_BROKEN_PIPE = -32;
        public static final int ERROR_AUTH_FAILED = -1313558101;
        public static final int ERROR_CONNECTION_TIMEOUT = -110;
        public static final int ERROR_CONNECTION_REFUSED = -111;
        public static final int ERROR_NETWORK_UNREACHABLE = -101;
        public static final int ERROR_SERVER_CLOSED_CONNECTION = -104;

        // 输出分辨率不支持
        public static final int ILLEGAL_OUTPUT_RESOLUTION = 10;
        // 摄像头设备打开出错
        public static final int ERROR_CAPTURE_CAMERA_OPEN_FAILED = 0x10005003;
        // 麦克风设备打开出错
        public static final int ERROR_CAPTURE_MIC_OPEN_FAILED = 0x10005004;
    }

    //上传丢包等状态信息
    public static class InfoCode{
        /**
         * Network codes run from 11 to 16; NET_BUSY and NET_FREE share 11 and 12 with
         * CAMERA_ATTACH and CAMERA_DETACH, so a bare value only has meaning alongside its group.
         */
        public static final int NET_BUSY = 11;
        public static final int NET_FREE = 12;
        public static final int NET_RECONNECTION = 13;
        public static final int NET_RECONNECTION_SUCCESS = 14;
        public static final int NET_RECONNECTION_FAIL = 15;
        public static final int NET_CONNECTION_LOST = 16;

        /**
         * Connection codes skip 22 and 24.
         */
        public static final int CONNECTION_UNKNOWN = 20;
        public static final int CONNECTION_START = 21;
        public static final int CONNECTION_ESTABLISHED = 23;
        public static final int CONNECTION_CLOSED = 25;

        public static final int SESSION_ATTACH = 31;
        public static final int SESSION_DETACH = 32;
    }

    /**
     * CAMERA_ATTACH_ERROR is 10, the same value as ErrorCode.ILLEGAL_OUTPUT_RESOLUTION.
     */
    public static class DeviceCode{
        /**
         * Camera
         */
        public static final int CAMERA_ATTACH_ERROR = 10;// attach camera error
        public static final int CAMERA_ATTACH = 11;
        public static final int CAMERA_DETACH = 12;

    }


}
