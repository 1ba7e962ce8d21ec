/*
 * A status variant that fires the item's status event with empty arguments. When the event returns
 * null, it builds a result from a preference stored per event name and user id.
 */
package com.nd.setting.module.setting.event;

import android.content.Context;

import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.utils.PreferenceHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class StatusEventHandler extends EventHandler {

    public StatusEventHandler(SettingCategoryItem item, OnEventCallback callback) {
        super(item, callback);
    }

    @Override
    protected MapScriptable[] getReceiveEventResult(MapScriptable[] receiveEventResult) {
        // Only a null result takes this path. An empty array passes through unchanged.
        if (receiveEventResult == null) {
            AppFactory appFactory = AppFactory.instance();
            Context context = appFactory.getIApfApplication().getApplicationContext();
            String uid = String.valueOf(appFactory.getUid());
            // The key is the event name followed by the uid, for example event "e" and uid 42 give
            // "e42". An unset preference reads as "0".
            String key = getEvent() + uid;
            String statusText = PreferenceHelper.get(context, key, "0");
            MapScriptable ms = new MapScriptable();
            ms.put("status", statusText);
            // The badge is set to the event name.
            ms.put("badge", getEvent());
            receiveEventResult = new MapScriptable[]{ms};
        }
        return receiveEventResult;
    }

    @Override
    protected String getEvent() {
        return mItem.getStatusEvent();
    }

    @Override
    protected MapScriptable triggerEventArgs() {
        return new MapScriptable();
    }
}
