package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.hy.e.train.certification.data.utils.TrainGoPageUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Gets pay UI fragments from the pay component through synchronous app events.
 */
public class PayUtil {

    private PayUtil() {
    }

    public static final String EL_PAY_PRICE_AND_VIP_INFO = "EL_PAY_ADD_PRICE_AND_VIP_INFO";
    public static final String EL_PAY_PROMOTION_INFO = "EL_PAY_PROMOTION_INFO";
    public static final String EL_PAY_DISCOUNT_AND_OPEN_VIP = "EL_PAY_DISCOUNT_AND_OPEN_VIP";


    public static final String EL_PAY_SKU_UNIT_ID = "EL_PAY_SKU_UNIT_ID";
    public static final String EL_PAY_FRAGMENT = "EL_PAY_FRAGMENT";
    public static final String EL_PAY_KEY_TARGET_HASHCODE = "EL_PAY_KEY_TARGET_HASHCODE";


    /**
     * 价格和VIP 信息
     */
    public static Fragment getPriceAndVIPInfoFragment(Context context, String unitId, int targetHashcode) {
        // The unit id and hash code are passed on unchanged. Only the first responder's result is
        // read. The result is null when nothing responds or no fragment is returned.
        Fragment fragment = null;
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put(EL_PAY_SKU_UNIT_ID, unitId);
        param.put(EL_PAY_KEY_TARGET_HASHCODE, targetHashcode);
        MapScriptable[] res = AppFactory.instance().getIApfEvent().triggerEventSync(context, EL_PAY_PRICE_AND_VIP_INFO, param);
        if (res != null && res[0].get(EL_PAY_FRAGMENT) != null) {
            fragment = (Fragment) res[0].get(EL_PAY_FRAGMENT);
        }
        return fragment;
    }


    /**
     * 促销信息
     */
    public static Fragment getDiscountInfoFragment(Context context, String unitId, int targetHashcode) {
        Fragment fragment = null;
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put(EL_PAY_SKU_UNIT_ID, unitId);
        param.put(EL_PAY_KEY_TARGET_HASHCODE, targetHashcode);
        MapScriptable[] res = AppFactory.instance().getIApfEvent().triggerEventSync(context, EL_PAY_PROMOTION_INFO, param);
        if (res != null && res[0].get(EL_PAY_FRAGMENT) != null) {
            fragment = (Fragment) res[0].get(EL_PAY_FRAGMENT);
        }
        return fragment;
    }

    /**
     * 优惠及开通VIP
     */
    public static Fragment getDiscountAndOpenVipFragment(Context context, String unitId, int targetHashcode) {
        Fragment fragment = null;
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put(EL_PAY_SKU_UNIT_ID, unitId);
        param.put(EL_PAY_KEY_TARGET_HASHCODE, targetHashcode);
        MapScriptable[] res = AppFactory.instance().getIApfEvent().triggerEventSync(context, EL_PAY_DISCOUNT_AND_OPEN_VIP, param);
        if (res != null && res[0].get(EL_PAY_FRAGMENT) != null) {
            fragment = (Fragment) res[0].get(EL_PAY_FRAGMENT);
        }
        return fragment;
    }

    public static void gotoCartActivity(Context context) {
        // Opens the pay component's shopping cart page by its page URI.
        String courseUrl = "cmp://com.nd.sdp.component.ele-pay-component/shoppingCart";
        TrainGoPageUtil.goPage(context, courseUrl);
    }
}
