/*
 * Reads the boolean meta-data flag epool-enabled from the app's manifest, and treats a missing
 * flag or missing meta-data as enabled.
 */
package com.velsavan.android.executor.pool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 描述: 获取 Application MetaData 中的配置标识.
 */
final class ManifestParser {

    private static final String EPOOL_OPEN = "epool-enabled";

    private final Context context;

    public ManifestParser(Context context) {
        this.context = context;
    }

    public boolean parse() {
        boolean validate;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && appInfo.metaData.containsKey(EPOOL_OPEN)) {
                validate = appInfo.metaData.getBoolean(EPOOL_OPEN);
            } else {
                validate = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package is not expected to fail, so parse either answers or
            // throws unchecked.
            throw new RuntimeException("Unable to find metadata to parse EPool", e);
        }
        return validate;
    }
}
