/*
 * A plain event handler that fires the item's target as the event name with null arguments and
 * passes the result through unchanged.
 */
package com.nd.setting.module.setting.event;

import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class EventHandler extends BaseEventHandler {

    public EventHandler(SettingCategoryItem item, OnEventCallback callback) {
        super(item, callback);
    }

    @Override
    protected String getEvent() {
        return mItem.getTarget();
    }

    @Override
    protected MapScriptable triggerEventArgs() {
        return null;
    }

}
