/*
 * Receives the auto-play setting change event synchronously and stores the integer found under
 * "autoPlayConfig" in IMComConfig. The event entry point just delegates to the public handler,
 * which always returns null.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.android.skin.log.Logger;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Des 应用设置 自动播放 设置事件
 */

public class ReceiveEvent_AppSettingAutoPlayConfigChanged extends ReceiveEvent_Base {


    private static final String EVENT_APP_AUTO_PLAY_CONFIG_CHANGE = "event_appsettting_auto_play_config_change";
    private static final String HANDLE_APP_AUTO_PLAY_CONFIG_CHANGE = "handAppAutoPlayConfigChanged";

    public ReceiveEvent_AppSettingAutoPlayConfigChanged() {
        super(EVENT_APP_AUTO_PLAY_CONFIG_CHANGE, HANDLE_APP_AUTO_PLAY_CONFIG_CHANGE, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context,MapScriptable params) {

        return handAppAutoPlayConfigChanged( context, params);
    }

    public MapScriptable handAppAutoPlayConfigChanged(Context context, MapScriptable params) {

        // Catching Throwable means a null params map is logged here too. Bad values are also
        // logged rather than propagated to the caller.
        try {

            if(params.containsKey("autoPlayConfig")){
                // The value must be an Integer. Another type throws ClassCastException, and a null
                // value throws on unboxing. The catch below logs either case and leaves the stored
                // config unchanged.
                int autoPlayConfig =  (Integer) params.get("autoPlayConfig");

                IMComConfig.setAutoPlayConfig(autoPlayConfig);
            }


        } catch (Throwable e) {
            e.printStackTrace();
            Logger.e(EVENT_APP_AUTO_PLAY_CONFIG_CHANGE, e.getMessage());
        }

        return null;
    }
}
