package com.nd.smartcan.webview;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IComponentContext;
import com.nd.smartcan.frame.event.IEventCenterManager;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * h5协议的事件中心：把原生的事件转给所有注册的页面事件中心
 */
public final class JsEventCenterManager implements IEventCenterManager {
    private static final String TAG = JsEventCenterManager.class.getSimpleName();

    private static volatile JsEventCenterManager sInstance;

    /**
     * Held weakly, so a page that is gone without unregistering does not stay alive here.
     */
    private final List<WeakReference<JsEventCenter>> mEventCenters = new CopyOnWriteArrayList<WeakReference<JsEventCenter>>();

    private JsEventCenterManager() {
    }

    public static JsEventCenterManager getInstance() {
        if (sInstance == null) {
            synchronized (JsEventCenterManager.class) {
                if (sInstance == null) {
                    sInstance = new JsEventCenterManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 注册一个页面的事件中心，已注册的不再重复注册
     */
    public void registerEventeCenter(JsEventCenter eventCenter) {
        if (eventCenter == null) {
            return;
        }
        for (WeakReference<JsEventCenter> reference : mEventCenters) {
            if (reference.get() == eventCenter) {
                return;
            }
        }
        mEventCenters.add(new WeakReference<JsEventCenter>(eventCenter));
    }

    public void unRegisterEventCenter(JsEventCenter eventCenter) {
        Iterator<WeakReference<JsEventCenter>> iterator = mEventCenters.iterator();
        while (iterator.hasNext()) {
            WeakReference<JsEventCenter> reference = iterator.next();
            if (reference.get() == null || reference.get() == eventCenter) {
                mEventCenters.remove(reference);
            }
        }
    }

    @Override
    public void triggerEvent(IComponentContext context, String eventName, Map param) {
        // Null params are sent as "{}".
        String value = "{}";
        if (param != null) {
            try {
                value = new JSONObject(param).toString();
            } catch (Exception e) {
                Logger.w(TAG, "triggerEvent param to json: " + e.getMessage());
            }
        }
        for (WeakReference<JsEventCenter> reference : mEventCenters) {
            JsEventCenter eventCenter = reference.get();
            if (eventCenter == null) {
                mEventCenters.remove(reference);
            } else {
                eventCenter.triggerEvent(eventName, value);
            }
        }
    }

    @Override
    public String getType() {
        return IComponentContext.ComponentType.Html.toString();
    }
}
