/*
 * Shows a live broadcast in a player fragment and reports each playback state to a reminder
 * overlay and to the host activity. When a state arrives in remindUser, the broadcast is stored
 * first, then the host is told, the player container's margins are set for the current
 * orientation, and the overlay's background and message are switched. The margins are applied
 * again on each orientation change, but only once a broadcast has been stored and its display
 * value is not 1. Taps on the overlay can start a reload and always toggle the tool bar and the
 * landscape chat together.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.play.widget.remindview.EntertainmentLiveRemindLayout;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.sdp.live.impl.play.widget.remindview.UserRemindCallback;
import com.nd.sdp.live.impl.play.widget.remindview.UserRemindInterface;

import utils.DisplayUtil;

public class EntertainmentLivePlayerFragment extends SmartLivePlayerFragment {

    private EntertainmentLiveRemindLayout userRemindLayout;
    private VideoLiveBroadcast mVideoLiveBroadcast;

    /**
     * Builds the fragment with its arguments in a Bundle, so they are restored when the system
     * recreates it. The int jumpStyle is stored with putLong, so it must be read back with
     * getLong. The bannerLinkPath value is stored under the "BUNDLE_KEY_SEAT_HID" key.
     */
    public static BaseSmartPlayerFragment newInstance(int jumpStyle, String hawkingBroadcastChannelId, String bannerPath, String bannerLinkPath, VideoLiveBroadcast videoLiveBroadcast ) {
        BaseSmartPlayerFragment fragment = new EntertainmentLivePlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_BROADCAST", videoLiveBroadcast);
        bundle.putString("BUNDLE_KEY_BID", hawkingBroadcastChannelId);
        bundle.putLong("BUNDLE_KEY_JUMP_STYLE", jumpStyle);
        bundle.putString("BUNDLE_KEY_BANNER_PATH", bannerPath);
        bundle.putString("BUNDLE_KEY_SEAT_HID", bannerLinkPath);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The super call runs first, so the inherited view setup is done before the overlay is
        // looked up in the same view tree.
        super.onViewCreated(view, savedInstanceState);
        userRemindLayout = (EntertainmentLiveRemindLayout) view.findViewById(R.id.url_remind);
        // The fragment is the click listener, so taps on the overlay reach onClick below.
        userRemindLayout.setOnClickListener(this);
    }

    /**
     * Passes the broadcast straight to the host without an instanceof check. The host must
     * implement UserRemindCallback, or the cast throws ClassCastException.
     */
    @Override
    public void setVideoLiveBroadcast(VideoLiveBroadcast broadcast) {
        ((UserRemindCallback) act).onSetVideoLiveBroadcast(broadcast);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.live_fragment_entertainment_live_player;
    }

    @Override
    public void remindUser(Style style, VideoLiveBroadcast mVideoLiveBroadcast, String msg) {
        AppDebugUtils.logd(getClass().getSimpleName(), "remindUser = " + style);
        // Stored before reSizePlayerContainer is called below, because that method skips resizing
        // while this field is null.
        this.mVideoLiveBroadcast = mVideoLiveBroadcast;
        // The network reminder toast is shown only for LIVE_LOADING_IN_ZHUBO and is dismissed for
        // every other style.
        if (style == Style.LIVE_LOADING_IN_ZHUBO) {
            getNetworkRemindToast(act).showRemind(act);
        } else {
            getNetworkRemindToast(act).dismissRemind();
        }

        if (act instanceof UserRemindCallback) {
            ((UserRemindCallback) act).onSetVideoLiveBroadcast(mVideoLiveBroadcast);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the margins are removed so the player fills its parent. In portrait
                // it keeps 100 dp above and 280 dp below. These values match
                // onConfigurationChanged.
                reSizePlayerContainer(0, 0);
            }
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                reSizePlayerContainer(100, 280);
            }
            switch (style) {
                case PLAY:
                    ((UserRemindCallback) act).onShowUserRemindPre(false, mVideoLiveBroadcast, msg);
                    userRemindLayout.setBackgroundResource(android.R.color.transparent);
                    break;
                case LIVE_PRE:
                    ((UserRemindCallback) act).onShowUserRemindPre(true, mVideoLiveBroadcast, msg);
                    userRemindLayout.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.live_play_bg));
                    break;
                case PLAY_FAIL:
                    userRemindLayout.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.live_play_bg));
                    break;
                case LOAD_FAIL:
                    userRemindLayout.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.live_play_bg));
                    break;
                case LIVE_CLOSED: {
                    userRemindLayout.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.live_play_bg));
                    break;
                }
                default:
                    userRemindLayout.setBackgroundResource(android.R.color.transparent);
                    break;
            }
        }
        if (null != userRemindLayout) {
            // Runs whether or not the host implements UserRemindCallback, so the overlay's message
            // is updated even when the host-specific handling above is skipped.
            userRemindLayout.switchRemind(style, msg, String.valueOf(bid));
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            reSizePlayerContainer(0, 0);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            reSizePlayerContainer(100, 280);
        }
    }
    void reSizePlayerContainer(int top, int bottom){
        // Applies the margins only after remindUser has stored a broadcast whose display value is
        // not 1. The dp values are converted to pixels through DisplayUtil.dip2px, and the new
        // params replace any earlier margins.
        if (mVideoLiveBroadcast != null && mVideoLiveBroadcast.getDisplay() != 1){
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            p.setMargins(0, DisplayUtil.dip2px(getContext(), top), 0, DisplayUtil.dip2px(getContext(), bottom));
            flPlayerContainer.setLayoutParams(p);
        }
    }

    @Override
    protected UserRemindInterface getUserRemindInterface() {
        return userRemindLayout;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.url_remind) {
            // A reload is started only when the overlay shows LOAD_FAIL or NET_IS_MOBILE. The tool
            // bar toggle below still runs for every tap on the overlay.
            if (null != userRemindLayout && (userRemindLayout.getCurrentPlayState() == Style.LOAD_FAIL || userRemindLayout.getCurrentPlayState() == Style.NET_IS_MOBILE)) {
                doReload();
            }
            boolean isCurrentVisibility = getParentActivity().getToolsBarVisibility();
            // Both panels are animated toward the opposite of the tool bar's current visibility,
            // so the landscape chat stays in step with the tool bar.
            getParentActivity().setToolsBarPushAnimation(!isCurrentVisibility);
            getParentActivity().setLandscapeChatFragmentPushAnimation(!isCurrentVisibility);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void setBannerVisibility(int visibility) {
        //no banner display, so it'ts empty
    }

    @Override
    public void setIsAudioLine(boolean isAudioLine) {
        //no function in this class
    }

    @Override
    public void callRemoveAnswerSheetWebPage() {
        //no function in this class
    }
}
