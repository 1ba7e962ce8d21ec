/*
 * Reports user-interaction analytics events for the appraise pages. Each public method builds a
 * fresh parameter map and hands it to AnalyticsUtil.analyticsEvent with an event name. Every
 * method except vieweValuateClick first resolves the event name through
 * getEventFromComponentConfig. That lookup reads the component config once per event and caches
 * non-empty results in the shared static mCachedConfigEventMap. vieweValuateClick sends its
 * constant name directly.
 */
package com.nd.sdp.android.appraise.cloudaltas;

import android.text.TextUtils;

import com.nd.sdp.android.appraise.utils.analytics.AnalyticsUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

import java.util.HashMap;
import java.util.Map;

/**
 * cloudaltas统计管理类
 */
public class CloudAltasManager {

    private static final String KEY_COURSE_ID = "course_id";

    private static final String KEY_APPRAISE_ID = "appraise_id";

    private static final String KEY_TAB = "tab";

    private static final String KEY_STATE = "state";

    public static final String KEY_STATE_AGREE = "agree";

    public static final String KEY_STATE_DISAGREE = "disagree";

    private static final String KEY_OBJECT_ID = "object_id";

    /**
     * The trailing space is part of the string and is sent as-is, because vieweValuateClick passes
     * this constant straight to analytics.
     */
    protected static final String VIEWE_VALUATE_CLICK = "edu_mobileclass_intrduction_viewevaluate_click ";//查看评价入口点击

    protected static final String EVALUATE_SUBMIT = "edu_mobileevaluate_evaluate_submit_submit";//提交评价

    protected static final String VIEWEVAL_AGREE_CLICK = "edu_mobileevaluate_vieweval_agree_click";//评价页：点击赞同

    protected static final String VIEWEVAL_REPLAY_CLICK = "edu_mobileevaluate_vieweval_replay_click";//评价页：点击回复

    protected static final String VIEWEVAL_REPORT_CLICK = "edu_mobileevaluate_vieweval_report_click";//评价页：点击举报

    protected static final String VIEWEVAL_SCREEN_CLICK = "edu_mobileevaluate_vieweval_screen_click";//评价页：点击筛选

    protected static final String VIEWEVAL_DELETE_CLICK = "edu_mobileevaluate_vieweval_delete_click";//评论页：删除评论

    private CloudAltasManager() {

    }

    /**
     * Maps a default event name to the name resolved from config. Only non-empty config values are
     * stored, so a failed lookup is retried on the next report.
     */
    public static Map<String, String> mCachedConfigEventMap = new HashMap<>();

    /**
     * 辅助评价模块提交评价的事件上报
     *
     * @param appraiseOrObjectId appraiseId或者object_id
     * @param isObjectId         是否是object_id
     */
    public static void evaluateSubmit(final String appraiseOrObjectId, final boolean isObjectId) {
        Map<String, String> params = new HashMap<>();
        // Exactly one id key is sent, object_id or appraise_id, depending on the flag.
        if (isObjectId) {
            params.put(KEY_OBJECT_ID, appraiseOrObjectId);
        } else {
            params.put(KEY_APPRAISE_ID, appraiseOrObjectId);
        }
        // The constant serves as both the lookup key and the fallback, so the event keeps its
        // built-in name unless the component config overrides it.
        AnalyticsUtil.analyticsEvent(getEventFromComponentConfig(CloudAltasManager.EVALUATE_SUBMIT, CloudAltasManager.EVALUATE_SUBMIT), params);
    }

    /**
     * 评论页：点击赞同
     *
     * @param state     当前赞同状态     {@link #KEY_STATE_AGREE}/{@link #KEY_STATE_DISAGREE}
     * @param appraiseId 当前点击赞同/取消赞同的appraiseId
     */
    public static void vieweValAgreeClick(String state,
                                          String appraiseId) {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_STATE, state);
        params.put(KEY_APPRAISE_ID, appraiseId);
        AnalyticsUtil.analyticsEvent(getEventFromComponentConfig(CloudAltasManager.VIEWEVAL_AGREE_CLICK, CloudAltasManager.VIEWEVAL_AGREE_CLICK), params);
    }

    /**
     * 评论页：点击回复
     *
     * @param appraiseId 当前点击的回复/回复留言的appraiseId
     */
    public static void vieweValReplayClick(String appraiseId) {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_APPRAISE_ID, appraiseId);
        AnalyticsUtil.analyticsEvent(getEventFromComponentConfig(CloudAltasManager.VIEWEVAL_REPLAY_CLICK, CloudAltasManager.VIEWEVAL_REPLAY_CLICK), params);
    }

    /**
     * 评论页：点击举报
     *
     * @param appraiseId 当前点击的举报/回复留言的appraiseId
     */
    public static void vieweValReportClick(String appraiseId) {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_APPRAISE_ID, appraiseId);
        AnalyticsUtil.analyticsEvent(getEventFromComponentConfig(CloudAltasManager.VIEWEVAL_REPORT_CLICK, CloudAltasManager.VIEWEVAL_REPORT_CLICK), params);
    }

    /**
     * 评论页：点击筛选
     *
     * @param tab 当前的tab
     */
    public static void vieweValScreenClick(String tab) {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_TAB, tab);
        AnalyticsUtil.analyticsEvent(getEventFromComponentConfig(CloudAltasManager.VIEWEVAL_SCREEN_CLICK, CloudAltasManager.VIEWEVAL_SCREEN_CLICK), params);
    }

    /**
     * 评论页：删除评论
     *
     * @param appraiseId 当前删除的appraiseId
     */
    public static void vieweValDeleteClick(String appraiseId) {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_APPRAISE_ID, appraiseId);
        AnalyticsUtil.analyticsEvent(getEventFromComponentConfig(CloudAltasManager.VIEWEVAL_DELETE_CLICK, CloudAltasManager.VIEWEVAL_DELETE_CLICK), params);
    }

    /**
     * 点击查看评价入口
     *
     * @param courseId 课程id
     */
    public static void vieweValuateClick(String courseId) {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_COURSE_ID, courseId);
        // Unlike the other reports, this name is never looked up in the component config, so
        // config cannot rename this event.
        AnalyticsUtil.analyticsEvent(VIEWE_VALUATE_CLICK, params);
    }

    /**
     * 从组件配置中获取云数据统计事件名，未取到时使用默认值，取到的结果会被缓存.
     */
    private static String getEventFromComponentConfig(String event, String defaultValue) {
        // The cache field is public and mutable, so it is recreated if something has set it to
        // null.
        if (mCachedConfigEventMap == null) {
            mCachedConfigEventMap = new HashMap<>();
        }
        // A cached hit skips the config manager entirely, so a config change after the first
        // successful lookup is not picked up.
        if (mCachedConfigEventMap.containsKey(event)) {
            return mCachedConfigEventMap.get(event);
        }

        // Either the manager or the component bean can be missing, and then the default name is
        // returned.
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getComponentConfigBean("com.nd.sdp.component.elearning-appraise-pro");
            if (configBean != null) {
                String value = configBean.getProperty(event, defaultValue);//未获取到配置，则使用原值
                // An empty configured value is not cached and falls through to the default. For
                // example, if the config maps the submit event to an empty string, the built-in
                // submit name is reported, and the config is queried again on the next call.
                if (!TextUtils.isEmpty(value)) {
                    mCachedConfigEventMap.put(event, value);
                    return value;
                }
            }
        }

        // Reached when the manager or bean is null or the value is empty. Nothing is cached, so
        // each later call repeats the config lookup.
        return defaultValue;
    }
}
