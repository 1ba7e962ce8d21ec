package com.nd.android.coresdk.message.constDefine;

import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;

/**
 * IM连接状态值（与 nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus 的值一致）
 */
public final class IMConnectionStatusConst {
    public static final int CONNECT = 1;
    public static final int CONNECTING = 2;
    public static final int RECEIVING = 3;
    public static final int DISCONNECT = 4;

    private IMConnectionStatusConst() {
    }

    /**
     * 把传输层的连接状态转换成IM连接状态值，未知状态（含null）为断开
     */
    public static int translateStatus(IMConnectionLayerStatus status) {
        if (status == null) {
            return DISCONNECT;
        }
        switch (status) {
            case Connected:
                return CONNECT;
            case Connecting:
                return CONNECTING;
            default:
                return DISCONNECT;
        }
    }
}
