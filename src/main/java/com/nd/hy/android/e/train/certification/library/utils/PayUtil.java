package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.hy.e.train.certification.data.utils.TrainGoPageUtil;

/**
 * Gets pay UI fragments from the pay component through synchronous app events.
 */
public class PayUtil {

    private PayUtil() {
    }

    /**
     * 价格和VIP 信息 (asked of the pay component as the lesson module's PayUtil asks it)
     */
    public static Fragment getPriceAndVIPInfoFragment(Context context, String unitId, int targetHashcode) {
        return com.nd.hy.android.lesson.core.utils.PayUtil.getPriceAndVIPInfoFragment(context, unitId, targetHashcode);
    }

    /**
     * 促销信息
     */
    public static Fragment getDiscountInfoFragment(Context context, String unitId, int targetHashcode) {
        return com.nd.hy.android.lesson.core.utils.PayUtil.getDiscountInfoFragment(context, unitId, targetHashcode);
    }

    /**
     * 优惠及开通VIP
     */
    public static Fragment getDiscountAndOpenVipFragment(Context context, String unitId, int targetHashcode) {
        return com.nd.hy.android.lesson.core.utils.PayUtil.getDiscountAndOpenVipFragment(context, unitId, targetHashcode);
    }

    public static void gotoCartActivity(Context context) {
        // Opens the pay component's shopping cart page by its page URI.
        String courseUrl = "cmp://com.nd.sdp.component.ele-pay-component/shoppingCart";
        TrainGoPageUtil.goPage(context, courseUrl);
    }
}
