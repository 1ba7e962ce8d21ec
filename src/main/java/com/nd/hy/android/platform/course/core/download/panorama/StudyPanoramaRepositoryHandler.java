/*
 * Turns a panorama repository entry into a single download. queryResource splits the URI into two
 * ids, loads the PanoramaResource through StudyDataManager and records it in the repository's
 * extra data. parsePanoramaResource then builds one DownloadResource from the resource's URL list,
 * titled with its title and tagged by its panorama type.
 */
package com.nd.hy.android.platform.course.core.download.panorama;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.hy.android.platform.course.core.download.base.AbsStudyRepositoryHandler;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.model.resource.PanoramaResource;
import com.nd.hy.android.platform.course.core.service.StudyDataManager;
import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;

public class StudyPanoramaRepositoryHandler extends AbsStudyRepositoryHandler {

    public static final String PANORAMA_NAME = ResourceType.PANORAMA.name();
    /**
     * Rebuilds the handler by reading a Serializable from the parcel and casting it, so the parcel
     * must hold an instance of this class.
     */
    public static final Parcelable.Creator<StudyPanoramaRepositoryHandler> CREATOR = new Parcelable.Creator<StudyPanoramaRepositoryHandler>() {
        @Override
        public StudyPanoramaRepositoryHandler createFromParcel(Parcel source) {
            return (StudyPanoramaRepositoryHandler)source.readSerializable();
        }

        @Override
        public StudyPanoramaRepositoryHandler[] newArray(int size) {
            return new StudyPanoramaRepositoryHandler[size];
        }
    };
    /**
     * Created lazily by getStudyDataManager and kept for the life of this instance.
     */
    private StudyDataManager mStudyDataManager;

    @Override
    protected AbsRepositoryHandler.ResourceCreator queryResource(ResourceRepository resourceRepository, long siteId) throws Exception {
        // Expects two comma-separated ids; with fewer parts, uris[1] throws.
        String[] uris = resourceRepository.getUri().split(",");
        // Blocks until the observable completes; an empty result becomes null and is reported as a
        // repository error below.
        PanoramaResource panoramaResource = getStudyDataManager().getPanoramaResource(uris[0], uris[1])
                .toBlocking().lastOrDefault(null);
        if (panoramaResource == null) {
            throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
        }
        // Stored under "repoExtraDataPanorama" before parsing.
        resourceRepository.setExtraData(putExtraData(resourceRepository.getExtraData(), "repoExtraDataPanorama", panoramaResource));
        return parsePanoramaResource(panoramaResource);
    }

    private AbsRepositoryHandler.ResourceCreator parsePanoramaResource(PanoramaResource panoramaResource) throws DownloadException {
        // Missing or empty URLs return null rather than a creator or an exception.
        if (panoramaResource == null || panoramaResource.getUrls() == null || panoramaResource.getUrls().isEmpty()) {
            return null;
        }
        AbsRepositoryHandler.ResourceCreator creator = AbsRepositoryHandler.ResourceCreator.creator();
        // The URL list goes through detectUrlValidity with an empty string as its second argument.
        // Type 402 is tagged "panorama_photo", and every other type "panorama_video".
        creator.addResource(DownloadResource.Builder(detectUrlValidity(panoramaResource.getUrls(), ""))
                .title(panoramaResource.getTitle())
                .extraData(panoramaResource.getType() == 402 ? "panorama_photo" : "panorama_video"));
        return creator;
    }

    /**
     * Creates the manager on the first call and returns the same one afterwards.
     */
    private StudyDataManager getStudyDataManager() {
        if (mStudyDataManager == null) {
            mStudyDataManager = new StudyDataManager();
        }
        return mStudyDataManager;
    }
}
