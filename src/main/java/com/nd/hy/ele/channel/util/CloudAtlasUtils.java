/*
 * Builds analytics events for channel pages and fires them through the app factory event system.
 * Each public method collects a string map of event fields, often starting with the current epoch
 * time. It hands that map and a fixed event name to buryingPoint, which wraps both in a
 * MapScriptable and triggers "appfactory_data_analytics_event" with the application context.
 * Filter taps go through courseFilterStatusAndSortAndPrice, which turns a filter item's tag into a
 * numeric code and its localized label. Failures are logged and swallowed, so tracking never
 * interrupts the caller.
 */
package com.nd.hy.ele.channel.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.ele.channel.view.zrefactor.pop.AllFilterItem;
import com.nd.hy.ele.channel.view.zrefactor.pop.AllPriceFilterItem;
import com.nd.hy.ele.channel.view.zrefactor.pop.ComplexFilterItem;
import com.nd.hy.ele.channel.view.zrefactor.pop.DoingFilterItem;
import com.nd.hy.ele.channel.view.zrefactor.pop.EndFilterItem;
import com.nd.hy.ele.channel.view.zrefactor.pop.FreeFilterItem;
import com.nd.hy.ele.channel.view.zrefactor.pop.HotFilterItem;
import com.nd.hy.ele.channel.view.zrefactor.pop.NewestFilterItem;
import com.nd.hy.ele.channel.view.zrefactor.pop.PaidFilterItem;
import com.nd.hy.ele.channel.view.zrefactor.pop.WaitingFilterItem;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 云图埋点相关工具类
 */
public class CloudAtlasUtils {


    /**
     * Log tag for the warnings written when an event is skipped or fails.
     */
    private static final String TAG = "CloudAtlasUtils";

    /**
     * The single app factory event name that every tracking call uses; the specific event name
     * travels inside the payload under operate_param.
     */
    public final static String EVENT_APPFACTORY_DATA_ANALYTICS_EVENT = "appfactory_data_analytics_event";

    /* --------------  实名埋点事件 事件 -------------*/
    /**
     * 流量类-切换tab页
     */
    public final static String EVENT_CHANNEL_HOMEPAGE_ENTERING_LOAD = "edu_mobilechannel_homepage_entering_load";
    /**
     * 流量类-Banner位置点击
     */
    public final static String EVENT_CHANNEL_HOMEPAGE_NEWVIEWBANNERRESOURCE_CLICKANDLOAD = "edu_mobilechannel_homepage_newviewbannerresource_clickandload";
    /**
     * 流量类-canner+ICON位置点击
     */
    public final static String EVENT_CHANNEL_HOMEPAGE_NEWVIEWICONRESOURCE_CLICKANDLOAD = "edu_mobilechannel_homepage_newviewiconresource_clickandload";
    /**
     * 流量类-推荐位单个资源点击，推荐资源 点击
     */
    public final static String EVENT_CHANNEL_HOMEPAGE_VIEWRECOMMENDRESOURCE_CLICKANDLOAD = "edu_mobilechannel_homepage_viewrecommendresource_clickandload";
    /**
     * 流量类-资源列表单个资源点击
     */
    public final static String EVENT_CHANNEL_RESOURCELIST_VIEWRESOURCE_CLICKANDLOAD = "edu_mobilechannel_resourcelist_viewresource_clickandload";
    /**
     * 流量类-筛选状态
     */
    public final static String EVENT_CHANNEL_RESOURCELIST_CHANGESTATE_CLICK = "edu_mobilechannel_resourcelist_changestate_click";
    /**
     * 流量类-筛选排序
     */
    public final static String EVENT_CHANNEL_RESOURCELIST_SORTCHANGE_CLICK = "edu_mobilechannel_resourcelist_sortchange_click";
    /**
     * 流量类-筛选价格
     */
    public final static String EVENT_CHANNEL_RESOURCELIST_CHANGEPRICE_CLICK = "edu_mobilechannel_resourcelist_changeprice_click";

    /**
     * 流量类-筛选标签
     */
    public final static String EVENT_CHANNEL_RESOURCELIST_CHANGETAG_CLICK = "edu_mobilechannel_resourcelist_changetag_click";

    /**
     * Sent with the tag ids and name when a tag is subscribed in the tag filter popup.
     */
    public final static String EVENT_CHANNEL_TAGFILTERPOPUP_SUBSCRIB_CLICK = "edu_mobilechannel_tagfilterpopup_subscribe_click";

