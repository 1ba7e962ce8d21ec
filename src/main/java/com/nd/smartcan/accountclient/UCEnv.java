package com.nd.smartcan.accountclient;

/**
 * UC 服务环境
 */
public enum UCEnv {
    /** 线上环境 */
    Product(0),
    /** 开发环境 */
    Development(1),
    /** 测试环境 */
    Test(2),
    /** QA 环境 */
    QA(3),
    /** 预生产环境 */
    PreProduct(4),
    /** AWS 环境 */
    AWS(5),
    /** 党建环境 */
    PartyHome(6);

    private final int mValue;

    UCEnv(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
