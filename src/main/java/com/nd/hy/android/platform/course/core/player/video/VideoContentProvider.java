/*
 * Supplies the video list for a VideoPlayer from one of three sources chosen in load. These are a
 * completed download, a Video already held by the ResourceProvider, or the video resource fetched
 * through the data manager. The remote path turns each file item into one Video per URL and opens
 * the document, exercise and subtitle players under the same app id. It also stores the resource
 * in the player's arguments before reporting completion. The download path delegates to
 * OfflineVideoResourceGetter and separately posts the server's last position as a sticky event.
 * Every path calls onContentLoadingStart first; completion or failure follows later.
 */
package com.nd.hy.android.platform.course.core.player.video;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.android.platform.course.core.model.resource.VideoFileItem;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.platform.course.core.player.provider.ResourceProvider;
import com.nd.hy.android.platform.course.core.player.video.provider.VideoDocumentProvider;
import com.nd.hy.android.platform.course.core.player.video.provider.VideoSubtitleProvider;
import com.nd.hy.android.platform.course.core.player.video.provider.VideoWordProvider;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.video.ContentProvider;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.doc.VideoDocPlayer;
import com.nd.sdp.ele.android.video.engine.VideoEngineManager;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.exercise.VideoExercisePlayer;
import com.nd.sdp.ele.android.video.plugins.subtitle.SubtitlePlayer;
import com.nd.sdp.ele.android.video.tools.VideoTypeUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 克文ContentProvider
 */
public class VideoContentProvider extends ContentProvider {
    /**
     * The weak reference keeps this provider from holding the player alive, so the player may be
     * gone by the time a remote response arrives.
     */
    private WeakReference<VideoPlayer> mVideoPlayerWeakRef;
    private String            mAppId;
    private String            mUserId;
    private ResourceProvider  mResourceProvider;
    private Context           mContext;

    public VideoContentProvider(VideoPlayer videoPlayer, String appId, String userId,Context mContext, ResourceProvider mResourceProvider) {
        this.mVideoPlayerWeakRef = new WeakReference<>(videoPlayer);
        this.mAppId = appId;
        this.mUserId = userId;
        this.mResourceProvider = mResourceProvider;
        this.mContext = mContext;
    }

    @Override
    public void load(final OnContentLoadingListener onContentLoadingListener) {
        onContentLoadingListener.onContentLoadingStart();
        DownloadTask downloadTask = mResourceProvider.getDownloadTask();
        // A download wins only when it is completed. A partial download falls through to the
        // in-memory Video or to the remote fetch.
        if (downloadTask != null && downloadTask.isCompleted()) {
            new OfflineVideoResourceGetter(mVideoPlayerWeakRef, mAppId, mUserId, mContext, mResourceProvider).load(onContentLoadingListener, downloadTask);
            // This request runs alongside the offline load and does not delay the offline list.
            requestLastPositionFromRemote();
        } else if (this.mResourceProvider.getVideo() != null) {
            loadFromVideo(onContentLoadingListener);
        } else {
            loadFromRemote(onContentLoadingListener);
        }
    }

    /**
     * The provider's own Video object is modified in place and reported synchronously, without any
     * remote request. Its quality is forced to Standard and its type is guessed from the URL. Its
     * title comes from the course info, which therefore must not be null here.
     */
    private void loadFromVideo(OnContentLoadingListener onContentLoadingListener) {
        List<Video> videoList = new ArrayList<>();
        Video video = mResourceProvider.getVideo();
        video.setOriginHttpUrl(video.getVideoUrl());
        video.setType(VideoTypeUtil.getTypeFromUrl(video.getVideoUrl()));
        video.setQuality(Quality.Standard);
        video.setTitle(mResourceProvider.getPlatformCourseInfo().getTitle());
        video.setLastPositionType(Video.LastPositionType.Auto); // 当传入播放位置时，这里应该是Auto
        videoList.add(video);
        onContentLoadingListener.onContentLoadingComplete(videoList);
    }

    /**
     * The course info and platform resource must both be non-null. lastOrDefault(null) reduces the
     * stream to its final item, or null if it completes empty, so subscribers see exactly one
     * value or an error.
     */
    private Observable<VideoResource> getVideoResourceFromRemote(){
        return mResourceProvider
                .getDataManager()
                .getVideo(
                        mResourceProvider.getPlatformCourseInfo().getCourseId(),
                        mResourceProvider.getPlatformResource().getResourceId(),
                        true,
                        mResourceProvider.getPlatformResource().getType())
                .lastOrDefault(null);
    }

