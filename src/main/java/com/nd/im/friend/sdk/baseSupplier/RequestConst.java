/*
 * Relative endpoint paths for concern, friend, friend request, tag, blacklist and sync calls; none
 * of them includes a host.
 */
package com.nd.im.friend.sdk.baseSupplier;

public final class RequestConst {

    /**
     * The private constructor prevents instances, since the class holds only constants.
     */
    private RequestConst(){}

    /** 关注模块链接的路径*/
    public static final String ADD_CONCERN = "/concerns";
    /**
     * Several names map to the same path, such as the three /concerns constants.
     */
    public static final String DELETE_CONCERN = "/concerns";
    public static final String GET_CONCERN = "/concerns";
    public static final String GET_SYNC_CONCERN = "/sync/concerns";


    /** 好友模块链接的路径 */
    public static final String GET_FRIENDS = "/friends";
    public static final String GET_FRIEND_REQUESTS = "/requests";
    public static final String GET_READ_INFO = "/requests/actions/get_readinfo";
    public static final String GET_SYNC_FRIENDS = "/sync/friends";
    public static final String GET_SYNC_REQUEST = "/sync/requests";
    public static final String SLASH = "/";
    public static final String APP_POLICY = "/app_policies/actions/get_apppolicy";
    /**
     * Unlike the paths around it, this one has neither a leading nor a trailing slash.
     */
    public static final String REQUEST_POLICY = "request_policy";
    public static final String USER_CONFIG = "/user_config/";
    public static final String MARK_READ = "/requests/actions/mark_read";

    /** 好友模块patch链接的路径 */
    public static final String PATCH_FRIEND = "/friends";
    /**
     * Paths ending in a slash expect the next segment to be appended right after them.
     */
    public static final String PATCH_FRIEND_REQUEST = "/requests/";

    /** 好友模块post链接的路径 */
    public static final String POST_FRIEND_REQUEST = "/requests";
    public static final String POST_BLACKLIST = "/blacklist";

    /** 好友模块delete链接的路径 */
    public static final String DELETE_FRIEND_REQUEST = "/requests/";
    public static final String DELETE_FRIEND = "/friends";
    public static final String DELETE_BLACKLIST = "/blacklist";

    /** 标签及黑名单模块 */
    public static final String URL_FRIEND_TAG = "/tags";
    public static final String GET_SYNC_TAG = "/sync/tags";
    public static final String GET_BLACKLIST = "/blacklist";
    public static final String GET_SYNC_BLACKLIST = "/sync/blacklist";

    /**
     * A single sync endpoint path, separate from the per-kind /sync paths above.
     */
    public static final String GET_SYNC_REVISIONS = "/sync/revisions";
    public static final String ORG_FRIEND_ADD_POLICY = "/policies/org/";

}