    /**
     * Sent with the tag ids and name when a subscription is cancelled in the tag filter popup.
     */
    public final static String EVENT_CHANNEL_TAGFILTERPOPUP_CANCELSUBSCRIBE_CLICK = "edu_mobilechannel_tagfilterpopup_cancelsubscribe_click";

    /**
     * Sent with no field map when the tag filter popup is reset, so buryingPoint takes its plain
     * onEvent branch.
     */
    public final static String EVENT_CHANNEL_TAGFILTERPOPUP_RESET_CLICK = "edu_mobilechannel_tagfilterpopup_reset_click";

    /**
     * 进入小组精品课窗口
     */
    public final static String EVENT_TOC_MOBILE_QUALITYLIST_ENTER = "toc_mobile_qualityList_enter";
    /**
     * 在三级精品课窗口停留时间
     */
    public final static String EVENT_TOC_MOBILE_SPECIALLIST_DURATION = "toc_mobile_specialList_duration";
    /**
     * 学习主题
     */
    public final static String MLEARNING_STUDYTOPICS_SEE = "Mlearning_studyTopics_see";

    /* --------------  云图 日志key -------------*/
    public final static String KEY_OP_TIME = "op_time";
    /**
     * Field keys placed in the per-event map. One key can carry different meanings per event:
     * statusId holds the sort and price codes as well as the status code.
     */
    public final static String KEY_CHANNEL_ID = "channel_id";
    public final static String KEY_CHANNEL_TITLE = "channel_title";
    public final static String KEY_FROM_PLATE_NAME = "fromPlateName";
    public final static String KEY_FROM_CHANNEL_NAME = "fromchannelName";
    public final static String KEY_FROM_CHANNEL_ID = "fromchannelId";
    public final static String KEY_STAY_TIME = "staytime";
    public final static String KEY_STAY_TIME_VALUE = "staytimeValue";
    public final static String KEY_RESOURCES_ID = "resourcesId";
    public final static String KEY_RESOURCE_ID = "resourceId";
    public final static String KEY_NAME = "name";
    public final static String KEY_TYPE = "type";
    public final static String KEY_SORT_TYPE = "sort_type";
    public final static String KEY_TIME_STATUS = "time_status";
    public final static String KEY_IS_FREE = "is_free";
    public final static String KEY_OBJECT_IDS = "object_ids";
    public final static String KEY_STATUS_ID = "statusId";

    /* --------------  云图 onEvent line -------------*/
    public final static String KEY_OPERATE_NAME = "operate_name";
    /**
     * Keys and values of the outer payload. operate_name selects between a plain event and one
     * that carries a field map.
     */
    public final static String KEY_OPERATE_PARAM = "operate_param";
    public final static String KEY_OPERATE_PARAM_MAP = "operate_param_map";
    public final static String KEY_OPERATE_PARAM_MAP_VALUE = "operate_param_map_value";
    public final static String EVENT_ON_EVENT = "onEvent";
    public final static String EVENT_ON_EVENT_VALUE = "onEventValue";

    /**
     * Events without a context or a name are dropped with a warning. A non-null map selects
     * "onEventValue" with the map attached. A null map selects "onEvent", plus tempValue when that
     * is non-empty. Every caller in this class passes a null tempValue.
     */
    private static void buryingPoint(Context context, String eventName, String tempValue,
                                     Map<String, String> map) {
        if (context == null || TextUtils.isEmpty(eventName)) {
            LogHandler.w(TAG, "buryingPoint, context is null or event is empty");
            return;
        }

        // Throwable is caught, including errors raised while looking up the app factory event
        // interface, so a tracking failure only produces a stack trace and a warning.
        try {
            MapScriptable<String, Object> mapScriptable = new MapScriptable<String, Object>();
            mapScriptable.put(KEY_OPERATE_PARAM, eventName);
            if (map != null) {
                mapScriptable.put(KEY_OPERATE_NAME, EVENT_ON_EVENT_VALUE);
                mapScriptable.put(KEY_OPERATE_PARAM_MAP, map);
            } else {
                mapScriptable.put(KEY_OPERATE_NAME, EVENT_ON_EVENT);
                if (!TextUtils.isEmpty(tempValue)) {
                    mapScriptable.put(KEY_OPERATE_PARAM_MAP_VALUE, tempValue);
                }
            }

            AppFactory.instance().getIApfEvent()
                    .triggerEvent(context, EVENT_APPFACTORY_DATA_ANALYTICS_EVENT, mapScriptable);
        } catch (Throwable e) {
            e.printStackTrace();
            LogHandler.w(TAG, "buryingPoint, 埋点出错，" + e);

        }
    }

