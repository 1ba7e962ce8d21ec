package com.nd.sdp.android.common.lazyloader.manifest;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 从AndroidManifest的application meta-data中加载一组实现：
 * {@code <meta-data android:name="实现类的全名" android:value="key"/>}，
 * value等于key且是type的实现的类各创建一个实例（无参构造）
 */
public final class ManifestSetLoader<T> {

    private static final String TAG = "ManifestSetLoader";

    private final Context mContext;
    private final String mKey;
    private final Class<T> mType;

    private ManifestSetLoader(Context context, String key, Class<T> type) {
        mContext = context;
        mKey = key;
        mType = type;
    }

    public static <T> ManifestSetLoader<T> create(Context context, String key, Class<T> type) {
        return new ManifestSetLoader<>(context, key, type);
    }

    /**
     * @return 按manifest中的顺序创建的实例，没有或出错时为空集合
     */
    public Set<T> load() {
        Set<T> result = new LinkedHashSet<>();
        if (mContext == null || mKey == null) {
            return result;
        }
        Bundle metaData;
        try {
            ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(
                    mContext.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (Exception e) {
            Log.w(TAG, "load " + mKey + ": " + e.getMessage());
            return result;
        }
        if (metaData == null) {
            return result;
        }
        for (String className : metaData.keySet()) {
            if (!mKey.equals(String.valueOf(metaData.get(className)))) {
                continue;
            }
            try {
                Class<?> clazz = Class.forName(className);
                if (mType.isAssignableFrom(clazz)) {
                    result.add(mType.cast(clazz.newInstance()));
                }
            } catch (Exception e) {
                Log.w(TAG, "load " + className + ": " + e.getMessage());
            }
        }
        return result;
    }
}
