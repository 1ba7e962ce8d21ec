/*
 * Registers the gallery and video JS modules with the bridge and contributes no JS instance
 * classes.
 */
package com.nd.sdp.android.common.ui.gallery.jssdk;

import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 把一些JS接口进行注入工作
 */
public class GalleryJsInjectorProvider implements CommonJsInjectorProvider {

    @Override
    public List<IJsModule> getJsModulesList() {
        // New module objects are created on each call, and Arrays.asList returns a fixed-size
        // list.
        return Arrays.asList(
                new GalleryJsInterface(),
                new VideoJsInterface()
        );
    }

    @Override
    public List<Class<? extends IJsInstance>> getJsInstanceList() {
        return Collections.emptyList();
    }
}
