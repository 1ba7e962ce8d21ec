/*
 * Obtains payment UI from a separate payment component through a key-value data provider looked up
 * by name. Each fragment getter sends an action name plus a map holding the host's hash code and
 * the course's sku unit id, then reads the fragment from the reply map under RESULT_VALUE. A
 * missing provider or reply, or a value of the wrong type, is swallowed and yields null, so
 * callers must handle a null fragment.
 */
package com.nd.hy.ele.common.widget.util;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.HashMap;
import java.util.Map;

public class CourseV5PayUtil {
    /**
     * Name under which the payment component's provider is looked up in the app factory data
     * center.
     */
    public static final String DATA_PROVIDER = "com.nd.sdp.component.ele-pay-component.provider.GetPayProvider";
    /**
     * This key and VALUE_ENROLL_COMPONENT_ID are added to a request only when fromElearnEnroll is
     * true.
     */
    public static final String KEY_SOURCE_COMPONENT_ID = "source_component_id";
    public static final String VALUE_ENROLL_COMPONENT_ID = "com.nd.sdp.component.elearn-enroll";


    /**
     * Key under which the provider's reply map holds the requested object.
     */
    public static final String RESULT_VALUE = "result_value";

    /**
     * 【电子化考试】页面打开“优惠信息” 配置中获取折扣信息
     */
    public static final String EL_PAY_PROMOTION_INFO = "EL_PAY_PROMOTION_INFO";
    /**
     * 页面价格区、打开“删除购物车”后获取
     */
    public static final String EL_PAY_ADD_PRICE_AND_VIP_INFO = "EL_PAY_ADD_PRICE_AND_VIP_INFO";
    /**
     * 【电子化详情】页面/
     * 【电子化报名】页面/
     * 【电子化考试】页面 4、点击去报名函数
     */
    public static final String EL_PAY_ADD_CART = "EL_PAY_ADD_CART";
    /**
     * 【电子化详情】页面 3、点击立即报名函数
     */
    public static final String EL_PAY_BUY = "EL_PAY_BUY";
    /**
     * 【电子化报名】页面 折扣信息 携带开通VIP的折扣信息，= EL_PAY_PROMOTION_INFO + EL_PAY_ADD_PRICE_AND_VIP_INFO
     */
    public static final String EL_PAY_DISCOUNT_AND_OPEN_VIP = "EL_PAY_DISCOUNT_AND_OPEN_VIP";

    /**
     * 【电子化详情】页面/
     * 【电子化考试】页面 V5页卡/
     * 【电子化考试】页面 常规页卡
     */
    public static final String EL_PAY_FRAGMENT = "EL_PAY_FRAGMENT";

    /**
     * 源页面的实例对象hashCode
     */
    public static final String EL_PAY_KEY_TARGET_HASHCODE = "EL_PAY_KEY_TARGET_HASHCODE";

    /**
     * 课程的skuUnitId
     */
    public static final String EL_PAY_SKU_UNIT_ID = "EL_PAY_SKU_UNIT_ID";


    public static KvDataProviderBase getProvider() {
        // Yields null when nothing is registered under that name or it is not a
        // KvDataProviderBase.
        IKvDataProvider kvDatas = AppFactory.instance().getIApfData().getDataCenter().getKvProvider(DATA_PROVIDER);
        if (kvDatas instanceof KvDataProviderBase) {
            return (KvDataProviderBase) kvDatas;
        }
        return null;
    }

    public static Fragment getDiscountInfoFragment(String skuUnitId, int targetHashCode) {
        return getCommonFragment(skuUnitId, targetHashCode, EL_PAY_PROMOTION_INFO);
    }

    public static Fragment getPriceAndVIPInfoFragment(String skuUnitId, int targetHashCode) {
        return getCommonFragment(skuUnitId, targetHashCode, EL_PAY_ADD_PRICE_AND_VIP_INFO);
    }

    public static Fragment getAddCartFragment(String skuUnitId, int targetHashCode) {
        // Add-to-cart and buy requests also mark the enroll component as their source.
        return getCommonFragment(skuUnitId, targetHashCode, EL_PAY_ADD_CART, true);
    }

    public static Fragment getBuyFragment(String skuUnitId, int targetHashCode) {
        return getCommonFragment(skuUnitId, targetHashCode, EL_PAY_BUY, true);
    }

    public static Fragment getDiscountAndOpenVipFragment(String skuUnitId, int targetHashCode) {
        return getCommonFragment(skuUnitId, targetHashCode, EL_PAY_DISCOUNT_AND_OPEN_VIP);
    }

    public static String getShopCartCmp() {
        // Default route, kept when the provider is missing, since that NullPointerException is
        // caught below.
        String shopCartCmp = "cmp://com.nd.sdp.component.ele-pay-component/shoppingCart";

        try {
            Map<String, Object> invoke = new HashMap<String, Object>();
            Map<String, Object> invokeResult = (Map<String, Object>) getProvider().getObject("getShoppingCartCmp", invoke);
            // A reply map without RESULT_VALUE gives null here, not the default.
            shopCartCmp = (String) invokeResult.get(RESULT_VALUE);
        } catch (NullPointerException | ClassCastException e) {
        }
        return shopCartCmp;
    }

    public static Fragment getCommonFragment(String skuUnitId, int targetHashCode, String action) {
        // Same request without the enroll source marker.
        return getCommonFragment(skuUnitId, targetHashCode, action, false);
    }


    /**
     * 获取支付相关抽象Fragment统一方法。
     * <p>先获取Provider，再通过Provider获取对应业务{@code action}的Fragment，
     * 传入{@link #EL_PAY_KEY_TARGET_HASHCODE}和{@link #EL_PAY_SKU_UNIT_ID}。</p>
     *
     * @param skuUnitId       课程skuUnitId
     * @param targetHashCode  宿主Fragment的hashCode
     * @param action          eg: {@link #EL_PAY_FRAGMENT} 等业务常量
     * @param fromElearnEnroll  是否从微课-报名模块进入此方法
     * @return 支付业务抽象Fragment
     */
    public static Fragment getCommonFragment(String skuUnitId, int targetHashCode, String action, boolean fromElearnEnroll) {

        try {
            Map<String, Object> invoke = new HashMap<>();
            // Both values go under the EL_PAY_ keys whatever the action is.
            invoke.put(EL_PAY_KEY_TARGET_HASHCODE, targetHashCode);
            invoke.put(EL_PAY_SKU_UNIT_ID, skuUnitId);
            if (fromElearnEnroll){ //电子化报名 - 支付搜索，会用到此参数
                invoke.put(KEY_SOURCE_COMPONENT_ID, VALUE_ENROLL_COMPONENT_ID);
            }
            // A null provider or null reply throws NullPointerException and a non-map reply or
            // non-Fragment value throws ClassCastException; both are caught below.
            Map<String, Object> invokeResult = (Map<String, Object>) getProvider().getObject(action, invoke);
            return (Fragment) invokeResult.get(RESULT_VALUE);
        } catch (NullPointerException | ClassCastException e) {
        }
        // Reached only after one of those exceptions.
        return null;
    }

}
