package nd.sdp.android.im.sdk.im.noDisturb;

/**
 * Function  获取免打扰扩展状态接口
 */

public interface INoDisturbExtObserver extends INoDisturbObserver {

    /**
     * 获取免打扰状态失败
     * @param reason 状态
     * @param shouldRetry 是否需要重试
     */
    void onNoDisturbStatusFail(String reason, boolean shouldRetry);
}
