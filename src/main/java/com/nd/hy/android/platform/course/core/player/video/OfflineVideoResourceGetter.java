/*
 * Turns a finished download task into offline playback content. loadFromLocal recovers the
 * VideoResource stored as JSON in the task's first repository, then walks the downloaded files by
 * their extraData tag: "m3u8" and "video" entries become Video items, "document" entries become
 * pages of one image Document, and "subtitle" entries become Subtitle items. Depending on what the
 * VideoResource and files hold, it opens the doc, exercise and subtitle players for mAppId, runs
 * FileCryptHelper.decode on every video path, stores the VideoResource in the player's arguments,
 * and finally hands the videos to the OnContentLoadingListener. No files or an unreadable
 * VideoResource end in onContentLoadingFailed instead.
 */
package com.nd.hy.android.platform.course.core.player.video;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.nd.hy.android.commons.util.code.MD5;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.resource.VideoDocRelation;
import com.nd.hy.android.platform.course.core.model.resource.VideoDocument;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoWord;
import com.nd.hy.android.platform.course.core.model.resource.VideoWordRelation;
import com.nd.hy.android.platform.course.core.player.FileCryptHelper;
import com.nd.hy.android.platform.course.core.player.provider.ResourceProvider;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.reader.ContentProvider;
import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.Page;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.model.HwAcceleration;
import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.core.model.Subtitle;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.doc.VideoDocPlayer;
import com.nd.sdp.ele.android.video.doc.model.VideoDocPage;
import com.nd.sdp.ele.android.video.exercise.VideoExercisePlayer;
import com.nd.sdp.ele.android.video.exercise.VideoExerciseProvider;
import com.nd.sdp.ele.android.video.exercise.mode.VideoExercise;
import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;
import com.nd.sdp.ele.android.video.plugins.subtitle.SubtitlePlayer;
import com.nd.sdp.ele.android.video.plugins.subtitle.SubtitleProvider;
import com.nd.sdp.ele.android.video.tools.VideoTypeUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离线视频资源获取
 */
public class OfflineVideoResourceGetter {

    /**
     * Held weakly so this getter does not keep the player alive; it may be null or cleared, and is
     * used only to attach arguments.
     */
    private WeakReference<VideoPlayer> mVideoPlayerWeakRef;
    /**
     * Supplies the platform resource uuid used in video and document ids, and the saved location
     * used as the resume position.
     */
    private ResourceProvider mResourceProvider;
    private String mAppId;
    private String mUserId;
    private Context mContext;

    public OfflineVideoResourceGetter(WeakReference<VideoPlayer> videoPlayerWeakReference, String appId, String userId, Context context, ResourceProvider resourceProvider) {
        mVideoPlayerWeakRef = videoPlayerWeakReference;
        mAppId = appId;
        mUserId = userId;
        mResourceProvider = resourceProvider;
        mContext = context;
    }

    public void load(OnContentLoadingListener listener, DownloadTask downloadTask) {
        loadFromLocal(listener, downloadTask);
    }

    /**
     * Key of the boolean flag set to true on every Video this class builds.
     */
    public static final String IS_LOCAL_FILE = "isLocalFile";


