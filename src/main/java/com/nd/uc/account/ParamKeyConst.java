/*
 * String keys for the optional-parameter map that OtherParamsBuilder fills, one constant per key,
 * most with a short note on its meaning. Keys are case-sensitive: most are lower snake case, but
 * the tag-type, tag-dimension, visible-status and query-status keys are upper case, so a
 * lower-case lookup misses them. Several keys here, such as tags, lang, auto_login, is_org_login,
 * allow_degrade and the upper-case ones, have no setter in OtherParamsBuilder.
 */
package com.nd.uc.account;

/**
 * Some names share one string: PARAM_FROM_MEMORY and PARAM_KEY_FROM_CACHE are both from_cache, and
 * KEY_AREA_CODE_LEVEL_PROVINCE, CITY and AREA equal the level 2, 3 and 4 area keys, so either name
 * reads or writes the same entry. PARAM_IDENTITY_FILTER's value is role_code_filter.
 */
public interface ParamKeyConst {

    /**
     * other_params中的ext_info扩展信息
     */
    String PARAM_KEY_EXT_INFO = "ext_info";
    /**
     * other_params中的标识符，用于指定本地获取，还是网络获取
     */
    String PARAM_KEY_FROM_CACHE = "from_cache";

    /**
     * 对应的标识符，用于指定是否忽略缓存，从服务端获取
     */
    String PARAM_KEY_REFRESH_CACHE = "refresh_cache";
    /**
     * other_params中的标识符，用于指定向服务端发送guest_token还是user_token. true为guest_token
     */
    String PARAM_KEY_USE_GUEST_TOKEN = "use_guest_token";

    /**
     * 是否获取下级组织中的用户
     */
    String PARAM_KEY_DESCENDANT = "descendant";

    /**
     * 是否包含扩展信息（userEx）
     */
    String PARAM_KEY_WITH_EXT = "with_ext";

    /**
     * 是否需要组织或节点属性
     */
    String PARAM_KEY_WITH_RELATION = "with_relation";

    /**
     * 是否获取标签
     */
    String PARAM_KEY_WITH_TAG = "with_tag";

    /**
     * 标签过滤
     */
    String PARAM_KEY_TAG_FILTER = "tag_filter";

    /**
     * 获取客户标签
     */
    String PARAM_KEY_TAGS = "tags";

    /**
     * 标签维度类型
     */
    String PARAM_KEY_TAG_TYPE = "TAG_TYPE";

    /**
     * 标签维度id
     */
    String PARAM_KEY_TAG_DIMENSION_ID = "TAG_DIMENSION_ID";

    /**
     * 可见状态
     */
    String PARAM_KEY_VISIBLE_STATUS = "VISIBLE_STATUS";

    /**
     * 查询可见状态
     */
    String PARAM_KEY_QUERY_STATUS = "QUERY_STATUS";

    /**
     * 是否强制请求网络
     */
    String PARAM_KEY_FORCE_NET = "force_net";

    /**
     * 按类型获取用户
     */
    String PARAM_KEY_ACCOUNT_TYPE = "account_type";

    /**
     * 区号,用于区分国別
     */
    String PARAM_KEY_COUNTRY_CODE = "country_code";

    /**
     * 按organization_code获取用户
     */
    String PARAM_KEY_ORG_CODE = "org_code";

    /**
     * 登录方式(手机号,email) 例如phone phone/email
     */
    String PARAM_KEY_LOGIN_NAME_TYPE = "login_name_type";
    /**
     * 是否删除
     */
    String PARAM_KEY_IS_DELETE = "is_delete";
    /**
     * 是否使用UC网关身份信息
     */
    String PARAM_KEY_IS_ORG_LOGIN = "is_org_login";
    /**
     * 是否降级到userShort不走userEx表
     */
    String PARAM_KEY_ALLOW_DEGRADE = "allow_degrade";

    /**
     * Holds a Boolean when set by OtherParamsBuilder.withIsFilter.
     */
    String PARAM_KEY_IS_FILTER = "is_filter";

    /**
     * 语言
     */
    String PARAM_KEY_LANG = "lang";

    /**
     * 是否自动注册
     */
    String PARAM_KEY_AUTO_REGISTER = "auto_register";

    /**
     * 是否自动登录
     */
    String PARAM_KEY_AUTO_LOGIN = "auto_login";

    /**
     * 真实姓名
     */
    String PARAM_KEY_REAL_NAME = "real_name";

    /**
     * 邮件验证模式
     */
    String PARAM_KEY_EMAIL_VERIFICATION_MODE = "email_verification_mode";
    /**
     * 语言
     */
    String PARAM_KEY_LANGUAGE = "language";
    /**
     * 按照标准进行扩展信息筛选
     */
    String PARAM_KEY_EXT_BY_STANDARD = "ext_by_standard";

    /**
     * 昵称
     */
    String PARAM_KEY_NICK_NAME = "nick_name";

    /**
     * 一级区域编码
     */
    String PARAM_KEY_AREA_CODE_LEVEL_1 = "area_code_level1";
    /**
     * 二级区域编码
     */
    String PARAM_KEY_AREA_CODE_LEVEL_2 = "area_code_level2";
    /**
     * 三级区域编码
     */
    String PARAM_KEY_AREA_CODE_LEVEL_3 = "area_code_level3";
    /**
     * 四级区域编码
     */
    String PARAM_KEY_AREA_CODE_LEVEL_4 = "area_code_level4";

