/*
 * Plays back a recorded broadcast and drives a reminder overlay from the states the presenter
 * reports. remindUser switches the overlay, completes or resets the video controller, and records
 * whether playback is active, which onPause reads. Taps on the overlay either reload or resume,
 * depending on its current style and whether a network is available. When the replay has loaded,
 * and again on each orientation change, the player container's margins are set for the current
 * orientation. The controller's pop chat and expand features are switched off after view creation
 * and after every configuration change.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.list.bean.ReplaySegmentList;
import com.nd.sdp.live.core.list.dao.ReplySegmentListDao;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.ReplayMessageEntity;
import com.nd.sdp.live.core.play.entity.ReplaySegment;
import com.nd.sdp.live.impl.play.EntertainmentLivePlayActivity;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.sdp.live.impl.play.widget.remindview.EntertainmentReplayRemindLayout;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import utils.DisplayUtil;

public class EntertainmentLiveReplayFragment extends SmartLiveReplayFragment {

    protected EntertainmentReplayRemindLayout userRemindLayout;
    /**
     * True only while the last style passed to remindUser was NONE. onPause reads it to decide
     * whether to act on playback.
     */
    protected Boolean isPalyingStyle = false;

    /**
     * Set in replayLoadComplete. reSizePlayerContainer does nothing while it is null.
     */
    ReplayEntity mReplayEntity;//当前直播信息

    public static EntertainmentLiveReplayFragment newInstance(String hawkingBroadcastChannelId, String bannerPath, String conversationId) {
        Bundle bundle = new Bundle();
        EntertainmentLiveReplayFragment fragment = new EntertainmentLiveReplayFragment();
        // The channel id is stored under "BUNDLE_KEY_REPLAY_ID", which isShowSegmentBtnObservable
        // reads back as replayID.
        bundle.putString("BUNDLE_KEY_REPLAY_ID", hawkingBroadcastChannelId);
        bundle.putString("BUNDLE_KEY_BANNER_PATH", bannerPath);
        bundle.putString("conversationId",conversationId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.live_fragment_entertainment_live_replayer;
    }

    @Override
    public void onViewCreated(View view, Bundle instance) {
        super.onViewCreated(view, instance);
        userRemindLayout = (EntertainmentReplayRemindLayout) view.findViewById(R.id.url_remind);
        userRemindLayout.setOnClickListener(this);
        // Both features are switched off again in onConfigurationChanged, so they stay off after
        // rotation.
        videoController.enableVpcPopChat(false);
        videoController.enableVpcExpands(false);
    }

    @Override
    public void changeDisplayData(Object object) {
        // Null values and objects that are not a ReplaySegment are ignored. Only a segment is
        // passed on to the presenter.
        if(object == null){
            return;
        }
        if (object instanceof ReplaySegment) {
            ReplaySegment segment = (ReplaySegment) object;
            presenter.changeSegmentData(segment);
        }
    }

    @Override
    public Observable<List<InnerPage>> getChildPagerObservable() {
        // No child pages are provided, so this returns null rather than an Observable.
        return null;
    }

    @Override
    public Observable<Boolean> isShowSegmentBtnObservable() {
        if(getArguments() != null){
            // replayID is refreshed from the arguments on each call. If there are no arguments,
            // the earlier value is kept, and String.valueOf turns a null id into the text "null".
            replayID = getArguments().getString("BUNDLE_KEY_REPLAY_ID");
        }
        return new ReplySegmentListDao().getListData(String.valueOf(replayID), 0)
                .flatMap(new Func1<ReplaySegmentList, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(ReplaySegmentList replaySegment) {
                        // Emits true only when the first list page has at least one segment. A
                        // null or empty items list emits false.
                        if(replaySegment.items != null && replaySegment.items.size() > 0){
                            return Observable.just(true);
                        }
                        return Observable.just(false);
                    }
                }).subscribeOn(Schedulers.io());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Acts on the controller only while playback is active, meaning the last remind style was
        // NONE.
        if(videoController != null && isPalyingStyle){
            videoController.doClick4State();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed after the super call.
        presenter.destroy();
    }

    @Override
    public void addReplayMessage(int seconds, ReplayMessageEntity mReplayMessageEntity) {
        //没先要，此处空实现之
    }

    @Override
    public void replayLoadComplete(ReplayEntity replayEntity) {
        // Stored before the margins are set, so reSizePlayerContainer can read its display value.
        // In portrait the margins are 80 dp above and 300 dp below, which match
        // onConfigurationChanged.
        this.mReplayEntity = replayEntity;
        if(act!=null &&  act instanceof SmartLivePlayActivity){
            ((SmartLivePlayActivity)act).replayLoadComplete(mReplayEntity);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            reSizePlayerContainer(0, 0);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            reSizePlayerContainer(80, 300);
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            reSizePlayerContainer(0, 0);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            reSizePlayerContainer(80, 300);
        }
        videoController.enableVpcPopChat(false);
        videoController.enableVpcExpands(false);
    }
    void reSizePlayerContainer(int top, int bottom){
        // Margins apply only after a replay entity has loaded and its display value is not 1. The
        // dp values are converted to pixels with DisplayUtil.dip2px.
        if (mReplayEntity != null && mReplayEntity.getDisplay() != 1){
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            p.setMargins(0, DisplayUtil.dip2px(getContext(), top), 0, DisplayUtil.dip2px(getContext(), bottom));
            flPlayerContainer.setLayoutParams(p);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.url_remind && userRemindLayout != null) {
            Style btnCurrentStyle = userRemindLayout.getCurrentPlayState();
            // LOAD_FAIL and NET_IS_MOBILE lead to a full presenter.reload(), while NO_NETWORK
            // leads to presenter.resume(). Without a network, both paths show the offline message
            // and keep the overlay on NO_NETWORK. Taps in any other style, and taps on other
            // views, do nothing because super.onClick is not called.
            if (btnCurrentStyle == Style.LOAD_FAIL || btnCurrentStyle == Style.NET_IS_MOBILE) {
                if (presenter.hasNet()) {
                    userRemindLayout.switchRemind(Style.LOADING);
                    presenter.reload();
                } else {
                    RemindUtils.instance.showMessage(act.getApplicationContext(), R.string.live_remind_net_is_off_line);
                    userRemindLayout.switchRemind(Style.NO_NETWORK);
                }
            } else if (btnCurrentStyle == Style.NO_NETWORK) {
                if (presenter.hasNet()) {
                    userRemindLayout.switchRemind(Style.LOADING);
                    presenter.resume();
                } else {
                    RemindUtils.instance.showMessage(act.getApplicationContext(), R.string.live_remind_net_is_off_line);
                    userRemindLayout.switchRemind(Style.NO_NETWORK);
                }
            }
        }
    }

    @Override
    public void remindUser(Style style) {
        AppDebugUtils.logd(getClass().getSimpleName(), "remindUser");
        if (null != userRemindLayout) {
            // The overlay is switched before the controller is updated, and only if the view has
            // been created.
            userRemindLayout.switchRemind(style);
        }
        if (style == Style.FINISH) {
            // FINISH completes the controller, and hides the interaction bar only when the host is
            // an EntertainmentLivePlayActivity. SWITCH_VIDEO resets the controller.
            videoController.complete();
            // 直播结束时隐藏底部互动面板
            if (getActivity() instanceof EntertainmentLivePlayActivity) {
                ((EntertainmentLivePlayActivity)getActivity()).setEntertainmentInteractionBarHidden();
            }
        } else if (style == Style.SWITCH_VIDEO) {
            videoController.reset();
        }
        if (style == Style.NONE) {
            isPalyingStyle = true;
        } else {
            isPalyingStyle = false;
        }
    }

    @Override
    public Style getCurrentRemindStyle() {
        // Requires onViewCreated to have run. Before that, userRemindLayout is null and this
        // throws NullPointerException.
        return userRemindLayout.getCurrentPlayState();
    }

    @Override
    public void onNetChange(ConnectivityStatus status) {
        // Network changes are ignored until the view exists. After that, only OFFLINE shows a
        // message, and other statuses do nothing.
        if(userRemindLayout == null){
            return;
        }
        if (ConnectivityStatus.OFFLINE == status) {
            RemindUtils.instance.showMessage(act.getApplicationContext(), R.string.live_remind_net_is_off_line);
        }
    }
}