    /**
     * 流量类-切换tab页
     *
     * @param channel_id    渠道id
     * @param channel_title 渠道title
     */
    public static void tabSwitch(String channel_id, String channel_title) {
        // Sends op_time, channel_id and channel_title; HashMap accepts null ids and titles, so
        // they are stored as null values.
        Map<String, String> map = new HashMap<>();
        map.put(KEY_OP_TIME, getTime());
        map.put(KEY_CHANNEL_ID, channel_id);
        map.put(KEY_CHANNEL_TITLE, channel_title);
        buryingPoint(getContext(), EVENT_CHANNEL_HOMEPAGE_ENTERING_LOAD, null, map);
    }

    /**
     * 流量类-Banner位置点击
     *
     * @param resourceId 点击资源的id
     * @param type       资源类型
     * @param name       资源标题
     */
    public static void bannerClick(String resourceId, String type, String name) {
        // Banner, small-banner and icon clicks share the fields op_time, resourcesId, type and
        // name, and differ only in event name.
        Map<String, String> map = new HashMap<>();
        map.put(KEY_OP_TIME, getTime());
        map.put(KEY_RESOURCES_ID, resourceId);
        map.put(KEY_TYPE, type);
        map.put(KEY_NAME, name);
        buryingPoint(getContext(), EVENT_CHANNEL_HOMEPAGE_NEWVIEWBANNERRESOURCE_CLICKANDLOAD, null,
                map);
    }

