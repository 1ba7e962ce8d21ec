/*
 * Shared constants for the DAO cache layer: keys read from a request's extend-info map, keys of
 * the info map that DaoCacheInterceptor hands to BusinessCache, cache mode values, pager and
 * global field names, status codes and column type names. QueryCacheInterceptor reads with the
 * same keys that DaoCacheInterceptor saves with, so changing a value here changes both the save
 * side and the lookup side.
 */
package com.nd.smartcan.frame.smtDao.cache;

public final class CacheConstants {
    /**
     * Default page size that both interceptors pass to parseStringToInt when reading the
     * "pageSize" extend-info entry.
     */
    public static final int DEFAULT_PAGE_SIZE = 100;

    /**
     * Not read by either interceptor in this package.
     */
    public static final String DELETE_ITEMS = "delete_items";
    public static final String ITEMS = "items";
    public static final String MAF_COLUMN_PRE = "_";
    public static final String NEW_BD_PRE = "new_way_Dao_";
    public static final String NS = "ns";
    public static final String NAME = "name";
    public static final String DATA = "data";
    /**
     * DaoCacheInterceptor stores response.getWantDeletes() in the info map under this key.
     */
    public static final String WANT_DELETE_KEYS = "want_delete_keys";
    /**
     * The info map stores the request's UNIQUE_KEY value under this key, not the request object.
     */
    public static final String REQUEST = "request";

    /**
     * 检索列语言时的固定后缀
     */
    public static final String CACHE_LIST_TRANLATED_SUFFIX = "©©©";
    /**
     * 检索map时的固定后缀
     */
    public static final String CACHE_MAP_TRANLATED_SUFFIX = "™™™™";

    public static final String OPEN_OPTIMIZE_DNS = "open_optimizedns";
    /**
     * Differs from kInfoFieldUniqKey ("uniqKey"); DaoCacheInterceptor reads both, and only this
     * one identifies the cached request in the exist and get lookups.
     */
    public static final String UNIQUE_KEY = "unique_key";
    public static final String TABLE_NAME = "tableName";
    public static final String X_B3_TRACE_ID = "X-B3-TraceId";
    public static final String X_B3_SPAN_ID = "X-B3-SpanId";
    public static final String X_B3_SAMPLED = "X-B3-Sampled";

    /**
     * Same value "tick" as kInfoFieldTick, so one map cannot hold both under separate keys.
     */
    public static final String kHeaderFieldTick = "tick";
    public static final String kHeaderFieldInformTick = "inform_tick";
    //-----------------------------------------------------------------------------------------
    // NSIE查询app端定义内容
    //-----------------------------------------------------------------------------------------
    public static final String kInfoFieldLastSeq = "lastSeq";
    public static final String kInfoFieldIncrementTick = "incrementTick";
    public static final String kInfoFieldUniqKey = "uniqKey";
    public static final String kInfoFieldTick = "tick";
    /**
     * Same value "expire" as kNdCacheFieldExpire.
     */
    public static final String kInfoFieldExpire = "expire";
    /**
     * Read as text through Boolean.valueOf, so only "true" in any letter case turns increment mode
     * on.
     */
    public static final String kInfoFieldIncrementMode = "incrementMode";
    public static final String kInfoFieldKeyField = "keyField";
    /**
     * The extend-info key "pageSize" is not the pager field "_pageSize" defined below.
     */
    public static final String kInfoFieldPageSize = "pageSize";
    public static final String kInfoFieldPage = "page";
    public static final String kInfoFieldSortField = "sortField";
    public static final String kinfofieldkey = "key";
    public static final String kInfoFieldEncrypt = "encrypt";

    //-----------------------------------------------------------------------------------------
    // NSIE下发内容
    //-----------------------------------------------------------------------------------------
    public static final String kNdCacheFieldGlobalVar = "global";
    public static final String kNdCacheFieldExpire = "expire";


    //-----------------------------------------------------------------------------------------
    // comm.h中定义好提供给app使用的参数
    //-----------------------------------------------------------------------------------------
    public static final String kPagerFieldCount = "__count";
    public static final String kPagerFieldPage = "__page";
    public static final String kPagerFieldLastSeq = "__lastseq";
    public static final String kPagerFieldListTick = "__timestamp";
    public static final String kPagerFieldStart = "__start";
    public static final String kPagerFieldPageSize = "_pageSize";
    public static final String kNdGlobalFieldLastSeq = "_last_seq";
    public static final String kNdGlobalFieldTotal = "_total";


    /**
     * These status values reuse HTTP status numbers.
     */
    public static final int STAT_OK = 200; ///< 操作成功
    public static final int STAT_NO_CHANGE = 304; ///< 操作没有改变原数据
    public static final int STAT_ERROR = 406; ///< 操作发生错误
    public static final int STAT_UNAUTHORIZE = 403; ///< session存在，没有权限操作
    public static final int STAT_KICKOUT = 409; ///< 账号在其它地方登录，被踢下线
    public static final int STAT_NEED_LOGIN = 401; ///< 没有登录的错误码


    public static final String ACCEPT_LANG = "AcceptLang"; // 语言
    //-----------------------------------------------------------------------------------------
    // 内置插入数据库的字段名
    //-----------------------------------------------------------------------------------------
    public static final String DETAIL_MODE = "detail_mode";
    /**
     * Compared with request.cacheMode() to choose the list lookup branch; DETAIL_MODE chooses the
     * single-record branch.
     */
    public static final String LIST_MODE = "list_mode";
    public static final String LAST_UPDATE = "last_update";
    public static final String UPDATE_TIME = "update_time";
    public static final String DEFAULT_LAST_SEQ = "";
    public static final String CACHE_SEQ = "cache_seq";
    public static final String CACHE_MODE = "cache_mode";
    /**
     * Forced to false in the saved info when increment mode is off, even if the request asked for
     * true.
     */
    public static final String SHOULD_UPDATE_TICK = "should_update_tick";
    public static final String SHOULD_UPDATE_EXPIRE = "should_update_expire";
    /**
     * Extend-info key holding the database name passed to the BusinessCache constructor.
     */
    public static final String SELF_DB_NAME = "dbName";
    public static final String MEMBER_ID = "member_id";
    /**
     * DaoCacheInterceptor always saves 0 under this key.
     */
    public static final String ENTITY_ID = "entity_id";

    public final static String BINDMAPS_KEY = "mBindMaps_key";
    /**
     * Record key passed when reading or checking the expiry of a detail-mode entry.
     */
    public final static String DEFAULT_KEY = "0";

    /** 整型. */
    public static final String COLUMN_TYPE_INT = "int";
    /**
     * Upper-case variant kept alongside "int".
     */
    public static final String COLUMN_TYPE_INTEGER = "INTEGER";
    /** 浮点型. */
    public static final String COLUMN_TYPE_DOUBLE = "double";
    /** 字符型. */
    public static final String COLUMN_TYPE_VARCHAR = "varchar";
    /** 时间戳. */
    public static final String COLUMN_TYPE_TIMESTAMP = "timestamp";



}
