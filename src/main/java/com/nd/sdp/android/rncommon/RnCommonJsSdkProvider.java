/*
 * Supplies the JavaScript bridge with this library's extensions. The font size module is
 * registered as a ready-made object, while the time picker is registered only by its class. Each
 * call builds fresh mutable lists, so callers may add to them without affecting later calls.
 */
package com.nd.sdp.android.rncommon;

import com.nd.sdp.android.rncommon.module.TimePicker.TimePicker;
import com.nd.sdp.android.rncommon.module.font.FontSizeJsModule;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.ArrayList;
import java.util.List;

public class RnCommonJsSdkProvider implements CommonJsInjectorProvider {
    @Override
    public List<IJsModule> getJsModulesList() {
        List<IJsModule> jsModules = new ArrayList<>();
        jsModules.add(new FontSizeJsModule());

        return jsModules;
    }

    @Override
    public List<Class<? extends IJsInstance>> getJsInstanceList() {
        List<Class<? extends IJsInstance>> jsInstances = new ArrayList<>();
        // Added as a Class object, not an instance, unlike the module list above.
        jsInstances.add(TimePicker.class);

        return jsInstances;
    }
}
