/*
 * Reads this search component's settings from the app factory: server hosts through
 * EleConfigPropertyUtils and component properties through the component's config bean, both keyed
 * by a static component id. setComponentId must run before get(), which otherwise throws; the
 * static read methods use the same id. The instance accessors wrap these reads with fixed keys and
 * defaults for task display, course domain, search types and search support.
 */
package com.nd.hy.ele.android.search.util;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.core.restful.LogHandler;

public class AppFactoryConfWrapper {

    /**
     * 课程组件域名配置key
     */
    public static final String COMPONENT_KEY_COURSE_CMP_DOMAIN = "course_cmp_domain";
    /**
     * 是否展示任务配置key
     */
    public static final String COMPONENT_KEY_SHOW_TASK = "show_task";

    public static final String COMPONENT_KEY_SEARCH_TYPE = "search_type";
    private static final String TAG = "AppFactoryConfWrapper";
    /**
     * Lazily created singleton; it stays null until the first successful get().
     */
    private static AppFactoryConfWrapper wrapper;
    private static String componentId;

    private AppFactoryConfWrapper() {
    }

    /**
     * Stores the id for all later reads and returns the current wrapper, which is still null if
     * get() has not run yet, so callers should obtain the instance through get().
     */
    public static AppFactoryConfWrapper setComponentId(String id) {
        componentId = id;
        Log.d("EleSearch","setComponentId call. componentId:[" + componentId + "]");
        return wrapper;
    }

    public static AppFactoryConfWrapper get() {
        if (componentId == null) {
            throw new ExceptionInInitializerError("Please call setComponentId() to initialize Wrapper before get().");
        }
        // Created only after the id check passes, so a wrapper exists only once an id has been
        // set.
        if (wrapper == null) {
            wrapper = new AppFactoryConfWrapper();
        }
        return wrapper;
    }

    /**
     * Looks up the host entry for propertiesKey under this component; if the lookup throws, the
     * error is logged and an empty string is returned, which checkHost then rejects.
     */
    public String getHostByEframe(String propertiesKey) {
        String hostUrl = "";
        try {
            hostUrl = EleConfigPropertyUtils.getServerHost(componentId, propertiesKey, "host");
            Log.d("EleSearch", "环境配置参数：" + propertiesKey + ",  hostUrl=" + hostUrl + ", componentId=" + componentId);
        } catch (Exception e) {
            Log.e("EleSearch", "getServerHost failed. propertiesKey=" + propertiesKey + ", componentId=" + componentId, e);
        }
        return hostUrl;
    }

    /**
     * 读取组件config.txt的对应组件配置信息
     *
     * @param propertiesKey
     * @param defaultValue
     * @return
     */
    public static String readComponentConfigString(String propertiesKey, String defaultValue) {

        IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean(componentId);
        // Without a config bean for the component, the caller's default is returned unchanged.
        if (configBean == null) {
            return defaultValue;
        }
        String propertiesValue = configBean.getProperty(propertiesKey, defaultValue);
        Log.d("EleSearch", "componentConf propertiesKey=" + propertiesKey + ", propertiesValue=" + propertiesValue);
        return propertiesValue;
    }

    /**
     * 读取组件config.txt的对应组件配置信息
     *
     * @param propertiesKey
     * @param defaultValue
     * @return
     */
    public static boolean readComponentConfigBoolean(String propertiesKey, boolean defaultValue) {

        IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean(componentId);
        if (configBean == null) {
            return defaultValue;
        }
        boolean propertiesValue = configBean.getPropertyBool(propertiesKey, defaultValue);
        Log.d("EleSearch", "componentConf propertiesKey=" + propertiesKey + ", propertiesValue=" + propertiesValue);
        return propertiesValue;
    }

    /**
     * Logs the pair, then throws a RuntimeException when host is null or empty, so a missing host
     * fails at this point rather than later.
     */
    public static void checkHost(String key, String host) {
        LogHandler.w(TAG, "checkHost, key=" + key + ",host=" + host);
        if (TextUtils.isEmpty(host)) {
            throw new RuntimeException("key=" + key + "时，host为空");
        }
    }

    /**
     * 是否展示任务(隐藏头部任务图标)
     *
     * @return
     */
    public boolean isShowTask() {

        return readComponentConfigBoolean(COMPONENT_KEY_SHOW_TASK, false);
    }

    /**
     * 获取课程域名
     */
    public String getCourseDomain() {

        return readComponentConfigString(COMPONENT_KEY_COURSE_CMP_DOMAIN, "com.nd.sdp.component.elearning-course/ecourse");
    }

    /**
     * 获取搜索类型
     */
    public String getSearchType() {
        // The default is a comma-separated list of three type names, used when the component
        // config sets no search_type.
        return readComponentConfigString(COMPONENT_KEY_SEARCH_TYPE, "auxo-train,auxo-open-course,auxo-exam-center");
    }

    /**
     * appConfig的搜索支持的属性存在(用户静态搜索界面判断是否有可搜索对象)
     *
     * @return
     */
    public String getSearchSupport() {
        return readComponentConfigString("search_support", "");
    }

}
