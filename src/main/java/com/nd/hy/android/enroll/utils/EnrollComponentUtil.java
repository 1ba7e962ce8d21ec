/*
 * Asks AppFactory's component registry whether the payment component is present, looking it up by
 * its fixed component id.
 */
package com.nd.hy.android.enroll.utils;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * 报名模块公共工具类
 */
public class EnrollComponentUtil {
    /**
     * 是否存在支付组件
     * @return true 存在支付组件，false 不存在支付组件
     */
    public static boolean isPaymentComponentExist(){
        return AppFactory.instance().getIApfComponent().componentExist("com.nd.sdp.component.ele-pay-component");
    }
}
