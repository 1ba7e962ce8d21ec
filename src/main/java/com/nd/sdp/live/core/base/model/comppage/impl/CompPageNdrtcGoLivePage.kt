/*
 * Opens the live playback screen for a room id taken from the page uri. executeGoPage resolves the
 * room id to a bid, loads the broadcast for that bid, then fetches seat data. It chains the three
 * requests on an IO thread and handles the outcome on the main thread. The subscription field acts
 * as an in-flight guard: new requests are dropped while it is set, and both the success and error
 * callbacks clear it. A progress dialog shown on an activity context covers the request and is
 * closed through dismissDialog.
 */
package com.nd.sdp.live.core.base.model.comppage.impl

import android.app.ProgressDialog
import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import com.nd.sdp.live.R
import com.nd.sdp.live.core.play.dao.NdrtcRoomIdToBidDao
import com.nd.sdp.live.core.list.dao.GetVideoLiveBroadcastDao
import com.nd.sdp.live.core.play.dao.LiveSeatInDao
import com.nd.sdp.live.core.rbac.RbacFactory
import com.nd.sdp.live.impl.play.SmartLivePlayActivity
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.component.ICallBackListener
import com.nd.smartcan.appfactory.vm.PageUri
import com.nd.smartcan.appfactory.vm.PageWrapper
import com.nd.smartcan.commons.util.logger.Logger
import com.nd.smartcan.frame.exception.DaoException
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CompPageNdrtcGoLivePage : CompPage_Base() {
    /**
     * Non-null while a lookup is running; only the subscribe callbacks reset it to null.
     */
    private var subscription: Subscription? = null
    /**
     * Kept in a field so either callback can close it; null when no dialog is held.
     */
    private var progressDialog: ProgressDialog? = null

    companion object {
        /** 直播播放页面的页面编号 */
        private const val PAGE_INDEX = "ndrtc_live_detail"
        // Uri参数
        private const val PAGE_PARM_ROOM_ID = "roomid"
    }

    override fun getPage(context: Context, pageUri: PageUri): PageWrapper? {
        return PageWrapper("com.nd.sdp.live.impl.play.SmartLivePlayActivity")
    }

    override fun getPageName(): String {
        return PAGE_INDEX
    }

    override fun goPageForResult(
        pageUri: PageUri,
        iCallBackListener: ICallBackListener
    ) {

    }

    override fun getRbacCode(): String {
        return RbacFactory.Instance.close_watch_live
    }

    override fun executeGoPage(context: Context, pageUri: PageUri) {
        val uriStr = pageUri.toString()
        Logger.i(CompPageNdrtcGoLivePage::class.java, "uri:$uriStr")
        val roomId = pageUri.getParam()?.get(PAGE_PARM_ROOM_ID)
        if (TextUtils.isEmpty(roomId)) {
            Toast.makeText(context, "roomId can't be null!", Toast.LENGTH_SHORT).show()
            return
        }
        // 如果当前包含未处理完的请求，就忽略本次请求
        if (subscription != null) {
            return
        }
        // A dialog needs an activity window, so when the caller passed the application context,
        // the current activity is used if one exists.
        var targetContext = context
        // 当此上下文que是application的时候，应该获取当前activity的上下文
        if (context.getApplicationContext() == context) {
            if (AppFactory.instance().getCurrentActivityContext() != null) {
                targetContext = AppFactory.instance().getCurrentActivityContext()
            }
        }
        // Shows the dialog only if an activity context was found; otherwise the request runs
        // without one.
        if (context.getApplicationContext() != targetContext) {
            try {
                // Closes any leftover dialog first, so the field refers to one dialog at a time.
                dismissDialog()
                progressDialog = ProgressDialog(targetContext)
                progressDialog!!.setCancelable(false)
                progressDialog!!.setMessage(context.getString(R.string.live_query_broadcast_request))
                progressDialog!!.show()
            } catch (ex: Exception) {
                ex.printStackTrace()
                Logger.w(
                    Companion.javaClass,
                    "executeGoPage progressDialog.show error:" + ex.message
                )
            }

        }

        // roomId is non-empty here because of the check above. Each flatMap feeds the previous
        // result into the next request: room id to bid, bid to broadcast, and broadcast to the
        // pair handed to the activity.
        subscription = NdrtcRoomIdToBidDao(roomId!!)
            .getLiveBidObservable()
            .flatMap { bidDao ->
                GetVideoLiveBroadcastDao(
                    bidDao.bid
                ).get()
            }
            .flatMap { ndLive -> LiveSeatInDao().getObservableWithBroadcast(ndLive) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ndLiveListPair ->
                dismissDialog()
                // Uses targetContext, so the activity context is used when one was found.
                SmartLivePlayActivity.startActivity(
                    targetContext, ndLiveListPair.first,
                    ndLiveListPair.second
                )
                // Clearing the guard allows the next executeGoPage call to proceed.
                subscription = null
            }) { throwable ->
                val errorMsg = throwable.message
                Logger.w(
                    CompPageNdrtcGoLivePage::class.java,
                    "getLiveBidObservable error:$errorMsg"
                )
                (throwable as java.lang.Throwable).printStackTrace()
                dismissDialog()
                var errString: String? = null
                // Takes the message from extraErrorInfo when the error is a DaoException; any
                // other error, or an empty message, falls back to the fixed text below.
                if (throwable is DaoException) {
                    errString = throwable.extraErrorInfo.message
                }
                if (TextUtils.isEmpty(errString)) {
                    errString = "get live bid fail"
                }
                Toast.makeText(context, errString, Toast.LENGTH_SHORT)
                    .show()
                // Clearing the guard here too lets the user retry after a failure.
                subscription = null
            }
    }

    /**
     * Does nothing when no dialog is held; if dismiss throws, the field keeps its old reference.
     */
    private fun dismissDialog() {
        if (progressDialog == null) {
            return
        }
        try {
            progressDialog!!.dismiss()
            progressDialog = null
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
}
