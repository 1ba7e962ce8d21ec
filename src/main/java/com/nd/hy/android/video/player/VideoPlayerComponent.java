/*
 * Connects host framework events and pages to the video player. On init it selects the backend
 * platform, and after init it registers its events by hand on older framework versions.
 * receiveEvent routes play, stop, fullscreen-close and login events. A play event is converted to
 * PlayData and, if valid, handed on the main thread to a lazily created controller. The "play"
 * page instead launches a separate player activity. All events on one component instance share
 * that controller, so stop and fullscreen-close act on whatever was last played through it.
 */
package com.nd.hy.android.video.player;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.video.player.conver.CmpConverter;
import com.nd.hy.android.video.player.conver.EventConverter;
import com.nd.hy.android.video.player.exception.ConvertEventException;
import com.nd.hy.android.video.player.model.PlayData;
import com.nd.hy.android.video.player.test.view.MainActivity;
import com.nd.hy.android.video.player.util.VideoLazyInitUtil;
import com.nd.hy.android.video.player.view.VideoPlayerActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VideoPlayerComponent extends ComponentBase{
    private static final String     TAG = "VideoPlayerComponent";

    private VideoPlayerCtrl         mVideoPlayerCtrl;

    @Override
    public void onInit() {
        Log.i(TAG, "onInit()");
        // Sets DataManager.PLATFORM from the host environment and starts error logging with empty
        // user fields; the login-success event later repeats the error-log setup with real user
        // data.
        VideoPlayerInitialize.init(getEnvironment());
    }

    @Override
    public void afterInit() {
        // Only older framework versions get manual registration here; on newer ones receiveEvent
        // takes the event name from the context instead of the parameter.
        if (VideoLazyInitUtil.isOldVersionAppFac()) { //老版本 appFac ，手动注册事件
            AppFactory.instance().registerEvent(getContext(), "uc_on_login_success", getId(), "uc_on_login_success");

            AppFactory.instance().registerEvent(getContext(), "sdp_event_play_video", getId(), "sdp_event_play_video", false);
            AppFactory.instance().registerEvent(getContext(), "sdp_event_stop_video", getId(), "sdp_event_stop_video", false);
            AppFactory.instance().registerEvent(getContext(), "sdp_event_fullscreen_close", getId(), "sdp_event_fullscreen_close", false);
            Log.i(TAG, "afterInit() 注册事件");
        }else {
            Log.i(TAG, "afterInit() 无需注册事件");
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public MapScriptable receiveEvent(SmcContext context, String eventName, MapScriptable msBody) {
        // On newer framework versions the eventName argument is replaced by the name read from the
        // context, so every comparison below uses that value.
        if(!VideoLazyInitUtil.isOldVersionAppFac()) { //新版本 appFac ，不需要手动注册事件
            eventName = VideoLazyInitUtil.getEventName(context);
        }
        Log.i(TAG,"receiveEvent: "+eventName);

        // Names are matched ignoring case; an unrecognized name falls through and the body is
        // returned unchanged.
        if ("sdp_event_play_video".equalsIgnoreCase(eventName)){
            try {
                PlayData playData = EventConverter.convertParamToEvent(msBody);
                // Invalid play data is dropped without notice, and a conversion failure only
                // prints a stack trace; in both cases msBody is still returned to the caller.
                if(playData.isValid()){
                    handleVideoEvent(context.getContext(),playData);
                }
            } catch (ConvertEventException e) {
                e.printStackTrace();
            }
        }else if ("sdp_event_stop_video".equalsIgnoreCase(eventName)){//停止播放
            getVideoPlayerCtrl().stop();
        }else if ("sdp_event_fullscreen_close".equalsIgnoreCase(eventName)){//关闭全屏
            getVideoPlayerCtrl().setFullScreen(false);
        }else if ("uc_on_login_success".equalsIgnoreCase(eventName)){//登录成功
            VideoPlayerInitialize.initOnLoginSuccess();
        }

        return msBody;
    }

    @Override
    public void goPage(Context context, PageUri mPageUri) {
        // Unlike the event and "debug" checks, this comparison is case-sensitive, and a null page
        // name would throw here.
        if (mPageUri.getPageName().equals("play")){
            try {
                PlayData playData = CmpConverter.convertMsgToEvent(mPageUri.getParam());
                startVideoPlayer(context,playData);
            } catch (ConvertEventException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void goPageForResult(PageUri mPageUri, ICallBackListener mListener) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri mPageUri) {
        if ("debug".equalsIgnoreCase(mPageUri.getPageName())){
            // Only the "debug" page name resolves to a page; any other name returns null.
            return new PageWrapper(MainActivity.class.getName(),mPageUri);
        }
        return null;
    }

    private void startVideoPlayer(Context context,PlayData playData) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        // This putExtra overload requires PlayData to be Serializable or Parcelable, because it
        // travels in the intent under the key "event".
        intent.putExtra("event",playData);
        context.startActivity(intent);
    }

    private void handleVideoEvent(final Context context,final PlayData event) {

        // Emits a dummy value only to hop onto the Android main thread, so the controller builds
        // views there whatever thread delivered the event.
        Observable.just(null).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {

                        // Contexts that are not a FragmentActivity are ignored, so the play event
                        // then has no effect.
                        if (context instanceof FragmentActivity) {
                            // Stops any current player before a new one is built, since the
                            // controller keeps a single player reference.
                            getVideoPlayerCtrl().stop();

                            getVideoPlayerCtrl().playVideo((FragmentActivity) context, event);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    public VideoPlayerCtrl getVideoPlayerCtrl() {
        // Created on first use and reused afterwards, so stop and fullscreen events reach the
        // player started by an earlier play event.
        if (mVideoPlayerCtrl == null) {
            mVideoPlayerCtrl = new VideoPlayerCtrl();
        }
        return mVideoPlayerCtrl;
    }
}
