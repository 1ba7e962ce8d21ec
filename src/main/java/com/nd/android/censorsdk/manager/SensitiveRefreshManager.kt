/*
 * Keeps the sensitive-word detector in line with a product configuration stored as JSON under the
 * censor_sf preferences. handlerProductSensitive fetches a configuration from the service using
 * the stored version. refreshTarget applies a given one after a random delay. Both run on
 * NewSensitiveSdkManager.sFixedThreadNetPool and end in refreshSensitiveByConfig, which compares
 * old and new configs. For an active config (status "1"), doSensitiveConfigAbout collects dentry
 * ids per level, downloads missing word files, prunes the rest, stores the config and rebuilds the
 * detector maps. nextConfig and bIsWaiting, guarded by sRefreshLock, make overlapping
 * refreshTarget calls collapse into one running task.
 */
package com.nd.android.censorsdk.manager

import android.content.Context
import android.text.TextUtils

import com.nd.android.censorsdk.SensitiveWordDetector
import com.nd.android.censorsdk.bean.ProductConfigurationBean
import com.nd.android.censorsdk.common.SharedPreferenceUtil
import com.nd.android.censorsdk.service.imp.SensitiveServiceImp
import com.nd.android.censorsdk.utils.CensorCsUtil
import com.nd.android.censorsdk.utils.CensorWordLibUtil
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.commons.util.logger.Logger
import com.nd.smartcan.core.restful.ClientResourceUtils
import com.nd.smartcan.core.restful.ResourceException
import com.nd.smartcan.frame.exception.DaoException

import java.io.File
import java.security.SecureRandom

import kotlin.jvm.JvmStatic

import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers

class SensitiveRefreshManager {

