/*
 * Reads this component's settings from the app factory configuration: service hosts, string and
 * boolean component properties such as tab titles and hide/show switches, and the filter and
 * search button flags. setComponentId must run before the keyed readers and the EFrame host
 * getters, because they look up config by the stored componentId; showFilter and showSearch use
 * the fixed COMPONENT_ID instead. The wrapper is a lazily created singleton without instance
 * fields, so its instance getters only delegate to the static readers or to
 * EleConfigPropertyUtils, most with a fixed fallback.
 */
package com.nd.hy.android.elearning.mystudy.util;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.core.restful.LogHandler;

public class AppFactoryConfWrapper {

    private static final String TAG = "AppFactoryConfWrapper";

    /**
     * Service-config key read by getHost.
     */
    public static final String SERVICE_CONFIG_KEY_HOST = "emylearn_host";

    public static final String COMPONENT_ID = "com.nd.sdp.component.ele-my-study";
    public static final String COMPONENT_CONFIG_KEY_APP_KEY = "app_key";
    public static final String COMPONENT_KEY_HIDE_TOP_FUN = "hide_top_fun";
    public static final String COMPONENT_KEY_HIDE_STUDY_STATISTIC = "hide_study_statistic";
    public static final String COMPONENT_KEY_HIDE_STUDY_EXAM = "hide_study_exam";
    public static final String COMPONENT_KEY_SHOW_REVIEW = "show_review";
    public static final String COMPONENT_KEY_SHOW_TASK = "show_task";
    public static final String COMPONENT_KEY_COURSE_CMP_DOMAIN = "course_cmp_domain";
    public static final String COMPONENT_KEY_LEARNING_DELETE_SUPPORT = "learning_delete_support";
    public static final String COMPONENT_KEY_SEARCH_TYPE = "search_type";
    public static final String COMPONENT_KEY_ELE_MENU = "ele_menu";
    public static final String COMPONENT_KEY_TAB_TITLE_LEARING = "tab_title_learning";
    public static final String COMPONENT_KEY_TAB_TITLE_REVIEW = "tab_title_review";
    public static final String COMPONENT_KEY_TAB_TITLE_COMPLETED = "tab_title_completed";
    public static final String COMPONENT_KEY_TAB_TITLE_OBLIGATIONS = "tab_title_obligations";
    public static final String COMPONENT_KEY_TAB_TITLE_REQUIRE_COURSE = "tab_title_require";
    public static final String COMPONENT_KEY_ERROR_BOOK_CMP = "errorBook_cmp";
    public static final String QA_CMP_TYPE = "QAcmp";
    public static final String COMPONENT_KEY_SHOW_REQUEST = "show_require";
    public static final String COMPONENT_KEY_HIDE_CERTIFICATE = "hide_certificate";

    /**
     * Shared by all keyed static readers; it stays null until setComponentId is called, and a null
     * id is then passed to the config manager lookups.
     */
    private static String componentId;
    private static AppFactoryConfWrapper wrapper;

    private AppFactoryConfWrapper() {}

    /**
     * Returns the current singleton without creating it, so the result is null if get() has not
     * run yet.
     */
    public static AppFactoryConfWrapper setComponentId(String componentId) {
        AppFactoryConfWrapper.componentId = componentId;
        Log.d("mystudy", "setComponentId call. componentId:[" + componentId +"]");
        return wrapper;
    }

    public static AppFactoryConfWrapper get() {
        // A missing componentId is only logged at debug level; get() still returns the instance
        // and later reads proceed with a null id.
        if (componentId == null) {
            try {
                throw new Exception("Please call setComponentId() to initialize Wrapper before get().");
            } catch (Exception e) {
                Ln.d(e.getMessage());
            }
        }
        if (wrapper == null) {
            wrapper = new AppFactoryConfWrapper();
        }
        return wrapper;
    }

    /***
     * 获取配置文件的host (配置文件中的key为emylearn_host)
     *
     * @return host
     */
    public String getHost() {
        // Reads the service config bean, yielding an empty string when that bean is absent or the
        // key is unset.
        return readServiceConfigString(SERVICE_CONFIG_KEY_HOST);
    }

    public String getHostByEframe() {
        // Resolves the host through EleConfigPropertyUtils from a service name and a host key
        // rather than through readServiceConfigString; the sibling getters below differ only in
        // the service name passed.
        String host = EleConfigPropertyUtils.getServerHost(componentId, "emylearn", "host");
        Log.d("mystudy", "readServiceConf propertiesKey=emylearn" + "_host, propertiesValue=" + host);
        return host;

    }

