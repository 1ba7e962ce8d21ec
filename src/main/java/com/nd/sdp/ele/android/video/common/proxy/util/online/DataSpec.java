package com.nd.sdp.ele.android.video.common.proxy.util.online;

import android.net.Uri;

/**
 * 要读取的一段网络数据: 地址、起始位置和长度
 */
public class DataSpec {

    /** 读到结尾 */
    public static final long LENGTH_UNBOUNDED = -1;

    public final Uri uri;
    public final long position;
    public final long length;
    public final String key;

    /**
     * @param uri      地址
     * @param position 起始位置
     * @param length   长度, {@link #LENGTH_UNBOUNDED} 表示读到结尾
     * @param key      缓存 key, 可为空
     */
    public DataSpec(Uri uri, long position, long length, String key) {
        this.uri = uri;
        this.position = position;
        this.length = length;
        this.key = key;
    }

    @Override
    public String toString() {
        return "DataSpec[" + uri + ", " + position + ", " + length + ", " + key + "]";
    }
}
