/*
 * Declares, as constants of one interface, the literal key names used for identifier, account,
 * user, organisation, tag, token, signing and request fields; nothing in this code reads them.
 * Every value is a compile-time constant, so code that references one gets the literal copied in
 * when it compiles, and changing a value means rebuilding those callers too. Most values are lower
 * snake_case; the exceptions are marked where they occur. The two numeric constants at the end
 * hold expiry lengths in seconds: 86,400 for one day and 2,592,000 for thirty days, both well
 * inside the int range.
 */
package com.nd.uc.account.internal.bean;

/**
 * Holds only fields, which Java makes implicitly public, static and final, so the constants can be
 * read as KeyConst.KEY_X without an instance. Any class that implements the interface inherits all
 * of them as unqualified names.
 */
public interface KeyConst {
    String KEY_ID = "id";
    String KEY_USER_ID = "user_id";
    /**
     * Plural list keys are separate strings from their singular forms, and "user_ids" and
     * "id_list" are two different list keys, so a reader matching one will not see data sent under
     * the other.
     */
    String KEY_USER_IDS = "user_ids";
    String KEY_ID_LIST = "id_list";
    String KEY_DATA_IDS = "data_ids";
    String KEY_DATA_COUNT = "data_count";
    String KEY_ORG_ID = "org_id";
    String KEY_ORG_IDS = "org_ids";
    String KEY_NODE_ID = "node_id";
    String KEY_NODE_IDS = "node_ids";
    /**
     * "identify_code" differs by one letter from "identity_code" further down; they are distinct
     * keys, and mixing up the two constants would look up the wrong field without any compile
     * error.
     */
    String KEY_IDENTIFY_CODE = "identify_code";
    String KEY_LOGIN_NAME = "login_name";
    String KEY_ACCOUNT_ID = "account_id";
    String KEY_ACCOUNT_TYPE = "account_type";
    String KEY_SESSION_ID = "session_id";
    String KEY_VERIFY_CODE = "verify_code";
    String KEY_TYPE = "type";
    String KEY_REAL_NAME = "real_name";
    String KEY_NICK_NAME = "nick_name";
    /**
     * Each name field has both a "_py" key and a "_pinyin" key, and the same holds for real, node
     * and org names; the two are different strings and are never treated as aliases here.
     */
    String KEY_NICK_NAME_PY = "nick_name_py";
    String KEY_NICK_NAME_PINYIN = "nick_name_pinyin";
    String KEY_REAL_NAME_PY = "real_name_py";
    String KEY_REAL_NAME_PINYIN = "real_name_pinyin";
    String KEY_GENDER = "gender";
    String KEY_LIMIT = "limit";
    String KEY_NAME = "name";
    String KEY_OFFSET = "offset";
    String KEY_OLD_PASSWORD = "old_password";
    String KEY_PASSWORD = "password";
    String KEY_SMS_CODE = "sms_code";
    String KEY_MOBILE = "mobile";
    String KEY_EMAIL_CODE = "email_code";
    String KEY_EMAIL = "email";
    /**
     * Not the same key as "identify_code" above; check the exact value before choosing between the
     * two constants.
     */
    String KEY_IDENTITY_CODE = "identity_code";
    /**
     * The singular "login_credential" here and the plural "login_credentials" further down are
     * separate keys.
     */
    String KEY_LOGIN_CREDENTIAL = "login_credential";
    String KEY_ORG_IDENTITY = "org_identity";
    String KEY_CHECK_TYPE = "check_type";
    String KEY_KEY = "key";
    String KEY_REMARK = "remark";
    String KEY_TAGS = "tags";
    String KEY_TYPE_NAME = "type_name";
    String KEY_KEYWORD = "keyword";
    String KEY_COUNT = "count";
    String KEY_VERSION = "version";
    String KEY_OP_TYPE = "op_type";
    String KEY_AUTH_INFO = "auth_info";
    String KEY_TOKEN = "token";
    String KEY_HTTP_METHOD = "http_method";
    String KEY_REQUEST_URI = "request_uri";
    String KEY_HEADER_PARAMS = "header_params";
    String KEY_PARAMS = "params";
    String KEY_EXPIRES_AT = "expires_at";
    String KEY_APP_ID = "app_id";
    String KEY_NODE_TYPE = "node_type";
    String KEY_CREATE_TIME = "create_time";
    String KEY_UPDATE_TIME = "update_time";
    String KEY_BIZ_CODE = "biz_code";
    String KEY_ID_CARD = "id_card";
    String KEY_SESSION_KEY = "session_key";
    String KEY_OPEN_ID = "open_id";
    String KEY_IS_ENABLE = "is_enable";
    String KEY_ENABLE_STATUS = "enable_status";
    String KEY_EMAIL_STATUS = "email_status";
    String KEY_MOBILE_STATUS = "mobile_status";
    String KEY_DB_ID = "db_id";
    String KEY_SYS_TIME = "sys_time";
    String KEY_IDENTITY_NAME = "identity_name";
    /**
     * "ex_info" is a different string from "ext_info", "identity_ext_info" and "realm_ext_info";
     * each names its own field.
     */
    String KEY_EX_INFO = "ex_info";
    String KEY_RULE_CODE = "rule_code";
    String KEY_RULE_VALUE = "rule_value";
    String KEY_ATTRIBUTE_CODE = "attribute_code";
    String KEY_ATTRIBUTE_TYPE = "attribute_type";
    String KEY_ATTRIBUTE_RULE = "attribute_rule";
    String KEY_ATTRIBUTE_NAME = "attribute_name";
    String KEY_ATTRIBUTE_DESC = "attribute_desc";
    String KEY_INST_ID = "inst_id";
    String KEY_NODE_NAME = "node_name";
    String KEY_NODE_NAME_PY = "node_name_py";
    String KEY_NODE_NAME_PINYIN = "node_name_pinyin";
    String KEY_INST_NAME = "inst_name";
    String KEY_ORG_NAME = "org_name";
    String KEY_ORG_NAME_PY = "org_name_py";
    String KEY_ORG_NAME_PINYIN = "org_name_pinyin";
    String KEY_INST_CODE = "inst_code";
    String KEY_ORG_CODE = "org_code";
    String KEY_PARENT_ID = "parent_id";
    String KEY_IS_ORG = "is_org";
    /**
     * Plain "path" is distinct from "org_path" and "node_path"; a value stored under one is not
     * found under the others.
     */
    String KEY_PATH = "path";
    String KEY_REGION = "region";
    String KEY_TENANT_ID = "tenant_id";
    String KEY_APPLICATION_ID = "application_id";
    String KEY_USER_UPDATE = "user_update";
    String KEY_NODE_UPDATE = "node_update";
    String KEY_TAG_DIMENSION_ID = "tag_dimension_id";
    String KEY_USER_SEQ = "user_seq";
    String KEY_SEQ = "seq";
    String KEY_DATE_TIME = "date_time";
    String KEY_LEVEL = "level";
    String KEY_PROPERTIES = "properties";
    String KEY_ORG_PATH = "org_path";
    String KEY_ORG_INFO = "org_info";
    String KEY_SOURCE_TOKEN_ACCOUNT_TYPE = "source_token_account_type";
    String KEY_ORG_RELATION = "org_relation";
    String KEY_IS_BIND = "is_bind";
    String KEY_BIND_MOBILE_EMAIL = "bind_mobile_email";
    String KEY_BIND_MODE = "bind_mode";
    String KEY_PASSPORT_ID = "passport_id";
    String KEY_IS_ORG_LOGIN = "is_org_login";
    String KEY_AVATAR_DATA = "avatar_data";
    String KEY_LOGO = "logo";
    String KEY_AVATAR_SOURCE = "avatar_source";
    /**
     * The value keeps its upper-case prefix and digits exactly, unlike the lower-case pattern of
     * its neighbours, so matching code must use the same casing.
     */
    String KEY_ACCOUNT_101 = "ND101_login_name";
    String KEY_GUARDIAN_MOBILE = "guardian_mobile";
    String KEY_GUARDIAN_EMAIL = "guardian_email";
    String KEY_GUARDIAN_STATUS = "guardian_status";
    String KEY_AGE_GROUP = "age_group";
    String KEY_IS_ADULT = "is_adult";
    String KEY_BIRTHDAY = "birthday";
    String KEY_EXCHANGE_TYPE = "exchange_type";
    /**
     * These two values are camelCase, not snake_case; a key written as "query_status" or
     * "visible_status" would not match them.
     */
    String KEY_QUERY_STATUS = "queryStatus";
    String KEY_VISIBLE_STATUS = "visibleStatus";
    String KEY_REJECT_REASON = "reject_reason";
    String KEY_USER_AMOUNT = "user_amount";
    String KEY_GROUP_ID = "group_id";
    String KEY_GROUP_NAME = "group_name";
    String KEY_GROUP_TYPE = "group_type";
    String KEY_PARENT_CODE = "parent_code";
    String KEY_NODE_PATH = "node_path";

