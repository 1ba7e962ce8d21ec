/*
 * Records sensitive-word check activity and sends it to the server. Each call bumps a per-day
 * counter row keyed by the formatted current date. Each check result is posted at once on Wi-Fi,
 * and is otherwise stored for the current user. uploadSensitiveCheckHistory later reads the stored
 * history and all day counters, posts them in paired batches, then deletes both. All work runs on
 * NewSensitiveSdkManager.sFixedThreadNetPool through Observables whose subscribers ignore every
 * event. DAO access shares one javaClass lock, which is the same companion-object class in every
 * method.
 */
package com.nd.android.censorsdk.manager

import android.os.Looper

import com.nd.android.censorsdk.bean.SensitiveCallRecord
import com.nd.android.censorsdk.bean.SensitiveCheckHistoryItem
import com.nd.android.censorsdk.dao.SensitiveCallRecordDao
import com.nd.android.censorsdk.dao.SensitiveCheckHistoryDao
import com.nd.android.censorsdk.service.imp.SensitiveServiceImp
import com.nd.sdp.cq.commonres.user.UserAdapterHelper
import com.nd.sdp.im.common.utils.network.NetworkUtils
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.commons.util.logger.Logger
import com.nd.smartcan.frame.exception.DaoException

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers

class UploadSensitiveCheckHistoryManager {
    companion object {

        val TAG = "SensitiveCheckHistory"
        /**
         * Produces the day key for call records, so every call on one calendar day lands in the
         * same row; it is only used inside the lock below.
         */
        val dataFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")


        // 保存敏感词一次调用的结果到数据库
        @JvmStatic
        fun saveSensitiveCallRecord() {
            Observable.create<Boolean> {
                // Makes the query-then-insert-or-update step atomic across pool threads; without
                // it two callers could both see null and insert two rows for one day, or lose an
                // increment.
                synchronized(javaClass) {
                    val sensitiveCallRecordDao = SensitiveCallRecordDao()
                    val key = dataFormat.format(Date())
                    val sensitiveCallRecord = sensitiveCallRecordDao.queryCallRecordsByDate(key)
                    // The first call of a day creates the row with total 1; later calls that day
                    // add 1 to the existing total.
                    if (sensitiveCallRecord == null) {
                        val newCallRecord = SensitiveCallRecord()
                        newCallRecord.setData(key, 1)
                        sensitiveCallRecordDao.insertSensitiveCallRecord(newCallRecord)
                    } else {
                        sensitiveCallRecord.total += 1
                        sensitiveCallRecordDao.updateSensitiveCallRecord(sensitiveCallRecord)
                    }
                }
                it.onNext(true)
                it.onCompleted()
            }.subscribeOn(Schedulers.from(NewSensitiveSdkManager.sFixedThreadNetPool))
                    .subscribe(object : Subscriber<Boolean>() {
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {
                        }

                        override fun onNext(t: Boolean?) {
                        }
                    })

        }

        @JvmStatic
        fun uploadSensitiveCheckHistory() {
            Observable.create<Boolean> {
                try {
                    synchronized(javaClass) {
                        val dao = SensitiveCheckHistoryDao()
                        // Only history rows for the current user uid are read; a null result is
                        // treated as an empty list so the size checks below work.
                        var list = dao.queryAllObjectExtList(UserAdapterHelper.getCurrentUserUid())
                        if (list == null) {
                            list = ArrayList<SensitiveCheckHistoryItem>()
                        }

                        val sensitiveCallRecordDao = SensitiveCallRecordDao()
                        val sensitiveCallRecords = sensitiveCallRecordDao.queryAllCallRecords()
                        if ((!list.isEmpty() || !sensitiveCallRecords.isEmpty())) {
                            // upload in batches of 200 until both lists are exhausted
                            for (i in 0 until Math.max(list.size, sensitiveCallRecords.size) step 200) {
                                val uploadList = getUploadList(list, i, 200)
                                val uploadRecordList = getUploadList(sensitiveCallRecords, i, 200)
                                SensitiveServiceImp().postSensitiveCheckResult(uploadList, uploadRecordList)
                            }
                        }
                        // Both tables are cleared only after every batch was posted; a
                        // DaoException from a post skips these deletes, so the rows stay for a
                        // later attempt.
                        dao.deleteAllObjectExtList(UserAdapterHelper.getCurrentUserUid())
                        sensitiveCallRecordDao.delAllCallRecords()
                    }
                    it.onNext(true)
                    it.onCompleted()
                } catch (e: DaoException) {
                    // The error is logged and forwarded, but the subscriber below does nothing
                    // with it.
                    Logger.e(TAG, e.message)
                    it.onError(e)
                }
            }.subscribeOn(Schedulers.from(NewSensitiveSdkManager.sFixedThreadNetPool))
                    .subscribe(object : Subscriber<Boolean>() {
                        override fun onCompleted() {
                        }

                        override fun onError(e: Throwable) {}

                        override fun onNext(t: Boolean?) {}
                    })
        }


        @JvmStatic
        private fun <T> getUploadList(list: List<T>, index: Int, maxPatch: Int): List<T> {
            var uploadList: List<T> = ArrayList()
            val size = list.size
            if (index < size) {
                val newIndex = index + maxPatch
                if ((newIndex) > size) {
                    uploadList = list.subList(index, size)
                } else {
                    uploadList = list.subList(index, newIndex)
                }
            }
            return uploadList
        }


        /**
         * 内容检查结果及检查内容回传
         */
        @JvmStatic
        fun saveCheckHistory(source: String, content: String, words: ArrayList<String>) {
            // Only the stored fallback in insertCheck takes the lock used by the other two methods.
            Observable.create<Boolean> {
                // Runs on a pool thread, so the network post and any fallback write stay off the
                // caller's thread.
                uploadOrSaveCheckHistory(source, content, words)
                it.onNext(true)
                it.onCompleted()
            }.subscribeOn(Schedulers.from(NewSensitiveSdkManager.sFixedThreadNetPool))
                    .subscribe(object : Subscriber<Boolean>() {
                        override fun onCompleted() {
                        }

                        override fun onError(e: Throwable) {}

                        override fun onNext(t: Boolean?) {}
                    })

        }

        /**
         * On Wi-Fi the single result is posted with an empty call-record list; a DaoException from
         * the post falls back to storing it locally, and without Wi-Fi it is stored directly.
         */
        internal fun uploadOrSaveCheckHistory(source: String, content: String, wordsList: ArrayList<String>) {
            val iApfApplication = AppFactory.instance().iApfApplication
            if (NetworkUtils.isWifiAvailable(iApfApplication.applicationContext)) {
                val extList = ArrayList<SensitiveCheckHistoryItem>()
                val item = SensitiveCheckHistoryItem()
                item.setData(source, content, wordsList, UserAdapterHelper.getCurrentUserUid(), System.currentTimeMillis())
                extList.add(item)
                try {
                    SensitiveServiceImp().postSensitiveCheckResult(extList, ArrayList<SensitiveCallRecord>())
                } catch (e: DaoException) {
                    insertCheck(source, content, wordsList)
                }

            } else {
                insertCheck(source, content, wordsList)
            }
        }

        private fun insertCheck(source: String, content: String, wordsList: ArrayList<String>) {
            val item = SensitiveCheckHistoryItem()
            // The timestamp is taken when the item is stored, and the uid is whoever is current at
            // that moment.
            item.setData(source, content, wordsList, UserAdapterHelper.getCurrentUserUid(), System.currentTimeMillis())
            // Shares the lock with the upload path, so an insert cannot slip in between that
            // path's read and its delete-all.
            synchronized(javaClass) {
                SensitiveCheckHistoryDao().insertObjectExt(item)
            }
        }

        // 是否为主线程
        private fun isMainThread(): Boolean {
            val mainLooper = Looper.getMainLooper()
            // Compares thread identity with the main looper's thread.
            return mainLooper.thread === Thread.currentThread()
        }

    }
}