    companion object {
        private val TAG = "SensitiveProductConfigU"
        /**
         * Latest configuration passed to refreshTarget while a refresh was already pending. A
         * newer call overwrites it, so only the last one is kept; it is read and cleared under
         * sRefreshLock.
         */
        var nextConfig: ProductConfigurationBean? = null
        /**
         * True from the moment refreshTarget starts a task until that task finds nothing queued.
         * While it is set, further calls only queue into nextConfig.
         */
        var bIsWaiting = false
        private val sRefreshLock = Any()

        /**
         * Takes the queued config and clears the slot in one locked step, so a config queued
         * concurrently is either taken now or stays for the next pass.
         */
        private fun takeNextConfig(): ProductConfigurationBean? = synchronized(sRefreshLock) {
            val queued = nextConfig
            nextConfig = null
            queued
        }

        /**
         * Returns true, ending the refresh loop, only when nothing is queued. It then clears
         * bIsWaiting under the same lock that refreshTarget checks, so a later call starts a new
         * task instead of queuing into a loop that has already stopped.
         */
        private fun clearWaitingIfIdle(): Boolean = synchronized(sRefreshLock) {
            if (nextConfig == null) {
                bIsWaiting = false
            }
            !bIsWaiting
        }

        @JvmStatic
        fun handlerProductSensitive() {
            Observable.create(object : Observable.OnSubscribe<Boolean> {
                override fun call(subscriber: Subscriber<in Boolean>) {
                    try {
                        // The stored config's version, or -1 when none is stored, is what the
                        // service request is made against.
                        var oldConfig = getOldConfigBean(AppFactory.instance().apfConfig.context)
                        var newConfig = SensitiveServiceImp().getProductConfiguration(oldConfig?.version ?: -1)
                        refreshSensitiveByConfig(newConfig, oldConfig)
                        subscriber.onNext(true)
                        subscriber.onCompleted()
                    } catch (e: DaoException) {
                        Logger.e(TAG, e.message)
                        loadWhenError(null)
                        subscriber.onError(e)
                    }
                }
            }).subscribeOn(Schedulers.from(NewSensitiveSdkManager.sFixedThreadNetPool))
                    .subscribe(object : Subscriber<Boolean>() {
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {

                        }

                        override fun onNext(t: Boolean?) {

                        }
                    })
        }

        /**
         * Applies newProductConfigurationBean only when it is non-null and differs from the old
         * one in version, status, showWords or updateTime; otherwise the old config is reapplied.
         * For example, old version 3 status "1" and new version 3 status "0" differ in status, so
         * the new config is stored and all levels are cleared.
         */
        internal fun refreshSensitiveByConfig(newProductConfigurationBean: ProductConfigurationBean?, oldProductConfigurationBean: ProductConfigurationBean?) {
            if (newProductConfigurationBean != null && (oldProductConfigurationBean == null || oldProductConfigurationBean.version != newProductConfigurationBean.version || oldProductConfigurationBean.status != newProductConfigurationBean.status || oldProductConfigurationBean.showWords != newProductConfigurationBean.showWords || oldProductConfigurationBean.updateTime != newProductConfigurationBean.updateTime)) {
                // Must run before the status branch, so a config with an unchanged version and no
                // word data inherits the old word data before doSensitiveConfigAbout reads it.
                handlerOnlyStatusChange(oldProductConfigurationBean, newProductConfigurationBean)
                if (newProductConfigurationBean.status == "1") {
                    doSensitiveConfigAbout(newProductConfigurationBean)
                } else {
                    // An inactive config is still stored, so the next comparison sees its status
                    // and does not rebuild words for it.
                    AppFactory.instance().apfConfig.context.let {
                        SharedPreferenceUtil.saveStringPreference(it,
                                "censor_sf",
                                "SP_SENSITIVE_CONFIG",
                                ClientResourceUtils.turnObjectToJsonParams(newProductConfigurationBean))
                    }
                    SensitiveWordDetector.clearSensitiveLevel()
                }
                SensitiveWordDetector.setConfigurationBean(newProductConfigurationBean)
            } else {
                // No new or changed config, so the stored one is reapplied, with words rebuilt
                // only if it is active.
                if (oldProductConfigurationBean != null) {
                    if (oldProductConfigurationBean.status == "1") {
                        doSensitiveConfigAbout(oldProductConfigurationBean)
                    }
                    SensitiveWordDetector.setConfigurationBean(oldProductConfigurationBean)
                } else {
                    // With a null argument and no stored key, loadWhenError changes nothing.
                    loadWhenError(null)
                }

            }
        }

        private fun handlerOnlyStatusChange(oldProductConfigurationBean: ProductConfigurationBean?, newProductConfigurationBean: ProductConfigurationBean) {
            // Copies the old word data only for the same version when the new config has none. For
            // example, a status-only change at version 5 keeps version 5's word levels.
            if (oldProductConfigurationBean != null && oldProductConfigurationBean.version == newProductConfigurationBean.version && newProductConfigurationBean.productSensitiveWordBean == null) {
                newProductConfigurationBean.productSensitiveWordBean = oldProductConfigurationBean.productSensitiveWordBean
            }
        }

        /**
         * Fallback after failures. When the key is stored, that config may be reapplied under the
         * condition below. When it is not, a non-null configuration makes the detector use the
         * default censor list, and a null one changes nothing.
         */
        internal fun loadWhenError(configuration: ProductConfigurationBean?) {
            var bean: ProductConfigurationBean? = null
            AppFactory.instance().apfConfig.context.let {
                if (SharedPreferenceUtil.containPreference(it,
                                "censor_sf",
                                "SP_SENSITIVE_CONFIG")) {
                    val s = SharedPreferenceUtil.getStringPreference(it,
                            "censor_sf",
                            "SP_SENSITIVE_CONFIG")
                    if (!TextUtils.isEmpty(s)) {
                        bean = ClientResourceUtils.stringToObj<ProductConfigurationBean>(s, ProductConfigurationBean::class.java)
                    }
                    // The stored config is reapplied only if its status is "1". When a config is
                    // passed in, it must also differ from the stored one in version or status.
                    if (bean != null && (bean as ProductConfigurationBean).status == "1" && (configuration == null || (configuration.version != (bean as ProductConfigurationBean).version || configuration.status != (bean as ProductConfigurationBean).status))) {
                        doSensitiveConfigAbout(bean as ProductConfigurationBean)
                    }
                } else {
                    if (configuration != null) {
                        var sensitiveMap = CensorWordLibUtil.handlerKeywordsMap(CensorWordLibUtil.getDefaultCensorList(it))
                        SensitiveWordDetector.unifiedSensitiveWordMapByItem(sensitiveMap)
                    }
                }
            }
        }

        /**
         * Returns null when the key is missing, its string is empty, or parsing gives null.
         */
        internal fun getOldConfigBean(context: Context): ProductConfigurationBean? {
            var bean: ProductConfigurationBean? = null
            context.let {
                if (SharedPreferenceUtil.containPreference(it,
                                "censor_sf",
                                "SP_SENSITIVE_CONFIG")) {
                    val s = SharedPreferenceUtil.getStringPreference(it,
                            "censor_sf",
                            "SP_SENSITIVE_CONFIG")
                    if (!TextUtils.isEmpty(s)) {
                        bean = ClientResourceUtils.stringToObj<ProductConfigurationBean>(s, ProductConfigurationBean::class.java)
                    }
                }
            }

            return bean
        }

        @JvmStatic
        fun refreshTarget(context: Context, data: ProductConfigurationBean) {
            synchronized(sRefreshLock) {
                // The pending task will pick this up; any config queued earlier is replaced.
                if (bIsWaiting) {
                    nextConfig = data
                    return
                }
                bIsWaiting = true
            }
            Observable.create(object : Observable.OnSubscribe<Boolean> {
                override fun call(subscriber: Subscriber<in Boolean>) {
                    var idle = false
                    try {
                        // wait a random number of seconds (at most updateInterval) before refreshing
                        val random = SecureRandom()
                        // nextInt gives 0 to updateInterval-1, raised to at least 1. For example,
                        // updateInterval 60 waits 1 to 59 seconds, and a missing interval uses
                        // 100.
                        var nTimes = random.nextInt(data.updateInterval ?: 100)
                        if (nTimes == 0) {
                            nTimes = 1
                        }
                        // No other code holds this local object, so wait here acts as a timed
                        // sleep.
                        val lock = Object()
                        synchronized(lock) {
                            lock.wait((nTimes * 1000).toLong())
                            // bIsWaiting stays set while refreshing, so a call that arrives during
                            // the loop below only queues nextConfig for this loop.
                            // A config that arrived during the wait replaces data. The loop repeats
                            // while yet another config has been queued meanwhile.
                            do {
                                val queued = takeNextConfig()
                                if (queued != null) {
                                    // getOldConfigBean is read again on each pass, so each queued
                                    // config is compared with what the previous pass stored.
                                    refreshSensitiveByConfig(queued, getOldConfigBean(context))
                                } else {
                                    refreshSensitiveByConfig(data, getOldConfigBean(context))
                                }
                                idle = clearWaitingIfIdle()
                            } while (!idle)
                        }
                    } finally {
                        // If the refresh ends early, the flag and any queued config are cleared so
                        // the next call starts afresh.
                        if (!idle) {
                            synchronized(sRefreshLock) {
                                bIsWaiting = false
                                nextConfig = null
                            }
                        }
                    }
                    // Reached only when the loop finishes without throwing.
                    subscriber.onNext(true)
                    subscriber.onCompleted()
                }
            }).subscribeOn(Schedulers.from(NewSensitiveSdkManager.sFixedThreadNetPool))
                    .subscribe(object : Subscriber<Boolean>() {
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {

                        }

                        override fun onNext(t: Boolean?) {

                        }
                    })
        }

        @Throws(ResourceException::class)
        private fun doSensitiveConfigAbout(configuration: ProductConfigurationBean) {
            var dentryNeeded = ArrayList<String>()
            var levelMap = HashMap<String, List<String>>()
            var sensitiveDownloadList = ArrayList<String>()
            configuration.productSensitiveWordBean?.let {
                it.keys.forEach {
                    if (it == "WHITELIST") {
                        doWithWhiteSensitive(configuration, dentryNeeded, levelMap, sensitiveDownloadList)
                    } else {
                        doWithLevelsSensitive(configuration, it, dentryNeeded, sensitiveDownloadList, levelMap)
                    }
                }
            }
            downloadAndRefereshSentivetive(dentryNeeded, levelMap, sensitiveDownloadList, configuration)
        }

        /**
         * Reads a level entry such as "HIGH" -> {dentry_id: "a", base_dentry_id: "b"}. levelMap
         * gets "HIGH" -> [a, b], and each id joins dentryList once. Each id with no file named a.*
         * or b.* in the word directory is queued once for download. An empty entry adds no level.
         */
        private fun doWithLevelsSensitive(configuration: ProductConfigurationBean, key: Any?, dentryList: ArrayList<String>, sensitiveDownloadList: ArrayList<String>, sisitiveLevelMap: HashMap<String, List<String>>) {
            configuration.productSensitiveWordBean?.let {
                var map = it[key]
                if (map != null && !(map as Map<*, *>).isEmpty()) {
                    var levelDentryIds = ArrayList<String>()
                    if (map.containsKey("dentry_id") && !TextUtils.isEmpty(map["dentry_id"] as String)) {
                        (map["dentry_id"] as String).let {
                            if (!dentryList.contains(it)) {
                                dentryList.add(it)
                            }
                            levelDentryIds.add(it)
                            if (!isContainFileNamed(it, NewSensitiveSdkManager.getNewCensorLibParentPath()) && !sensitiveDownloadList.contains(it)) {
                                sensitiveDownloadList.add(it)
                            }
                        }
                    }
                    if (map.containsKey("base_dentry_id") && !TextUtils.isEmpty(map["base_dentry_id"] as String)) {
                        (map["base_dentry_id"] as String).let {
                            if (!dentryList.contains(it)) {
                                dentryList.add(it)
                            }
                            levelDentryIds.add(it)
                            if (!isContainFileNamed(it, NewSensitiveSdkManager.getNewCensorLibParentPath()) && !sensitiveDownloadList.contains(it)) {
                                sensitiveDownloadList.add(it)
                            }
                        }
                    }
                    sisitiveLevelMap.put(key.toString(), levelDentryIds)
                }
            }
        }

        /**
         * The WHITELIST value is a single dentry id, not a map. It is filed under "white", which
         * refreshDetectorMap handles apart from the levels.
         */
        private fun doWithWhiteSensitive(configuration: ProductConfigurationBean, dentryList: ArrayList<String>, sisitiveLevelMap: HashMap<String, List<String>>, sensitiveNeedDownload: ArrayList<String>) {
            configuration.productSensitiveWordBean?.let {
                var map = it["WHITELIST"]
                if (map != null && !TextUtils.isEmpty(map as String)) {
                    dentryList.add(map)
                    var levelDentryIds = ArrayList<String>()
                    levelDentryIds.add(map)
                    sisitiveLevelMap.put("white", levelDentryIds)
                    if (!isContainFileNamed(map, NewSensitiveSdkManager.getNewCensorLibParentPath())) {
                        sensitiveNeedDownload.add(map)
                    }
                }
            }
        }

        @Throws(ResourceException::class)
        private fun downloadAndRefereshSentivetive(dentryNeeded: List<String>, levels: Map<String, List<String>>, dentryNeedDownLoad: ArrayList<String>?, configuration: ProductConfigurationBean) {
            if (dentryNeedDownLoad != null && !dentryNeedDownLoad.isEmpty()) {
                try {
                    downLoadSensitiveWordLevels(dentryNeedDownLoad)
                    filterFilesByNameList(dentryNeeded, NewSensitiveSdkManager.getNewCensorLibParentPath())
                    AppFactory.instance().apfConfig.context.let {
                        SharedPreferenceUtil.saveStringPreference(it,
                                "censor_sf",
                                "SP_SENSITIVE_CONFIG",
                                ClientResourceUtils.turnObjectToJsonParams(configuration))
                    }
                    refreshDetectorMap(levels, configuration)
                } catch (e: Exception) {
                    Logger.e(TAG, e.message)
                    loadWhenError(configuration)
                }
            } else {
                // Nothing to download, so the same steps run without a catch and exceptions reach
                // the caller.
                filterFilesByNameList(dentryNeeded, NewSensitiveSdkManager.getNewCensorLibParentPath())
                AppFactory.instance().apfConfig.context.let {
                    SharedPreferenceUtil.saveStringPreference(it,
                            "censor_sf",
                            "SP_SENSITIVE_CONFIG",
                            ClientResourceUtils.turnObjectToJsonParams(configuration))
                }
                refreshDetectorMap(levels, configuration)

            }
        }

        private fun refreshDetectorMap(levels: Map<String, List<String>>, configuration: ProductConfigurationBean) {
            // The whitelist is loaded before clearing so its words can be dropped from every
            // level. Only the first white id is read.
            var whiteList: List<String> = ArrayList<String>()
            if (levels.keys.contains("white") && levels["white"] != null && !levels["white"]!!.isEmpty()) {
                var whitePath = NewSensitiveSdkManager.getNewCensorLibPath(levels["white"]!!.get(0))
                whiteList = CensorWordLibUtil.getCensorList(File(whitePath))
            }
            // Existing levels are cleared first, so levels absent from the new config disappear
            // from the detector.
            SensitiveWordDetector.clearSensitiveLevel()
            // Null when the config has no locale or no unicode_regex entry, and it is passed on as
            // null.
            var availableCharacterSet = configuration.locale?.get("unicode_regex")?.toString()
            SensitiveWordDetector.setKeywordFilterAvailableCharacterSet(availableCharacterSet)
            levels.keys.forEach {
                if (it != "white" && levels[it] != null && !levels[it]?.isEmpty()!!) {
                    // Level names are lowercased, so "HIGH" from the config is registered as
                    // "high".
                    var item = it.toLowerCase()

                    SensitiveWordDetector.refreshSensitiveWordMapByItem(item, handlerSensitiveFileIntoMap(levels[it]!!, whiteList))
                }
            }
        }

        /**
         * Deletes every file in parentPath whose name without extension is not listed. For
         * example, names [a] with files a.txt and b.txt removes b.txt.
         */
        private fun filterFilesByNameList(names: List<String>, parentPath: String?) {
            val allCensorFile = File(parentPath).listFiles()
            for (file in allCensorFile) {
                val name = file.nameWithoutExtension
                if (!names.contains(name)) {
                    file.delete()
                }
            }
        }

        /**
         * Matches by name without extension, so a file a.txt counts as present for id a.
         */
        private fun isContainFileNamed(name: String, parentPath: String?): Boolean {
            val files = File(parentPath).listFiles()
            for (file in files) {
                if (file.nameWithoutExtension != null && file.nameWithoutExtension == name) {
                    return true
                }
            }
            return false
        }

        @Throws(Exception::class)
        private fun downLoadSensitiveWordLevels(dentryNeedDownLoad: ArrayList<String>) {
            CensorCsUtil.downloadProductSensitiveWordFiles(dentryNeedDownLoad)
        }

        /**
         * Joins the words of all existing files for one level, minus whitelist words, into one
         * keyword map. Ids whose file is missing are skipped, and a word found in two files
         * appears twice in the list.
         */
        private fun handlerSensitiveFileIntoMap(sensitiveFiles: List<String>, whiteList: List<String>?): Map<*, *>? {
            if (!sensitiveFiles.isEmpty()) {
                var sensitiveList = ArrayList<String>()
                sensitiveFiles.forEach {
                    var filePath = NewSensitiveSdkManager.getNewCensorLibPath(it)
                    var file = File(filePath)
                    if (file.exists()) {
                        eliminateWhiteWord(file, whiteList, sensitiveList)
                    }
                }
                return CensorWordLibUtil.handlerKeywordsMap(sensitiveList)
            }
            return null
        }

        /**
         * Whitelist removal uses exact string equality. For example, whitelist [foo] and file
         * words [foo, bar] add only bar.
         */
        private fun eliminateWhiteWord(file: File, sensitiveWhiteList: List<String>?, sensitiveList: ArrayList<String>) {
            var censorList = CensorWordLibUtil.getCensorList(file)
            if (sensitiveWhiteList != null && !sensitiveWhiteList.isEmpty()) {
                censorList.forEach {
                    if (!sensitiveWhiteList.contains(it)) {
                        sensitiveList.add(it)
                    }
                }
            } else {
                sensitiveList.addAll(censorList)
            }
        }

    }

}
