/*
 * Sends analytics events by packing an operate_name, and usually an operate_param, into a
 * MapScriptable and firing it through AppFactory under the event name
 * appfactory_data_analytics_event. The single enum constant INSTANCE is the shared entry point and
 * keeps no state between calls, so the methods can be called in any order. Lifecycle, page and
 * custom reports differ only in which keys they fill. collectCustomEvent goes through a private
 * helper that can also attach a parameter map.
 */
package nd.sdp.elearning.lecture.event;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

public enum  EventManager {
    INSTANCE;
    private static final String TAG = EventManager.class.getName();

    //生命周期，进入页面上报和退出页面上报

    /**
     * 入口state生命周期
     *
     * @param operateName 作为operate_name上报的生命周期名称
     */
    public void sendLifeEvent(Context context, String operateName) {
        Logger.i(TAG, "sendLifeEvent," + "operateName值为：" + operateName);
        MapScriptable mapParam = new MapScriptable();
        mapParam.put("operate_name", operateName);
        // Only operate_name is sent here; no operate_param key is added.
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", mapParam);
    }

    /**
     * 页面上报
     *
     * @param operateName 作为operate_name上报的页面事件名称
     * @param pageName    operate_param的值，记录对应页面的名称标识
     */
    public void sendPageEvent(Context context, String operateName, String pageName) {

        Logger.i(TAG, "sendLifeEvent," + "operateName值为：" + operateName + "；pageName值为" + pageName);
        MapScriptable mapParam = new MapScriptable();
        mapParam.put("operate_name", operateName);
        mapParam.put("operate_param", pageName);
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", mapParam);
    }

    /**
     * 自定义事件上报
     *
     * @param operateParam 在operate_name 为onEvent的时候，operate_param的值作为自定义事件的名称。
     */
    public void sendCustomEvent(Context context, String operateParam) {
        Logger.i(TAG, "onEvent," + "operateName值为：" + operateParam);
        MapScriptable mapParam = new MapScriptable();
        // The name is fixed as onEvent with this casing, and the caller's value travels as
        // operate_param.
        mapParam.put("operate_name", "onEvent");
        mapParam.put("operate_param", operateParam);
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", mapParam);
    }

    /**
     * 自定义事件上报，可附带参数map
     * @param context 上下文
     * @param eventName 事件名称
     * @param params 事件携带参数map,可空
     */
    public void collectCustomEvent(Context context, String eventName, Map<String,Object> params){
        // A non-null map, even an empty one, selects oneventvalue and is forwarded; null selects
        // onevent and sends no map.
        if(params != null){
            triggerAppFactoryEvent(context, "oneventvalue", eventName, params);
        }else{
            triggerAppFactoryEvent(context, "onevent", eventName, null);
        }
    }

    private void triggerAppFactoryEvent(Context context, String operateName, String operateParam, Map<String,Object> map){
        MapScriptable params = new MapScriptable();
        params.put("operate_name", operateName);
        params.put("operate_param", operateParam);
        // The operate_param_map key is left out entirely rather than set to null.
        if(map != null){
            params.put("operate_param_map", map);
        }
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event",params);
    }
}