    /**
     * 五级区域编码
     */
    String PARAM_KEY_AREA_CODE_LEVEL_5 = "area_code_level5";
    /**
     * 时区
     */
    String PARAM_KEY_TIME_ZONE = "time_zone";
    /**
     * 是否统计有效用户
     */
    String PARAM_KEY_USER_AMOUNT = "user_amount";
    /**
     * 认证信息
     */
    String PARAM_KEY_AUTH_INFO = "auth_info";
    /**
     * 加入类型
     */
    String PARAM_KEY_PERSON_JOIN_TYPE = "person_join_type";

    /**
     * 四级区域编码
     */
    String KEY_AREA_CODE_LEVEL_AREA = "area_code_level4";
    /**
     * 三级区域编码
     */
    String KEY_AREA_CODE_LEVEL_CITY = "area_code_level3";
    /**
     * 二级区域编码
     */
    String KEY_AREA_CODE_LEVEL_PROVINCE = "area_code_level2";

    /**
     * The path keys hold single strings from withOrgPath and withNodePath, while the list variants
     * org_path_list and path_list hold a List of strings.
     */
    String PARAM_ORG_PATH = "org_path";

    String PARAM_NODE_PATH = "node_path";

    /**
     * withOrgId and withNodeId store these as Long, not Integer.
     */
    String PARAM_ORG_ID = "org_id";

    String PARAM_KEY_NODE_ID = "node_id";

    /**
     * 是否返回总数
     */
    String PARAM_WITH_TOTAL = "with_total";

    /** 分页偏移量 **/
    String PARAM_OFFSET = "offset";

    /** 一次性获取的最大数量 **/
    String PARAM_LIMIT = "limit";

    /**
     * 组织 id 列表
     */
    String PARAM_ORG_IDS = "org_ids";

    /**
     * 条件类型
     */
    String PARAM_CONDITION_TYPE = "condition_type";

    /**
     * 搜索用关键字
     */
    String PARAM_KEYWORD = "keyword";

    /**
     * 身份过滤
     */
    String PARAM_IDENTITY_FILTER = "role_code_filter";

    /**
     * 标识码
     */
    String PARAM_IDENTIFY_CODE = "identify_code";

    /**
     * 组织路径列表
     */
    String PARAM_ORG_PATH_LIST = "org_path_list";

    /**
     * 节点路径列表
     */
    String PARAM_PATH_LIST = "path_list";

    /**
     * 强制使用post
     */
    String PARAM_METHOD_POST = "method_post";

    /**
     * 强制使用直连
     */
    String PARAM_DIRECT_BOOT = "direct_boot";

    /**
     * 强制使用特定host
     */
    String PARAM_HOST = "host";

    /**
     * 是否兼容旧版本数据
     */
    String PARAM_COMPATIBILITY = "compatibility";

    /**
     *  需要后台过滤的扩展信息列表
     */
    String PARAM_EXT_INFO_LIST = "ext_filter";

    /**
     *  是否从缓存中加载
     */
    String PARAM_FROM_MEMORY = "from_cache";

    /**
     *  未设置头像的用户使用的默认头像
     */
    String PARAM_DEFAULT_AVATAR_URL = "default_avatar_url";

    /**
     *  是否加载已注销的用户信息
     */
    String PARAM_WITH_CANCELED = "with_canceled";

    /**
     *  是否启用测试环境
     */
    String PARAM_ENABLE_TEST_ENVIRONMENT = "enable_test_environment";
    /**
     *  是否开启
     */
    String PARAM_IS_ACK = "is_ack";

    /**
     *  配置中心host
     */
    String PARAM_CONFIG_SERVER_HOST = "config_server_host";

    /**
     *  远程配置中心id跟服务地址获取方法
     */
    String PARAM_GET_CONFIG_URL_BY_DENTRY_ID_FUNC = "get_config_url_by_dentry_id_func";

    /**
     *  远程配置对象
     */
    String PARAM_CONFIG_CALLBACK = "config_callback";

    /**
     * verify_type and verify_code both hold strings, set by withVerifyType and withVerifyCode.
     */
    String PARAM_VERIFY_TYPE = "verify_type";

    String PARAM_VERIFY_CODE = "verify_code";

    /**
     * Holds a Long from withAccountId.
     */
    String PARAM_ACCOUNT_ID = "account_id";

    /**
     * withUnifyPsw stores the string here unchanged.
     */
    String PARAM_UNIFY_PASSWORD = "unify_password";

    /**
     * Distinct from is_delete; setting one does not affect the other.
     */
    String PARAM_IS_DELETE_CODE = "is_delete_code";

    /**
     * unify_type and op_type both hold Integer values from int setters.
     */
    String PARAM_UNIFY_TYPE = "unify_type";

    String PARAM_OP_TYPE = "op_type";

    /**
     * Separate from the host and config_server_host keys; each is set by its own builder method.
     */
    String PARAM_UC_ADMIN_HOST = "uc_admin_host";

    /**
     * withGender stores an Integer under this key.
     */
    String PARAM_GENDER = "gender";        //性别

    /**
     * withThirdPlatform stores a Boolean here.
     */
    String PARAM_WITH_THIRD_PLATFORM = "with_third_platform";        //是否返回第三方平台绑定信息

}
