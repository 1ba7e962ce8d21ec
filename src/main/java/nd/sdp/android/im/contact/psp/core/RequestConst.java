/*
 * Relative REST paths for the official-account service: recommendations, ranking, the customer
 * assistant, follow and collect (add and remove), follower counts, followed list, menus, messages,
 * search, batch query, and customer-service token and sessions. Several paths hold
 * underscore-wrapped tokens such as _oa_id_, _user_id_, _offset_ and _limit_. These are not real
 * values, so a caller replaces them before sending a request. The search path ends in "keyword=",
 * so the search term is appended directly to it.
 */
package nd.sdp.android.im.contact.psp.core;

/**
 * Only static string constants live here. The paths carry no host, so they are joined to a base
 * address elsewhere.
 */
public class RequestConst {
    /**
     * 获取推荐公众号
     */
    public static final String GET_RECOMMEND_ACCOUNT_LIST = "/api/oas/recommends";

    /**
     * 公众号排行榜
     */
    public static final String GET_RANK_ACCOUNT_LIST = "/api/oas/rank?$offset=_offset_&$limit=_limit_";

    /**
     * 商家助手
     */
    public static final String GET_ASSISTANT = "/api/customeroas";

    // 公众号相关
    //////////////////////////////////////////////////////////////////////////////////
    /**
     *  关注公众号
     */
    public static final String POST_FOLLOW_OFFICIAL_ACCOUNT = "/api/oas/_oa_id_/follows";
    /**
     * 收藏公众号
     */
    public static final String POST_COLLECTS_OFFICIAL_ACCOUNT = "/api/oas/_oa_id_/collects";
    /**
     * 获取服务号下的订阅号粉丝数
     */
    public static final String GET_SUBOA_FOLLOW_COUNTS = "/api/oas/_oa_id_/follow_counts";

    //获取关注的公众号
    public static final String GET_OFFICIAL_ACCOUNT_SUB_LIST = "/api/oas/users/_user_id_/follows";


    //获取公众号菜单
    public static final String GET_OFFICIAL_ACCOUNT_MENU = "/api/oas/_oa_id_/menus";

    //获取公众号消息
    public static final String GET_GROUP_MESSAGE = "/api/oas/_oa_id_/messages";

    //搜索公众号
    public static final String GET_SEARCH_OFFICIAL_ACCOUNT = "/api/oas?keyword=";

    /**
     * 取消收藏公众号
     */
    public static final String DELETE_COLLECTS_OFFICIAL_ACCOUNT = "/api/oas/_oa_id_/collects/_user_id_";
    /**
     *  取消关注公众号 （数据接口】
     */
    public static final String DELETE_FOLLOW_OFFICIAL_ACCOUNT = "/api/oas/_oa_id_/follows/_user_id_";

    /**
     * 查询公众号列表
     */
    public static final String POST_QUERY_OFFICIAL_ACCOUNT = "/api/oas/actions/query";





    //////////////////////////////////////////////////////////////////////////////////

    /**
     * 获取Tocken
     */
    public static final String TOKEN = "/api/oas/_oa_id_/cs_token";


    /**
     * 获取Sections
     */
    public static final String GET_SESSION = "/api/oas/_oa_id_/cs_sessions";




}
