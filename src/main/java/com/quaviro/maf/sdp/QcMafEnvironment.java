/*
 * Resolves and caches the report server host. It prefers the qc_maf_server property of the report
 * SDK service bean and falls back to QcMafComConfig's server URL.
 */
package com.quaviro.maf.sdp;

import android.text.TextUtils;

import com.nd.apm.MafLog;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.commons.util.language.StringUtils;

/**
 * Description : ServerHost环境地址
 */
public class QcMafEnvironment {
    private static final String TAG = "SmartLivePushEnvironment";
    /**
     * Stays null until a non-empty host is resolved, so getQcMafServerHost repeats the lookup on
     * every call until then.
     */
    private static String qcMafServerHost = null;
    private static String PROPERTY_SERVER = "qc_maf_server"; // 配置中心中的key

    /**
     * 初始化服务器地址
     */
    private static void initBaseURL() {

        IConfigBean ConfigBean = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.reportsdk");
        if (ConfigBean != null) {
            if (ConfigBean != null) {
                // The fallback argument is evaluated before the call, so QcMafComConfig loads its
                // config even when the property is present.
                String fromConfig = ConfigBean.getProperty(PROPERTY_SERVER, QcMafComConfig.instance.getsServerUrl());
                if (!StringUtils.isEmpty(fromConfig)) {
                    qcMafServerHost = fromConfig;
                }
            } else {
                MafLog.log("QcMafEnvironment->getServiceBean return null");
            }
        } else {
            MafLog.log("QcMafEnvironment->setBaseURL configManager is null");
        }
        MafLog.log("QcMafEnvironment->liveServer : " + qcMafServerHost);
    }

    /**
     * 获取服务器的地址
     */
    public static String getQcMafServerHost() {
        if (TextUtils.isEmpty(qcMafServerHost)) {
            initBaseURL();
        }
        return qcMafServerHost;
    }

}
