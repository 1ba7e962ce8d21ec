/*
 * Constants shared across the org module. They cover UC signature and realm keys, the component id
 * used to register events, host keys, sentinel and default ids and counts, list and thread limits,
 * the full-sync interval, the JS bridge name and error message texts.
 */
package com.nd.social3.org.internal;

public final class OrgConst {

    public static final String UC_SIGNATURE = "personal_signature";
    public static final String UC_REALM = "uc.sdp.nd";
    public static final String UC_SIGNATURE_KEY = "signature";
    public static final String UC_SIGNATURE_OLD = "uc.sdp.nd.signature";

    /**
     * OrgComponent passes this id as the component id when it registers its event handlers.
     */
    public static final String COM_ID = "com.nd.social3.orgs";

    public static final String CS_SERVICE_NAME = "cs_service_name";
    public static final String HOST_KEY_ORG = "org_host";
    public static final String HOST_KEY_UC_OEM = "uc_eom_host";

    /**
     * This is the lowest long value, so it stays distinct from 0, which is the default uid and
     * node id below.
     */
    public static final long INVALID_ORG_ID = Long.MIN_VALUE;
    public static final int INVALID_COUNT = -1;

    public static  final int DEFAULT_USER_SEQ = 100000;
    public static  final int DEFAULT_NODE_SEQ = 1000;

    public static final int MAX_MULTI_NODE_LIST = 50;

    public static final long DEFAULT_CURRENT_UID = 0;
    public static final long DEFAULT_CURRENT_NODE_ID = 0;


    /**
     * This is package-private. OrgDatabaseChain compares against it to skip the local lookup for
     * the root's children.
     */
    static final long ROOT_NODE_ID = 0;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms. The int product fits below 2,147,483,647 before it is
     * widened to long.
     */
    public static final long MAX_TIME_SYNC_FULL = 24 * 60 * 60 * 1000; // 24小时
    public static final int MAX_THREAD_SYNC_DATA = 4;	//同步线程数

    public static final String JS_NAME = "sdp.org";

    public static final String CURRENT_UID_KEY = "com.nd.sdp.uc_component";

    /**
     * Message texts for the validation and lookup errors raised in this module.
     */
    public static final class ErrorConst {

        public static final String S_IS_EMPTY = "value is empty!!!";
        public static final String LIST_IS_EMPTY = "list is empty!!!";
        public static final String MAP_IS_EMPTY = "map is empty!!!";

        public static final String ILLEGAL_NODE_ID = "illegal node id!!!";
        public static final String ILLEGAL_UID = "illegal uid!!!";
        public static final String ILLEGAL_AUTH_ID = "illegal auth id!!!";
        public static final String ILLEGAL_OFFSET = "illegal offset!!!";
        public static final String ILLEGAL_LIMIT = "illegal limit!!!";

        public static final String ILLEGAL_LIST_SIZE = "illegal list size!!!";

        public static final String ILLEGAL_THREAD = "illegal thread!!!";

        public static final String UNSTABLE_OFFSET = "unstable offset!!!";

        public static final String RESPONSE_IS_NULL = "response is null";
        public static final String USER_NOT_FOUND = "not found user";
    }
}
