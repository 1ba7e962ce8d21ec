package nd.sdp.android.im.sdk;

/**
 * 数据同步状态
 */
public enum SynState {
    /**
     * 未开始
     */
    unstart,
    /**
     * 同步中
     */
    syning,
    /**
     * 同步成功
     */
    success,
    /**
     * 同步失败
     */
    faild
}
