/*
 * Plays a replay straight from a URL through the shared video play kit and turns player callbacks
 * into reminder states on the view. The kit addresses the player by playName. start and
 * requestReplayData both lead to preview, which shows loading, builds the configuration, renders
 * into the view's container and registers this object as error, network and state listener.
 * destroy removes those listeners and then destroys the player. Start, stop and completion also
 * send replay_start, replay_stop and replay_end events keyed by playUrl alone. Several contract
 * methods do nothing here.
 */
package com.nd.sdp.live.core.play.presenter.imp

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.nd.liveplay.core.config.VideoLivePlayConfigurationImp
import com.nd.sdp.live.SmartLiveComponent
import com.nd.sdp.live.core.base.utils.AppDebugUtils
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao
import com.nd.sdp.live.core.play.entity.ReplaySegment
import com.nd.sdp.live.core.play.presenter.ISmartLiveReplayContract
import com.nd.sdp.live.core.util.NdLiveReplayEvent
import com.nd.sdp.live.impl.play.widget.remindview.Style
import com.nd.sdp.liveplay.common.core.config.VideoLivePlayConfiguration
import com.nd.sdp.liveplay.common.event.VideoLiveErrorListener
import com.nd.sdp.liveplay.common.event.VideoLiveNetworkListener
import com.nd.sdp.liveplay.common.event.VideoLiveStateListener
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError
import com.nd.sdp.liveplay.common.network.NetworkChecker
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus
import com.nd.sdp.liveplay.common.network.event.ConnectivityChanged
import com.nd.smartcan.commons.util.logger.Logger

/**
 *
 * Desc : 直播回看的Presenter，与playUrl对应
 */
