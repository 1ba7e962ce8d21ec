/*
 * Singleton SafeSQLite helper that returns the course database definition from DBFlow. When the
 * database is not configured, it re-initialises DBFlow and tries again.
 */
package com.nd.sdp.android.coursev5.sdk.util;

import android.util.Log;

import com.nd.hy.ele.common.widget.util.SafeSQLite;
import com.nd.sdp.android.coursev5.data.db.CourseV5Database;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.InvalidDBConfiguration;

public class CourseV5SqlUtil extends SafeSQLite {
    private static final CourseV5SqlUtil ourInstance = new CourseV5SqlUtil();

    public static CourseV5SqlUtil getInstance() {
        return ourInstance;
    }

    private CourseV5SqlUtil() {

    }

    @Override
    public void reInitDatabase() {
        // forceInit true makes DatabaseUtil set up DBFlow again even if it has already run, using
        // the application context.
        DatabaseUtil.initDbFlow(AppContextUtils.getContext(), true);
    }

    /**
     * On InvalidDBConfiguration this logs the error, re-initialises once and retries. If the retry
     * fails, its exception reaches the caller.
     */
    public DatabaseDefinition getDatabase() {
        try {
            return FlowManager.getDatabase(CourseV5Database.class);
        } catch (InvalidDBConfiguration e) {
            Log.d("SafeSQLite", " DB:" + "CourseV5Database" + ", ERROR: " + e.getMessage());
            reInitDatabase();
            return FlowManager.getDatabase(CourseV5Database.class);
        }
    }
}
