/*
 * Turns a repository entry named after the lesson panorama type into downloadable resources.
 * queryResource reads two ids from the entry's URI, fetches the panorama record synchronously
 * through a lazily created StudyDataManager, and saves that record into the entry's extra data. It
 * then hands the record to parsePanoramaResource, which wraps all of its URLs into one download
 * item tagged as photo or video.
 */
package com.nd.hy.android.lesson.core.download.panorama;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.hy.android.lesson.core.download.base.AbsStudyRepositoryHandler;
import com.nd.hy.android.lesson.core.model.resource.PanoramaResource;
import com.nd.hy.android.lesson.core.model.resource.VideoUrlItem;
import com.nd.hy.android.lesson.core.service.StudyDataManager;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;

import java.util.ArrayList;
import java.util.List;

public class StudyPanoramaRepositoryHandler extends AbsStudyRepositoryHandler {

    public static final String PANORAMA_NAME = ResourceType.LESSON_PANORAMA.name();
    private StudyDataManager mStudyDataManager;

    @Override
    protected ResourceCreator queryResource(ResourceRepository resourceRepository, long courseId) throws Exception {

        String name = resourceRepository.getName();
        // Only entries named exactly after LESSON_PANORAMA are handled, and a null name falls
        // through to the exception at the end. The URI must hold at least two comma-separated ids,
        // because the first two parts are read directly.
        if (null != name && PANORAMA_NAME.equals(name)) {
            String[] uriIds = resourceRepository.getUri().split(",");
            // Blocks the calling thread until the observable completes and keeps its last item. An
            // empty stream yields null, which ends in the exception below.
            PanoramaResource panoramaResource = getStudyDataManager().
                    getPanoramaResource(uriIds[0], uriIds[1]).
                    toBlocking().
                    lastOrDefault(null);
            if (null != panoramaResource) {
                // The full record is stored under this key so it stays with the repository entry.
                // If parsing finds no URLs, this method returns null rather than throwing.
                resourceRepository.setExtraData(putExtraData(resourceRepository.getExtraData
                        (), "repoExtraDataPanorama", panoramaResource));
                return parsePanoramaResource(panoramaResource);
            }
        }

        throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
    }

    private ResourceCreator parsePanoramaResource(PanoramaResource resource) throws DownloadException {
        if (null == resource || null == resource.getUrls() || resource.getUrls().isEmpty()) {
            return null;
        }

        ResourceCreator resourceCreator = ResourceCreator.creator();

        List<VideoUrlItem> urlItems = new ArrayList<>();
        if (null != resource.getUrls()) {
            // Each raw URL string is wrapped in a VideoUrlItem because detectUrlValidity takes a
            // list of those.
            for (String url : resource.getUrls()) {
                VideoUrlItem urlItem = new VideoUrlItem();
                urlItem.setUrl(url);
                urlItems.add(urlItem);
            }
        }

        // All URLs go into a single download item. A resource type of 402 is tagged
        // panorama_photo, and any other value is tagged panorama_video.
        DownloadResource.Builder panorama = DownloadResource.Builder(detectUrlValidity(urlItems, "")).title(resource
                .getTitle()).extraData(resource.getType() == 402 ? "panorama_photo" : "panorama_video");
        resourceCreator.addResource(panorama);

        return resourceCreator;
    }

    private StudyDataManager getStudyDataManager() {
        // Created on first use and then reused for the life of this handler instance.
        if (null == mStudyDataManager) {
            mStudyDataManager = new StudyDataManager();
        }

        return mStudyDataManager;
    }

    public static final Parcelable.Creator<StudyPanoramaRepositoryHandler> CREATOR = new Parcelable.Creator<StudyPanoramaRepositoryHandler>() {
        @Override
        public StudyPanoramaRepositoryHandler createFromParcel(Parcel source) {
            // Expects the handler itself to have been written into the parcel as a Serializable;
            // the cast fails if a different object is read.
            return (StudyPanoramaRepositoryHandler) source.readSerializable();
        }

        @Override
        public StudyPanoramaRepositoryHandler[] newArray(int size) {
            return new StudyPanoramaRepositoryHandler[size];
        }
    };
}
