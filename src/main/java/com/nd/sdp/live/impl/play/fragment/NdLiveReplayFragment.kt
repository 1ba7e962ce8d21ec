/*
 * Hosts playback of a recorded live replay, chosen either by replay id or by a bare play URL, and
 * bridges a SmartPlayController to a replay presenter. onCreate reads the arguments written by
 * newInstance, and onViewCreated binds the views and picks the presenter: the URL presenter with a
 * random id when no id was given, else the id presenter. It then asks the presenter for the replay
 * data. Controller callbacks (play, pause, seek, resize, speed) go to the presenter, and the
 * presenter reports back through the contract methods such as remindUser, synchronizeVideoInfo and
 * updateCaption. isPalyingStyle is true only while the overlay style is NONE; pause-on-onPause and
 * the speed dialog act only in that state.
 */
package com.nd.sdp.live.impl.play.fragment

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao
import com.torsavio.smartbaseutils.utils.RemindUtils
import com.nd.android.skin.log.Logger
import com.nd.sdp.live.R
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager
import com.nd.sdp.live.core.base.utils.AppDebugUtils
import com.nd.sdp.live.core.play.entity.LivePlayMsg
import com.nd.sdp.live.core.play.entity.ReplayEntity
import com.nd.sdp.live.core.play.entity.ReplayMessageEntity
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast
import com.nd.sdp.live.core.play.presenter.ISmartLiveReplayContract
import com.nd.sdp.live.core.play.presenter.imp.NdLiveReplayIdPresenter
import com.nd.sdp.live.core.play.presenter.imp.NdLiveReplayUrlPresenter
import com.nd.sdp.live.core.rbac.RbacFactory
import com.nd.sdp.live.impl.play.anim.BaseAnimation
import com.nd.sdp.live.impl.play.anim.BottomPushAnimation
import com.nd.sdp.live.impl.play.widget.SmartPlayController
import com.nd.sdp.live.impl.play.widget.remindview.EnterpriseReplayRemindLayout
import com.nd.sdp.live.impl.play.widget.remindview.Style
import com.nd.sdp.live.impl.play.widget.speed.LiveReplaySpeedSheetDialogFragment
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable

import java.util.UUID

import nd.sdp.android.im.sdk.im.message.ISDPMessage

import rx.Observable

/**
 * @categeory 企业直播回放frament
 */
