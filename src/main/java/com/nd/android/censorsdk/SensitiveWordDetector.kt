/*
 * Holds the sensitive-word lexicons loaded per business level and checks text against them with
 * one shared KeywordFilter. Download callbacks fill everyLevelSensitiveMap either per level or as
 * one merged entry, and the merged entry wins whenever it exists. checkSensitiveWord applies the
 * product-configuration gates, then falls through to checkSensitiveWordOnlyLocal, which loads the
 * matching lexicon, collects each hit with its position and records history. The map writers and
 * the filter sequence run under this object's lock.
 */
package com.nd.android.censorsdk

import android.text.TextUtils
import android.util.Log
import com.nd.android.censorsdk.bean.CensorWordListAndIndex
import com.nd.android.censorsdk.bean.ProductConfigurationBean
import com.nd.android.censorsdk.bean.SensitiveCheckResult
import com.nd.android.censorsdk.common.CensorSdkConfig
import com.nd.android.censorsdk.manager.NewSensitiveSdkManager
import com.nd.android.censorsdk.manager.SensitiveRefreshManager
import com.nd.android.censorsdk.manager.UploadSensitiveCheckHistoryManager
import com.nd.android.censorsdk.utils.KeywordFilter

/**
 * 个性化业务的敏感词管理类
 */

object SensitiveWordDetector : ISensitiveWordDetector {

    /**
     * A null configuration applies no product gates, so checkSensitiveWord goes straight to local
     * detection.
     */
    private var configurationBean: ProductConfigurationBean? = null

    //  Map<业务，业务维度的敏感词级别map>
    private var everyLevelSensitiveMap: MutableMap<String, Map<*, *>> = mutableMapOf()

    /**
     * Reused by every check; its keywords are replaced on each call, which is why that sequence
     * runs inside synchronized(this).
     */
    private var sensitiveFilter = KeywordFilter()

    /**
     * 所有敏感词统一存放时使用的key
     */
    private var SENSITIVE_ALL_BASE = "all_use_local_sensitive_word"

    fun getConfigurationBean(): ProductConfigurationBean? = configurationBean

    fun setConfigurationBean(configurationBean: ProductConfigurationBean?) {
        this.configurationBean = configurationBean
    }


    fun setKeywordFilterAvailableCharacterSet(characterSet: String?) {
        sensitiveFilter?.setKeywordFilterAvailableCharacterSet(characterSet)
    }


    /**
     * 主要用来下载完字库的回调调用
     */
    fun checkRefreshSensitiveConfig() {
        // Product refresh needs a non-empty NEW_BASE_URL, the same condition local detection
        // requires.
        NewSensitiveSdkManager.initNewSdk()
        if (!TextUtils.isEmpty(CensorSdkConfig.NEW_BASE_URL)) {
            SensitiveRefreshManager.handlerProductSensitive()
        }
    }


    /**
     * 清除敏感词组Map缓存及产品配置,主要用在切换组织的时候
     */
    fun clearAllData(){
        clearSensitiveLevel()
        configurationBean?.run {
            configurationBean = null
        }
    }

    /**
     * 清除敏感词组Map缓存，主要用在切换组织的时候
     * ps：如果课程的敏感词库变化了，可以调用clearSensitiveLevel后，再拉取新的词库即可（即上面的checkRefreshSensitiveConfig）
     */
    @Synchronized
    fun clearSensitiveLevel(){
        everyLevelSensitiveMap?.run {
            clear()
        }
    }

    /**
     * 下载敏感词的回调调用
     */

    @Synchronized
    fun refreshSensitiveWordMapByItem(key: String, value: Map<*, *>?) {
        Log.i(CensorConst.TAG, "refreshSensitiveWordMapByItem")
        // The merged entry takes precedence at lookup, so it is dropped here or the per-level map
        // being added would never be used.
        if (everyLevelSensitiveMap.containsKey(SENSITIVE_ALL_BASE)) {
            everyLevelSensitiveMap.remove(SENSITIVE_ALL_BASE)
        }
        // A null lexicon is stored as an empty map, so the level key still exists and checks
        // against it find no hits.
        everyLevelSensitiveMap.put(key, value ?: mapOf<Any, Any>())
    }

