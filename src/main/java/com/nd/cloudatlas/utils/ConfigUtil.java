/*
 * Reports the user-agreement state as an int, returning 1 at once when the CommonUtils privacy
 * flag is set and otherwise reading the UC component's key-value store.
 */
package com.nd.cloudatlas.utils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

public class ConfigUtil {

    private static final String TAG = "ConfigUtil";

    private ConfigUtil(){

    }
    /**
     * 获取UC组件用户协议数据.
     * 2:" 未阅读协议"; 1:"已阅读协议 并同意"; -1:"阅读协议 不同意"; -2:"未安装UC组件";
     * @return
     */
    public static int getUserAgreement(){
        //用户已授权，代表用户必然同意用户协议
        if (CommonUtils.getUserPrivacy()) {
            Logger.d(TAG, "外部产品已授权用户协议!");
            // 1 is returned whenever privacy is enabled, without reading the stored agreement.
            return 1;
        } else {
            // A null provider from the data center is taken to mean the UC component is not
            // installed.
            IKvDataProvider kvProvider = AppFactory.instance().getIApfData().
                    getDataCenter().getKvProvider("com.nd.sdp.component.uc");
            if (kvProvider == null) {
                Logger.d(TAG, "UC component not installed!");
                return -2;
            }
            Integer agree = kvProvider.getInt("uc_agree_to_agreement");
            // A store with no value counts as agreement; any stored int is returned unchanged.
            if (agree == null) {
                Logger.d(TAG, "用户协议数据未找到，判断为用户同意协议！");
                return 1;
            }
            return agree;

        }
    }
}
