/*
 * Fires the item's target event and sends the switch state as status "1" or "0", with the item's
 * status event name as badge. The result is passed through unchanged.
 */
package com.nd.setting.module.setting.event;

import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class SwitchEventHandler extends BaseEventHandler {

    /**
     * Captured at construction, so the state sent is the one read when the row was clicked.
     */
    private boolean mIsSwitchOn;
    private String mEventName;

    public SwitchEventHandler(SettingCategoryItem item, OnEventCallback callback, boolean isSwitchOn) {
        super(item, callback);
        mIsSwitchOn = isSwitchOn;
        mEventName = item.getStatusEvent();
    }

    @Override
    protected String getEvent() {
        return mItem.getTarget();
    }

    @Override
    protected MapScriptable triggerEventArgs() {
        MapScriptable ms = new MapScriptable();
        if (mIsSwitchOn) {
            ms.put("status", "1");
        } else {
            ms.put("status", "0");
        }
        ms.put("badge", mEventName);
        return ms;
    }

}
