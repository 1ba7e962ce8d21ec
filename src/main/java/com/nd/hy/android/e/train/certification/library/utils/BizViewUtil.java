package com.nd.hy.android.e.train.certification.library.utils;

import java.util.Map;

/**
 * The lesson module's switches, which it repeated, and the course switch of a train.
 */
public class BizViewUtil extends com.nd.hy.android.lesson.core.utils.BizViewUtil {
    /**
     * Only a status of exactly 1 means on.
     */
    private static final int OPEN = 1;

    private static final String TYPE_COURSE = "course";

    private static final String PARAM_STATUS = "status";

    public static boolean courseEnabled(Map<String, Map> views) {
        // A null views map, a missing key or a missing status all count as off.
        return views != null && getStatus(views.get(TYPE_COURSE)) == OPEN;
    }

    private static int getStatus(Map configs) {
        if(null != configs) {
            Object statusObj = configs.get(PARAM_STATUS);
            // Numbers may arrive as Integer or Long, and Long is cut to int. Any other type, such
            // as Double 1.0 or String "1", gives 0 and so counts as off.
            if(statusObj instanceof  Integer) {
                return (int)statusObj;
            } else if (statusObj instanceof Long) {
                return ((Long)statusObj).intValue();
            }
        }
        return 0;
    }

}
