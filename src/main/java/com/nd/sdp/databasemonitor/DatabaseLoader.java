/*
 * Loader for the DATABASE quality-check type. On creation it records a start time and reads the
 * slow-SQL threshold from the bridge's APM config. DatabaseTrace compares elapsed times against
 * that shared static threshold. The other lifecycle callbacks do nothing.
 */
package com.nd.sdp.databasemonitor;

import android.content.Context;

import com.nd.apm.IQCLoader;
import com.nd.apm.QCType;
import com.nd.apm.Strategy;
import com.nd.apm.bridge.ILoaderBridge;

public class DatabaseLoader implements IQCLoader {
    /**
     * Defaults to 500 ms and keeps that value if reading the config throws.
     */
    protected static long databaseExecuteLimitMillis = 500;
    private static long sStartMillis;
    @Override
    public void onCreate(Context context, ILoaderBridge iLoaderBridge) {
        sStartMillis = System.currentTimeMillis();
        try {
            databaseExecuteLimitMillis = iLoaderBridge.getPlutoApmConfig().getDatabaseExecuteLimitMillis();
        } catch (Exception e) {
            //do nothing
        }
    }


    @Override
    public QCType getType() {
        return QCType.DATABASE;
    }

    @Override
    public void onRecycle(Context context) {
    }

    @Override
    public void onUpload(Context context, Strategy strategy) {
    }

    @Override
    public void onDestroy(Context context) {

    }


    public static long getStartMillis() {
        return sStartMillis;
    }
}
