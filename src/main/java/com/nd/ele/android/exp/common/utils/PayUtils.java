package com.nd.ele.android.exp.common.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 支付组件相关：通过同步事件向支付组件要价格、优惠等 Fragment
 */
public class PayUtils {

    public static final String EL_PAY_PRICE_AND_VIP_INFO = "EL_PAY_ADD_PRICE_AND_VIP_INFO";
    public static final String EL_PAY_PROMOTION_INFO = "EL_PAY_PROMOTION_INFO";
    public static final String EL_PAY_DISCOUNT_AND_OPEN_VIP = "EL_PAY_DISCOUNT_AND_OPEN_VIP";

    public static final String EL_PAY_SKU_UNIT_ID = "EL_PAY_SKU_UNIT_ID";
    public static final String EL_PAY_FRAGMENT = "EL_PAY_FRAGMENT";
    public static final String EL_PAY_KEY_TARGET_HASHCODE = "EL_PAY_KEY_TARGET_HASHCODE";

    private static final String CART_PAGE = "cmp://com.nd.sdp.component.ele-pay-component/shoppingCart";

    private PayUtils() {
    }

    /**
     * 价格和VIP 信息
     */
    public static Fragment getPriceAndVIPInfoFragment(Context context, String unitId, int targetHashcode) {
        return getFragment(context, EL_PAY_PRICE_AND_VIP_INFO, unitId, targetHashcode);
    }

    /**
     * 促销信息
     */
    public static Fragment getDiscountInfoFragment(Context context, String unitId, int targetHashcode) {
        return getFragment(context, EL_PAY_PROMOTION_INFO, unitId, targetHashcode);
    }

    /**
     * 优惠及开通VIP
     */
    public static Fragment getDiscountAndOpenVipFragment(Context context, String unitId, int targetHashcode) {
        return getFragment(context, EL_PAY_DISCOUNT_AND_OPEN_VIP, unitId, targetHashcode);
    }

    /**
     * 打开购物车
     */
    public static void gotoCartActivity(Context context) {
        AppFactory.instance().goPage(context, CART_PAGE);
    }

    private static Fragment getFragment(Context context, String event, String unitId, int targetHashcode) {
        MapScriptable params = new MapScriptable();
        params.put(EL_PAY_SKU_UNIT_ID, unitId);
        params.put(EL_PAY_KEY_TARGET_HASHCODE, targetHashcode);
        MapScriptable[] results = AppFactory.instance().getIApfEvent().triggerEventSync(context, event, params);
        if (results != null && results.length > 0 && results[0] != null && results[0].get(EL_PAY_FRAGMENT) != null) {
            return (Fragment) results[0].get(EL_PAY_FRAGMENT);
        }
        return null;
    }
}
