/*
 * Int constants for the transfer direction stored in InterceptOptions.
 */
package com.nd.sdp.im.transmit.interceptor;

public final class TransmitType {
    /* 上传 */
    public static final int UPLOAD = 0;
    /* 下载 */
    public static final int DOWNLOAD = 1;
}
