package com.nd.sdp.userinfoview.sdk.process;

/**
 * 用户信息处理器
 *
 */
public interface IProcessor {

    /**
     * 处理器如何表现的地方，例如按需求拆分处理单个或多个 {@link UserInfoItem}
     *
     * @param userInfo 待处理用户信息
     * @return 若信息需要处理则执行修改后的数据
     */
    UserInfo processor(UserInfo userInfo);

}
