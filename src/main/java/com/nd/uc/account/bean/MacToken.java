package com.nd.uc.account.bean;

/**
 * Token信息
 */
public interface MacToken {
    /**
     * 服务器时间
     */
    long getServiceTime();

    /**
     * 过期时间（这个时间将作为校验相关的基准时间）
     */
    long getExpireAt();

    /**
     * 用于生成Mac Token的key
     */
    String getMacKey();

    /**
     * (种子只用于生成Key，不再用于其他)
     */
    String getMacAlgorithm();

    /**
     * ClientToken
     */
    String getAccessToken();

    /**
     * 刷新RefreshToken
     */
    String getRefreshToken();

    /**
     * 此次token的登录类型.
     * <br>
     * 具体类型，在{@link LoginType}中有定义.
     */
    String getSourceTokenAccountType();

    /**
     * 密码是否长期无变更.
     * <p>
     * 如果服务器返回参数中，无该字段，说明服务器不支持该功能；
     * 如果服务器返回false，说明用户密码无变更，可以不提示；
     * 如果服务器返回true，需要提示用户修改密码
     */
    boolean isWeakPsw();

    /**
     * 密码更改周期指示.
     * 如果服务器返回参数中，无该字段，说明服务器不支持该功能，无论客户端是否支持，都可以不用进行任何操作；
     * 如果返回值为默认值1，无论客户端是否支持，都可以不用进行任何操作；
     * 如果客户端对周期变更有感知，且对该值做了本地缓存，后续可用此值与本地缓存值进行对比，
     * 若有变更则说明网络各设备在用账号出现变更，需要做相应的密码重置/刷新/无感知设备退出登录操作；
     * 如果起服务器返回值与客户端支持周期数不同，则无需考虑，保持现有值缓存做对比即可。
     */
    int getPswChangeRegularlyClaim();
}