    String KEY_CREATE_TYPE = "create_type";
    String KEY_MAC = "mac";
    String KEY_NONCE = "nonce";
    String KEY_LOGIN_ACCOUNT_INFO = "login_account_info";
    String KEY_SERVER_TIME = "server_time";
    String KEY_AREA_CODE = "area_code";
    String KEY_AREA_CODE_LEVEL_ONE = "area_code_level_one";
    String KEY_AREA_CODE_LEVEL_TWO = "area_code_level_two";
    String KEY_AREA_CODE_LEVEL_THREE = "area_code_level_three";
    String KEY_COUNTRY_CODE = "country_code";
    String KEY_NATION_CODE = "nation_code";
    String KEY_TELEPHONE = "telephone";
    String KEY_ADDRESS = "address";
    String KEY_WEBSITE = "website";
    String KEY_LONGITUDE = "longitude";
    String KEY_LATITUDE = "latitude";
    /**
     * "lang", "language" and "ag_lang" are three separate keys.
     */
    String KEY_LANG = "lang";
    String KEY_LANGUAGE = "language";
    String KEY_ITEMS = "items";
    String KEY_ORG_USER_CODE = "org_user_code";
    String KEY_HOST = "host";
    String KEY_WITH_RELATION = "with_relation";
    String KEY_LOGIN_TIME = "login_time";
    String KEY_WITH_EXT = "with_ext";
    String KEY_WITH_TAG = "with_tag";
    String KEY_CONTACT = "contact";
    String KEY_DESCENDANT = "descendant";
    String KEY_IS_ENCRYPT = "is_encrypt";
    String KEY_NODE_ITEMS = "node_items";
    String KEY_CMP_CODE = "cmp_code";
    String KEY_MAC_KEY = "mac_key";
    String KEY_AREA_NAME = "area_name";
    String KEY_USER_NAME = "user_name";
    String KEY_TAG_IDS = "tag_ids";
    String KEY_AUTO_REGISTER = "auto_register";
    String KEY_AUTO_LOGIN = "auto_login";
    String KEY_HAS_ACCOUNT = "has_account";
    String KEY_CIPHER_STRENGTH = "cipher_strength";
    String KEY_APPLY_STATUS = "apply_status";
    String KEY_WEAK_PWD = "weak_pwd";
    String KEY_AGREEMENT = "agreement";
    String KEY_POLICY = "policy";
    String KEY_TAG_FILTER = "tag_filter";
    String KEY_EXT_FILTER = "ext_filter";
    String KEY_EXT_INFO = "ext_info";
    String KEY_EXT_BY_STANDARD = "ext_by_standard";
    String KEY_REALM_EXT_INFO = "realm_ext_info";
    String KEY_AG_LANG = "ag_lang";
    String KEY_AG_TYPE = "ag_type";
    String KEY_IS_CANCELED = "is_canceled";
    String KEY_LOGIN_NAME_TYPE = "login_name_type";
    String KEY_IS_REAL_NAME_AUTHEN = "is_real_name_authen";
    String KEY_THIRD_PLAT_TYPE = "third_plat_type";
    String KEY_THIRD_PLAT_APP_ID = "third_plat_app_id";
    /**
     * The constant name says THIRD, but the value is just "code", so it matches any field named
     * "code", not only one tied to a third-party platform.
     */
    String KEY_THIRD_CODE = "code";
    String KEY_TENANT_TYPE = "tenant_type";
    String KEY_INITIAL_PASSWORD = "initial_password";
    String KEY_IS_INITIAL_PASSWORD = "is_initial_password";
    String KEY_PERSON_JOIN_TYPE = "person_join_type";
    String KEY_PERSON_ACCOUNT_SIMPLE_INFO = "person_account_simple_info";
    String KEY_DENTRY_ID = "dentry_id";

