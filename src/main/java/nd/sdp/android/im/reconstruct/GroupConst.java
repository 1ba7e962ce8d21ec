/*
 * Holds constants for the group module: a log tag prefix, a fixed agent URI, query parameter names
 * and REST path templates for group, member, request, notice, entity and sync endpoints. Most
 * templates mark placeholders with underscored names such as _gid_ and _uri_. The related-group
 * templates use ${...} instead. Nothing in this class fills the placeholders in, so each one must
 * be replaced before a template is used as a path.
 */
package nd.sdp.android.im.reconstruct;

public class GroupConst {
    public final static String TAG = "GroupCore_";
    public final static String GROUP_AGENT_URI = "281474976720001";

    /**
     * Query-parameter key names, kept separate from the path templates.
     */
    public static class Param {
        public static final String GID = "gid";
        public static final String OFFSET = "offset";
        public static final String LIMIT = "limit";
        public static final String URI = "uri";
    }

    public final static String CREATE_GROUP = "/groups";
    /**
     * The placeholder sits in the query string rather than the path, so the substitution must
     * handle query text.
     */
    public final static String GET_GROUP_BY_GROUP_NUMBER = "/groups?gno=_groupNumber_";
    public final static String URL_USER_SEARCH_GROUP = "/api/groups";
    public final static String GET_GROUP_MEMBER_INFO = "/groups/_gid_/members/_uri_";
    public final static String POST_GROUP_CONTENT_SESSION = "/groups/_gid_/content/session";
    /**
     * Carries three placeholders, _gid_ in the path and _session_id_ and _ticket_ in the query,
     * and each must be replaced.
     */
    public final static String POST_GROUP_SING_GETTER = "/enc/groups/_gid_/actions/download?session_id=_session_id_&ticket=_ticket_";
    public final static String GET_GROUP_DETAIL = "/groups/_gid_";
    /**
     * GET_GROUP_DETAIL, PATCH_GROUP_DETAIL and DELETE_GROUP all resolve to this same path.
     */
    public final static String PATCH_GROUP_DETAIL = "/groups/_gid_";
    public final static String DELETE_GROUP = "/groups/_gid_";
    public final static String GET_GROUP_MEMBER_LIST = "/groups/_gid_/members";
    public final static String BATCH_MODIFY_GROUP_MEMBER_INFO = "/groups/_gid_/members/actions/batch_update";
    public final static String POST_GROUP_INVITE = "/groups/_gid_/invitees";
    /**
     * Defined as POST_GROUP_INVITE itself, so changing that path changes this one too.
     */
    public final static String PATCH_GROUP_INVITE = POST_GROUP_INVITE;
    public final static String POST_GROUP_ADMIN = "/groups/_gid_/admins";
    public final static String POST_GROUP_REQUEST = "/groups/_gid_/requests";
    public final static String GET_GROUP_REQUEST = "/groups/_gid_/requests";
    public final static String PATCH_GROUP_REQUEST = "/groups/_gid_/requests/_uri_";
    public final static String PATCH_GROUP_OWNER = "/groups/_gid_/owner";
    /**
     * Uses _uid_ where nearby member paths use _uri_, so replacing only _uri_ would leave this
     * placeholder unfilled.
     */
    public final static String PUT_GROUP_MEMBER_INFO = "/groups/_gid_/members/_uid_";
    public final static String DELETE_GROUP_MEMBER = "/groups/_gid_/members/_uri_";
    public final static String DELETE_GROUP_ADMIN = "/groups/_gid_/admins/_uid_";
    public final static String MODIFY_GROUP_NOTICES = "/groups/_gid_/notices/_nid_";
    public final static String POST_GROUP_NOTICES = "/groups/_gid_/notices";
    public final static String GET_GROUP_NOTICES = "/groups/_gid_/notices";
    public static final String POST_INTEREST_GROUP_REQUEST = "/groups/_gid_/actions/join";
    public static final String POST_JOIN_INTEREST_GROUP_UNINTEREST = "/groups/_gid_/actions/uninterest";
    public final static String GET_INTEREST_GROUP_GROUPS = "/groups/interest";
    public final static String GET_RECOM_GROUP_GROUPS = "/recom/groups";

    public final static String GET_ENTITY_GROUP = "/entities/_uri_/groups/_gid_";
    public final static String PATCH_ENTITY_GROUP_CONFIG = "/entities/_uri_/groups/_gid_";
    public final static String DELETE_ENTITY_GROUP = "/entities/_uri_/groups/_gid_";
    /**
     * The query keys are literally $offset and $limit, and their values come from the _offset_ and
     * _limit_ placeholders.
     */
    public final static String GET_ENTITY_GROUPS = "/entities/_uri_/groups?$offset=_offset_&$limit=_limit_";
    public final static String GET_ENTITY_GROUP_INVITEES = "/entities/_uri_/invitees";
    public final static String GET_ENTITY_CONFIG = "/entities/_uri_/configs";
    public final static String PATCH_ENTITY_CONFIG = "/entities/_uri_/configs";

    //新关联群接口地址
    public static final String GET_ENTITY_RELATED_GROUPS = "/entities/${uri}/related_groups?$offset=${offset}&$limit=${limit}";
    /**
     * Uses ${uri} and ${gid} rather than _uri_/_gid_, so the older replacement style does not fill
     * it.
     */
    public static final String DELETE_ENTITY_RELATED_GROUP = "/entities/${uri}/related_groups/${gid}";

    /**
     * Ends in a slash, so a segment can be appended by plain concatenation.
     */
    public static final String SYNC_TIME_ENTITIES = "/entities/";
    public final static String SYNC_GROUP_GROUPS = "/sync/groups/";
    public final static String SYNC_GROUP_ENTITIES = "/sync/entities/";
}
