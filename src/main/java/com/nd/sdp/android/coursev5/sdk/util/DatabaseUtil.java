/*
 * Sets up DBFlow with the generated course database holder, once per process unless forcing is
 * requested.
 */
package com.nd.sdp.android.coursev5.sdk.util;

import android.content.Context;

import com.raizlabs.android.dbflow.config.CourseV5GeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

public class DatabaseUtil {

    /**
     * Shared for the process. Once true, later calls skip setup unless forceInit is passed.
     */
    private static boolean isInit = false;

    public static void initDbFlow(Context context) {
        initDbFlow(context, false);
    }

    public static void initDbFlow(Context context, boolean forceInit) {

        if(isInit && !forceInit) {
            return;
        }

        // FlowManager is given the context config first, and then the generated holder module is
        // registered.
        FlowManager.init(new FlowConfig.Builder(context).build());
        FlowManager.initModule(CourseV5GeneratedDatabaseHolder.class);
        isInit = true;
    }

}
