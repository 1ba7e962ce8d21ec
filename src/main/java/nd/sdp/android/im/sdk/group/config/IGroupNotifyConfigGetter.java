package nd.sdp.android.im.sdk.group.config;

/**
 * 获取Group相关通知配置
 */

public interface IGroupNotifyConfigGetter {

    /**
     * 是否支持群成员通知
     */
    boolean isMemberDeleteNotify();

    /**
     * 是否支持群成员主动退出群通知
     */
    boolean isMemberExitNotify();
}
