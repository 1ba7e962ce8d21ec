/*
 * Holds shared constants: the SharedPreferences file name, and the names under which Configuration
 * binds URLs as global HTTP arguments. It also holds the default language and country code, plus
 * enumerations for encryption modes, degradable request kinds and token error codes.
 */
package com.nd.uc.account.internal;

import java.util.Collections;
import java.util.List;

public interface Const {
    String SHARED_PREFERENCES_NAME = "NDUC_SP_DATA";

    /**
     * Configuration binds values under these names, and ComponentConfigManager embeds the
     * config-server key as a ${...} placeholder, so renaming a key breaks that lookup.
     */
    String HTTP_CONFIG_KEY_BASE_URL = "BaseUrl";
    String HTTP_CONFIG_KEY_AGREEMENT_BASE_URL = "AgreementBaseUrl";
    String HTTP_CONFIG_KEY_OMS_SEARCH_URL = "NdUcOmsSearchUrl";
    String HTTP_CONFIG_KEY_CONFIG_SERVER_HOST = "NdUcConfigServerHost";
    String HTTP_CONFIG_KEY_ADMIN_HOST = "NdUCAdminHost";

    long INVALID_ID = -1;

    String DEFAULT_LANG = "zh_cn";

    String DEFAULT_COUNTRY_CODE = "+86";

    /**
     * 同步数据的最大线程数
     */
    public static final int MAX_THREAD_SYNC_DATA = 4;

    /**
     * A single-element list from Collections.singletonList, so it cannot be modified.
     */
    List<String> ENCRYPT_ITEMS = Collections.singletonList("items");

    interface EncryptType {

        /**
         * 不加密
         */
        int NONE = 0;

        /**
         * 默认加解密
         */
        int DEFAULT = 1;

        /**
         * 包含敏感字段
         */
        int SENSITIVE_FIELDS = 2;
    }

    interface DegradeRequestType {
        /**
         * 用户信息
         */
        int USER_INFO = 1;

        /**
         * 人员身份信息
         */
        int PERSON_INFO = 2;

        /**
         * 组织节点信息
         */
        int ORG_INFO = 3;

        /**
         * 节点信息
         */
        int NODE_INFO = 4;
    }


    interface TokenErrorCode {

        /**
         *验证失败,token过期
         */
        String AUTH_TOKEN_EXPIRED = "UC/AUTH_TOKEN_EXPIRED";
        /**
         * 验证失败,token未经初始化或已失效
         */
        String AUTH_UNAVAILABLE_TOKEN = "UC/AUTH_UNAVAILABLE_TOKEN";
        /**
         * 验证失败,非法的Token
         */
        String AUTH_INVALID_TOKEN = "UC/AUTH_INVALID_TOKEN";
        /**
         * 验证失败,无效的时间戳
         */
        String AUTH_INVALID_TIMESTAMP = "UC/AUTH_INVALID_TIMESTAMP";
        /**
         * 验证失败，无效的随机数
         */
        String NONCE_INVALID = "UC/NONCE_INVALID";
    }
}
