/*
 * Resolves the playable sources for a lesson video and hands them to the player's loading
 * listener. load() reports the start, then picks a path. If a completed download task exists, it
 * passes that task to OfflineVideoResourceGetter and fetches the remote resource only to post its
 * last position. Otherwise loadFromRemote fetches the resource on the io scheduler and handles it
 * on the main thread. There it builds one Video per URL, opens the document, break-exam and
 * subtitle plugins for mAppId, stores the resource in the player's arguments and finally calls
 * onContentLoadingComplete.
 */
package com.nd.hy.android.lesson.core.player.video;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nd.android.resource.cipher.AesCipher;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.lesson.core.model.resource.VideoFileItem;
import com.nd.hy.android.lesson.core.model.resource.VideoResource;
import com.nd.hy.android.lesson.core.model.resource.VideoUrlItem;
import com.nd.hy.android.lesson.core.player.provider.ResourceProvider;
import com.nd.hy.android.lesson.core.player.video.provider.VideoBreakExamProvider;
import com.nd.hy.android.lesson.core.player.video.provider.VideoDocumentProvider;
import com.nd.hy.android.lesson.core.player.video.provider.VideoSubtitleProvider;
import com.nd.hy.android.lesson.data.model.BreakPointContentVo;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoContentProvider extends ContentProvider {

    private String mAppId;

    private String mUserId;
    /**
     * Held weakly, so this provider does not keep the player reachable; the argument-bundle write
     * in loadFromRemote is skipped once the reference is cleared.
     */
    private WeakReference<VideoPlayer> mVideoPlayerWeakRef;

    private Context mContext;
    private ResourceProvider mResourceProvider;

    /**
     * The context is used only by the offline getter and when opening the subtitle plugin; the
     * user id becomes part of every video id.
     */
    public VideoContentProvider(VideoPlayer videoPlayer, String appId,String userId, Context context,ResourceProvider resourceProvider) {
        mVideoPlayerWeakRef = new WeakReference<>(videoPlayer);
        mAppId = appId;
        mUserId = userId;
        mResourceProvider = resourceProvider;
        mContext = context;
    }

    @Override
    public void load(OnContentLoadingListener onContentLoadingListener) {
        // Start is signalled once, before branching, so both the offline and the remote path begin
        // from the same listener state.
        onContentLoadingListener.onContentLoadingStart();
        DownloadTask downloadTask = mResourceProvider.getDownloadTask();
        // Only a task that exists and reports completion counts as offline; a partial or missing
        // download falls through to the remote request.
        if (downloadTask != null && downloadTask.isCompleted()) {
            new OfflineVideoResourceGetter(mAppId, mUserId, mContext, mResourceProvider) //
                .load(onContentLoadingListener,downloadTask);
            // Runs alongside the offline load and feeds only the resume position; the offline
            // sources themselves come from the local download.
            requestLastPositionFromRemote();
        } else {
            loadFromRemote(onContentLoadingListener);
        }
    }

    private Observable<VideoResource> getVideoResourceFromRemote() {
        // Queries by course id, resource id, a fixed true flag, resource type, lesson id, quality
        // and provider type; lastOrDefault(null) keeps only the final emitted item, or emits null
        // if the source completes empty, so every subscriber must check for null.
        return mResourceProvider.getDataManager() //
            .getVideo(mResourceProvider.getPlatformCourseInfo().getCourseId(), //
                mResourceProvider.getPlatformResource().getResourceId(), //
                true, mResourceProvider.getPlatformResource().getType(), //
                mResourceProvider.getPlatformResource().getLessonId(), mResourceProvider.getQuality(),
                mResourceProvider.getType()) //
            .lastOrDefault(null);
    }

    private void requestLastPositionFromRemote() {
        // The network work runs on the io scheduler and the callbacks run on the main thread,
        // which is why the remote callbacks can touch the player and its plugins directly.
        getVideoResourceFromRemote() //
            .observeOn(AndroidSchedulers.mainThread()) //
            .subscribeOn(Schedulers.io()) //
            .subscribe(new Action1<VideoResource>() {
                @Override
                public void call(VideoResource videoResource) {
                    if (videoResource!=null) {
                        // Posted under the key "get_video_last_position"; nothing is posted when
                        // the resource is null.
                        EventBus.postEventSticky("get_video_last_position", videoResource.getLastPosition());
                    }
                }
            }, new Action1<Throwable>() {
                // A failure here leaves playback without a remote resume position and is not
                // reported to the loading listener.
                @Override
                public void call(Throwable throwable) {
                }
            });
    }

    private void loadFromRemote(final OnContentLoadingListener onContentLoadingListener) {
        getVideoResourceFromRemote() //
            .observeOn(AndroidSchedulers.mainThread()) //
            .subscribeOn(Schedulers.io()) //
            .subscribe(new Action1<VideoResource>() {
                @Override
                public void call(VideoResource videoResource) {
                    // Null here means the request completed without emitting, which is reported as
                    // a failure with a message-less exception.
                    if (videoResource == null) {
                        onContentLoadingListener
                            .onContentLoadingFailed(new Exception());
                        return;
                    }

                    List<Video> videos = new ArrayList<>();
                    List<VideoFileItem> fileItems = videoResource.getFileItems();
                    // Each URL of each kept file item becomes one Video: two file items with three
                    // URLs each give six entries, or three if the engine is VLC and one item has
                    // type "2". If every item is skipped, the listener receives an empty list.
                    for (VideoFileItem fileItem : fileItems) {
                        // 当前如果使用VLC引擎，则跳过类型为"2"的源
                        EngineType engineType = VideoEngineManager.getEngineType();
                        // The engine type is read again for every file item, so the filter follows
                        // whatever engine is current when the response arrives.
                        if (EngineType.VLC == engineType && "2".equals(fileItem.getType())) {
                            continue;
                        }
                        List<VideoUrlItem> urls = fileItem.getUrls();
                        for (VideoUrlItem videoUrlItem : urls) {
                            Video video = new Video();
                            video.setVideoUrl(videoUrlItem.getUrl());
                            video.setType(videoUrlItem.getType());
                            // Every entry gets the same id, resource uuid plus "_" plus user id
                            // (for example "abc_42"), so all qualities and URLs of one resource
                            // share it.
                            video.setVideoId(
                                mResourceProvider.getPlatformResource().getUuid() + "_" + mUserId);
                            video.setQuality(Quality.map(fileItem.getQuality()));
                            // 视频标题
                            video.setTitle(mResourceProvider.getPlatformResource().getTitle());
                            // 当前视频音频
                            String audioLanguage = fileItem.getAudioLanguage();
                            // Audio index and language are set only when a non-empty language is
                            // given; otherwise the Video keeps its defaults.
                            if (audioLanguage != null && audioLanguage.length() > 0) {
                                video.setAudioIndex(fileItem.getAudioIndex());
                                video.setLanguage(fileItem.getAudioLanguage());
                            }

                            // 上次播放位置
                            if (mResourceProvider.getLocation() >= 0) {
                                // A non-negative location from the resource provider wins over the
                                // server value: location 0 restarts at 0 even if the server
                                // reports 120; a negative location means none, so the server's
                                // last position is used.
                                video.setLastPosition(mResourceProvider.getLocation());
                            } else {
                                video.setLastPosition(videoResource.getLastPosition());
                            }
                            video.setLastPositionType(Video.LastPositionType.Manual);
                            // 是否加密
                            if (videoUrlItem.isEncrypt() && !TextUtils.isEmpty(
                                videoUrlItem.getEncryption())) {
                                // Decryption data is attached only when the URL is flagged
                                // encrypted and carries a non-empty encryption field; the cipher
                                // is identified by AesCipher's class name, with the URL's secret
                                // key and size.
                                video.setCipher(AesCipher.class.getName());
                                video.setKey(videoUrlItem.getSecretKey());
                                video.setOriginLength(videoUrlItem.getSize());
                            }
                            videos.add(video);
                        }
                    }

                    // The plugins are opened before onContentLoadingComplete, so their data is in
                    // place when playback starts.
                    if (videoResource.getVideoDocument() != null) {
                        VideoDocPlayer.get(mAppId) //
                            .open(new VideoDocumentProvider(videoResource.getVideoDocument()));
                    }
                    // Break exams are opened only when the result map is non-empty; the exam point
                    // list is passed through unchecked, and the provider itself stays silent if it
                    // is empty.
                    HashMap breakExamResultMap = videoResource.getBreakExamResult();
                    List<BreakPointContentVo>  breakPointContentVoList= videoResource.getExamPoints();
                    if (breakExamResultMap!=null && !breakExamResultMap.isEmpty()) {
                        VideoExercisePlayer.get(mAppId).open(new VideoBreakExamProvider(breakExamResultMap,breakPointContentVoList));
                    }
                    if (videoResource.getSubtitleItems()!=null){
                        SubtitlePlayer.get(mAppId).open(mContext,new VideoSubtitleProvider(videoResource.getSubtitleItems()));
                    }
                    if (mVideoPlayerWeakRef!=null && mVideoPlayerWeakRef.get()!=null) {
                        // A missing bundle is created and attached first, so the resource can be
                        // stored under the key "VideoResource" for later readers of the player's
                        // arguments.
                        Bundle argument = mVideoPlayerWeakRef.get().getArguments();
                        if (argument==null){
                            argument = new Bundle();
                            mVideoPlayerWeakRef.get().setArguments(argument);
                        }
                        argument.putSerializable(VideoResource.class.getSimpleName()  ,videoResource);
                    }
                    // 回调处理
                    onContentLoadingListener.onContentLoadingComplete(videos);

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(final Throwable throwable) {
                    // The failure is posted to the main looper 100 ms later instead of being
                    // reported inline, with only the throwable's message carried into the new
                    // exception.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onContentLoadingListener
                                    .onContentLoadingFailed(new Exception(throwable.getMessage()));
                        }
                    },100);
                }
            });
    }
    /**
     * Matches the extension at the end of the URL or just before a query string: "a.mp3?x=1" gives
     * mp3, while any other extension, such as "a.m3u8", falls back to f4v.
     */
    public static Video.Type getVideoType(String url) {
        if (url.endsWith(".mp4")||url.contains(".mp4?")) {
            return Video.Type.Mp4;
        } else if (url.endsWith(".f4v")||url.contains(".f4v?")) {
            return Video.Type.f4v;
        } else if (url.endsWith(".mp3")||url.contains(".mp3?")) {
            return Video.Type.mp3;
        } else {
            return Video.Type.f4v;
        }
    }

}
