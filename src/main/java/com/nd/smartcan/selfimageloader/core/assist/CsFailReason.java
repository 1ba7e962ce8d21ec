package com.nd.smartcan.selfimageloader.core.assist;

/**
 * 图片加载失败的原因.
 */
public class CsFailReason {

    private final CsFailType type;

    private final Throwable cause;

    public CsFailReason(CsFailType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    public CsFailType getType() {
        return type;
    }

    public Throwable getCause() {
        return cause;
    }

    public enum CsFailType {
        IO_ERROR, DECODING_ERROR, NETWORK_DENIED, OUT_OF_MEMORY, UNKNOWN
    }
}
