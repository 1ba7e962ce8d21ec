package com.nd.android.social.audiorecorder.mpThree;

/**
 * PCM 数据转换
 */
final class ByteUtils {

    private ByteUtils() {
    }

    /**
     * 16 位采样转为小端字节序
     */
    static byte[] toBytes(short[] src) {
        byte[] dest = new byte[src.length * 2];
        for (int i = 0; i < src.length; i++) {
            dest[i * 2] = (byte) (src[i] & 0xff);
            dest[i * 2 + 1] = (byte) ((src[i] >> 8) & 0xff);
        }
        return dest;
    }
}
