/*
 * Turns a finished download task into the content a video player needs. It builds video entries
 * that point at local files, and opens optional document pages, exercise questions and subtitles
 * in the matching plugin players under the given app id. Metadata such as the video resource,
 * secret key and original size comes from the JSON extra data of the task's first repository,
 * mapped into typed objects. Each downloaded resource is sorted by its own extra-data tag. Plugins
 * are opened and each video file is passed to FileCryptHelper.decode before the listener gets the
 * video list. SimpleVideoPlayer.stopAndEncrypt later encodes the files whose videos carry the
 * IS_LOCAL_FILE flag.
 */
package com.nd.hy.android.lesson.core.player.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.nd.android.resource.cipher.AesCipher;
import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.hy.android.lesson.core.model.resource.VideoDocRelation;
import com.nd.hy.android.lesson.core.model.resource.VideoDocument;
import com.nd.hy.android.lesson.core.model.resource.VideoResource;
import com.nd.hy.android.lesson.core.model.resource.VideoWord;
import com.nd.hy.android.lesson.core.model.resource.VideoWordRelation;
import com.nd.hy.android.lesson.core.player.FileCryptHelper;
import com.nd.hy.android.lesson.core.player.provider.ResourceProvider;
import com.nd.hy.android.lesson.core.player.video.provider.VideoBreakExamProvider;
import com.nd.hy.android.lesson.data.model.BreakPointContentVo;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.reader.ContentProvider;
import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.Page;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineVideoResourceGetter {

    /**
     * Boolean flag key set on every video built here; stopAndEncrypt reads it to choose which
     * video files to encode again after playback.
     */
    public static final String IS_LOCAL_FILE = "isLocalFile";

    private String mAppId;
    private String mUserId;
    private Context mContext;

    private ResourceProvider mResourceProvider;

    /**
     * mAppId selects the document, exercise and subtitle plugin instances that get opened; mUserId
     * is the prefix of each video id.
     */
    public OfflineVideoResourceGetter(String appId, String userId, Context context, ResourceProvider provider) {
        mAppId = appId;
        mUserId = userId;
        mResourceProvider = provider;
        mContext = context;
    }

    /**
     * The listener is called from within this call, on the caller's thread, with either a failure
     * or the video list.
     */
    public void load(final OnContentLoadingListener onLoadingListener, final DownloadTask downloadTask) {
        loadFromLocal(onLoadingListener, downloadTask);
    }

    private void loadFromLocal(final OnContentLoadingListener onLoadingListener, final DownloadTask downloadTask) {
        final List<DownloadResource> downloadResources = downloadTask.getResources();
        // An empty resource list fails with "not found resource!" before any metadata is read.
        if (downloadResources.size() > 0) {
            final VideoResource videoResource = getExtraData(downloadTask, "repoExtraDataVideo", VideoResource.class);
            if (videoResource == null) {
                onLoadingListener.onContentLoadingFailed(new Exception("not found video data!"));
                return;
            }
            // Either value may be null when its key is missing or cannot be mapped; encryption
            // details are attached only when both are present.
            String secretKey = getExtraData(downloadTask, "repoExtraDataSecretKey", String.class);
            Long originalSize = getExtraData(downloadTask, "repoExtraDataOriginalSize", Long.class);
            final List<Video> videoList = new ArrayList<Video>();
            Document document = null;
            List<Subtitle> subtitleList = null;
            // Each resource is classified by its extra-data tag ("video", "document" or
            // "subtitle"); other tags add nothing.
            for (DownloadResource downloadResource : downloadResources) {
                //load Video
                if ("video".equals(downloadResource.getExtraData())) {
                    Video video = new Video();
                    video.setVideoUrl(downloadResource.getLocalPath());
                    // Every video in the task gets the same id from the user id and the platform
                    // resource uuid, e.g. user u1 and uuid r9 give "u1_r9".
                    video.setVideoId(mUserId + "_" + mResourceProvider.getPlatformResource().getUuid());
                    video.setQuality(Quality.Standard);
                    video.setType(VideoTypeUtil.getTypeFromUrl(downloadResource.getUri()));
                    video.setTitle(downloadResource.getTitle());
                    video.setHwAcceleration(HwAcceleration.HW_ACCELERATION_DECODING);
                    video.putBoolean(IS_LOCAL_FILE, true);
                    // A location of 0 or more is a position set by the caller and becomes a manual
                    // seek; a negative location leaves the start point to the player's automatic
                    // mode.
                    if (mResourceProvider.getLocation() >= 0) { //手动跳转
                        video.setLastPosition(mResourceProvider.getLocation());
                        video.setLastPositionType(Video.LastPositionType.Manual);
                    } else { //自动跳转
                        video.setLastPositionType(Video.LastPositionType.Auto);
                    }

                    // The video is marked as AES-encrypted only when a non-empty key and an
                    // original size both exist; the stored original size becomes the origin
                    // length.
                    if (!TextUtils.isEmpty(secretKey) && originalSize != null) {
                        video.setCipher(AesCipher.class.getName());
                        video.setKey(secretKey);
                        video.setOriginLength(originalSize);
                    }
                    videoList.add(video);
                }
                //load document
                if (downloadResource.getExtraData().equals("document")) {
                    // All "document" resources become pages of one image document, named after the
                    // first such resource, with pages in the task's resource order.
                    if (document == null) {
                        document = new Document(downloadResource.getTitle());
                        document.setId(mResourceProvider.getPlatformResource().getUuid());
                        document.setDocType(Document.Type.IMAGE);
                    }
                    VideoDocPage page = new VideoDocPage();
                    page.setPageUrl(downloadResource.getLocalPath());
                    document.addPage(page);
                }
                //load subtitle
                if (downloadResource.getExtraData().equals("subtitle")) {
                    // subtitleList stays null when no subtitle resource exists, which later skips
                    // opening the subtitle player.
                    if (subtitleList == null) {
                        subtitleList = new ArrayList<>();
                    }
                    Subtitle subtitle = new Subtitle();
                    subtitle.setTitle(downloadResource.getTitle());
                    subtitle.setLocalUrl(downloadResource.getLocalPath());
                    subtitleList.add(subtitle);
                }
            }

            // The document player is opened only when the metadata describes a document; if no
            // page files were downloaded, its provider reports a failure when loaded.
            if (videoResource.getVideoDocument() != null) {
                final Document loadedDocument = document;
                VideoDocPlayer.get(mAppId).open(new ContentProvider() {
                    @Override
                    public void load(final OnDocLoadingListener onLoadingListener) {
                        VideoDocument videoDocument = videoResource.getVideoDocument();
                        if (loadedDocument == null) {
                            onLoadingListener.onDocLoadingFailed(new Exception());
                        } else {
                            List<Page> pages = loadedDocument.getPageList();
                            List<VideoDocRelation> videoDocRelations = videoDocument.getRelations();
                            // Relations are paired with pages by index only when the counts agree;
                            // e.g. relation 0 with duration 30 and pageNum 1 gives page 0 a
                            // duration of 30 and number 1.
                            if (videoDocRelations.size() == pages.size()) {
                                for (int i = 0; i < pages.size(); i++) {
                                    VideoDocPage videoDocPage = (VideoDocPage) pages.get(i);
                                    videoDocPage.setDuration(Long.valueOf(videoDocRelations.get(i).getDuration()).intValue());
                                    videoDocPage.setNumber(Long.valueOf(videoDocRelations.get(i).getPageNum()).intValue());
                                }
                            } else {
                                // On a count mismatch, each page gets duration Integer.MAX_VALUE
                                // and numbers 1 to n in download order, so the document still
                                // loads.
                                Log.e("VideoDoc", "VideoDocRelation's size does not equal to document's size");
                                for (int i = 0; i < pages.size(); i++) {
                                    VideoDocPage videoDocPage = (VideoDocPage) pages.get(i);
                                    videoDocPage.setDuration(Integer.MAX_VALUE);
                                    videoDocPage.setNumber(i + 1);
                                }
                            }
                            onLoadingListener.onDocLoadingComplete(loadedDocument);
                        }
                    }
                });
            }

            HashMap<String, String> answerResult = videoResource.getBreakExamResult();
            List<BreakPointContentVo> examPoints = videoResource.getExamPoints();
            // The break-point exam provider is opened only when at least one answer is recorded;
            // examPoints is passed on as is and may be null.
            if (answerResult != null && !answerResult.isEmpty()) {
                // 断点习题作答情况
                VideoBreakExamProvider videoBreakExamProvider = new VideoBreakExamProvider(answerResult, examPoints);
                VideoExercisePlayer.get(mAppId).open(videoBreakExamProvider);
            }

            // A second provider is opened on the same exercise player instance, built from the
            // video word relations.
            if (videoResource.getVideoWord() != null) {
                VideoExercisePlayer.get(mAppId).open(new VideoExerciseProvider() {
                    @Override
                    public void load(OnVideoExerciseLoadListener onVideoExerciseLoadListener) {
                        VideoWord videoWord = videoResource.getVideoWord();
                        // With no word data or no relations, the method returns without calling
                        // the listener.
                        if (videoWord == null) {
                            return;
                        }
                        List<VideoWordRelation> relations = videoWord.getRelations();
                        if (relations == null || relations.size() <= 0) {
                            return;
                        }
                        VideoExercise videoExercise = new VideoExercise();
                        // Each relation becomes one question shown at its duration, holding all
                        // its question ids and its answered flag; getQuestionIds must not return
                        // null.
                        for (int i = 0; i < relations.size(); i++) {
                            VideoWordRelation videoWordRelation = relations.get(i);
                            VideoQuestion videoQuestion = new VideoQuestion();
                            List<String> questionIds = videoWordRelation.getQuestionIds();
                            for (String questionId : questionIds) {
                                videoQuestion.addQuestionId(questionId);
                            }
                            videoQuestion.setQuestionInTime(Long.valueOf(videoWordRelation.getDuration()).intValue());
                            videoQuestion.setIsAnswered(videoWordRelation.isAnswered());
                            videoExercise.addVideoQuestions(videoQuestion);
                        }
                        onVideoExerciseLoadListener.onLoadComplete(videoExercise);
                    }
                });
            }

            if (subtitleList != null && !subtitleList.isEmpty()) {
                // A final copy lets the provider capture the list, and the provider hands it back
                // as soon as it is asked.
                final List<Subtitle> subtitles = subtitleList;
                SubtitlePlayer.get(mAppId).open(mContext, new SubtitleProvider() {
                    @Override
                    public void load(OnSubtitleGetterListener onSubtitleGetterListener) {
                        onSubtitleGetterListener.onSubtitleGetFinish(subtitles);
                    }
                });
            }

            // Each local file is decoded before the list reaches the player; the IS_LOCAL_FILE
            // flag later lets stopAndEncrypt encode the same paths again.
            for (Video video : videoList) {
                FileCryptHelper.decode(video.getVideoUrl()); //解密
            }

            onLoadingListener.onContentLoadingComplete(videoList);
        } else {
            onLoadingListener.onContentLoadingFailed(new Exception("not found resource!"));
        }
    }

    /**
     * Parses the first repository's extra data as JSON, takes the value under the key as a string
     * and maps it with the shared mapper into tClass. Any JSON or mapping error, including a
     * missing key (JSONObject.get throws), is printed and returns null. The task must have at
     * least one repository, or get(0) throws.
     */
    private <T> T getExtraData(DownloadTask downloadTask, String type, Class<T> tClass) {
        ResourceRepository resourceRepository = downloadTask.getRepositories().get(0);
        try {
            JSONObject jsonObject = new JSONObject(resourceRepository.getExtraData());
            String strData = jsonObject.get(type).toString();
            return DownloadHelper.getMapperInstance().readValue(strData, tClass);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