    public String getServiceHostByEFrame() {
        String host = EleConfigPropertyUtils.getServerHost(componentId, "emylearnservice", "host");
        Log.d("mystudy", "readServiceConf propertieskey=emylearnservice_host," + "propertiesValue=" + host);
        return host;
    }

    public String getEnrollHostByEFrame() {
        String host = EleConfigPropertyUtils.getServerHost(componentId, "emylearnenroll", "host");
        Log.d("mystudy", "readServiceConf propertieskey=emylearnenroll_host," + "propertiesValue=" + host);
        return host;
    }

    public String getGateWayHostByEFrame() {
        String host = EleConfigPropertyUtils.getServerHost(componentId, "emylearn_live_gateway", "host");
        Log.d("mystudy", "readServiceConf propertieskey=emylearn_live_gateway_host," + "propertiesValue=" + host);
        return host;
    }

    public String getCollectHostByEFrame() {
        String host = EleConfigPropertyUtils.getServerHost(componentId, "assist", "host");
        Log.d("mystudy", "readServiceConf propertieskey=assist_host," + "propertiesValue=" + host);
        return host;
    }

    public String getTaskHostByEFrame() {
        String host = EleConfigPropertyUtils.getServerHost(componentId, "task", "host");
        Log.d("mystudy", "readServiceConf propertieskey=assist_host," + "propertiesValue=" + host);
        return host;
    }

    /**
     * Returns an empty string both when the service bean is missing and when the key is absent, so
     * only the log tells the two cases apart.
     */
    public static String readServiceConfigString(String propertiesKey) {
        IConfigBean serviceConfigBean = AppFactory.instance().getConfigManager().getServiceBean(componentId);
        if (serviceConfigBean == null) {
            Log.d("mystudy", "readServiceConfigString failed." + "serviceConfigBean is null," + "ComponentId=[" + componentId + "]");
            return "";
        }

        String propertiesValue = serviceConfigBean.getProperty(propertiesKey, "");
        Log.d("mystudy", "readServiceConf propertiesKey=" + propertiesKey + ", propertiesValue=" + propertiesValue);
        return propertiesValue;
    }

    /**
     * Falls back to defaultValue when the component bean is missing or lacks the key; for example
     * getCourseDomain gets its built-in course domain whenever course_cmp_domain is not
     * configured.
     */
    public static String readComponentConfigString(String propertiesKey, String defaultValue) {
        IConfigBean componentConfigBean = AppFactory.instance().getConfigManager().
                getComponentConfigBean(componentId);
        if (componentConfigBean == null) {
            return defaultValue;
        }

        String propertiesValue = componentConfigBean.getProperty(propertiesKey, defaultValue);
        Log.d("mystudy", "componentConf propertiesKey=" + propertiesKey + ", propertiesValue=" + propertiesValue);
        return propertiesValue;
    }

    /**
     * Boolean counterpart with a per-key default: isHideStudyExam hides the exam entry unless
     * hide_study_exam is configured as false, while every other switch read through this method
     * defaults to false.
     */
    public static boolean readComponentConfigBoolean(String propertiesKey, boolean defaultValue) {
        IConfigBean componentConfigBean = AppFactory.instance().getConfigManager().
                getComponentConfigBean(componentId);
        if (componentConfigBean == null) {
            return defaultValue;
        }

        boolean propertiesValue = componentConfigBean.getPropertyBool(propertiesKey, defaultValue);
        Log.d("mystudy", "componentConf propertiesKey=" + propertiesKey + ", propertiesValue=" + propertiesValue);
        return propertiesValue;
    }

    /**
     * 获取 appkey
     *
     * @return String
     */
    public String getAppKey() {
        return readComponentConfigString(COMPONENT_CONFIG_KEY_APP_KEY, "");
    }

    public boolean isHideTopFun() {
        return readComponentConfigBoolean(COMPONENT_KEY_HIDE_TOP_FUN, false);
    }

    public String getErrorBookCmp() {
        return readComponentConfigString(COMPONENT_KEY_ERROR_BOOK_CMP, "");
    }

    public boolean isHideStudyStatisticForCenter(){
        // Returns false without reading any configuration.
        return false;
    }


    public boolean isHideStudyStatistic() {
        return readComponentConfigBoolean(COMPONENT_KEY_HIDE_STUDY_STATISTIC, false);
    }