internal class NdLiveReplayUrlPresenter(
        private val context: Context,
        private val playName: String,
        private val playUrl: String,
        private val callback: ISmartLiveReplayContract.View?
) : ISmartLiveReplayContract.Presenter, VideoLiveErrorListener, VideoLiveStateListener<Any>, VideoLiveNetworkListener {

    companion object {
        private const val PLAY_EVENT = "ele_app_live_return_event"
    }

    /**
     * Every call below passes playName, so that name is what ties this presenter to its own player
     * inside the kit.
     */
    private val videoLivePlayKitImp = SmartLiveComponent.getVideoLivePlayKit(context.applicationContext)
    /**
     * Used only by hasNet.
     */
    private val netWorkChecker = NetworkChecker(context)

    init {
        // Runs at construction, so the kit is initialised with the application context before any
        // preview or play call.
        videoLivePlayKitImp.initKit(context.applicationContext)
    }

    /**
     * constructPlayConfiguration
     * @return
     */
    private fun constructPlayConfiguration(playPath: String, isNeedCrop: Boolean): VideoLivePlayConfiguration {
        val configuration: VideoLivePlayConfiguration = VideoLivePlayConfigurationImp()
        configuration.setPlayPath(playPath)
        //参照 VideoLivePlayerConfiguration的常量定义
        configuration["KEY_MEDIA_TPYE"] = 1
        configuration["KEY_ALLOW_MOBILE_NET"] = 1

        /**
         * 产品类型为2且需要裁剪时铺满显示，否则按比例适应
         */
        if (GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 2L && isNeedCrop) {
            // Fill is chosen only when PRODUCT_TYPE is 2 and isNeedCrop is true. preview always
            // passes true, so the mode depends on PRODUCT_TYPE alone: 2 gives SCALE_ASPECT_FILL,
            // and any other value, say 1, gives SCALE_ASPECT_FIT.
            configuration["KEY_VIDEO_SCALING_MODE"] = "SCALE_ASPECT_FILL"
        } else {
            configuration["KEY_VIDEO_SCALING_MODE"] = "SCALE_ASPECT_FIT"
        }

        return configuration
    }


    private fun preview() {
        if (videoLivePlayKitImp == null) {
            return
        }

        // Without a callback there is no container to draw into, so nothing is previewed and no
        // listeners are attached.
        callback?.let {
            // Loading stays on screen until onLiveStartPlay sets NONE or onError sets LOAD_FAIL.
            it.remindUser(Style.LOADING)
            val configuration = constructPlayConfiguration(playUrl, true)
            videoLivePlayKitImp.preview(context, playName, configuration, callback.getPlayerContainerViewGroup())
            // The player is looked up by playName after preview. If it is null, only a log line is
            // written and no error, network or state callbacks ever reach this presenter.
            val player = videoLivePlayKitImp.getVideoLiveMediaPlayer(playName)
            if (player != null) {
                player.addVideoLiveErrorListener(this@NdLiveReplayUrlPresenter)
                player.addVideoLiveNetworkListener(this@NdLiveReplayUrlPresenter)
                player.addVideoLiveStateListener(this@NdLiveReplayUrlPresenter)
            } else {
                AppDebugUtils.loges(javaClass.simpleName, "when preview , player==null")
            }
        }
    }

    override fun destroy() {
        AppDebugUtils.logd(javaClass.simpleName, "SmartLivePlayerPresenter destroy")
        // Listeners are removed before destory so the player stops calling back into this
        // presenter. A BaseVideoLiveError is logged rather than thrown, so destroy itself does not
        // fail.
        if (videoLivePlayKitImp != null) {
            try {
                val player = videoLivePlayKitImp.getVideoLiveMediaPlayer(playName)
                if (player != null) {
                    player.removeVideoLiveErrorListener(this)
                    player.removeVideoLiveNetworkListener(this)
                    player.removeVideoLiveStateListener(this)
                } else AppDebugUtils.loges(javaClass.simpleName, "method(destroy),get player==null")

                videoLivePlayKitImp.destory(playName)
            } catch (error: BaseVideoLiveError) {
                AppDebugUtils.loges(javaClass.simpleName, error)
            }

        }
    }

    override fun getCaption(): String? {
        return null
    }

    override fun changeSegmentData(replaySegment: ReplaySegment) {
    }

    override fun share2Social() {
    }

    override fun requestMessagesData(replayId: String, start_time: Int, end_time: Int, offset: Int, limit: Int) {
    }

    /**
     * replayID is ignored because the source is the playUrl given at construction; this simply
     * starts the preview.
     */
    override fun requestReplayData(replayID: String) {
        start()
    }

    override fun start() {
        preview()
    }

    override fun play() {
        // Shows loading, then resets and replays the named player. If that throws, the error is
        // only printed and the loading reminder stays until a later callback changes it.
        callback?.remindUser(Style.LOADING)

        videoLivePlayKitImp?.let {
            try {
                it.reset(playName)
                it.play(playName)
            } catch (e: BaseVideoLiveError) {
                e.printStackTrace()
            }

        }
    }

    override fun seekTo(progress: Float) {

    }

    /**
     * callback.let runs even when callback is null, so the seek is forwarded whenever the kit is
     * present. The Float overload above does nothing.
     */
    override fun seekTo(position: Int) {
        callback.let {
            videoLivePlayKitImp?.let {
                it.seekTo(playName, position)
            }
        }
    }

    override fun setPlaySpeed(playSpeed: Float) {
        callback.let {
            videoLivePlayKitImp?.let {
                try {
                    // An error here is only printed, and the view is not told the speed change
                    // failed.
                    it.setPlaySpeed(playName, playSpeed)
                } catch (e: BaseVideoLiveError) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Also called from onNetworkChange when the connection drops or switches to mobile.
     */
    override fun pause() {
        if (videoLivePlayKitImp != null) {
            try {
                videoLivePlayKitImp.pause(playName)
            } catch (error: BaseVideoLiveError) {
                AppDebugUtils.loges(javaClass.simpleName, error)
            }

        }
    }

    override fun resume() {
        if (videoLivePlayKitImp != null) {
            try {
                videoLivePlayKitImp.resume(playName)
            } catch (error: BaseVideoLiveError) {
                AppDebugUtils.loges(javaClass.simpleName, error)
            }

        }
        // Runs even if resume threw. The view is then cleared of reminders, the banner is hidden,
        // and a replay_start event is sent on every resume.
        onLiveStartPlay(null)
    }

    override fun reload() {
        if (videoLivePlayKitImp != null) {
            try {
                // An empty URL is reported through onError, which shows LOAD_FAIL. Otherwise the
                // player is resumed, not previewed again.
                if (TextUtils.isEmpty(playUrl)) {
                    onError(BaseVideoLiveError("path is null"), null)
                    return
                }
                videoLivePlayKitImp.resume(playName)
            } catch (e: BaseVideoLiveError) {
                e.printStackTrace()
            }

        }
    }

    override fun hasNet(): Boolean {
        return netWorkChecker.isOnline(context)
    }

    /**
     * The !! throws if the kit is null. The same applies to getDisplayDuring and to the duration
     * read in onLiveStartPlay.
     */
    override fun getCurrentPosition(): Int = videoLivePlayKitImp!!.getCurrentPosition(playName)

    override fun getDisplayDuring(): Int = videoLivePlayKitImp!!.getDuration(playName)

    /**
     * Every player error is handled the same way, by showing LOAD_FAIL; nothing retries playback.
     */
    override fun onError(error: BaseVideoLiveError, obj: Any?) {
        AppDebugUtils.logd(this@NdLiveReplayUrlPresenter::class.java.simpleName, "@-->onError")
        callback?.remindUser(Style.LOAD_FAIL)
    }

    override fun onNetworkChange(what: Int, event: Any, extra: String?) {
        AppDebugUtils.logd(this@NdLiveReplayUrlPresenter::class.java.simpleName, "@-->onNetworkChange")

        // The cast assumes the event is a ConnectivityChanged, so any other type throws
        // ClassCastException.
        val connectivityStatus = (event as ConnectivityChanged).getConnectivityStatus()

        callback?.let {
            if (connectivityStatus != null) {
                callback.onNetChange(connectivityStatus)
                // Going offline or onto mobile data pauses playback and shows a reminder. Any
                // other status is only forwarded through onNetChange, and playback stays paused
                // until resume or play is called.
                when (connectivityStatus) {
                    ConnectivityStatus.OFFLINE -> {
                        pause()
                        callback.remindUser(Style.NO_NETWORK)
                    }
                    ConnectivityStatus.MOBILE_CONNECTED -> {
                        pause()
                        callback.remindUser(Style.NET_IS_MOBILE)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onLivePrepared(obj: Any?) {
        callback?.onLivePrepared()
    }


    override fun onLiveStartPlay(obj: Any?) {
        AppDebugUtils.logd(this@NdLiveReplayUrlPresenter::class.java.simpleName, "@-->onLiveStartPlay")
        callback?.let {
            callback.remindUser(Style.NONE)
            callback.setBannerVisibility(View.INVISIBLE)

            // The total duration comes from the kit, and the position is reported as 0.
            callback.synchronizeVideoInfo(videoLivePlayKitImp!!.getDuration(playName),
                    0)
        }
        NdLiveReplayEvent.triggerPlayEvent(context, "replay_start", playUrl)
    }

    override fun onLiveStopPlay(obj: Any?) {
        AppDebugUtils.logd(this@NdLiveReplayUrlPresenter::class.java.simpleName, "@-->onLiveStopPlay")
        NdLiveReplayEvent.triggerPlayEvent(context, "replay_stop", playUrl)
    }

    override fun onLiveCompleted(obj: Any?) {
        AppDebugUtils.logd(this@NdLiveReplayUrlPresenter::class.java.simpleName, "@-->onLiveCompleted")
        if (callback != null) {
            // FINISH is shown only while the view reports that it can still be operated; the
            // replay_end event is sent either way.
            if (callback.canOperateView()) {
                callback.remindUser(Style.FINISH)//播放结束
            }
        }
        NdLiveReplayEvent.triggerPlayEvent(context, "replay_end", playUrl)
    }

    override fun onLiveLoading(obj: Any?) {
        AppDebugUtils.logd(this@NdLiveReplayUrlPresenter::class.java.simpleName, "@-->onLiveLoading")
        callback?.let {
            if (it.canOperateView()) {
                // A SWITCH_LINE reminder already on screen is kept rather than being replaced by
                // LOADING.
                if (callback.getCurrentRemindStyle() == Style.SWITCH_LINE) {
                    return
                }
                callback.remindUser(Style.LOADING)//loading
            }
        }
    }

    override fun onLiveStateChange(obj: Any?, what: Int, extra: String) {
        // Only logs; state changes have no effect on the view.
        AppDebugUtils.logd(this@NdLiveReplayUrlPresenter::class.java.simpleName, "@-->onLiveStateChange")
    }

    override fun onSeekCompleted() {
        Logger.i(this@NdLiveReplayUrlPresenter::class.java.simpleName, "@-->onSeekCompleted")
        if (callback != null) {
            // After a seek, the view is synced with 0 for both values and any reminder is cleared.
            callback.synchronizeVideoInfo(0, 0)
        }
        if (callback != null) {
            callback.remindUser(Style.NONE)
        }
    }

}
