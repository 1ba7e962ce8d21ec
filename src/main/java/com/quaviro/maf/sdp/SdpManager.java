/*
 * Reads the shared app-setting switch that decides whether uploads may use mobile data.
 */
package com.quaviro.maf.sdp;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

/**
 * sdp相关的开关查询
 */
public class SdpManager {
    /**
     * 是否允许在当前网络下进行上传操作
     */
    public static boolean isAllowUploadByMobile() {
        // Defaults to disallowing: a missing provider, an empty value or "0" each give false, and
        // any other value gives true. For example, "2" gives true here, while ApfExceptionInit
        // treats "2" as disabled.
        IKvDataProvider dataProvider = null;
        dataProvider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider
                ("com.nd.social.appsetting.GetCommonSwitchStatus");
        if (dataProvider != null) {
            String switchStatus = dataProvider.getString("event_appsettting_download_upload_flow_switch_status");
            if (TextUtils.isEmpty(switchStatus)) {
                return false;
            } else {
                return !"0".equals(switchStatus);
            }
        } else {
            return false;
        }

    }
}
