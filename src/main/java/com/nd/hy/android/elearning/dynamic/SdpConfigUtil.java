/*
 * Resolves the dynamic service host from the app factory's service configuration and stores it in
 * DynamicUrl. The id recorded at component init is tried first, then three fixed ids. A built-in
 * default host is used when none of them gives a value.
 */
package com.nd.hy.android.elearning.dynamic;

import android.text.TextUtils;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.stickly.recyclerview.util.StringUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.ArrayList;
import java.util.List;

public class SdpConfigUtil {
    public final static String COMMUNITY_ID = "com.nd.sdp.component.ele-create-community";
    public final static String COMPONENT_ID = "com.nd.sdp.component.edu-schoolspace";
    public final static String CLASS_ID = "com.nd.sdp.component.edu-classspace";

    private static final String DYNAMIC_FORMAL_URL = "https://dynamic.example";

    private static String componentId;
    public static void setComponentId(String cId) {
        componentId = cId;
    }

    public static void initUrl() {
        checkComponentId();
        initUrl(componentId);
    }

    private static void checkComponentId() {
        // Falls back to COMPONENT_ID when no id was set, for example when initUrl() runs before
        // DynamicComponentHelper.onInit.
        if (TextUtils.isEmpty(componentId)) {
            componentId = SdpConfigUtil.COMPONENT_ID;
        }
    }

    public static void initUrl(String componentId) {
        // The order sets priority: the given id, then COMPONENT_ID, COMMUNITY_ID and CLASS_ID. An
        // id equal to one of the fixed ids is simply queried twice.
        List<String> componentIds = new ArrayList<>();
        componentIds.add(componentId);
        componentIds.add(SdpConfigUtil.COMPONENT_ID);
        componentIds.add(SdpConfigUtil.COMMUNITY_ID);
        componentIds.add(SdpConfigUtil.CLASS_ID);
        String mDynamicUrl = null;
        for (String id : componentIds) {
            IConfigBean configBean = getServiceBean(id);
            if (null != configBean) {
                mDynamicUrl = configBean.getProperty("elcreatecommunity_dynamic_host", "");
                Ln.d("dynamicUrl:" + mDynamicUrl);
            }
            // The loop stops at the first non-blank value. A missing bean or property leaves the
            // value blank, and the next id is tried. Example: the given id has no bean and
            // COMPONENT_ID returns an empty property, but COMMUNITY_ID returns a host, so that
            // host is used.
            if(!StringUtil.isBlank(mDynamicUrl)){
                break;
            }
        }
        if (StringUtil.isBlank(mDynamicUrl)) {
            mDynamicUrl = DYNAMIC_FORMAL_URL;
        }

        DynamicUrl.INSTANCE.setDynamicUrl(mDynamicUrl);
    }

    private static IConfigBean getComponentBean(String componentId) {
        return AppFactory.instance().getConfigManager().getComponentConfigBean(componentId);
    }

    private static IConfigBean getServiceBean(String componentId) {
        return AppFactory.instance().getConfigManager().getServiceBean(componentId);
    }

}