    public boolean isHideStudyExam() {
        return readComponentConfigBoolean(COMPONENT_KEY_HIDE_STUDY_EXAM, true);
    }

    /**
     * 添加待办模块-任务
     */
    public boolean isShowTask() {
        return readComponentConfigBoolean(COMPONENT_KEY_SHOW_TASK, false);
    }

    public String getCourseDomain() {

        return readComponentConfigString(COMPONENT_KEY_COURSE_CMP_DOMAIN, "com.nd.sdp.component.elearning-course/ecourse");
    }

    public boolean isLearningDeleteSupport() {
        return readComponentConfigBoolean(COMPONENT_KEY_LEARNING_DELETE_SUPPORT, false);
    }

    public String getSearchType() {

        // The default is a comma-separated list of three search types, used when search_type is
        // unset.
        return readComponentConfigString(COMPONENT_KEY_SEARCH_TYPE, "auxo-train,auxo-open-course,auxo-exam-center");
    }

    public String getTitleOfLearning() {
        return readComponentConfigString(COMPONENT_KEY_TAB_TITLE_LEARING,"");
    }

    public String getTitleOfReview() {
        return readComponentConfigString(COMPONENT_KEY_TAB_TITLE_REVIEW,"");
    }

    public String getMenuInfo() {
        return readComponentConfigString(COMPONENT_KEY_ELE_MENU,"");
    }

    public boolean isShowReview(){
        // Returns a constant false, like isHideStudyStatisticForCenter; the show_review key is not
        // read here.
        return false;
    }

    public String getTitleOfCompleted() {
        return readComponentConfigString(COMPONENT_KEY_TAB_TITLE_COMPLETED,"");
    }

    public String getTitleOfObligations() {
        return readComponentConfigString(COMPONENT_KEY_TAB_TITLE_OBLIGATIONS,"");
    }

    public String getTitleOfRequireCourse() {
        return readComponentConfigString(COMPONENT_KEY_TAB_TITLE_REQUIRE_COURSE,"");
    }

    public boolean isShowRequestTab() {
        return readComponentConfigBoolean(COMPONENT_KEY_SHOW_REQUEST,false);
    }

    public boolean isHideCertificate() {
        return readComponentConfigBoolean(COMPONENT_KEY_HIDE_CERTIFICATE,false);
    }

    public String getQAcmp(){
        return readComponentConfigString(QA_CMP_TYPE, "");
    }


    /**
     * Takes a page URI, extracts its plugin part with PageUri and asks the app factory whether
     * that component exists; the parameter shadows the static componentId field.
     */
    public static boolean componentExist(String componentId){
        PageUri pageUri = new PageUri(componentId);
        String plugin = pageUri.getPlugin();
        return AppFactory.instance().getIApfComponent().componentExist(plugin);
    }

    /**
     * Logs the key and host, then throws a RuntimeException when host is null or empty, so callers
     * stop before using an empty host.
     */
    public static void checkHost(String key, String host) {
        LogHandler.w(TAG, "checkHost, key=" + key + ",host=" + host);
        if (TextUtils.isEmpty(host)) {
            throw new RuntimeException("key=" + key + "时，host为空");
        }
    }

    /**
     * Keys for the filter and search button switches; both buttons are shown when the bean or key
     * is missing.
     */
    public static final String KEY_OPEN_SEARCH_BTN = "open_search_button";
    public static final String KEY_OPEN_FILTER_BTN = "open_filter_button";

    public static boolean showFilter() {
        IConfigBean componentConfigBean = getComponentConfig();
        boolean open = true;
        if (componentConfigBean != null) {
            open = componentConfigBean.getPropertyBool(KEY_OPEN_FILTER_BTN, true);
        }
        LogHandler.w(TAG, "showFilter, show=" + open);
        return open;
    }

    public static boolean showSearch() {
        IConfigBean componentConfigBean = getComponentConfig();
        boolean open = true;
        if (componentConfigBean != null) {
            open = componentConfigBean.getPropertyBool(KEY_OPEN_SEARCH_BTN, true);
        }
        LogHandler.w(TAG, "showSearch, show=" + open);
        return open;
    }

    /**
     * Looks up the bean by the fixed COMPONENT_ID rather than the stored componentId, so it does
     * not depend on setComponentId having run.
     */
    private static IConfigBean getComponentConfig(){
        IConfigBean componentConfigBean = AppFactory.instance().getConfigManager().
                getComponentConfigBean(COMPONENT_ID);
        return componentConfigBean;
    }
}
