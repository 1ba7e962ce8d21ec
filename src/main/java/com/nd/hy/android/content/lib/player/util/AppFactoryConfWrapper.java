/*
 * Lazily created singleton that reads server hosts from the e-frame configuration of the
 * study-content component. One method reads the player service host and the other the cs service
 * host, and each logs the value it finds.
 */
package com.nd.hy.android.content.lib.player.util;

import android.util.Log;

import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;

/**
 * 获取 e-frame 配置的一些值
 *
 */
public class AppFactoryConfWrapper {

    /**
     * Volatile, so the double-checked locking in get hands other threads a fully constructed
     * instance.
     */
    private static volatile AppFactoryConfWrapper wrapper;
    //edu 课程中心
    private static final String COMPONENT_ID = "com.nd.sdp.component.edu-studycontent";

    private AppFactoryConfWrapper() {
    }

    public static AppFactoryConfWrapper get() {
        if (wrapper == null) {
            synchronized (AppFactoryConfWrapper.class) {
                if (wrapper == null) {
                    wrapper = new AppFactoryConfWrapper();
                }
            }
        }
        return wrapper;
    }

    public String getHostByEFrame() {
        String host = EleConfigPropertyUtils.getServerHost(COMPONENT_ID, "el_content_lib_player", "host");
        Log.d("el_content_lip", "readServiceConf propertiesKey=el_content_lip_host, propertiesValue=" + host);
        return host;
    }

    public String getCsHostByEFrame() {
        // Same lookup as the player host, but under the cs service name within the same component.
        String host = EleConfigPropertyUtils.getServerHost(COMPONENT_ID, "cs", "host");

        Log.d("el_content_lip", "readServiceConf propertiesKey=el_content_lip_host, propertiesValue=" + host);
        return host;
    }
}
