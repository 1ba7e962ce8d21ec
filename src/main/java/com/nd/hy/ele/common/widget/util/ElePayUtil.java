/*
 * Reads the purchase-card mode for the enroll component from the config center and answers whether
 * payment uses the education card or a third-party card. The mode is cached in static payMode, and
 * a non-null payMode marks loading as done; in third-party mode thirdKey names the data provider
 * getDataProvider looks up. Each public query loads the config first if needed.
 */
package com.nd.hy.ele.common.widget.util;

import com.nd.sdp.android.centralsdk.ConfigCentralManager;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ElePayUtil {

    private static final String CARD  = "pay_card";           //  购买卡类型  0 教育卡  1 第三方卡  10 互通卡
    private static final String  KEY     = "pay_card_third_cmp";  // 第三方卡key
    private static final int     PAY_EDU   = 0;                  // 教育卡
    private static final int     PAY_THIRD = 1;                  // 第三方卡

    private static String        thirdKey;
    private static Integer payMode;                                // 购买模式

    /**
     * The check runs inside the lock, so a caller that waited returns early once another thread
     * has set payMode.
     */
    public static synchronized void init() {
        if (isInit()) {
            return;
        }
        List<ConfigFormatCode> formatCodes = new ArrayList<>();
        ConfigFormatCode code = new ConfigFormatCode("com.nd.sdp.component:elearn-enroll");
        formatCodes.add(code);
        try {
            // Only the first response in the list is read.
            List<ConfigResponse> configResponses = ConfigCentralManager.instance().getConfigCentral()
                    .getConfigListByOrgId(formatCodes, "", true);
            if (null == configResponses || configResponses.isEmpty()) {
                // payMode stays null on these early returns, so later queries call init again.
                return;
            }
            Map<String, Object> properties = configResponses.get(0).getProperties();
            if (null == properties){
                return;
            }
            Object mode = properties.get(CARD);
            if (mode instanceof String) {
                try {
                    // A non-numeric value leaves payMode null, which the queries treat as
                    // education-card mode.
                    payMode = Integer.valueOf((String) mode);
                } catch (NumberFormatException e) {
                    // nothing to process
                }
                // thirdKey is read only when the mode is PAY_THIRD (1).
                if (null != payMode && PAY_THIRD == payMode) {
                    Object thirdCmp = properties.get(KEY);
                    if (thirdCmp instanceof String){
                        thirdKey = (String) thirdCmp;
                    }
                }
            }
        } catch (DaoException e) {
           // nothing to process
        }
    }


    /**
     * 借口契约：
     * 1. 当配置中心 未配置“{@code pay_card}”   key时， 默认为教育卡购买模式
     * 2. 当配置中心配置 “{@code pay_card}”   等于{@link #PAY_EDU} 或者未解析正确， 为教育卡购买模式
     * @return 教育卡模式 ，{@code true}， 非教育卡模式 {@code false}
     */
    public static boolean isEduPay() {
        if (!isInit()) {
            init();
        }
        // Example: pay_card "10" gives payMode 10, so isEduPay and isThirdPay are both false.
        return null == payMode || PAY_EDU == payMode;
    }

    /**
     * 借口契约：
     * 1. 当配置中心配置 “{@code pay_card}”   等于{@link #PAY_THIRD} 且无异常，为第三方渠道卡购买
     * 2. 当配置中心配置 “{@code pay_card}”   等于{@link #PAY_EDU} 或者未解析正确， 为教育卡购买模式
     * @return 第三方模式 ，{@code true}， 非第三方模式 {@code false}
     */
    public static boolean isThirdPay() {
        if (!isInit()) {
            init();
        }
        return null != payMode && PAY_THIRD == payMode;
    }

    public static KvDataProviderBase getDataProvider() {
        if (!isInit()) {
            init();
        }
        // In any other mode, or when the provider under thirdKey is not a KvDataProviderBase, null
        // is returned.
        if(isThirdPay()){
            IKvDataProvider dp = AppFactory.instance().getIApfData().getDataCenter().getKvProvider(thirdKey);
            if (dp instanceof  KvDataProviderBase){
                return (KvDataProviderBase)dp;
            }
        }
        return null;
    }


    private static boolean isInit() {
        // Any value in payMode, even one matching neither mode, counts as loaded.
        return null != payMode;
    }

}
