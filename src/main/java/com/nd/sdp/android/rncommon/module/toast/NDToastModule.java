/*
 * React Native toast module that takes over the stock toast module's JavaScript name and adds a
 * toast with an icon. show and showWithGravity defer to ToastModule unchanged. showWithIcon
 * resolves a drawable id from the uri key of the source map and shows it beside the message.
 */
package com.nd.sdp.android.rncommon.module.toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.modules.toast.ToastModule;
import com.nd.sdp.android.common.res.widget.NDToast;
import com.nd.sdp.android.rncommon.utils.ResourceDrawableIdHelper;

public class NDToastModule extends ToastModule {

    public NDToastModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @ReactMethod
    public void show(String message, int duration) {
        super.show(message, duration);
    }

    @Override
    @ReactMethod
    public void showWithGravity(String message, int duration, int gravity) {
        super.showWithGravity(message, duration, gravity);
    }

    @ReactMethod
    public void showWithIcon(final String message, final ReadableMap source, final int gravity) {
        // Both the drawable lookup and the NDToast call run inside the posted runnable, on the UI
        // thread.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int iconId = ResourceDrawableIdHelper.getResourceresId(getReactApplicationContext(), source.getString("uri"));
                NDToast.make(getCurrentActivity(), iconId, message).show();
            }
        });
    }

    @Override
    public String getName() {
        return "NDToastAndroid";
    }

    @Override
    public boolean canOverrideExistingModule() {
        // Returning true lets this module replace an already registered module with the same name.
        return true;
    }
}
