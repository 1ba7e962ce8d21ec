package com.nd.component;

import android.app.Activity;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 红点控件的宿主（主容器）
 */
public interface IRedTipWidgetHost {

    /**
     * 宿主Activity
     */
    Activity getHostContext();

    /**
     * 红点被拖动消除
     *
     * @param map 消除的红点信息
     */
    void onRedTiptDisappear(MapScriptable<String, Object> map);
}