    /**
     * "passport" is separate from "passport_id" above.
     */
    String KEY_PASSPORT = "passport";
    String KEY_SOURCE_PLAT = "source_plat";
    String KEY_CONDITION_VISIBLE_STATUS = "condition_visible_status";
    String KEY_CONDITION_TYPE = "condition_type";
    String KEY_CONDITION_NAME = "condition_name";
    String KEY_CONDITION_CODE = "condition_code";
    String KEY_PASSWORD_CHANGE_REGULARLY_CLAIM = "password_change_regularly_claim";
    String KEY_EMAIL_VERIFICATION_MODE = "email_verification_mode";
    String KEY_THIRD_ACCESS_TOKEN = "third_access_token";
    String KEY_LOGIN_CREDENTIALS = "login_credentials";
    String KEY_CACHE = "cache";
    String KEY_CACHE_TYPE = "cache_type";
    /**
     * The constant name is partly lower case, unlike the rest, but the value follows the usual
     * snake_case pattern; refer to it by its exact spelling.
     */
    String KEY_is_delete = "is_delete";
    String KEY_IDENTITY_EXT_INFO = "identity_ext_info";
    String KEY_NEW_EMAIL = "new_email";
    String KEY_NEW_MOBILE = "new_mobile";
    String KEY_NEW_PASSWORD = "new_password";
    String KEY_REDIRECT_URL_TEMPLATE = "redirect_url_template";