    private void loadFromLocal(OnContentLoadingListener listener, DownloadTask downloadTask) {
        List<DownloadResource> downloadResources = downloadTask.getResources();
        // The task stores quality as an index; Quality.map converts it, and Standard is used when
        // the task has none.
        Integer qualityIndex = DownloadHelper.getExtendDataFromTask(downloadTask, "repoExtraDataQuality", Integer.class);
        Quality quality = Quality.Standard;
        if (qualityIndex != null) {
            quality = Quality.map(qualityIndex);
        }
        // With no downloaded resources the listener fails with "not found resource!" and
        // genVideoResource is never called.
        if (downloadResources.size() > 0) {
            VideoResource videoResource = genVideoResource(downloadTask);
            // genVideoResource returns null on any parse error, which aborts here before any
            // player is opened.
            if (videoResource == null) {
                listener.onContentLoadingFailed(new Exception("video resource not available!"));
                return;
            }
            List<Video> videos = new ArrayList<>();
            Document document = null;
            List<Subtitle> subtitleList = null;
            for (DownloadResource downloadResource : downloadResources) {
                // The four tag literals differ, so each resource takes at most one branch;
                // resources with any other tag are ignored.
                if (downloadResource.getExtraData().equals("m3u8")) {
                    Video video = new Video();
                    // HLS files are read from a folder named by the MD5 of the source URI, holding
                    // a playlist of the same name: for a URI whose hash is h the path is
                    // root/h/h.m3u8.
                    video.setVideoUrl(DownloadManager.getInstance().getRootDownloadDirectory()
                            + File.separator + MD5.toMd5(downloadResource.getUri()) + File.separator + MD5.toMd5(downloadResource.getUri()) + ".m3u8");
                    video.setOriginHttpUrl(downloadResource.getUri());
                    // Every video of the task gets the same id, user id + "_" + resource uuid, so
                    // it is per user and resource, not per file.
                    video.setVideoId(mUserId + "_" + mResourceProvider.getPlatformResource().getUuid());
                    video.setQuality(quality);
                    video.setType(VideoTypeUtil.getTypeFromUrl(downloadResource.getUri()));
                    video.setTitle(downloadTask.getTitle());
                    video.setHwAcceleration(HwAcceleration.HW_ACCELERATION_DECODING);
                    video.putBoolean(IS_LOCAL_FILE, true);
                    // A location of zero or more resumes manually at that position (0 starts at
                    // the beginning); a negative one such as -1 leaves the resume point to the
                    // player as Auto.
                    if (mResourceProvider.getLocation() >= 0) {
                        video.setLastPosition(mResourceProvider.getLocation());
                        video.setLastPositionType(Video.LastPositionType.Manual);
                    } else {
                        video.setLastPositionType(Video.LastPositionType.Auto);
                    }
                    videos.add(video);
                }

                // Plain video files play from the local path the download resource records, while
                // the m3u8 path above is rebuilt from the URI.
                if (downloadResource.getExtraData().equals("video")) {
                    Video video = new Video();
                    video.setVideoUrl(downloadResource.getLocalPath());
                    video.setOriginHttpUrl(downloadResource.getUri());
                    video.setVideoId(mUserId + "_" + mResourceProvider.getPlatformResource().getUuid());
                    video.setQuality(quality);
                    video.setType(VideoTypeUtil.getTypeFromUrl(downloadResource.getUri()));
                    video.setTitle(downloadTask.getTitle());
                    video.setHwAcceleration(HwAcceleration.HW_ACCELERATION_DECODING);
                    video.putBoolean(IS_LOCAL_FILE, true);
                    if (mResourceProvider.getLocation() >= 0) {
                        video.setLastPosition(mResourceProvider.getLocation());
                        video.setLastPositionType(Video.LastPositionType.Manual);
                    } else {
                        video.setLastPositionType(Video.LastPositionType.Auto);
                    }
                    videos.add(video);
                }
                if (downloadResource.getExtraData().equals("document")) {
                    // One image Document is created for the first document resource; later ones
                    // add pages in download order, and the relation mapping below pairs them by
                    // that order.
                    if (document == null) {
                        document = new Document(downloadTask.getTitle());
                        document.setId(mResourceProvider.getPlatformResource().getUuid());
                        document.setDocType(Document.Type.IMAGE);
                    }
                    VideoDocPage videoDocPage = new VideoDocPage();
                    videoDocPage.setPageUrl(downloadResource.getLocalPath());
                    document.addPage(videoDocPage);
                }
                if (downloadResource.getExtraData().equals("subtitle")) {
                    // The list is created only once a subtitle file appears, so null later means
                    // there are none.
                    if (subtitleList == null) {
                        subtitleList = new ArrayList<>();
                    }
                    Subtitle subtitle = new Subtitle();
                    subtitle.setTitle(downloadTask.getTitle());
                    subtitle.setLocalUrl(downloadResource.getLocalPath());
                    subtitleList.add(subtitle);
                }

            }

            // Opened only when the VideoResource declares a document; the pages are supplied when
            // the doc player calls load.
            if (videoResource.getVideoDocument() != null) {
                final Document finalDocument = document;
                VideoDocPlayer.get(mAppId).open(new ContentProvider() {
                    @Override
                    public void load(OnDocLoadingListener loadingListener) {
                        VideoDocument videoDocument = videoResource.getVideoDocument();
                        // A declared document with no downloaded pages reports failure with a
                        // message-less Exception.
                        if (finalDocument == null) {
                            loadingListener.onDocLoadingFailed(new Exception());
                        } else {
                            List<Page> finalPageList = finalDocument.getPageList();
                            List<VideoDocRelation> videoDocRelationsList = videoDocument.getRelations();

                            // Relations pair with pages by index only when the counts match: a
                            // relation with duration 30 and page number 2 sets page i to 30 and 2.
                            // The narrowing cast to int keeps only the low 32 bits of a larger
                            // long.
                            if (videoDocRelationsList.size() == finalPageList.size()) {
                                for (int i = 0; i < finalPageList.size(); i++) {
                                    VideoDocPage videoDocPage = (VideoDocPage) finalPageList.get(i);

                                    videoDocPage.setDuration((int) Long.valueOf(videoDocRelationsList.get(i).getDuration()).longValue());
                                    videoDocPage.setNumber((int) Long.valueOf(videoDocRelationsList.get(i).getPageNum()).longValue());
                                }
                            } else {
                                Log.e("VideoDoc", "VideoDocRelation's size does not equal to document's size");
                                // On a count mismatch every page gets duration Integer.MAX_VALUE
                                // and its 1-based position as number, so three pages become 1, 2,
                                // 3.
                                for (int i = 0; i < finalPageList.size(); i++) {
                                    VideoDocPage videoDocPage = (VideoDocPage) finalPageList.get(i);
                                    videoDocPage.setDuration(Integer.MAX_VALUE);
                                    videoDocPage.setNumber(i + 1);
                                }
                            }
                            loadingListener.onDocLoadingComplete(finalDocument);
                        }
                    }
                });
            }
            if (videoResource.getVideoWord() != null) {
                VideoExercisePlayer.get(mAppId).open(new VideoExerciseProvider() {
                    @Override
                    public void load(OnVideoExerciseLoadListener videoExerciseLoadListener) {
                        VideoWord videoWord = videoResource.getVideoWord();
                        // Loading stops without calling the listener when there is no word data or
                        // no relations.
                        if (videoWord == null) {
                            return;
                        }
                        List<VideoWordRelation> videoWordRelationList = videoWord.getRelations();
                        if (videoWordRelationList == null || videoWordRelationList.size() <= 0) {
                            return;
                        }
                        VideoExercise videoExercise = new VideoExercise();
                        // Each relation becomes one VideoQuestion carrying all its question ids,
                        // its answered flag and its duration as the in-time, narrowed to int like
                        // the page values.
                        for (int i = 0; i < videoWordRelationList.size(); i++) {
                            VideoWordRelation videoWordRelation = videoWordRelationList.get(i);
                            VideoQuestion videoQuestion = new VideoQuestion();
                            for (String questionId : videoWordRelation.getQuestionIds()) {
                                videoQuestion.addQuestionId(questionId);
                            }
                            videoQuestion.setQuestionInTime((int) Long.valueOf(videoWordRelation.getDuration()).longValue());
                            videoQuestion.setIsAnswered(videoWordRelation.isAnswered());
                            videoExercise.addVideoQuestions(videoQuestion);
                        }
                        videoExerciseLoadListener.onLoadComplete(videoExercise);
                    }
                });
            }
            // Opens only when at least one subtitle file was downloaded; the raw List is passed to
            // the provider as it is.
            if (subtitleList != null && !subtitleList.isEmpty()) {
                final List finalSubtitleList = subtitleList;
                SubtitlePlayer.get(mAppId).open(mContext, new SubtitleProvider() {
                    @Override
                    public void load(OnSubtitleGetterListener onSubtitleGetterListener) {

                        onSubtitleGetterListener.onSubtitleGetFinish(finalSubtitleList);
                    }
                });
            }
            // Each local video path goes through FileCryptHelper.decode before the listener
            // receives the list; OfflineVideoPlayer's finish path calls stopAndEncrypt.
            for (Video video : videos) {
                FileCryptHelper.decode(video.getVideoUrl());
            }
            // Skipped when the reference is absent or the player has been collected; otherwise
            // missing arguments are created so the VideoResource and the local-resource flag can
            // be stored under their keys.
            if (mVideoPlayerWeakRef != null && mVideoPlayerWeakRef.get() != null) {
                Bundle bundle = mVideoPlayerWeakRef.get().getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                    mVideoPlayerWeakRef.get().setArguments(bundle);
                }
                bundle.putSerializable(VideoResource.class.getSimpleName(), videoResource);
                bundle.putSerializable("player_local_resource", Boolean.TRUE);
            }
            // Reports completion even when no m3u8 or video resource was found, in which case the
            // list is empty.
            listener.onContentLoadingComplete(videos);
        } else {
            listener.onContentLoadingFailed(new Exception("not found resource!"));
        }
    }

    /**
     * Reads only the first repository of the task; its extraData must be JSON whose
     * "repoExtraDataVideo" value, turned back into a string, maps through the DownloadHelper
     * mapper to a VideoResource.
     */
    private VideoResource genVideoResource(DownloadTask downloadTask) {
        VideoResource videoResource = null;
        List<ResourceRepository> repositories = downloadTask.getRepositories();
        ResourceRepository repository = repositories.get(0);
        try {
            JSONObject jsonObject = new JSONObject(repository.getExtraData());
            String result = jsonObject.get("repoExtraDataVideo").toString();
            videoResource = DownloadHelper.getMapperInstance().readValue(result, VideoResource.class);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return videoResource;
    }

}
