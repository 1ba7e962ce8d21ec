package com.nd.android.coresdk.common.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the classes a module declares in the app manifest as
 * {@code <meta-data android:name="a.b.Impl" android:value="key"/>}: every meta-data whose value is
 * the key names a class, made through its no-argument constructor.
 */
public final class MetaDataUtils {
    private static final String TAG = "MetaDataUtils";

    private MetaDataUtils() {
    }

    /**
     * Never null; a class that can not be made, or is not a T, is logged and skipped.
     */
    public static <T> List<T> initFromMetaData(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        Context context = IMSDKGlobalVariable.getContext();
        if (context == null || key == null) {
            return result;
        }
        Bundle metaData;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return result;
        }
        if (metaData == null) {
            return result;
        }
        for (String name : metaData.keySet()) {
            if (!key.equals(metaData.get(name))) {
                continue;
            }
            try {
                Object instance = Class.forName(name).getDeclaredConstructor().newInstance();
                if (type.isInstance(instance)) {
                    result.add(type.cast(instance));
                } else {
                    ChatLog.w(TAG, name + " is not a " + type.getName());
                }
            } catch (Exception e) {
                ChatLog.w(TAG, "can not create " + name + ": " + e);
            }
        }
        return result;
    }
}
