/*
 * Shared constants for the censor SDK, kept as compile-time values in a companion object so
 * callers read them as CensorConst.NAME. SensitiveWordDetector logs under TAG and compares
 * product-configuration fields against the three "1" values with exact string equality, so
 * changing one of them changes which configurations count as enabled.
 */
package com.nd.android.censorsdk

/**
 * 关于 CensorSdk 全局使用的常量
 */

class CensorConst {
    companion object{

        const val CENSOR_CS_SERVER_NAME = "censor_cs_server_name"

        const val SENSITIVE_WHITE = "WHITELIST"
        const val SENSITIVE_WORD_FILE_NAME_KEY_WHITE = "white"
        const val TAG = "CensorSdk"
        const val SENSITIVE_DENTRY_ID = "dentry_id"
        const val SENSITIVE_BASE_DENTRY_ID = "base_dentry_id"
        const val COMPONENT_ID = "com.nd.sdp.sensitivewordfilter.sensitivewordfilter"

        const val SP_SENSITIVE_CONFIG_FILE_NAME = "censor_sf"
        const val SP_SENSITIVE_CONFIG = "SP_SENSITIVE_CONFIG"

        //产品配置敏感词类型（type）：1、产品敏感词检测
        const val PRODUCT_CENSOR_TYPE_NORMAL = "1"


        // 产品敏感词配置是否开启命中提示
        const val PRODUCT_CONFIG_SHOW_WORDS_OPEN = "1"

        // 1：检测敏感词
        const val PRODUCT_CONFIG_CHECK_SENSITIVE_OPEN = "1"

        const val REFRESH_SENSITIVE_LIB_PUSH = "social_word_config_update"
        const val HANDELR_SENSITIVE_LIB_PUSH = "social_word_config _update"


        const val CAHR_REPLACE = 1
        const val ADD_TAG = 2
    }
}