    /**
     * 流量类-Banner位置点击-小学
     *
     * @param resourceId 点击资源的id
     * @param type       资源类型
     * @param name       资源标题
     */
    public static void bannerClickSmall(String resourceId, String type, String name) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_OP_TIME, getTime());
        map.put(KEY_RESOURCES_ID, resourceId);
        map.put(KEY_TYPE, type);
        map.put(KEY_NAME, name);
        // Same fields as bannerClick, but reported under the study-topics event name instead of
        // the banner event.
        buryingPoint(getContext(), MLEARNING_STUDYTOPICS_SEE, null, map);
    }

    /**
     * 流量类-canner+ICON位置点击
     *
     * @param resourceId 点击资源的id
     * @param type       资源类型
     * @param name       资源标题
     */
    public static void clickIcon(String resourceId, String type, String name) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_OP_TIME, getTime());
        map.put(KEY_RESOURCES_ID, resourceId);
        map.put(KEY_TYPE, type);
        map.put(KEY_NAME, name);
        buryingPoint(getContext(), EVENT_CHANNEL_HOMEPAGE_NEWVIEWICONRESOURCE_CLICKANDLOAD, null,
                map);
    }

    /**
     * 流量类-推荐位单个资源点击，推荐资源 点击
     *
     * @param resourceId   点击资源的id
     * @param name         资源标题
     * @param plateName    板块名称
     * @param channelName  渠道名称
     * @param channelId    渠道id
     */
    public static void clickRecommend(String resourceId, String name, String plateName, String channelName, String channelId) {
        // Uses the resourceId key, where the banner and icon events use resourcesId, and adds the
        // plate and channel the click came from.
        Map<String, String> map = new HashMap<>();
        map.put(KEY_OP_TIME, getTime());
        map.put(KEY_RESOURCE_ID, resourceId);
        map.put(KEY_NAME, name);
        map.put(KEY_FROM_PLATE_NAME, plateName);
        map.put(KEY_FROM_CHANNEL_NAME, channelName);
        map.put(KEY_FROM_CHANNEL_ID, channelId);
        buryingPoint(getContext(), EVENT_CHANNEL_HOMEPAGE_VIEWRECOMMENDRESOURCE_CLICKANDLOAD, null,
                map);
    }

    /**
     * 流量类-资源列表单个资源点击
     *
     * @param resourceId   点击资源的id
     * @param name         资源标题
     * @param channelName  渠道名称
     * @param channelId    渠道id
     */
    public static void clickResourceList(String resourceId, String name, String channelName, String channelId) {
        // Same layout as clickRecommend without the plate name.
        Map<String, String> map = new HashMap<>();
        map.put(KEY_OP_TIME, getTime());
        map.put(KEY_RESOURCE_ID, resourceId);
        map.put(KEY_NAME, name);
        map.put(KEY_FROM_CHANNEL_NAME, channelName);
        map.put(KEY_FROM_CHANNEL_ID, channelId);
        buryingPoint(getContext(), EVENT_CHANNEL_RESOURCELIST_VIEWRESOURCE_CLICKANDLOAD, null,
                map);
    }

    /**
     * 进入小组精品课窗口
     *
     * @param channelTitle 渠道title
     */
    public static void clickCourseMore(String channelTitle) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_OP_TIME, getTime());
        map.put(KEY_CHANNEL_TITLE, channelTitle);
        buryingPoint(getContext(), EVENT_TOC_MOBILE_QUALITYLIST_ENTER, null, map);
    }

    /**
     * 在三级精品课窗口停留时间
     *
     * @param staytime     停留时间 - 值
     * @param channelTitle 渠道title
     */
    public static void courseToSecondPageDuration(long staytime, String channelTitle) {
        // staytime is treated as milliseconds and sent both raw and as minutes:seconds; for
        // example, 125000 becomes "125000" and "2:05".
        Map<String, String> map = new HashMap<>();
        map.put(KEY_OP_TIME, getTime());
        map.put(KEY_STAY_TIME, String.valueOf(staytime));
        map.put(KEY_STAY_TIME_VALUE, millisToMinSec(staytime));
        map.put(KEY_CHANNEL_TITLE, channelTitle);
        buryingPoint(getContext(), EVENT_TOC_MOBILE_SPECIALLIST_DURATION, null, map);
    }

    /**
     * 筛选状态和排序和是否免费
     *
     * @param tag 筛选项的TAG
     */
    public static void courseFilterStatusAndSortAndPrice(String tag) {

        // Maps a filter tag to a code and a label. Status: all 0, waiting 1, doing 2, end 3. Sort:
        // newest 1, hot 2, complex 3. Price: all 0, paid 1, free 2. A tag that matches none of
        // these sends nothing. Each branch builds a new filter item only to read its localized
        // label.
        if (TextUtils.equals(tag, AllFilterItem.TAG)) {
            courseFilterStatus(String.valueOf(0), KEY_TIME_STATUS, new AllFilterItem().getLable(AppContextUtils.getContext()));
        } else if (TextUtils.equals(tag, WaitingFilterItem.TAG)) {
            courseFilterStatus(String.valueOf(1), KEY_TIME_STATUS, new WaitingFilterItem().getLable(AppContextUtils.getContext()));
        }else if (TextUtils.equals(tag, DoingFilterItem.TAG)) {
            courseFilterStatus(String.valueOf(2), KEY_TIME_STATUS, new DoingFilterItem().getLable(AppContextUtils.getContext()));
        }else if (TextUtils.equals(tag, EndFilterItem.TAG)) {
            courseFilterStatus(String.valueOf(3), KEY_TIME_STATUS, new EndFilterItem().getLable(AppContextUtils.getContext()));
        }else if (TextUtils.equals(tag, ComplexFilterItem.TAG)) {
            courseFilterSort(String.valueOf(3), KEY_SORT_TYPE, new ComplexFilterItem().getLable(AppContextUtils.getContext()));
        }else if (TextUtils.equals(tag, NewestFilterItem.TAG)) {
            courseFilterSort(String.valueOf(1), KEY_SORT_TYPE, new NewestFilterItem().getLable(AppContextUtils.getContext()));
        }else if (TextUtils.equals(tag, HotFilterItem.TAG)) {
            courseFilterSort(String.valueOf(2), KEY_SORT_TYPE, new HotFilterItem().getLable(AppContextUtils.getContext()));
        }else if (TextUtils.equals(tag, AllPriceFilterItem.TAG)) {
            courseFilterPrice(String.valueOf(0), KEY_IS_FREE, new AllPriceFilterItem().getLable(AppContextUtils.getContext()));
        }else if (TextUtils.equals(tag, PaidFilterItem.TAG)) {
            courseFilterPrice(String.valueOf(1), KEY_IS_FREE, new PaidFilterItem().getLable(AppContextUtils.getContext()));
        }else if (TextUtils.equals(tag, FreeFilterItem.TAG)) {
            courseFilterPrice(String.valueOf(2), KEY_IS_FREE, new FreeFilterItem().getLable(AppContextUtils.getContext()));
        }
    }

    /**
     * 筛选状态
     *
     * @param type     时间状态 time_status
     * @param name     状态名称 全部,即将\进行中\已结束
     */
    public static void courseFilterStatus(String statusId, String type, String name) {
        // Filter events carry no op_time, unlike the traffic events above; statusId holds the code
        // chosen in courseFilterStatusAndSortAndPrice.
        Map<String, String> map = new HashMap<>();
        map.put(KEY_STATUS_ID, statusId);
        map.put(KEY_TYPE, type);
        map.put(KEY_NAME, name);
        buryingPoint(getContext(), EVENT_CHANNEL_RESOURCELIST_CHANGESTATE_CLICK, null, map);
    }

    /**
     * 筛选排序
     *
     * @param type     排序类型 sort_type
     * @param name     排序名称 最新/最热/综合
     */
    public static void courseFilterSort(String statusId, String type, String name) {
        // Same field layout as courseFilterStatus, reported under the sort-change event.
        Map<String, String> map = new HashMap<>();
        map.put(KEY_STATUS_ID, statusId);
        map.put(KEY_TYPE, type);
        map.put(KEY_NAME, name);
        buryingPoint(getContext(), EVENT_CHANNEL_RESOURCELIST_SORTCHANGE_CLICK, null, map);
    }

    /**
     * 筛选价格
     *
     * @param type     是否免费 is_free
     * @param name     是否免费名称 全部/收费/免费
     */
    public static void courseFilterPrice(String statusId, String type, String name) {
        // Same field layout as courseFilterStatus, reported under the price-change event.
        Map<String, String> map = new HashMap<>();
        map.put(KEY_STATUS_ID, statusId);
        map.put(KEY_TYPE, type);
        map.put(KEY_NAME, name);
        buryingPoint(getContext(), EVENT_CHANNEL_RESOURCELIST_CHANGEPRICE_CLICK, null, map);
    }

    /**
     * 筛选标签
     *
     * @param name      选中标签的名称
     */
    public static void courseFilterTag(String objectIds, String name) {
        // objectIds is sent exactly as given, and no time stamp is added.
        Map<String, String> map = new HashMap<>();
        map.put(KEY_OBJECT_IDS, objectIds);
        map.put(KEY_NAME, name);
        buryingPoint(getContext(), EVENT_CHANNEL_RESOURCELIST_CHANGETAG_CLICK, null, map);
    }

    /**
     * 筛选标签弹窗中--订阅
     *
     * @param name      订阅标签名称
     */
    public static void subscribeFilterTag(String objectIds, String name) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_OBJECT_IDS, objectIds);
        map.put(KEY_NAME, name);
        buryingPoint(getContext(), EVENT_CHANNEL_TAGFILTERPOPUP_SUBSCRIB_CLICK, null, map);
    }

    /**
     * 筛选标签弹窗中--取消订阅
     *
     * @param name      取消订阅标签名称
     */
    public static void cancelSubscribeFilterTag(String objectIds, String name) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_OBJECT_IDS, objectIds);
        map.put(KEY_NAME, name);
        buryingPoint(getContext(), EVENT_CHANNEL_TAGFILTERPOPUP_CANCELSUBSCRIBE_CLICK, null, map);
    }

    /**
     * 筛选标签弹窗中--重置
     */
    public static void resetFilterTag() {
        // The null map routes this through the onEvent branch, so the payload holds only the event
        // name.
        buryingPoint(getContext(), EVENT_CHANNEL_TAGFILTERPOPUP_RESET_CLICK, null, null);
    }

    /**
     * Uses the application context, so callers need no Activity reference.
     */
    private static Context getContext() {
        return AppContextUtils.getContext();
    }

    /**
     * Epoch milliseconds as a decimal string, used as op_time.
     */
    private static String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Minutes are not folded into hours, and seconds are zero-padded: 3725000 ms gives 62 minutes
     * and 5 seconds, "62:05", and 59999 ms gives "0:59".
     */
    private static String millisToMinSec(long millis) {
        long minute = millis / (60 * 1000);
        long second = millis / 1000 % 60;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(minute);
        stringBuilder.append(":");
        if (second < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(second);
        return stringBuilder.toString();
    }
}