    /**
     * 不同业务，字库下载逻辑不同，所以这里提供一个统一的处理方式（把业务所有的敏感词组成一个新map，用固定的SENSITIVE_ALL_BASE为key）
     */
    @Synchronized
    fun unifiedSensitiveWordMapByItem(value: Map<*, *>) {
        Log.i(CensorConst.TAG, "unifiedSensitiveWordMapByItem")
        // All per-level entries are dropped, so afterwards every level is checked against this one
        // map.
        everyLevelSensitiveMap?.run {
            clear()
        }
        everyLevelSensitiveMap.put(SENSITIVE_ALL_BASE, value)
    }

    override fun checkSensitiveWord(cmpId: String, level: String, text: String): SensitiveCheckResult? {
        val checkResult = SensitiveCheckResult(false, null)

        Log.i(CensorConst.TAG, "checkSensitiveWord() censorType = ${configurationBean?.censorType ?: "null"}")
        Log.i(CensorConst.TAG, "checkSensitiveWord() level = $level, levelCensorType = ${configurationBean?.lexiconGroupCheck?.get(level) ?: "null"}")

        //仅产品敏感词类型进行检测
        if (configurationBean != null && configurationBean?.censorType != null &&
                configurationBean?.censorType.toString() != CensorConst.PRODUCT_CENSOR_TYPE_NORMAL) {
            return checkResult
        }

        // A level set to anything but "1" skips detection; a level missing from lexiconGroupCheck
        // is still checked. The key here is level as given, while the lexicon lookup below
        // lowercases it.
        if(configurationBean != null && configurationBean?.lexiconGroupCheck != null &&
                configurationBean?.lexiconGroupCheck?.get(level) != null &&
                configurationBean?.lexiconGroupCheck?.get(level).toString() != CensorConst.PRODUCT_CONFIG_CHECK_SENSITIVE_OPEN) {
            //lexiconGroupCheck ，
            // 1：检测敏感词
            return checkResult
        }

        return checkSensitiveWordOnlyLocal(cmpId, level, text)
    }

    override fun checkSensitiveWordOnlyLocal(cmpId: String, level: String, text: String): SensitiveCheckResult? {
        val checkResult = SensitiveCheckResult(false, null)
        // 保存检测调用记录
        UploadSensitiveCheckHistoryManager.saveSensitiveCallRecord()

        if (everyLevelSensitiveMap == null || TextUtils.isEmpty(CensorSdkConfig.NEW_BASE_URL)) {
            return checkResult
        }

        synchronized(this) { sensitiveFilter?.run {
            // Clearing first keeps the previous call's lexicon out; if neither key below exists
            // the filter stays empty and nothing hits.
            clearKeywords()
            if(everyLevelSensitiveMap.containsKey(SENSITIVE_ALL_BASE)){
                setKeywordsMap(everyLevelSensitiveMap?.get(SENSITIVE_ALL_BASE))
            }else if(everyLevelSensitiveMap.containsKey(level.toLowerCase())){
                setKeywordsMap(everyLevelSensitiveMap?.get(level.toLowerCase()))
            }


            val arrays: List<KeywordFilter.CheckResult> = getIndexOfCensor(text)

            arrays?.let {
                if (arrays.size > 0) {
                    val censorWordAndIndexList = arrayListOf<CensorWordListAndIndex>()
                    val censorWordList = arrayListOf<String>()
                    arrays?.forEach {
                        // 截取出命中的敏感词及其位置
                        censorWordAndIndexList.add(CensorWordListAndIndex(text.substring(it.index[0], it.index[1]), it.index))
                        censorWordList.add(it.word)
                    }
                    checkResult?.censorWordAndIndexList = censorWordAndIndexList

                    // True only when showWords is exactly "1"; a null configuration gives false.
                    checkResult?.needTipWhenCheckSensitive = TextUtils.equals(configurationBean?.showWords,CensorConst.PRODUCT_CONFIG_SHOW_WORDS_OPEN)

                    UploadSensitiveCheckHistoryManager.saveCheckHistory(cmpId, text,censorWordList)
                }
            }
        } }
        return checkResult
    }
}
