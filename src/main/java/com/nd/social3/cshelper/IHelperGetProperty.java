package com.nd.social3.cshelper;

/**
 * 业务方提供的上传属性
 */
public interface IHelperGetProperty {
    /**
     * @return 当前用户id
     */
    long getCurrentUid();

    /**
     * @return 组件id
     */
    String getCmpId();

    /**
     * @return token、会话提前过期的时间(毫秒)
     */
    long getExpireAt();
}
