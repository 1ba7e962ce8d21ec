package com.nd.hy.android.e.train.certification.library.utils;

import java.util.Map;

/**
 * 业务视图开关配置读取工具类 (biz_view_config: {type: {status, biz_param}})
 */

public class BizViewUtil {
    /**
     * Only a status of exactly 1 means on.
     */
    private static final int OPEN = 1;

    private static final String TYPE_COURSE = "course";
    private static final String TYPE_EXAM = "exam";
    private static final String TYPE_RANK = "rank";
    private static final String TYPE_EVALUATE = "evaluate";
    private static final String TYPE_CERT = "cert";
    private static final String TYPE_LEVEL_GAME = "level_game";

    private static final String PARAM_STATUS = "status";
    private static final String PARAM_BIZ_PARAM = "biz_param";
    private static final String PARAM_SIZE = "size";

    public static boolean courseEnabled(Map<String, Map> views) {
        return enabled(views, TYPE_COURSE);
    }

    public static boolean examEnabled(Map<String, Map> views) {
        return enabled(views, TYPE_EXAM);
    }

    public static int getExamCount(Map<String, Map> views) {
        // Reads exam.biz_param.size and expects views to hold an exam entry. It returns 0 when
        // biz_param is not a map or size is not an Integer or Long.
        Object bizParam = views.get(TYPE_EXAM).get(PARAM_BIZ_PARAM);
        if (bizParam instanceof Map) {
            Object size = ((Map)bizParam).get(PARAM_SIZE);
            if (size instanceof Integer) {
                return (int) size;
            } else if (size instanceof Long) {
                return ((Long)size).intValue();
            }
        }
        return 0;
    }

    public static boolean rankEnabled(Map<String, Map> views) {
        return enabled(views, TYPE_RANK);
    }

    public static boolean evaluateEnabled (Map<String, Map> views) {
        return enabled(views, TYPE_EVALUATE);
    }

    public static boolean certEnabled(Map<String, Map> views) {
        return enabled(views, TYPE_CERT);
    }

    public static boolean levelGameEnabled(Map<String, Map> views) {
        return enabled(views, TYPE_LEVEL_GAME);
    }

    private static boolean enabled(Map<String, Map> views, String key) {
        // A null views map, a missing key or a missing status all count as off.
        return views != null && getStatus(views.get(key)) == OPEN;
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