    private void requestLastPositionFromRemote() {
        if(mResourceProvider.getPlatformResource()!=null) {
            // The request is subscribed on the io scheduler and its result is observed on the main
            // thread.
            getVideoResourceFromRemote()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<VideoResource>() {
                        @Override
                        public void call(VideoResource videoResource) {
                            if (videoResource != null) {
                                // The position is posted under the key "get_video_last_position".
                                // A null resource posts nothing, and errors are dropped by the
                                // empty handler below.
                                EventBus.postEventSticky("get_video_last_position", videoResource.getLastPosition());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    private void loadFromRemote(final OnContentLoadingListener onContentLoadingListener) {

        getVideoResourceFromRemote()
                .compose(SchedulersCompat.<VideoResource>applyIoSchedulers())
                .subscribe(new Action1<VideoResource>() {
                    @Override
                    public void call(VideoResource videoResource) {
                        // An empty stream reaches here as null and is reported as a plain failure.
                        if(videoResource == null){
                            onContentLoadingListener.onContentLoadingFailed(new Exception());
                            return;
                        }
                        List<Video> videoList = new ArrayList<>();
                        for(VideoFileItem fileItem : videoResource.getFileItems()){
                            // With the VLC engine, file items of type "2" are skipped. For
                            // example, one such item with two URLs adds no Video at all.
                            if(EngineType.VLC == VideoEngineManager.getEngineType() && fileItem.getType().equals("2")){
                                //VLC引擎不支持
                                continue;
                            }
                            List<String> urls = fileItem.getUrls();
                            // Every URL becomes its own Video. Two items with 2 and 1 URLs yield
                            // three Videos that share the resource id and title but carry their
                            // own item's quality.
                            for(String url : urls){
                                Video video = new Video();
                                video.setVideoUrl(url);
                                video.setOriginHttpUrl(url);
                                video.setType(VideoTypeUtil.getTypeFromUrl(url));
                                video.setVideoId(mResourceProvider.getPlatformResource().getResourceId());
                                video.setQuality(Quality.map(fileItem.getQuality()));
                                video.setTitle(mResourceProvider.getPlatformResource().getTitle());
                                String lang = fileItem.getAudioLanguage();
                                // The audio index and language are copied only when the language
                                // is non-empty.
                                if(lang != null && lang.length() > 0){
                                    video.setAudioIndex(fileItem.getAudioIndex());
                                    video.setLanguage(fileItem.getAudioLanguage());
                                }
                                // A provider location of 0 or more overrides the server position.
                                // With -1 the server's lastPosition is used, while 0 starts
                                // playback at the beginning. The position type is Manual here,
                                // unlike Auto in loadFromVideo.
                                if(mResourceProvider.getLocation() >= 0){
                                    video.setLastPosition(mResourceProvider.getLocation());
                                }else {
                                    video.setLastPosition(videoResource.getLastPosition());
                                }
                                video.setLastPositionType(Video.LastPositionType.Manual);
                                videoList.add(video);
                            }
                        }

                        // These players are opened before the list is reported, each one keyed by
                        // the same app id.
                        if(videoResource.getVideoDocument() != null){
                            VideoDocPlayer.get(mAppId).open(new VideoDocumentProvider(videoResource.getVideoDocument()));
                        }
                        if(videoResource.getVideoWord() != null){
                            VideoExercisePlayer.get(mAppId).open(new VideoWordProvider(videoResource.getVideoWord()));
                        }
                        if(videoResource.getSubtitleItems() != null){
                            SubtitlePlayer.get(mAppId).open(mContext,new VideoSubtitleProvider(videoResource.getSubtitleItems()));
                        }

                        // This step is skipped if the player has been collected. A bundle is
                        // created when the player has none, so the resource is stored under its
                        // class simple name. "player_local_resource" is set to false for this
                        // remote path.
                        if (mVideoPlayerWeakRef != null && mVideoPlayerWeakRef.get()!= null) {
                            Bundle bundle = mVideoPlayerWeakRef.get().getArguments();
                            if (bundle == null) {
                                bundle = new Bundle();
                                mVideoPlayerWeakRef.get().setArguments(bundle);
                            }
                            bundle.putSerializable(VideoResource.class.getSimpleName(), videoResource);
                            bundle.putSerializable("player_local_resource", false);
                        }

                        onContentLoadingListener.onContentLoadingComplete(videoList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        // The failure is posted to the main looper after 100 ms. Only the original
                        // message is kept, not the throwable's type or stack.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onContentLoadingListener.onContentLoadingFailed(new Exception(throwable.getMessage()));
                            }
                        }, 100);
                    }
                });
    }
    /**
     * Matching is case-sensitive and looks for the extension at the end of the URL or just before
     * a query string. For example, "a.mp4?t=1" gives Mp4, while "a.MP4" or any other extension
     * falls back to f4v. A null URL throws.
     */
    public static Video.Type getVideoType(String videoUrl) {
        if (videoUrl.endsWith(".mp4") || videoUrl.contains(".mp4?")) {
            return Video.Type.Mp4;
        } else if (videoUrl.endsWith(".f4v") || videoUrl.contains(".f4v?")) {
            return Video.Type.f4v;
        } else if (videoUrl.endsWith(".mp3") || videoUrl.contains(".mp3?")) {
            return Video.Type.mp3;
        }
        return Video.Type.f4v;
    }
}