    /**
     * "access_token" is distinct from the plain "token" key and from "third_access_token".
     */
    String KEY_ACCESS_TOKEN = "access_token";
    String KEY_REFRESH_TOKEN = "refresh_token";
    String KEY_TOKEN_TYPE = "token_type";
    /**
     * Its own key, separate from the general "expires_at".
     */
    String KEY_ACCESS_TOKEN_EXPIRES_AT = "access_token_expires_at";
    String KEY_REMAIN_SUSPENDED_TIME = "remain_suspended_time";
    String KEY_MAC_ALGORITHM = "mac_algorithm";
    String KEY_PROXY_HOST = "proxy_host";

    /**
     * The value is a camelCase word that ends in "Key" and does not use the snake_case form of the
     * other keys, so compare it exactly as written.
     */
    String KEY_UC_MAF_AUTHENTICATION_TYPE_KEY = "UCMafAuthenticationTypeKey";
    /**
     * The value starts with an underscore, which is part of the key and must be kept when matching
     * it.
     */
    String KEY_MAF_NO_AUTHORIZATION = "_maf_no_authorization";

    //session默认1天:24*60*60
    int DEFAULT_EXPIRE = 24 * 60 * 60;
    //30天:30*24*60*60
    int DEFAULT_EXPIRE_LOGIN = 30 * 24 * 60 * 60;
    //删除参数key
    String KEY_HANDLE_PARAM_SINGLE = "single";
}
