/*
 * Gathers the string and int constants the SDK shares. These are the client type, thread status
 * codes, content categories, the URL resource placeholder, query parameter names, report object
 * types, and name keys for select, comment and interaction values. Every member is a static final
 * constant in a nested holder class, so callers reach them as, for example,
 * CmtIrtConstDefine.UrlKeyConst.PAGE, and nothing here holds state.
 */
package com.nd.android.cmtirt.common;

public class CmtIrtConstDefine {

    /**
     * Used as the default value of the source field in CmtIrtThreadParam.
     */
    public static final String CMTIRT_CLIENT_TYPE = "Android";

    /**
     * These are int codes, matching the int status field of CmtIrtThreadInfo.
     */
    public static class StatusType {
        public static final int NORMAL = 0;//正常
        public static final int MANAGER_DELETE = 1;//管理员删除
        public static final int SYSTEM_SHIELD = 2;//系统屏蔽
    }

    /**
     * The values are upper-case strings, so a case-sensitive comparison with "text" does not match
     * TEXT.
     */
    public static class ContentCategory {
        public static final String TEXT = "TEXT";
        public static final String AUDIO = "AUDIO";
        public static final String VIDEO = "VIDEO";
    }

    public static class UrlResourceConst {
        public static final String URL_RESOURCE_KEY = "CmtIrtUrl";
        /**
         * Built from URL_RESOURCE_KEY, so the placeholder reads "${CmtIrtUrl}". Changing the key
         * changes the placeholder text along with it.
         */
        public static final String URL_RESOURCE_CONTENT = "${" + URL_RESOURCE_KEY + "}";
    }

    /**
     * The first group holds plain query key names, and the OData group holds keys whose values
     * start with "$".
     */
    public static class UrlKeyConst {
        //search
        public static final String URL_MY = "my";
        public static final String URL_IRT_NUM_ENABLE = "irt_num_enable";
        public static final String POSTS = "posts";
        public static final String PAGE = "page";
        public static final String SIZE = "size";
        public static final String TOME = "tome";
        public static final String TOOBJ = "toobj";
        public static final String BYME = "byme";
        public static final String USER = "user";
        public static final String SEQUENCE = "sequence";
        public static final String MAX_IRT_ID = "max_irt_id";
        public static final String MIN_SCORE = "min_score";
        public static final String UT_IDS = "ut_ids";
        public static final String SCOPE_ID = "scope_id";
        public static final String MAX_CMT_ID = "max_cmt_id";
        public static final String MIN_CMT_ID = "min_cmt_id";
        public static final String MAX_THREAD_ID = "max_thread_id";
        public static final String MIN_THREAD_ID = "min_thread_id";
        public static final String HAND_PCIKED = "handpicked";
        public static final String GET_ALL = "getall";
        public static final String UPDATE_TIME = "update_time";
        //odata key
        public static final String $COUNT = "$count";
        public static final String $LIMIT = "$limit";
        public static final String OFFSET = "$offset";
        public static final String ORDER_BY = "$orderby";
        public static final String FILTER = "$filter";
        public static final String $SELECT = "$select";
    }

    /**
     * Upper-case object type names. CmtIrtRequireUrl builds a separate REPORTS endpoint.
     */
    public static class ReportsObjectType {
        public static final String COMMENT = "COMMENT";
        public static final String THREAD = "THREAD";
    }

    /**
     * The case differs across this group: the first three values are lower case, while OWL1 to
     * OWL5 are upper case.
     */
    public static class SelectNameConst {

        public static final String SELECT_COMMENT = "comment";
        public static final String SELECT_PRAISE = "praise";
        public static final String SELECT_FAVOR = "favor";
        public static final String SELECT_OWL1 = "OWL1";
        public static final String SELECT_OWL2 = "OWL2";
        public static final String SELECT_OWL3 = "OWL3";
        public static final String SELECT_OWL4 = "OWL4";
        public static final String SELECT_OWL5 = "OWL5";
    }

    public static class CommentNameConst {

        /**
         * The value "list" also appears as InterActionNameConst.INTERACTION_LIST. The two are
         * separate constants, so editing one leaves the other unchanged.
         */
        public static final String COMMENT_QUICK = "quick_comment";
        public static final String COMMENT_BIZ_TYPE = "biz_type";
        public static final String COMMENT_LIST = "list";
        public static final String COMMENT_PRAISE_SORT = "sort";
    }

    public static class InterActionNameConst {

        public static final String INTERACTION_LIST = "list";
        public static final String INTERACTION_USER_IRT_LIST = "user_irt_list";
        public static final String INTERACTION_OBJECT_IRT_LIST = "object_irt_list";
        public static final String INTERACTION_TO_USER_LIST = "to_user_list";
        public static final String INTERACTION_USER_OWL_LIST = "user_owl";
        public static final String INTERACTION_CONFIG = "config";
    }

}
