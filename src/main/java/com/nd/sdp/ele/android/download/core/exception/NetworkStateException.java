package com.nd.sdp.ele.android.download.core.exception;

import com.nd.sdp.ele.android.download.core.base.Constants;

/**
 * 当前网络类型不允许下载(如仅 WiFi 下载时处于移动网络)
 */
public class NetworkStateException extends DownloadException {

    public NetworkStateException() {
        super(Constants.EXCEPTION_NETWORK_STATE_ERROR);
    }
}
