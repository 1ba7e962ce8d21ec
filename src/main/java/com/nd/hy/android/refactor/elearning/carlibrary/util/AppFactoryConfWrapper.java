/*
 * Reads runtime properties of one fixed component from the app-factory config manager.
 * readComponentConfigString is static, so it needs no instance, and it logs the value read from
 * the bean. get() creates one shared instance on its first call.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.util;

import com.nd.hy.android.commons.util.Ln;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * 应用工厂配置文件获取运行时配置.
 */
public class AppFactoryConfWrapper {

    private static final String TAG = "AppFactoryConfWrapper";

    private static AppFactoryConfWrapper wrapper;

    public static AppFactoryConfWrapper get() {
        if (wrapper == null) {
            wrapper = new AppFactoryConfWrapper();
        }
        return wrapper;
    }

    private AppFactoryConfWrapper() {}


    private static String PAGE_ID = "page_id";
    private static String componentId = "com.nd.sdp.component.edu-rescard-hd";

    public static String readComponentConfigString(String propertiesKey,String defaultValue) {
        IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean(componentId);
        // With no config bean for the component, the default is returned without logging;
        // otherwise getProperty supplies the default for a missing key.
        if(configBean == null){
            return  defaultValue;
        }
        String propertiesValue = configBean.getProperty(propertiesKey, defaultValue);
        Ln.d(TAG, "componentConf propertiesKey=" + propertiesKey + ", " + "propertiesValue=" + propertiesValue);
        return propertiesValue;
    }
}
