/*
 * Decides whether course-page features are shown from a per-course view config, which maps a
 * feature key to a settings map. It also reads a few extra parameters from those settings. Each
 * public *Enabled method delegates to the private enabled, which requires a status of exactly 1
 * and then applies the optional login and accessed rules in biz_param through isShowToUser. The
 * CourseInfo overloads take the config, login state and accessed flag from the course itself.
 * Numeric fields are accepted as Integer or Long, and any other type falls back to the default.
 */
package com.nd.hy.android.platform.course.core.utils;

import com.nd.hy.android.elearning.course.data.model.CourseInfo;

import java.util.Map;

public class BizViewUtil
{
    public static final String TYPE_TUTOR    = "tutoring";//在线导师

    private static final String TYPE_NOTE       = "note";               //笔记
    private static final String TYPE_CATALOGUE  = "catalogue";          //目录页
    private static final String TYPE_EXAM       = "exam";               //作业与考试
    private static final String TYPE_FAQ        = "faq"; //问答
    private static final String TYPE_PK         = "pk";  //知识竞赛
    private static final String TYPE_RANK       = "rank"; //学习排行榜
    private static final String TYPE_EVALUATE   = "evaluate";//课程评价
    private static final String TYPE_CERT       = "cert";//获取证书
    private static final String TYPE_CALENDAR   = "calendar";//日历课表
    private static final String TYPE_CLASSMATE  = "classmate";//课程同学页面
    private static final String TYPE_SUIT       = "show_user_suit"; //是否显示套装组件相关
    private static final String TYPE_ACCESS_COUNT = "show_access_count"; //是否显示课程学习人数
    private static final String TYPE_LECTURER   = "lecturer";//课程讲师页面
    private static final String TYPE_SHARE      = "share";//分享页入口
    private static final String TYPE_COLLECTION = "collection";//收藏页面
    private static final String TYPE_QUIT =  "allow_quit_study";//允许退出课程

    private static final String PARAM_BIZ_PARAM            = "biz_param";
    private static final String PARAM_NOTICE_UPDATE_TIME   = "notice_update_time";
    private static final String PARAM_SHOW_UPDATE_NOTICE   = "show_update_notice";
    private static final String PARAM_STATUS               = "status";
    private static final String SHOW_AFTER_ACCESSED  = "show_after_accessed";
    private static final String SHOW_TO_ANONYMOUS    = "show_to_anonymous";
    private static final String PARAM_SIZE                 = "size";
    /**
     * Only this status value enables a feature; a missing or non-numeric status reads as 0.
     */
    private static final int OPEN = 1;

    public static boolean quitEnabled(Map<String, Map> config, boolean isUserLogin, Boolean isAccessed) {
        return enabled(config, TYPE_QUIT, isUserLogin, isAccessed);
    }
    
    public static boolean catalogueEnabled(Map<String, Map> config, boolean isUserLogin, Boolean isAccessed) {
        return enabled(config, TYPE_CATALOGUE, isUserLogin, isAccessed);
    }

    public static boolean noteEnabled(Map<String, Map> config, boolean isUserLogin, Boolean isAccessed) {
        return enabled(config, TYPE_NOTE, isUserLogin, isAccessed);
    }

    public static boolean examEnabled(Map<String, Map> config, boolean isUserLogin, Boolean isAccessed) {
        return enabled(config, TYPE_EXAM, isUserLogin, isAccessed);
    }

    public static boolean faqEnabled(Map<String, Map> config, boolean isUserLogin, Boolean isAccessed) {
        return enabled(config, TYPE_FAQ, isUserLogin, isAccessed);
    }

    public static boolean pkEnabled(Map<String, Map> config, boolean isUserLogin, Boolean isAccessed) {
        return enabled(config, TYPE_PK, isUserLogin, isAccessed);
    }

    public static boolean tutorEnabled(Map<String, Map> config, boolean isUserLogin, Boolean isAccessed) {
        return enabled(config, TYPE_TUTOR, isUserLogin, isAccessed);
    }

    public static boolean rankEnabled(Map<String, Map> config, boolean isUserLogin, Boolean isAccessed) {
        return enabled(config, TYPE_RANK, isUserLogin, isAccessed);
    }

    public static boolean evaluateEnabled(Map<String, Map> config, boolean isUserLogin, Boolean isAccessed) {
        return enabled(config, TYPE_EVALUATE, isUserLogin, isAccessed);
    }

    public static boolean certEnabled(Map<String, Map> config, boolean isUserLogin, Boolean isAccessed) {
        return enabled(config, TYPE_CERT, isUserLogin, isAccessed);
    }

    public static boolean calendarEnabled(Map<String, Map> config, boolean isUserLogin, Boolean isAccessed) {
        return enabled(config, TYPE_CALENDAR, isUserLogin, isAccessed);
    }

    public static boolean classmateEnabled(Map<String, Map> config, boolean isUserLogin, Boolean isAccessed) {
        return enabled(config, TYPE_CLASSMATE, isUserLogin, isAccessed);
    }

    /**
     * Reads the flag from the course's own view config; a null course or a null config gives
     * false.
     */
    public static boolean showSuit(CourseInfo courseInfo) {
        return enabled(courseInfo, TYPE_SUIT);
    }

