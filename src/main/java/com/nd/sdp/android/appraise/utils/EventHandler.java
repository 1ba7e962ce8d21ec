package com.nd.sdp.android.appraise.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.commons.bus.EventBus;
import com.nd.sdp.android.appraise.constant.event.AppraisalAppFactoryEventKey;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.fragment.StarFragment;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import javax.inject.Inject;

/**
 * 组件收到的 AppFactory 事件在这里处理；不认识的事件返回 null，交给组件基类
 */
public class EventHandler {

    private static final String LOG_TAG = "EventHandler";

    /** StarFragment 按对象 id 接收的刷新事件 */
    private static final String EVENT_REFRESH_STAR_FROM_OTHER = "appraise_refresh_star_from_other";

    @Inject
    AppraiseGatewayRepository mAppraiseGatewayRepository;

    public MapScriptable receiveEvent(Context context, String eventName, MapScriptable param) {
        Log.i(LOG_TAG, "receiveEvent :: eventName-->" + eventName);
        if (context != null) {
            AppComponentFactory.getAppComponent(context).inject(this);
        }
        if (AppraisalAppFactoryEventKey.APPRAISE_PRO_EVENT_REFRESH_STAR.equals(eventName)) {
            return refreshStar(param);
        }
        return null;
    }

    /**
     * 其他组件（如课程详情）要求刷新它页面里的评分星级：带上对象 id，同一对象的 StarFragment 重新加载
     */
    private MapScriptable refreshStar(MapScriptable param) {
        MapScriptable result = new MapScriptable();
        if (param == null) {
            result.put("result", false);
            return result;
        }
        String objectId = getString(param, "object_id");
        if (TextUtils.isEmpty(objectId)) {
            result.put("result", false);
            return result;
        }
        String showEntrance = getString(param, "show_appraise_entrance");
        StarFragment.Config config = new StarFragment.Config.Builder()
                .setBizCode(getString(param, "biz_code"))
                .setObjectId(objectId)
                .setObjectName(getString(param, "object_name"))
                .setShowAppraiseEntrance(!TextUtils.isEmpty(showEntrance) && Boolean.valueOf(showEntrance))
                .build();
        EventBus.postEvent(EVENT_REFRESH_STAR_FROM_OTHER, config);
        result.put("result", true);
        return result;
    }

    private static String getString(MapScriptable param, String key) {
        Object value = param.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
