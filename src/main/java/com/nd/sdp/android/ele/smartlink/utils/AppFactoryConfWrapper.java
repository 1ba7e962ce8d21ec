/*
 * Lazily created singleton for this component's configuration. setComponentId must run before get,
 * which otherwise throws a checked Exception. The host lookup goes through CommonUtils, and the
 * GIF flag is read from the component config bean.
 */
package com.nd.sdp.android.ele.smartlink.utils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.core.restful.LogHandler;

public class AppFactoryConfWrapper {

    /**
     * The same component id as CommonUtils.COMPONENT_ID; getIsLoadGif uses this constant, not the
     * value stored by setComponentId.
     */
    public static final String COMPONENT_ID = "com.nd.sdp.component.el-smartlink";

    public final static String HOST_URL_SMART_LINK_HOST = "smart_link";
    public final static String KEY_IS_LOAD_GIF = "is_load_gif";

    private static final String TAG = "AppFactoryConfWrapper";

    private static AppFactoryConfWrapper wrapper;
    /**
     * Only checked for null in get(); no member of this class reads its value.
     */
    private static String componentId;

    private AppFactoryConfWrapper() {
    }

    /**
     * Returns the current instance, which is still null until get() has been called once.
     */
    public synchronized static AppFactoryConfWrapper setComponentId(String componentId) {
        AppFactoryConfWrapper.componentId = componentId;

        return wrapper;
    }

    /**
     * Not synchronized, unlike setComponentId, so the lazy creation below is unguarded.
     */
    public static AppFactoryConfWrapper get() throws Exception {
        if (componentId == null) {
            throw new Exception("Please call setComponentId() to initialize Wrapper before get().");
        }
        if (wrapper == null) {
            wrapper = new AppFactoryConfWrapper();
        }
        return wrapper;
    }

    /**
     * 获取host
     */
    public String getHostUrlByEFrame() {
        // Throws RuntimeException through CommonUtils.checkHost when the smart_link_host setting
        // is missing or empty.
        return CommonUtils.getHostUrl();
    }

    /**
     * 是否加载 loading 的 gif
     */
    public static boolean getIsLoadGif() {
        IConfigBean iConfigBean = AppFactory.instance().getConfigManager()
                .getComponentConfigBean(COMPONENT_ID);
        // Defaults to false when the property is absent from the component config.
        final boolean out = iConfigBean.getPropertyBool(KEY_IS_LOAD_GIF, false);
        LogHandler.w(TAG, "getIsLoadGif, out=" + out);
        return out;
    }
}