    public static boolean showAccessCount(CourseInfo courseInfo) {
        return enabled(courseInfo,TYPE_ACCESS_COUNT);
    }

    public static boolean shareEnabled(Map<String, Map> config, boolean isUserLogin, Boolean isAccessed) {
        return enabled(config, TYPE_SHARE, isUserLogin, isAccessed);
    }

    public static boolean lectureEnabled(Map<String, Map> config, boolean isUserLogin, Boolean isAccessed) {
        return enabled(config, TYPE_LECTURER, isUserLogin, isAccessed);
    }

    public static boolean collectionEnabled(Map<String, Map> config,boolean isUserLogin, Boolean isAccessed) {
        return enabled(config, TYPE_COLLECTION, isUserLogin, isAccessed);
    }

    /**
     * Returns biz_param.size of the exam entry, so size 7L gives 7. It returns 0 when biz_param is
     * not a map or size is not an Integer or Long. The config and its exam entry must be non-null.
     */
    public static int getExamCount(Map<String, Map> config) {
        Map examMap = config.get(TYPE_EXAM);
        Object bizParam = examMap.get(PARAM_BIZ_PARAM);
        if (bizParam instanceof Map) {
            Object size = ((Map) bizParam).get(PARAM_SIZE);
            if (size instanceof Integer) {
                return (Integer) size;
            } else if (size instanceof Long) {
                return ((Long) size).intValue();
            }
        }
        return 0;
    }

    /**
     * True only when biz_param.show_update_notice is a Boolean true; any other shape gives false.
     * noteMap must be non-null.
     */
    public static boolean isShowDot(Map noteMap) {
        Object param = noteMap.get(PARAM_BIZ_PARAM);
        if (param instanceof Map) {
            Object show = ((Map) param).get(PARAM_SHOW_UPDATE_NOTICE);
            if (show instanceof Boolean) {
                return (boolean) show;
            }
        }
        return false;
    }

    /**
     * Returns biz_param.notice_update_time only when it is a String, otherwise null.
     */
    public static String getNoticeUpdateTime(Map noticeMap) {
        Object param = noticeMap.get(PARAM_BIZ_PARAM);
        if (param instanceof Map) {
            Object TIME = ((Map) param).get(PARAM_NOTICE_UPDATE_TIME);
            if (TIME instanceof String) {
                return (String) TIME;
            }
        }
        return null;
    }

    /**
     * A null config gives false, and so does a type with no entry, because getStatus(null) returns
     * 0. Example: {"faq": {"status": 1}} enables faq for every user, since without biz_param
     * isShowToUser returns true.
     */
    private static boolean enabled(Map<String, Map> config, String type, boolean isUserLogin, Boolean isAccessed) {
        boolean b = false;
        if (config != null) {
            Map map = config.get(type);
            b = getStatus(map) == OPEN && isShowToUser(map, isUserLogin, isAccessed);
        }
        return b;
    }

    private static boolean enabled(CourseInfo courseInfo, String type) {
        Map map;
        // A null courseInfo throws inside this block and the catch turns it into false. Any other
        // NullPointerException raised here also gives false.
        try {
            map = courseInfo.getBizViewConfig();
            return enabled(map, type, CourseUCManager.isUserLogin(), courseInfo.isAccessed());
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Integer and Long are both accepted, and a Long is narrowed with intValue, so 1L reads as 1.
     * A Double, String or null status reads as 0, which leaves the feature off.
     */
    private static int getStatus(Map configMap) {
        if (configMap != null) {
            Object status = configMap.get(PARAM_STATUS);
            if (status instanceof Integer) {
                return (int) status;
            } else if (status instanceof Long) {
                return ((Long) status).intValue();
            }
        }
        return 0;
    }

    private static Object getBizParam(Map configMap) {
        if (configMap != null) {
            return configMap.get(PARAM_BIZ_PARAM);
        }
        return null;
    }

    /**
     * Defaults to true, so a feature is shown to anonymous users unless show_to_anonymous is
     * explicitly false.
     */
    private static boolean showToAnonymous(Object param) {
        if (param instanceof Map) {
            Object show = ((Map) param).get(SHOW_TO_ANONYMOUS);
            if (show instanceof Boolean) {
                return (Boolean) show;
            }
        }
        return true;
    }

    /**
     * Defaults to false, so access is required only when show_after_accessed is explicitly true.
     */
    private static boolean showAfterAccessed(Object param) {
        if (param instanceof Map) {
            Object show = ((Map) param).get(SHOW_AFTER_ACCESSED);
            if (show instanceof Boolean) {
                return (Boolean) show;
            }
        }
        return false;
    }

    /**
     * With no biz_param, every user passes. Otherwise an anonymous user is refused when
     * show_to_anonymous is false. Any user is refused when show_after_accessed is true and
     * isAccessed is null or false. Example: biz_param {show_after_accessed: true} with isAccessed
     * null returns false even for a logged-in user.
     */
    private static boolean isShowToUser(Map configMap, boolean isUserLogin, Boolean isAccessed) {
        Object bizParam = getBizParam(configMap);
        if (bizParam != null) {
            if (!showToAnonymous(bizParam) && !isUserLogin) {
                return false;
            }
            if (showAfterAccessed(bizParam) && (isAccessed == null || !isAccessed)) {
                return false;
            }
        }
        return true;
    }
}
