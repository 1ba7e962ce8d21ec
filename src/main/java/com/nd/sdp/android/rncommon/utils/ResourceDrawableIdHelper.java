package com.nd.sdp.android.rncommon.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds drawables by the names React Native uses for bundled images.
 */
public final class ResourceDrawableIdHelper {

    private static final Map<String, Integer> sIds = new HashMap<>();

    private ResourceDrawableIdHelper() {
    }

    /**
     * The drawable id of a name: lower-cased with "-" turned into "_" ("My-Icon" → my_icon);
     * 0 when the name is empty or no such drawable exists. Lookups are cached.
     */
    public static synchronized int getResourceresId(Context context, String name) {
        if (context == null || name == null || name.isEmpty()) {
            return 0;
        }
        String key = name.toLowerCase().replace("-", "_");
        Integer cached = sIds.get(key);
        if (cached != null) {
            return cached;
        }
        int id = context.getResources().getIdentifier(key, "drawable", context.getPackageName());
        sIds.put(key, id);
        return id;
    }
}
