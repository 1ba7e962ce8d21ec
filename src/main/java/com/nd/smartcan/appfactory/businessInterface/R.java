package com.nd.smartcan.appfactory.businessInterface;

/**
 * 关于资源R类辅助类
 */

public final class R {
    private R() {
    }
}
