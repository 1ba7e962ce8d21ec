/*
 * Adds a cast button to the player and starts DLNA casting of the current video. The button is
 * visible only when the component config enables "DLNAProjection" and the media is found to
 * contain a video track. Both answers are cached in nullable Booleans once they are known. A click
 * pauses playback and hands the URL, title, time, length and a receiver class and action to the
 * DLNA manager, then opens the manager's device activity. The same action is registered with
 * LocalBroadcastManager while the plugin is loaded.
 */
package com.nd.sdp.ele.android.video.plugins;

import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.dlna.extenral.DlnaUseManager;
import com.nd.sdp.android.dlna.extenral.IDlnaControlApf;
import com.nd.sdp.android.dlna.extenral.inter.DlnaControlState;
import com.nd.sdp.android.dlna.extenral.inter.DlnaParamsBuilder;
import com.nd.sdp.ele.android.video.ProjectionBroadcastReceiver;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.TrackState;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class VideoProjectionPlugin extends VideoPlugin implements View.OnClickListener {
    private static final String DLNA_PROJECTION = "DLNAProjection";
    private TextView tvProjection;
    private IDlnaControlApf manager;
    private ProjectionBroadcastReceiver projectionReceiver;
    /**
     * A null value in these two fields means the answer has not been computed yet.
     */
    private Boolean openProjection;
    private Boolean containVideo;

    public VideoProjectionPlugin(PluginContext pContext, PluginEntry entry) {
        super(pContext, entry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        tvProjection = (TextView) findViewById(R.id.tv_projection);
        tvProjection.setOnClickListener(this);
        showOrHide();
    }

    /**
     * The config is read once. A NullPointerException anywhere in the factory chain caches false,
     * so it is not retried.
     */
    private boolean isOpenProjection(){
        if(openProjection!=null){
            return openProjection;
        }
        try {
            IConfigBean configBean = AppFactory.instance().getConfigManager().
                    getComponentConfigBean("com.nd.hy.android.video.video");
            openProjection = configBean!=null?configBean.getPropertyBool(DLNA_PROJECTION, false):false;
        }catch (NullPointerException e){
            openProjection=false;
        }
        return openProjection;
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        isVideo();
    }

    /**
     * When the track state cannot be read, containVideo stays null and just(null) passes null to
     * the subscriber. The button stays hidden, and the next onVideoPlayStart tries again. Once
     * true or false is stored, later calls return at once.
     */
    private void isVideo() {
        if(containVideo!=null){
            return;
        }
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                try {
                    containVideo=TrackState.containVideo(getVideoPlayer().getVideoEngine().getTrackState());
                }catch (NullPointerException e){

                }
                return Observable.just(containVideo);
            }
        }).compose(SchedulersCompat.applyIoSchedulers())
          .subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                containVideo=aBoolean;
                showOrHide();
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
            }
        });
    }

    /**
     * The button is hidden until both checks pass. onCreated calls this before any track check, so
     * the button starts hidden.
     */
    private void showOrHide(){
        if(isOpenProjection()&&containVideo!=null && containVideo){
            tvProjection.setVisibility(View.VISIBLE);
        }else{
            tvProjection.setVisibility(View.GONE);
        }
    }



    @Override
    public void onLoad() {
        super.onLoad();
        //注册投屏广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.nd.video.projection");
        projectionReceiver = new ProjectionBroadcastReceiver();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(projectionReceiver, intentFilter);
    }


    @Override
    public void onUnLoad() {
        super.onUnLoad();
        if(projectionReceiver!=null){
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(projectionReceiver);
        }
    }

    private boolean isProjecting(){
        boolean showProject=false;
        IDlnaControlApf manager = getManager();
        if (manager != null) {
            String dlnaUrl = manager.getDlnaUrl();
            DlnaControlState dlnaState = manager.getDlnaState();
            if(!TextUtils.isEmpty(dlnaUrl) && dlnaState!=null && dlnaState!= DlnaControlState.SCREEN_FINISH){
                showProject=true;
            }
        }
        return showProject;
    }

    @Override
    public void onClick(View v) {
        startProject();
    }

    /**
     * Public so VideoProjectingPlugin can start a cast of this plugin's video. It does nothing
     * without both a manager and a video. The receiver action must match the one registered in
     * onLoad for status broadcasts to arrive.
     */
    public void startProject() {
        Video video = getVideo();
        manager = getManager();
        if(manager!=null && video!=null) {
            pause();
            DlnaParamsBuilder builder = new DlnaParamsBuilder(getContext())
                    .setVideoUrl(video.getOriginHttpUrl())
                    .setVideoTitle(video.getTitle())
                    .setCurPosition(getTime())
                    .setTotalPosition(getLength())
                    .setBroadClassName("com.nd.sdp.ele.android.video.ProjectionBroadcastReceiver")
                    .setReceiverAction("com.nd.video.projection")
                    .setMonitorProgress(false);
            if (getExtraParam() != null) {
                builder.setExpandParams(getExtraParam());
            }
            manager.setDlnaParams(builder);

            manager.startDeviceActivity(getContext());
        }
    }
    /**
     * Hook for subclasses; the default null means no expand params are passed to the builder.
     */
    protected JSONObject getExtraParam(){
        return null;
    }
    /**
     * Created on first use. If DlnaUseManager returns null, creation is tried again on each call.
     */
    public IDlnaControlApf getManager(){
        if (manager == null) {
            createManager();
        }
        return manager;
    }
    private void createManager(){
        manager = DlnaUseManager.getControlApfByClassName();//由投屏提供实现类名称
    }


}
