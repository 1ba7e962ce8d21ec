package nd.sdp.android.im.core.noDisturb;

import com.nd.android.coresdk.business.IBusiness;

import nd.sdp.android.im.sdk.im.noDisturb.INoDisturbObserver;

/**
 * 单会话免打扰相关业务
 */
public interface NoDisturb extends IBusiness {
    /**
     * 增加免打扰监听
     *
     * @param observer 监听者
     */
    void addNoDisturbObserver(INoDisturbObserver observer);

    /**
     * 移除免打扰监听
     *
     * @param observer 监听者
     */
    void removeNoDisturbObserver(INoDisturbObserver observer);

    /**
     * 设置当前会话是否免打扰
     * @param noDisturb 是否免打扰
     * @return 是否设置成功
     */
    boolean setNoDisturb(boolean noDisturb);


    /**
     * 获取当前会话是否免打扰
     * @return 是否免打扰
     */
    boolean isNoDisturb();
}
