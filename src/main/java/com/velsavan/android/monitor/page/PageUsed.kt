/*
 * Counts, for each activity class, how often it was shown and how long it stayed resumed, then
 * saves and uploads those totals. Lifecycle callbacks feed PageManager: resume and pause time each
 * activity instance, and destroy folds that instance into a total per class name. onSave writes a
 * snapshot of those totals as a string set under this instance's startTime, either at once or
 * after a cancellable 300 ms delay. upload gathers snapshots from earlier days and posts one day
 * through SdpUploader when a reporter exists. It then removes the keys it gathered.
 */
package com.velsavan.android.monitor.page

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.velsavan.android.monitor.AmLogger
import com.velsavan.android.monitor.Job
import com.velsavan.android.monitor.Monitor
import com.velsavan.android.monitor.allCache
import com.velsavan.android.monitor.cacheEdit
import com.velsavan.android.monitor.delay
import com.velsavan.android.monitor.runAsync
import com.velsavan.android.monitor.toBase64
import com.velsavan.android.monitor.toParcelable
import com.velsavan.android.monitor.util.getBeginningOfDay
import com.velsavan.android.monitor.util.toString
import com.velsavan.android.monitor.upload.SdpUploader
import com.velsavan.android.monitor.upload.SupportUtils
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * UI统计，记录各页面的使用次数与累计时间
 */
class PageUsed: Monitor, Application.ActivityLifecycleCallbacks {

    /**
     * Start of this instance in epoch ms; it is the cache key for its snapshots and the cut-off
     * that decides which snapshots count as earlier.
     */
    val startTime = System.currentTimeMillis()
    val manager = PageManager()
    /**
     * Pending delayed save, cancelled before each new save is scheduled, so a burst of calls ends
     * in one write.
     */
    var job: Job? = null
    /**
     * Built per call and cleared by upload after its first run, so each PageUsed uploads at most
     * once.
     */
    var uploadTask: ((context: Context) -> Runnable)? = {
        Runnable {
            val records = hashMapOf<String, MutableMap<String, PageRecord>>()
            val willRemoveRecords = hashSetOf<String>()
            for (item in it.allCache(CACHE_KEY)) {
                AmLogger.d { "has record: ${item.key}" }
                appendRecordBeforeToday(item, "yyyyMMdd", records, willRemoveRecords)
            }

            // Starts true, so without a reporter nothing is posted but the gathered keys are still
            // removed below; if any post fails, all of them stay.
            var sent = true
            if (SupportUtils.hasReporter) {
                for (item in records) {
                    if (!SdpUploader.postRecord(it, item.key, item.value.values)) {
                        sent = false
                    }
                }
            }
            // Every gathered record is logged, whether or not it was posted.
            records.values.forEach {
                for (item in it) {
                    AmLogger.es { "[upload] ${item.value.name} use ${item.value.usedTimes} times, cost ${item.value.usedTime / 1000}s" }
                }
            }
            if (sent && willRemoveRecords.isNotEmpty()) {
                val editor = it.cacheEdit(CACHE_KEY)
                for (item in willRemoveRecords) {
                    editor.remove(item)
                    AmLogger.d { "remove record: $item" }
                }
                editor.apply()
            }
        }
    }

    override fun upload(context: Context) {
        // Runs the task on the calling thread, then nulls it so later calls do nothing.
        uploadTask?.apply { invoke(context.applicationContext).run(); uploadTask = null }
    }

    // 追加之前的统计数据
    @Suppress("UNCHECKED_CAST")
    fun appendRecordBeforeToday(localRecords: Map.Entry<String, *>, keyFormat: String, willUploadRecords: HashMap<String,MutableMap<String, PageRecord>>, willRemoveRecords: HashSet<String>) {
        val timestamp = localRecords.key.toLong()
        // Only snapshots from before the start of today qualify; in debug mode, anything before
        // this instance's start also qualifies.
        if (timestamp < (if (AmLogger.isDebug) startTime else Date(startTime).getBeginningOfDay().time)) {
            val key = Date(timestamp).toString(keyFormat)
            var day = willUploadRecords[key]
            if (day == null) {
                // Only one day is gathered per pass: once one day's map exists, an entry whose
                // formatted key is a different day returns here and stays cached for a later
                // upload.
                if (willUploadRecords.isNotEmpty()) {
                    return
                }
                day = hashMapOf()
                willUploadRecords[key] = day
            }
            // Records with the same name from several sessions of that day are merged, so
            // snapshots of 3 and 2 visits become 5.
            for (item in localRecords.value as Set<String>) {
                val rec = item.toParcelable(PageRecord.CREATOR)
                val orig = day[rec.name]
                if (orig == null) {
                    day[rec.name] = rec
                } else {
                    orig.merge(rec)
                }
            }
            // The entry is marked for removal only after its records have been added to the day's
            // map.
            willRemoveRecords.add(localRecords.key)
        }
    }

