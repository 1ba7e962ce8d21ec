package com.nd.sdp.im.qr.core;

/**
 * 识别的码类型
 */
public enum BarcodeType {
    /**
     * 一维码
     */
    ONE_DIMENSION,
    /**
     * 二维码
     */
    TWO_DIMENSION,
    /**
     * 常用码: 二维码及常见一维码
     */
    HIGH_FREQUENCY
}
