/*
 * A single process-wide hub between native events and the per-context event centers. triggerEvent
 * parses the JSON payload, reports it to the host dispatcher, lets interceptors claim it, and
 * otherwise sends the raw string to every registered center. sendEventToReact skips the dispatcher
 * and interceptors and goes straight to the centers. init must run before getInstance returns
 * anything but null.
 */
package com.nd.android.react.wrapper.core.event;

import com.nd.android.react.wrapper.NdReactContext;
import com.nd.smartcan.commons.util.language.Json2Std;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件总中心
 *
 */
public class ReactEventCenterManager {

    /**
     * Created by the first init call. Later init calls return this instance unchanged and ignore
     * their dispatcher.
     */
    private static ReactEventCenterManager mReactEventCenterManager;
    private INdReactEventDispatch mDispatcher;
    private List<ReactEventCenter> mEventCenterList;//一个列表
    private List<ReactEventInterceptor> mInterceptors;

    private ReactEventCenterManager(INdReactEventDispatch dispatcher) {
        // A copy-on-write list: each loop over the centers iterates a snapshot, so a center added
        // or removed during a send does not disturb the loop.
        mEventCenterList = new CopyOnWriteArrayList<ReactEventCenter>();
        mInterceptors = new ArrayList<ReactEventInterceptor>();
        mDispatcher = dispatcher;
    }

    /**
     * 首先要初始化事件中心, 只初始一次就可以了.
     * @param dispatcher
     * @return
     */
    public static ReactEventCenterManager init(INdReactEventDispatch dispatcher){
        if(mReactEventCenterManager == null){
            mReactEventCenterManager = new ReactEventCenterManager(dispatcher);
        }
        return mReactEventCenterManager;
    }
    
    /**
     * Returns null until init has been called.
     */
    public static ReactEventCenterManager getInstance(){
        return mReactEventCenterManager;
    }
    
    /**
     * 增加一个拦截器
     * @param interceptor
     */
    public void addInterceptor(ReactEventInterceptor interceptor){
        mInterceptors.add(interceptor);
    }

    /**
     * 添加一个事件中心
     * @param ndReactEventCenter
     */
    public void add(ReactEventCenter ndReactEventCenter) {
        mEventCenterList.add(ndReactEventCenter);
    }

    /**
     * 给 rn 发送事件
     * @param eventName
     * @param param
     */
    public void sendEventToReact(String eventName, String param) {
        for (ReactEventCenter ndReactEventCenter : mEventCenterList) {
            ndReactEventCenter.triggerEvent(eventName, param);
        }
    }
    
    
    /**
     * 接收事件并分发
     *@param eventName : 事件名称
     *@param eventDate : String类型的参数
     */
    public void triggerEvent(NdReactContext context, String eventName, String eventDate){
        //1.转化参数(字符串-->map)
        Json2Std _json2std = new Json2Std(eventDate);
        // The parsed map goes to the dispatcher and the interceptors, while the centers receive
        // the original JSON string.
        Map<String, Object> dataMap = _json2std.getResultMap();
        //2.告诉宿主app有事件过来
        mDispatcher.triggerEvent(context, eventName, dataMap);
        //3.判断是否需要拦截
        for (ReactEventInterceptor interceptor : mInterceptors) {
            // Interceptors run in the order they were added. The first one returning true stops
            // delivery to the centers, but by then the host dispatcher has already been told.
            if(interceptor.triggerEvent(eventName, dataMap)){
                return;
            }
        }
        //4.各个小zone给react推送数据
        for (ReactEventCenter ndReactEventCenter : mEventCenterList) {
            ndReactEventCenter.triggerEvent(eventName, eventDate);
        }
    }

    /**
     * 卸载前需要移除
     * @param ndReactEventCenter
     */
    public void remove(ReactEventCenter ndReactEventCenter) {
        mEventCenterList.remove(ndReactEventCenter);
    }
}
