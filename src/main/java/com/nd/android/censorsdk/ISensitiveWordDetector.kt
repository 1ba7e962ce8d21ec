package com.nd.android.censorsdk

import com.nd.android.censorsdk.bean.SensitiveCheckResult

/**
 * Both methods may return null by signature; SensitiveWordDetector always returns a result object.
 */
interface ISensitiveWordDetector {
    /**
     * 敏感词检测，满足配置条件时进行本地敏感词检测
     * @param cmpName , 业务组件
     * @param level , 敏感词级别，取决于具体业务
     * @param text
     * @return
     */
    fun checkSensitiveWord(cmpName: String, level: String, text: String): SensitiveCheckResult?

    /**
     * only 客户端自身local 的敏感词检测
     */
    fun checkSensitiveWordOnlyLocal(cmpName: String, level: String, text: String): SensitiveCheckResult?



}