    class PageManager {
        /**
         * Totals per activity class name, filled only when an activity is destroyed.
         */
        val pages = ConcurrentHashMap<String, PageRecord>()
        /**
         * Records per activity instance, keyed by hashCode, so an instance that resumes again
         * keeps adding time to the same record.
         */
        private val pageRecords = ConcurrentHashMap<Int, PageRecord>()

        fun onResumed(obj: Any) {
            val tag = obj.javaClass.canonicalName
            val code = obj.hashCode()
            // The first resume of an instance creates its record; later resumes reuse it, where
            // PageRecord.onResumed keeps the count at 1 while the time keeps adding up.
            val rec = pageRecords[code] ?: PageRecord(tag, obj.hashCode()).apply {
                pageRecords[code] = this
            }
            rec.onResumed()
        }

        fun onPaused(obj: Any) {
            val code = obj.hashCode()
            val rec = pageRecords[code]
            // A pause with no earlier resume finds no record and is ignored.
            rec?.updateUsedTime()
        }

        fun onCollect(obj: Any) {
            val code = obj.hashCode()
            val rec = pageRecords[code]
            if (rec != null) {
                val stat = pages[rec.name] ?: PageRecord(rec.name).apply {
                    pages[rec.name] = this
                }
                // Each destroyed instance adds its count and time to its class total; removing the
                // instance record lets a later instance with that hash start fresh.
                stat.usedTimes += rec.usedTimes
                stat.usedTime += rec.usedTime
                pageRecords.remove(code)
            }
        }
    }

    override fun onSave(context: Context, justNow: Boolean): String? {
        // Nothing is written until at least one activity has been collected; the method returns
        // null on every path.
        if (manager.pages.isEmpty()) {
            return null
        }

        val ctx = context.applicationContext
        // Cancels the earlier delayed write, so only the latest snapshot is written.
        job?.cancel()

        val task = Runnable {
            val records = HashSet<String>()
            manager.pages.forEach {
                records.add(it.value.toBase64())
            }
            // Each run replaces the set under startTime with the full current totals, so the cache
            // holds one entry per startTime.
            ctx.cacheEdit(CACHE_KEY).putStringSet(startTime.toString(), records).apply()
        }

        if (justNow) {
            // Runs on the caller's thread; onDestroy passes true, so the write happens before it
            // returns.
            task.run()
        } else {
            job = task.delay(300L).runAsync()
        }
        return null
    }

    override fun onActivityPaused(activity: Activity?) {
        if (activity == null) {
            return
        }
        manager.onPaused(activity)
    }

    override fun onActivityStarted(activity: Activity?) {
    }

    override fun onActivityDestroyed(activity: Activity?) {
        if (activity == null) {
            return
        }
        manager.onCollect(activity)
        // Collect comes before the save, so the destroyed activity's totals are in the snapshot.
        onSave(activity,false)
    }

    override fun onActivityResumed(activity: Activity?) {
        if (activity == null) {
            return
        }
        manager.onResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
        if (activity == null) {
            return
        }
        // Saves only what has been collected so far; activities that are still open are not yet in
        // pages.
        onSave(activity,false)
    }

    override fun onActivityStopped(activity: Activity?) {
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
    }

    override fun onCreate(context: Context) {
        (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(this)
    }

    override fun onDestroy(context: Context) {
        (context.applicationContext as? Application)?.unregisterActivityLifecycleCallbacks(this)
        // Callbacks are removed first, then the final snapshot is written at once.
        onSave(context,true)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        // Header cells are quoted and data cells are not; usedTime goes from ms to whole seconds,
        // so 3500 becomes 3.
        sb.csv( arrayOf("页面/模块", "使用次数", "累计时间"), true).append("\n")
        for (item in manager.pages.values) {
            sb.csv(arrayOf(item.name, item.usedTimes, TimeUnit.SECONDS.convert(item.usedTime, TimeUnit.MILLISECONDS))).append("\n")
        }
        return sb.toString()
    }

    private fun StringBuilder.csv(txt: Array<Any>, enc: Boolean = false): StringBuilder {
        if (txt.isEmpty()) {
            return this
        }
        if (enc) {
            txt.forEach { append("\"").append(it).append("\",") }
        } else {
            txt.forEach { append(it).append(",") }
        }
        // Every cell was followed by a comma, so cutting the last character drops the trailing
        // one: cells a, 2, 3 give a,2,3. The empty check above keeps this cut from removing
        // existing text.
        setLength(length - 1)
        return this
    }

    companion object {
        /**
         * Readable everywhere but set only inside this class; it names the cache used for both
         * saving and uploading.
         */
        var CACHE_KEY = "PageUsed"
            private set
    }
}
