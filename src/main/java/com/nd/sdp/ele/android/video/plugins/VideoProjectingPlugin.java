/*
 * Shows an overlay while the current video is being cast to a DLNA device, and keeps the local
 * player paused while the cast runs. Casting state arrives two ways. When playback starts, a track
 * check is followed by initDlnaState, which asks the DLNA manager for its state directly. While
 * the plugin is loaded, "event_dlna_state" events from the EventBus then drive the overlay text,
 * its visibility and NotificationService callbacks. Both paths act only when the URL reported by
 * the DLNA side equals the current video's origin HTTP URL. The manager and the cast launch come
 * from the VideoProjectionPlugin registered under "@+id/video_projection"; when that plugin is
 * absent, every manager-dependent action is skipped.
 */
package com.nd.sdp.ele.android.video.plugins;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.dlna.extenral.IDlnaControlApf;
import com.nd.sdp.android.dlna.extenral.inter.BraodCastVariable;
import com.nd.sdp.android.dlna.extenral.inter.DlnaControlState;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.engine.model.TrackState;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.tools.PluginUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class VideoProjectingPlugin extends VideoPlugin implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvProjecting;
    /**
     * Set by isVideo each time playback starts; false when the track state could not be read. Read
     * through isNeedChangeProjection to decide whether a cast of another URL should be switched to
     * this video.
     */
    private boolean containVideo;

    public VideoProjectingPlugin(PluginContext pContext, PluginEntry entry) {
        super(pContext, entry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        initView();
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        isVideo();
    }

    /**
     * Nothing happens when there is no manager or video, the cast URL is empty, the state is null,
     * or the state is SCREEN_FINISH. If the cast URL is this video's URL, the overlay is shown
     * with "connecting" for CONNECTING and "projecting" for any other live state, and local
     * playback is paused. If the URL differs and this media has a video track, the cast is
     * restarted with this video and the player is paused.
     */
    private void initDlnaState(){
        IDlnaControlApf manager = getManager();
        if (manager != null) {
            if (getVideo() != null) {
                String dlnaUrl = manager.getDlnaUrl();
                DlnaControlState dlnaState = manager.getDlnaState();
                Log.i("VideoProjectingPlugin", "dlnaState=" + dlnaState);
                if (!TextUtils.isEmpty(dlnaUrl) && dlnaState != null && dlnaState != DlnaControlState.SCREEN_FINISH) {
                    if(dlnaUrl.equals(getVideo().getOriginHttpUrl())) {
                        changeProjectStatus(true);
                        if (dlnaState == DlnaControlState.CONNECTING) {
                            if (tvProjecting != null) {
                                tvProjecting.setText(R.string.plt_vd_video_project_connecting);
                            }
                            NotificationService.get(getAppId()).onProjectStartConnect();
                        } else {
                            if (tvProjecting != null) {
                                tvProjecting.setText(R.string.plt_vd_video_projecting);
                            }
                            NotificationService.get(getAppId()).onProjectPlaying();
                        }
                        // Local playback stays paused while the device is handling the same URL.
                        pause();
                    } else {
                        if (isNeedChangeProjection()) {
                            changeProjectVideo();
                            pause();
                            NotificationService.get(getAppId()).onProjectStartConnect();
                        }
                    }
                }
            }
        }
    }

    /**
     * The check runs inside defer, so it executes on subscription under the SchedulersCompat IO
     * transformer. A NullPointerException from a missing player, engine or track state yields
     * false instead of an error. containVideo is stored before initDlnaState runs, because
     * isNeedChangeProjection reads it. The error handler does nothing, so initDlnaState is skipped
     * if the stream fails.
     */
    private void isVideo() {
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                boolean b=false;
                try {
                    b=TrackState.containVideo(getVideoPlayer().getVideoEngine().getTrackState());
                }catch (NullPointerException e){

                }
                return Observable.just(b);
            }
        }).compose(SchedulersCompat.applyIoSchedulers())
        .subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                containVideo=aBoolean;
                initDlnaState();
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
            }
        });
    }

    /**
     * Guarded by tvProjecting so the view lookups and listener setup run once. It is called from
     * both onCreated and show, so the views get bound whichever call comes first.
     */
    private void initView(){
        if(tvProjecting ==null) {
            LinearLayout llManager = (LinearLayout) findViewById(R.id.ll_go_manager);
            LinearLayout llQuit = (LinearLayout) findViewById(R.id.ll_quit);
            ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
            tvTitle = (TextView) findViewById(R.id.tv_title);
            tvProjecting = (TextView) findViewById(R.id.tv_projecting);
            // The listeners for all three views are attached only when the manager button exists
            // in the layout.
            if (llManager != null) {
                llManager.setOnClickListener(this);
                llQuit.setOnClickListener(this);
                ivBack.setOnClickListener(this);
            }
            if (tvTitle != null && getVideo() != null) {
                tvTitle.setText(getVideo().getTitle());
            }

        }
    }

    @Override
    public void onVideoPrepare(VideoState pVideoState) {
        super.onVideoPrepare(pVideoState);
        if(tvTitle!=null){
            // post queues the update on the view's thread, and the title is read again when it
            // runs, so it reflects the video current at that moment.
            tvTitle.post(new Runnable() {
                @Override
                public void run() {
                    if(getVideo()!=null) {
                        tvTitle.setText(getVideo().getTitle());
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

        // The back button first leaves full screen and only finishes the player when it is already
        // windowed. The manager and quit buttons do nothing without a manager.
        if (v.getId() == R.id.ll_go_manager){
            IDlnaControlApf manager = getManager();
            if (manager != null) {
                manager.startControlActivity(getContext());
            }

        }else if(v.getId()==R.id.iv_back){
            if(isFullScreen()){
                setFullScreen(false);
            }else{
                if(getVideoPlayer()!=null){
                    getVideoPlayer().finish();
                }
            }
        }else if (v.getId() == R.id.ll_quit){
            IDlnaControlApf manager = getManager();
            if (manager != null) {
                manager.exitScreen();
            }
        }
    }
    @Override
    public void show() {
        super.show();
        // Binding the views again on show covers the case where it happens before onCreated. The
        // null guard makes repeat calls cheap.
        initView();
    }

    @Override
    public void hide() {
        super.hide();
    }
    @Override
    public void onLoad() {
        super.onLoad();
        // Registration is paired with onUnLoad, so DLNA events reach receiveDlnaState only while
        // the plugin is loaded.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }
    @ReceiveEvents(name = "event_dlna_state")
    private void receiveDlnaState(Intent pIntent) {
        String para = pIntent.getStringExtra("com.nd.sdp.android.dlan.extra.business_param_json");
        try {
            JSONObject paramObj = new JSONObject(para);
            String switchUrl= paramObj.optString("com.nd.sdp.android.dlan.extra.video_url");
            String currUrl=null;
            if(getVideo()!=null) {
                currUrl = getVideo().getOriginHttpUrl();
            }
            // optLong returns 0 when the key is absent, so an exit event without a position seeks
            // to the start.
            long position = paramObj.optLong("com.nd.sdp.android.dlan.extra.video_current_position");
            if(TextUtils.isEmpty(currUrl) || TextUtils.isEmpty(switchUrl)){
                return;
            }
            //收到该广播，更新播放器状态
            Bundle controlBundle = pIntent.getBundleExtra("control_state");
            BraodCastVariable.DlnaState state = (BraodCastVariable.DlnaState) controlBundle
                    .getSerializable("control_state");

            if (state == BraodCastVariable.DlnaState.START_CONNECT ) {//开始连接
                if(currUrl.equals(switchUrl)) {
                    changeProjectStatus(true);
                    if (tvProjecting != null) {
                        tvProjecting.setText(R.string.plt_vd_video_project_connecting);
                    }
                    pause();
                    NotificationService.get(getAppId()).onProjectStartConnect();
                }
            } else if (state == BraodCastVariable.DlnaState.ZOOM_OUT) {//缩小窗口
                if(currUrl.equals(switchUrl)) {
                    NotificationService.get(getAppId()).onProjectZoomOut();
                    pause();
                }
            } else if (state == BraodCastVariable.DlnaState.PLAYING) {//开始投屏播放
                if(currUrl.equals(switchUrl)) {
                    if (tvProjecting != null) {
                        tvProjecting.setText(R.string.plt_vd_video_projecting);
                    }
                    pause();
                    NotificationService.get(getAppId()).onProjectPlaying();
                }
            } else if (state == BraodCastVariable.DlnaState.PAUSE) {//暂停投屏
                if(currUrl.equals(switchUrl)) {
                    NotificationService.get(getAppId()).onProjectPause();
                    pause();
                }
            } else if (state == BraodCastVariable.DlnaState.EXIT_SCREEN) {//停止投屏
                if(currUrl.equals(switchUrl)) {
                    NotificationService.get(getAppId()).onProjectExit();

                    changeProjectStatus(false);
                    // On either exit, the overlay is hidden and the player seeks to the device's
                    // position. For example, a position of 90000 seeks there, and play resumes
                    // only when seekTo returns a non-negative value. Otherwise the player stays
                    // paused.
                    if(seekTo(position)>=0){
                        play();
                    }
                }
            } else if (state == BraodCastVariable.DlnaState.MANUAL_EXIT_SCREEN) {//断开投屏
                if(currUrl.equals(switchUrl)) {
                    NotificationService.get(getAppId()).onProjectManualExit();

                    changeProjectStatus(false);
                    if(seekTo(position)>=0){
                        play();
                    }
                }
            } else if (state == BraodCastVariable.DlnaState.CONNECT_SUCCESS) {//连接成功
                if(currUrl.equals(switchUrl)){
                    changeProjectStatus(true);
                    if (tvProjecting != null) {
                        tvProjecting.setText(R.string.plt_vd_video_projecting);
                    }
                    pause();
                    NotificationService.get(getAppId()).onProjectConnectSuccess();
                }
            } else if (state == BraodCastVariable.DlnaState.SEEK) {//拖动进度条
                if(currUrl.equals(switchUrl)){
                    if (tvProjecting != null) {
                        tvProjecting.setText(R.string.plt_vd_video_projecting);
                    }
                    pause();
                    NotificationService.get(getAppId()).onProjectSeek(position);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Acts only when visibility must change, so show (and its initView) is not repeated for an
     * overlay that is already visible.
     */
    private void changeProjectStatus(boolean isShow){
        if(isShow){
            if(!isVisible()){
                show();
            }
        }else{
            if(isVisible()){
                hide();
            }
        }
    }

    private void changeProjectVideo(){
        // The projection plugin's startProject builds a new cast from the video that plugin
        // currently holds, and replaces the one on the device.
        VideoProjectionPlugin projectionPlugin = getProjectionPlugin();
        if(projectionPlugin!=null){
            projectionPlugin.startProject();
        }
    }

    /**
     * 是否需要切换投屏
     */
    protected boolean isNeedChangeProjection(){
        return containVideo;
    }

    protected VideoProjectionPlugin getProjectionPlugin(){
        // Looked up by id on each call; any plugin under that id that is not a
        // VideoProjectionPlugin gives null.
        Plugin projection= PluginUtil.getPlugin(getAppId(),"@+id/video_projection");
        if(projection instanceof VideoProjectionPlugin){
            return (VideoProjectionPlugin)projection;
        }
        return null;
    }

    protected IDlnaControlApf getManager(){
        // Delegates so that both plugins share the single manager that the projection plugin
        // creates lazily.
        VideoProjectionPlugin projectionPlugin = getProjectionPlugin();
        if(projectionPlugin!=null) {
            return projectionPlugin.getManager();
        }
        return null;
    }
}
