package nd.sdp.android.im.reconstruct.interfaces;

import android.content.Context;

/**
 * 群的一项业务（如群等级、入群验证），由服务加载，随群组件的生命周期被调用
 */
public interface IGroupBusiness {
    /**
     * 组件初始化（异步初始化阶段）
     */
    void onInit(Context context);

    /**
     * 用户登录
     */
    void onLogin(Context context);

    /**
     * 用户登出
     */
    void onLogout(Context context);

    /**
     * 群列表同步完成
     */
    void onGroupSynchronized();

    /**
     * @return 业务编码，与群标签配置中的业务对应
     */
    String getBizCode();
}
