/*
 * Builds the download list for lesson videos. For an entry named after either video resource type,
 * it reads a lesson id from the entry's JSON extra data and fetches the video record
 * synchronously. It then stores the record, plus the chosen file's secret key and original size,
 * back into the extra data and expands the record into download items. Those items are the
 * preferred video file, the pages of the first image document, every subtitle with default ones
 * first and, when exercises are supported, one item per question relation. VideoAnalyzer picks the
 * video file in both steps using the same settings.
 */
package com.nd.hy.android.lesson.core.download.video;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.hy.android.lesson.core.download.base.AbsStudyRepositoryHandler;
import com.nd.hy.android.lesson.core.model.resource.DocumentFileItem;
import com.nd.hy.android.lesson.core.model.resource.DocumentResource;
import com.nd.hy.android.lesson.core.model.resource.VideoFileItem;
import com.nd.hy.android.lesson.core.model.resource.VideoResource;
import com.nd.hy.android.lesson.core.model.resource.VideoSubtitleItem;
import com.nd.hy.android.lesson.core.model.resource.VideoWordRelation;
import com.nd.hy.android.lesson.core.service.StudyDataManager;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyVideoRepositoryHandler extends AbsStudyRepositoryHandler {

    public static final String VIDEO_REPO_NAME = ResourceType.LESSON_VIDEO.name();
    public static final String NDR_VIDEO_REPO_NAME = ResourceType.LESSON_NDR_VIDEO.name();
    StudyDataManager mStudyDataManager;

    @Override
    public ResourceCreator queryResource(ResourceRepository repository, long courseId) throws
            DownloadException {
        String name = repository.getName();
        // A null name or any other name skips straight to the exception at the end. The URI needs
        // at least two comma-separated ids, because the first two parts are read directly.
        if (null != name && (VIDEO_REPO_NAME.equals(name) || NDR_VIDEO_REPO_NAME.equals(name))) {
            String[] uriIds = repository.getUri().split(",");

            String lessonId = "";
            // The extra data must be JSON holding a repoExtraDataPlatformResource string; a
            // missing key or malformed JSON becomes a DownloadException. An empty platform string
            // leaves lessonId empty instead of failing.
            try {
                String extraData = repository.getExtraData();
                String platformResource = new JSONObject(extraData).getString("repoExtraDataPlatformResource");
                if (!TextUtils.isEmpty(platformResource)) {
                    lessonId = new JSONObject(platformResource).getString("lessonId");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
            }

            // getResourceType cannot return null here because the name was already matched above.
            // The call blocks until the observable completes and keeps its last item, or null if
            // it emitted none.
            VideoResource videoResource = getStudyDataManager()
                    .getVideo(uriIds[0], uriIds[1], false, getResourceType(name), lessonId, -1, -1)
                    .toBlocking().lastOrDefault(null);
            if (null != videoResource) {
                // Each putExtraData call is given the extra data set just before it, so the
                // record, secret key and size are added on top of one another.
                repository.setExtraData(putExtraData(repository.getExtraData(),
                        "repoExtraDataVideo", videoResource));

                // Quality -1 with TYPE_UNKNOWN means types are sorted rather than filtered. If no
                // item has quality -1, the lowest level present from 0 up to 4 is used. The secret
                // key and size come from the first URL of the first remaining file, which must
                // have at least one URL.
                VideoAnalyzer videoAnalyzer = new VideoAnalyzer(-1, -1);
                List<VideoFileItem> videoFileItems = videoAnalyzer.filter(videoResource.getFileItems());
                if (!videoFileItems.isEmpty()) {
                    repository.setExtraData(putExtraData(
                            repository.getExtraData(),
                            "repoExtraDataSecretKey",
                            videoFileItems.get(0).getUrls().get(0).getSecretKey()));
                    repository.setExtraData(putExtraData(
                            repository.getExtraData(),
                            "repoExtraDataOriginalSize",
                            videoFileItems.get(0).getUrls().get(0).getSize()));
                }

                // A record with no file items makes parseVideoResource, and therefore this method,
                // return null instead of throwing.
                return parseVideoResource(videoResource);
            }
        }
        throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
    }

    private ResourceCreator parseVideoResource(VideoResource videoResource) throws DownloadException {
        // Returns before anything is added, so the caller gets null rather than an empty creator.
        if (videoResource.getFileItems().isEmpty()) {
            return null;
        }

        ResourceCreator resourceCreator = ResourceCreator.creator();

        // video
        VideoAnalyzer videoAnalyzer = new VideoAnalyzer(-1, -1);
        // Uses the same analyzer settings as queryResource, so the file downloaded here is the one
        // whose secret key and size were stored.
        List<VideoFileItem> videoFileItems = videoAnalyzer.filter(videoResource.getFileItems());
        if (!videoFileItems.isEmpty()) {
            DownloadResource.Builder video = DownloadResource.Builder(
                    detectUrlValidity(videoFileItems.get(0).getUrls(), ""))
                    .title(videoResource.getTitle())
                    .extraData("video");
            resourceCreator.addResource(video);
        }

        // document: only the first image item is used
        if (null != videoResource.getVideoDocument()) {
            Log.d("Handler", "start fetching document");
            DocumentResource resource = videoResource.getVideoDocument().getDocumentResource();
            for (DocumentFileItem fileItem : resource.getFileItems()) {
                if ("image".equals(fileItem.getType())) {
                    // Each page URL is the first host, then the item's file path, then the file
                    // name.
                    String host = resource.getHosts().get(0) + fileItem.getFilePath();
                    // Up to five pages are added with titles and no size. More than five pages get
                    // no title and an evenly split size instead.
                    if (fileItem.getFileNames().size() <= 5) {
                        for (String fileName : fileItem.getFileNames()) {
                            DownloadResource.Builder document = DownloadResource
                                    .Builder(host + fileName)
                                    .title(fileName)
                                    .extraData("document");
                            resourceCreator.addResource(document);
                        }
                    } else {
                        // Integer division drops the remainder, so the last page absorbs it. For
                        // example, with 100 bytes over 7 names, avg is 14: six pages get 14 and
                        // the last gets 100 - 7*14 + 14 = 16.
                        long avgSize = fileItem.getFileSize() / fileItem.getFileNames().size();
                        for (String fileName : fileItem.getFileNames()) {
                            DownloadResource.Builder document = DownloadResource
                                    .Builder(host + fileName).fileSize(avgSize)
                                    .extraData("document");
                            resourceCreator.addResource(document);
                        }
                        List<DownloadResource> resources = resourceCreator.getResources();
                        DownloadResource lastResource = resources.get(resources.size() - 1);
                        long remainingSize = fileItem.getFileSize() - fileItem.getFileNames().size
                                () * avgSize + avgSize;
                        lastResource.setFileSize(remainingSize);
                    }
                    break;
                }
            }
        }

        // subtitle
        if (null != videoResource.getSubtitleItems() && !videoResource.getSubtitleItems()
                .isEmpty()) {
            Log.d("Handler", "start fetching subtitle");
            // Sorts the record's own subtitle list in place. Collections.sort is stable, so
            // default subtitles move to the front and the rest keep their order.
            Collections.sort(videoResource.getSubtitleItems(), new Comparator<VideoSubtitleItem>() {
                @Override
                public int compare(VideoSubtitleItem o1, VideoSubtitleItem o2) {
                    return o1.isDefault() == o2.isDefault()
                            ? 0
                            : (o1.isDefault() ? -1 : 1);
                }
            });

            for (VideoSubtitleItem subtitleItem : videoResource.getSubtitleItems()) {
                DownloadResource.Builder subtitle = DownloadResource.Builder(subtitleItem.getUrl())
                        .title(subtitleItem.getTitle())
                        .extraData("subtitle");
                resourceCreator.addResource(subtitle);
            }
        }

        // question.
        if (null != videoResource.getVideoWord() && DownloadHelper.isSupportExercise()) {
            Log.d("Handler", "start fetching questions");
            if (null != videoResource.getVideoWord().getRelations() && !videoResource
                    .getVideoWord().getRelations().isEmpty()) {
                for (VideoWordRelation questionItems : videoResource.getVideoWord().getRelations()) {
                    // Questions have no file URL, so the JSON array of each relation's question
                    // ids is used as the resource's URL string.
                    DownloadResource.Builder questions = DownloadResource.Builder(new Gson()
                            .toJson(questionItems.getQuestionIds()))
                            .extraData("videoExercise");
                    resourceCreator.addResource(questions);
                }
            }
        }

        return resourceCreator;
    }

    /**
     * Maps the repository name back to its resource type; any name other than the two video names
     * gives null.
     */
    private ResourceType getResourceType(String name) {
        if (VIDEO_REPO_NAME.equals(name)) {
            return ResourceType.LESSON_VIDEO;
        } else if (NDR_VIDEO_REPO_NAME.equals(name)) {
            return ResourceType.LESSON_NDR_VIDEO;
        } else {
            return null;
        }
    }

    private StudyDataManager getStudyDataManager() {
        // Created lazily once per handler instance and reused after that.
        if (null == mStudyDataManager) {
            mStudyDataManager = new StudyDataManager();
        }

        return mStudyDataManager;
    }

    public static final Parcelable.Creator<StudyVideoRepositoryHandler> CREATOR = new Parcelable.Creator<StudyVideoRepositoryHandler>() {
        @Override
        public StudyVideoRepositoryHandler createFromParcel(Parcel source) {
            // Reads back a handler that was written into the parcel as a Serializable.
            return (StudyVideoRepositoryHandler) source.readSerializable();
        }

        @Override
        public StudyVideoRepositoryHandler[] newArray(int size) {
            return new StudyVideoRepositoryHandler[size];
        }
    };
}
