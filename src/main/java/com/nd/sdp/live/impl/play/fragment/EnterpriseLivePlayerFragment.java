/*
 * A live-player fragment that adds a reminder overlay, an audio-line animation view, a banner
 * image, a fullscreen toggle button and a debug-state label on top of the base smart-live player.
 * newInstance packs the broadcast and identifiers into the fragment arguments, and onViewCreated
 * binds the views and wires reload and touch handling. remindUser is the central state switch: it
 * picks the overlay message from the broadcast's finish and status fields, shows or hides the
 * audio animation and banner, and records whether the play style is active. The views are assigned
 * only in onViewCreated, so methods that use them without null checks must run after it.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.play.utils.PlayUtils;
import com.nd.sdp.live.impl.play.widget.remindview.EnterpriseLiveAudioLineView;
import com.nd.sdp.live.impl.play.widget.remindview.EnterpriseLiveRemindLayout;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.sdp.live.impl.play.widget.remindview.UserRemindCallback;
import com.nd.sdp.live.impl.play.widget.remindview.UserRemindInterface;
import com.nd.smartcan.commons.util.logger.Logger;

public class EnterpriseLivePlayerFragment extends SmartLivePlayerFragment {
    private EnterpriseLiveRemindLayout enterpriseLiveRemindLayout;
    private EnterpriseLiveAudioLineView enterpriseLiveAudioLineView;
    private ImageView ivExpands;
    private ImageView ivLiveBanner;
    private TextView tvDebugState;
    /**
     * Last known orientation, starting as portrait; only onConfigurationChanged updates it, and
     * every audio animation start reads it.
     */
    private int curPrientation=Configuration.ORIENTATION_PORTRAIT;

    public EnterpriseLivePlayerFragment() {

    }

    @Override
    public int getLayoutResource() {
        return R.layout.live_fragment_enterprise_live_player;
    }

    /**
     * jump_style is stored with putLong, so it must be read back with getLong; Bundle.getInt on
     * that key would return its default instead.
     */
    public static BaseSmartPlayerFragment newInstance(int jump_style, String bid, String bannerPath, String seatHid, VideoLiveBroadcast videoLiveBroadcast) {
        BaseSmartPlayerFragment baseSmartPlayerFragment = new EnterpriseLivePlayerFragment();
        Bundle localBundle = new Bundle();
        localBundle.putParcelable("BUNDLE_KEY_BROADCAST", videoLiveBroadcast);
        localBundle.putString("BUNDLE_KEY_BID", bid);
        localBundle.putLong("BUNDLE_KEY_JUMP_STYLE", jump_style);
        localBundle.putString("BUNDLE_KEY_BANNER_PATH", bannerPath);
        localBundle.putString("BUNDLE_KEY_SEAT_HID", seatHid);
        baseSmartPlayerFragment.setArguments(localBundle);

        return baseSmartPlayerFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The casts assume the layout declares these ids with these view types; any mismatch
        // throws ClassCastException here.
        enterpriseLiveRemindLayout = (EnterpriseLiveRemindLayout) view.findViewById(R.id.url_remind);
        enterpriseLiveAudioLineView = (EnterpriseLiveAudioLineView) view.findViewById(R.id.enterprise_live_audio_view);
        ivLiveBanner = (ImageView) view.findViewById(R.id.iv_live_banner);
        ivExpands = (ImageView) view.findViewById(R.id.iv_expands);
        tvDebugState = (TextView)view.findViewById(R.id.tv_debug_state);
        enterpriseLiveRemindLayout.initReLoadClickInterface(new EnterpriseLiveRemindLayout.ReLoadClickInterface() {
            @Override
            public void relaod() {
                doReload();
            }
        });
        // Each touch on the overlay flips the toolbar and landscape chat to the opposite of the
        // toolbar's current visibility; returning false leaves the event unconsumed so the
        // overlay's own handlers still receive it.
        enterpriseLiveRemindLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (getParentActivity() != null) {
                    // 更改显示状态
                    boolean showStatus = getParentActivity().getToolsBarVisibility();
                    getParentActivity().setToolsBarPushAnimation(!showStatus);
                    getParentActivity().setLandscapeChatFragmentPushAnimation(!showStatus);
                }
                return false;
            }
        });
        ivExpands.setOnClickListener(this);
    }

    /**
     * Forwards the broadcast to the host through act, which must implement UserRemindCallback or
     * the cast throws.
     */
    @Override
    public void setVideoLiveBroadcast(VideoLiveBroadcast videoLiveBroadcast) {
        ((UserRemindCallback) act).onSetVideoLiveBroadcast(videoLiveBroadcast);
    }

    @Override
    public void remindUser(Style style, VideoLiveBroadcast videoLiveBroadcast, String errorMsg) {
        Logger.d(getClass().getSimpleName(), "remindUser = " + style);
        // The network toast is shown only for LIVE_LOADING_IN_ZHUBO and dismissed for every other
        // style.
        if (style == Style.LIVE_LOADING_IN_ZHUBO) {
            getNetworkRemindToast(act).showRemind(act);
        } else {
            getNetworkRemindToast(act).dismissRemind();
        }

        // The broadcast's own state overrides the style argument, and a finished broadcast is
        // checked before status 0; for example style PLAY with broadcast_status 0 still shows
        // LIVE_PRE, while a null broadcast falls through to the given style.
        if (enterpriseLiveRemindLayout != null) {
            // 直播结束
            if (videoLiveBroadcast != null && videoLiveBroadcast.isFinish()) {
                enterpriseLiveRemindLayout.switchRemind(Style.LIVE_CLOSED, errorMsg, String.valueOf(bid));
            }
            // 还没开始
            else if (videoLiveBroadcast != null && videoLiveBroadcast.getBroadcast_status() == 0) {
                // For a broadcast not yet started, the overlay message is a string built from its
                // begin time and duration, not errorMsg.
                String beginStr = PlayUtils.getDurationString(act, videoLiveBroadcast.getBegin_time(), videoLiveBroadcast.getDuration());
                enterpriseLiveRemindLayout.switchRemind(Style.LIVE_PRE, beginStr, String.valueOf(bid));
            }
            // 其他的状态
            else {
                enterpriseLiveRemindLayout.switchRemind(style, errorMsg, bid + "");
            }
        }
        if (enterpriseLiveAudioLineView != null) {
            // The audio view shows only when the style is PLAY and isAudioLine is set; init runs
            // before the animation starts in the current orientation.
            if (style == Style.PLAY && isAudioLine) {
                enterpriseLiveAudioLineView.init(videoLiveBroadcast, this);
                enterpriseLiveAudioLineView.startAnimation(curPrientation);
                enterpriseLiveAudioLineView.setVisibility(View.VISIBLE);
            } else {
                enterpriseLiveAudioLineView.setVisibility(View.GONE);
            }
        }
        // The banner image is loaded only when show_banner equals 1; any other value or a null
        // broadcast just sets the default background.
        if (videoLiveBroadcast != null && videoLiveBroadcast.getShow_banner() == 1) {
            SmartLiveSDPManager.displayImage(ivLiveBanner, videoLiveBroadcast.getBannerPath(), R.drawable.live_host_picture_default);
        } else {
            ivLiveBanner.setBackgroundResource(R.drawable.ndl_live_video_window_background);
        }
        // Recomputed on every call, so the flag is true only while the latest style is PLAY.
        if (style == Style.PLAY) {
            isPalyingStyle = true;
        } else {
            isPalyingStyle = false;
        }
        // This tests the style argument, not the overlay's chosen style, so a LIVE_PRE shown only
        // because broadcast_status is 0 does not remove the answer sheet.
        if (style == Style.LIVE_PRE){
            callRemoveAnswerSheetWebPage();
        }
    }

    /**
     * 设置封面图的显示与否
     *
     * @param visibility
     */
    public void setBannerVisibility(int visibility) {
        if (ivLiveBanner != null) {
            ivLiveBanner.setVisibility(visibility);
        }
    }

    /**
     * 设置是否是语音直播
     *
     * @param isAudioLine true 是语音直播 ；false 不是语音直播
     */
    public void setIsAudioLine(boolean isAudioLine) {
        // Unlike remindUser, true starts the animation whatever the current style, and false
        // leaves the view's visibility unchanged.
        this.isAudioLine = isAudioLine;
        if (this.isAudioLine){
            enterpriseLiveAudioLineView.startAnimation(curPrientation);
            enterpriseLiveAudioLineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 回调Activity删除答题卡页面
     */
    public void callRemoveAnswerSheetWebPage(){
        ((UserRemindCallback) act).onRemoveAnswerSheetWebPage();
    }

    @Override
    protected UserRemindInterface getUserRemindInterface() {
        return enterpriseLiveRemindLayout;
    }

    @Override
    public void onClick(View view) {
        // The expand button logs an event and asks the parent activity to toggle orientation;
        // clicks on other views go to the superclass.
        if (view.getId()==R.id.iv_expands){
            VLCEventDao.onEvent("vlc_live_watch","切换全屏观看");
            if (getParentActivity() != null) {

                getParentActivity().orientation();
            }
        }else {
           super.onClick(view);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The expand button is hidden in landscape and shown in any other orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ivExpands.setVisibility(View.GONE);
        }else{
            ivExpands.setVisibility(View.VISIBLE);
        }
        // The orientation is stored before the restart so later remindUser and setIsAudioLine
        // calls animate for the new orientation; clearAnimation stops the old one first.
        curPrientation = newConfig.orientation;
        enterpriseLiveAudioLineView.clearAnimation();
        enterpriseLiveAudioLineView.startAnimation(newConfig.orientation);
    }

    @Override
    public void onBgDebugStart() {
        // The debug label is shown before the superclass starts, and onBgDebugFinish hides it only
        // after the superclass finishes.
        tvDebugState.setVisibility(View.VISIBLE);
        super.onBgDebugStart();
    }

    @Override
    public void onBgDebugFinish() {
        super.onBgDebugFinish();
        tvDebugState.setVisibility(View.GONE);

    }
}
