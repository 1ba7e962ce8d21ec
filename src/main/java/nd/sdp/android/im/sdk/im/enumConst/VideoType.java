package nd.sdp.android.im.sdk.im.enumConst;

/**
 * 视频业务，类型(短视频或长视频)定义
 */

public enum VideoType {
    /**
     * 短视频
     */
    SHORT("short"),
    /**
     * 长视频
     */
    NORMAL("normal"),
    /**
     * 未知类型
     */
    UNKNOWN("unknown");

    /**
     * 类型值
     */
    String mValue;

    /**
     * 构造函数
     *
     * @param key 类型值
     */
    VideoType(String key) {
        mValue = key;
    }

    /**
     * 获取类型值
     *
     * @return 类型值
     */
    public String getValue() {
        return mValue;
    }

    /**
     * 通过类型值获取对应的枚举，未匹配时返回SHORT
     *
     * @param key 类型值
     * @return VideoType
     */
    public static VideoType getType(String key) {
        // Exact, case-sensitive match on the stored value. A null or unmatched key returns SHORT,
        // so UNKNOWN is returned only for exactly "unknown".
        for (VideoType videoType : VideoType.values()) {
            if (videoType.getValue().equals(key)) {
                return videoType;
            }
        }
        return VideoType.SHORT;
    }
}
