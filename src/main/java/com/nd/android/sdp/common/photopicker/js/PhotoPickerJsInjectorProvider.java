/*
 * Registers the picker's JavaScript modules with the bridge. Each call returns a fresh list
 * holding PhotoPickerModule and MediaCompressJsModule, and no instance classes.
 */
package com.nd.android.sdp.common.photopicker.js;

import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoPickerJsInjectorProvider implements CommonJsInjectorProvider {
    @Override
    public List<IJsModule> getJsModulesList(){
        List<IJsModule> list = new ArrayList<>();
        list.add(new PhotoPickerModule());
        list.add(new MediaCompressJsModule());
        return list;
    };
    @Override
    public List<Class<? extends IJsInstance>> getJsInstanceList(){
        // Collections.emptyList is immutable, so callers cannot add to it.
        return Collections.emptyList();
    };
}
