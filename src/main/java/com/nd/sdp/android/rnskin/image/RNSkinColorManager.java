/*
 * React Native module that turns skin color keys into hex strings. getSkinColor looks up each key
 * in SkinManager's system skin context and resolves the promise with a map from key to color.
 */
package com.nd.sdp.android.rnskin.image;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.nd.android.skin.loader.SkinManager;

public class RNSkinColorManager extends ReactContextBaseJavaModule{

    public RNSkinColorManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNSkinColorManager";
    }

    @Override
    public boolean canOverrideExistingModule() {
        // Returning true lets this module replace one already registered under the same name.
        return true;
    }

    @ReactMethod
    public void getSkinColor(ReadableArray array, Promise promise){
        WritableMap map = Arguments.createMap();

        // A null or empty array resolves with an empty map rather than rejecting.
        if (array == null || array.size() == 0) {
            promise.resolve(map);
            return;
        }

        for(int i = 0; i < array.size(); i++) {
            String key = array.getString(i);
            int color = SkinManager.getInstance().getSystemSkinContext().getColor(key);
            // Masking drops the alpha byte and %06X pads to six uppercase digits, so 0x800000AB
            // becomes "#0000AB".
            map.putString(key, String.format("#%06X", (0xFFFFFF & color)));
        }
        promise.resolve(map);
    }
}