class NdLiveReplayFragment : BaseSmartPlayerFragment(), ISmartLiveReplayContract.View, SmartPlayController.IWorker, View.OnClickListener,
    LiveReplaySpeedSheetDialogFragment.OnReplaySpeedCheck {

    /**
     * Set only by remindUser: true when the last style shown was NONE, i.e. no overlay covers the
     * video.
     */
    private var isPalyingStyle: Boolean = false

    /**
     * Empty means no replay id was passed in; onViewCreated then replaces it with a random UUID
     * and plays by URL.
     */
    private var replayID: String = ""
    private var playUrl: String = ""
    /**
     * Both flags default to true when the argument is missing.
     */
    private var fullScreenSupport: Boolean = true
    private var switchSpeedSupport: Boolean = true
    private var flPlayerContainer: FrameLayout? = null
    private var ivLiveBanner: ImageView? = null
    private var videoController: SmartPlayController? = null
    private var userRemindLayout: EnterpriseReplayRemindLayout? = null
    /**
     * Last speed applied through switchSpeed; it is handed to the speed dialog so the current
     * choice is preselected.
     */
    private var replaySpeed = 1f
    private var tvReplaySpeed: TextView? = null


    /**
     * Assigned in onViewCreated; the many !! uses below assume that has already run.
     */
    private var presenter: ISmartLiveReplayContract.Presenter? = null
    /**
     * 播放控制器的显示/隐藏动画
     */
    private var videoControllerAnim: BaseAnimation? = null
    /**
     * 倍速选择弹窗
     */
    private var liveReplaySpeedDialogFragment: DialogFragment? = null
    private var tvCaption: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // The "" default matches newInstance, which leaves this key out for a null or empty
            // id.
            replayID = arguments.getString(BUNDLE_KEY_REPLAY_ID, "")
            playUrl = arguments.getString(BUNDLE_KEY_PLAY_URL, "")
            fullScreenSupport = arguments.getBoolean(BUNDLE_KEY_FULLSCREEN_SUPPORT, true)
            switchSpeedSupport = arguments.getBoolean(BUNDLE_SPEED_SWITCH_SUPPORT, true)
        } else {
            Logger.i(TAG, "arguments is null")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps an act already set by the base class and only falls back to the host activity.
        act = act ?: getActivity()

        flPlayerContainer = view.findViewById<View>(R.id.fl_container) as FrameLayout
        ivLiveBanner = view.findViewById<View>(R.id.iv_live_banner) as ImageView
        videoController = view.findViewById<View>(R.id.spc_video_controller) as SmartPlayController
        tvCaption = view.findViewById<View>(R.id.tv_caption) as TextView?
        videoController!!.setIWorker(this)
        // Initial expand-button state; onConfigurationChanged overrides it on every rotation.
        videoController!!.enableVpcExpands(fullScreenSupport)
        SmartLiveSDPManager.displayImage(ivLiveBanner, this.playUrl, R.drawable.live_host_picture_default)
        //用户提示View
        userRemindLayout = view.findViewById<View>(R.id.url_remind) as EnterpriseReplayRemindLayout
        userRemindLayout!!.initReLoadClickInterface {
            doReload()
        }
        // Each touch on the overlay flips controller visibility; returning false leaves the event
        // unconsumed.
        userRemindLayout!!.setOnTouchListener { v, event ->
            if (videoController != null) {
                if (videoController!!.visibility == View.VISIBLE) {
                    setPlayControllerVisible(View.GONE)
                } else {
                    setPlayControllerVisible(View.VISIBLE)
                }
            }
            false
        }



        tvReplaySpeed = videoController!!.findViewById<View>(R.id.vpc_speed) as TextView
        videoController!!.enableVpcPopChat(false)
        // 没有回放id时生成一个id，按播放地址播放
        if (TextUtils.isEmpty(replayID)) {
            replayID = UUID.randomUUID().toString()
            // Both presenters get the tag "LiveReplay_" plus the id, e.g. "LiveReplay_" followed
            // by the generated UUID here.
            presenter = NdLiveReplayUrlPresenter(act!!, "LiveReplay_$replayID", playUrl, this)
        } else {
            presenter = NdLiveReplayIdPresenter(act!!, "LiveReplay_$replayID", playUrl, replayID, this)
        }
        // Receives the generated UUID in the URL case, not the empty string.
        presenter?.requestReplayData(replayID)
    }

    /**
     * 重新加载
     */
    private fun doReload() {
        // When offline this shows a message and the NO_NETWORK overlay and stops; otherwise it
        // shows LOADING before reloading.
        if (!presenter!!.hasNet()) {
            RemindUtils.instance.showMessage(act!!.applicationContext, R.string.live_remind_net_is_off_line)
            userRemindLayout!!.switchRemind(Style.NO_NETWORK)
            return
        }
        userRemindLayout!!.switchRemind(Style.LOADING)
        presenter!!.reload()
    }

    override fun switchSpeed(speed: Float): Boolean {
        // Applies the speed, shows its formatted label on the controller, and stores it for the
        // next dialog; it returns true in every case.
        presenter!!.setPlaySpeed(speed)
        tvReplaySpeed!!.text = LiveReplaySpeedSheetDialogFragment.SpeedFloat2String(speed)
        replaySpeed = speed
        return true
    }

    override fun onPause() {
        super.onPause()
        // Acts only while playing with no overlay, so nothing is sent to the controller when, say,
        // the PAUSE overlay is already up.
        if (videoController != null && isPalyingStyle) {
            videoController!!.doClick4State()
        }
    }

    override fun reload() {
        // Overlays are hidden before the reload; the controller then gets start(0), whereas
        // synchronizeVideoInfo passes the real duration.
        userRemindLayout!!.switchRemind(Style.NONE)//切换成播放（隐藏所有提醒界面）
        presenter!!.reload()
        if (null != videoController) {
            videoController!!.start(0)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 直播回放界面
     */
    override fun getLayoutResource(): Int {
        return R.layout.live_fragment_nd_live_replayer
    }

    companion object {

        const val TAG = "NdReplayFragment"

        const val BUNDLE_KEY_REPLAY_ID = "BUNDLE_KEY_REPLAY_ID"
        const val BUNDLE_KEY_PLAY_URL = "BUNDLE_KEY_PLAY_URL"
        const val BUNDLE_KEY_FULLSCREEN_SUPPORT = "BUNDLE_KEY_FULLSCREEN_SUPPORT"
        const val BUNDLE_SPEED_SWITCH_SUPPORT = "BUNDLE_SPEED_SWITCH_SUPPORT"

        /**
         * 新建企业直播回放
         * @param replayID     回放id
         * @param replayUrl   播放地址
         * @param fullScreenSupport   是否支持全屏
         * @param switchSpeedSupport   是否支持切换倍速
         * @return 企业直播回放frament
         */
        @JvmStatic
        fun newInstance(replayID: String?, replayUrl: String, fullScreenSupport: Boolean, switchSpeedSupport: Boolean): NdLiveReplayFragment {
            val fragment = NdLiveReplayFragment()
            val bd = Bundle()
            // A null or empty id leaves the key out, which later routes playback to the URL
            // presenter.
            if (!TextUtils.isEmpty(replayID)) {
                bd.putString(BUNDLE_KEY_REPLAY_ID, replayID)
            }
            bd.putString(BUNDLE_KEY_PLAY_URL, replayUrl)
            bd.putBoolean(BUNDLE_KEY_FULLSCREEN_SUPPORT, fullScreenSupport)
            bd.putBoolean(BUNDLE_SPEED_SWITCH_SUPPORT, switchSpeedSupport)
            fragment.arguments = bd
            return fragment
        }
    }


    override fun onVideoProgressControllerTouch() {
    }

    override fun onVideoProgressChangeByController(progress: Int) {
        // Reports an analytics event before seeking to the controller's progress.
        VLCEventDao.onEvent("vlc_replay_watch", "切换进度")
        presenter!!.seekTo(progress)
    }

    /**
     * 点击播放按钮
     */
    override fun onVideoPlayByController() {
        presenter!!.play()
    }

    override fun onVideoResumeByController() {
        presenter!!.resume()
        // Clearing the overlay with NONE also sets isPalyingStyle to true.
        remindUser(Style.NONE)
    }

    override fun onVideoPauseByController() {
        VLCEventDao.onEvent("vlc_replay_watch", "暂停")
        presenter!!.pause()
        // PAUSE sets isPalyingStyle to false, so onPause and the speed button do nothing until
        // playback resumes.
        remindUser(Style.PAUSE)
    }

    override fun onVideoSizeChangeByController() {
        VLCEventDao.onEvent("vlc_replay_watch", "切换全屏观看")
        orientation()
    }

    /**
     * 当前请求的屏幕方向是否是全屏（横屏）
     */
    private fun isFullScreen(): Boolean {
        val activity = activity
        // Compares the requested orientation, not the current configuration, and matches only the
        // exact LANDSCAPE constant; sensor landscape counts as not full screen.
        return activity != null && activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }


    private fun orientation() {
        // Toggles between portrait and landscape; the button changes that follow come from
        // onConfigurationChanged.
        if (isFullScreen()) {
            AppDebugUtils.logd(javaClass.simpleName, "reSizeDisplayPart in Configuration.SCREEN_ORIENTATION_PORTRAIT")
            val activity = activity
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            AppDebugUtils.logd(javaClass.simpleName, "reSizeDisplayPart in Configuration.SCREEN_ORIENTATION_LANDSCAPE")
            val activity = activity
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun onVideoSpeedChangeByController() {
        // The speed dialog opens only while playing with no overlay.
        if (isPalyingStyle) {
            popupSwitchSpeed()
        }
    }

    override fun popupSwitchSpeed() {
        super.popupSwitchSpeed()
        // Any exception from dismissing the previous dialog is printed and ignored, so the new
        // dialog is still shown.
        try {
            liveReplaySpeedDialogFragment?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Passes an empty ReplayEntity together with the remembered speed.
        val dialogFragment = LiveReplaySpeedSheetDialogFragment.newInstance(ReplayEntity(), replaySpeed)
        val activity = activity
        // Without an activity the dialog is not shown, yet it is still stored for the next
        // dismiss.
        if (activity != null) {
            dialogFragment.setSwitchCallback(this)
            dialogFragment.show(activity.supportFragmentManager, dialogFragment.tag)
        }
        liveReplaySpeedDialogFragment = dialogFragment
    }

    override fun onSwitchReplaySpeed(replaySpeed: Float): Boolean {
        return switchSpeed(replaySpeed)
    }

    override fun getCurrentPositionForController(): Int {
        return presenter!!.getCurrentPosition()
    }

    override fun getDuringForController(): Int {
        return presenter!!.getDisplayDuring()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the expand button and shows speed when switchSpeedSupport is set;
        // portrait does the reverse. For example, with fullScreenSupport=false the expand button
        // stays hidden in both orientations.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //设置全屏按钮不显示
            videoController!!.enableVpcExpands(false)//这个个全屏幕按钮
            videoController!!.enableVpcSpeed(switchSpeedSupport)//全屏幕的时候才有可能出现这个选速按钮
        } else {
            videoController!!.enableVpcExpands(fullScreenSupport)//设置全屏按钮显示
            videoController!!.enableVpcSpeed(false)//竖屏的时候就不可能出现选速按钮
        }
    }

    override fun canOperateView(): Boolean {
        // View updates are allowed until the fragment is detached.
        return !isDetached
    }

    override fun getPlayerContainerViewGroup(): ViewGroup {
        return flPlayerContainer!!
    }

    override fun remindUser(style: Style) {
        AppDebugUtils.logd(javaClass.simpleName, "remindUser")
        // The overlay is switched first; FINISH then completes the controller and SWITCH_VIDEO
        // resets it, and every style updates isPalyingStyle.
        if (null != userRemindLayout) {
            userRemindLayout!!.switchRemind(style)
        }
        when (style) {
            Style.FINISH -> {
                videoController!!.complete()
            }
            Style.SWITCH_VIDEO -> {
                videoController!!.reset()
            }
            else -> {
            }
        }
        isPalyingStyle = style == Style.NONE
    }

    override fun getCurrentRemindStyle(): Style {
        return userRemindLayout!!.getCurrentPlayState()
    }

    override fun startReplay(replayName: String, gid: String) {
        // Both parameters are ignored; the presenter starts whatever it has loaded.
        presenter!!.start()
    }

    override fun changeDisplayData(item: Any) {
    }

    override fun getLivePlayMsg(): LivePlayMsg? {
        return null
    }

    override fun getVideoLiveBroadcast(): VideoLiveBroadcast? {
        return null;
    }

    override fun getChildPagerObservable(): Observable<List<BaseSmartPlayerFragment.InnerPage>>? {
        return null
    }

    override fun hasDanmuAbility(): Boolean {
        return false
    }

    override fun getPlayController(): SmartPlayController {
        return videoController!!
    }

    override fun setPlayControllerVisible(visible: Int) {
        super.setPlayControllerVisible(visible)
        // Only VISIBLE and GONE animate; INVISIBLE just sets the visibility.
        when (visible) {
            View.VISIBLE -> startVideoControllerAnim(true)
            View.GONE -> startVideoControllerAnim(false)
        }
        videoController!!.visibility = visible
    }

    private fun upCaption(controllerVisible: Boolean) {
        var layoutParams = tvCaption!!.layoutParams as RelativeLayout.LayoutParams
        // A visible controller clears the ALIGN_PARENT_BOTTOM rule (0 removes it) when it is set,
        // and a hidden one adds it back. Reassigning the params applies the change.
        if (controllerVisible && layoutParams.rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0) {
            layoutParams.rules[RelativeLayout.ALIGN_PARENT_BOTTOM] = 0
        } else if (!controllerVisible){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        tvCaption!!.layoutParams = layoutParams
    }


    override fun callMainForceExit() {
    }

    override fun replayLoadComplete(entity: ReplayEntity) {

    }

    override fun setBannerVisibility(visibility: Int) {
        if (ivLiveBanner != null) {
            ivLiveBanner!!.visibility = visibility
        }
    }


    override fun onNetChange(status: ConnectivityStatus) {
        // Only OFFLINE is handled: it reports a "prefix:reason" hint and shows the offline
        // message. Other statuses, or a missing overlay layout, do nothing.
        if (userRemindLayout != null) {
            if (ConnectivityStatus.OFFLINE == status) {
                val errorReason = resources.getString(R.string.live_remind_net_is_off_line)
                val prefix = String.format(resources.getString(R.string.live_list_in_watch),
                        resources.getString(R.string.live_list_tab_replay))
                val errorHint = String.format("%s:%s", prefix, errorReason)
                VLCEventDao.reportError(errorHint)

                RemindUtils.instance.showMessage(act!!.applicationContext, R.string.live_remind_net_is_off_line)
            }
        }
    }

    override fun send2Social() {
    }

    override fun isShowSegmentBtnObservable(): Observable<Boolean>? {
        return null
    }

    override fun onChatSwitch() {
    }

    override fun synchronizeVideoInfo(duration: Int, currentPosition: Int) {
        AppDebugUtils.logd(javaClass.simpleName, "duration : $duration , currentPosition=$currentPosition")
        videoController!!.start(duration)
    }

    override fun toast(res: String) {
        RemindUtils.instance.showMessage(act, res)
    }

    override fun onLivePrepared() {
    }

    override fun remindCustomMessage(message: ISDPMessage) {
    }

    override fun hasDownloadAbility(): Boolean {
        // Download is offered only when the replay-cache page URL can be resolved.
        val page = AppFactory.instance().iApfPage
        //回放缓存
        return page.urlAvailable("cmp://com.nd.sdp.component.interactlive/replay_cache_center")
    }

    override fun hasShareAbility(): Boolean {
        // Share ability simply mirrors the RbacFactory flag.
        return RbacFactory.CLOSE_SHARE_LIVE
    }

    override fun onClick(v: View) {
    }

    /**
     * 直播回放界面销毁
     */
    override fun onDestroy() {
        super.onDestroy()
        // The safe call covers a fragment whose view was never created, so no presenter exists.
        presenter?.destroy()
    }

    override fun onStop() {
        super.onStop()

    }

    override fun stopPlay() {
    }

    override fun resumePlay() {
    }

    override fun addReplayMessage(startTime: Int, entity: ReplayMessageEntity) {
        
    }

    /**
     * videoController动画
     * @param bShow true:hide->show; false:show->hide
     */
    private fun startVideoControllerAnim(bShow: Boolean) {
        // Created once and reused; touch on the controller is disabled while an animation runs and
        // enabled again at its end.
        if (videoControllerAnim == null) {
            videoControllerAnim = BottomPushAnimation(videoController, object : BaseAnimation.IAnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    videoController!!.enableTouch(false)
                }

                override fun onAnimationEnd(animation: Animation) {
                    videoController!!.enableTouch(true)
                }

                override fun onAutoHideFinish() {

                }

                override fun breakWhenHide(): Boolean {
                    return false
                }
            })
        }

        if (bShow) {
            // The show or hide event is sent before the animation starts, and the caption is then
            // moved to match.
            triggerPlayEvent("show")
            videoControllerAnim!!.show()
            upCaption(true)
        } else {
            triggerPlayEvent("hide")
            videoControllerAnim!!.hide()
            upCaption(false)
        }
    }

    private fun triggerPlayEvent(operate: String) {
        // The event carries type, operate ("show" or "hide"), the play URL and the id, which may
        // be the generated UUID.
        val map = MapScriptable<String, Any>()
        map["type"] = "nd_replay"
        map["operate"] = operate
        map["url"] = playUrl
        map["id"] = replayID
        AppFactory.instance().iApfEvent.triggerEvent(context, "app_live_process_status", map)
    }

    override fun updateCaption() {
        if (tvCaption != null) {
            // An empty caption uses INVISIBLE rather than GONE, so the caption keeps its layout
            // space.
            val caption = presenter!!.caption
            tvCaption!!.text = caption
            tvCaption!!.visibility = if (TextUtils.isEmpty(caption)) View.INVISIBLE else View.VISIBLE
        }
    }
}
