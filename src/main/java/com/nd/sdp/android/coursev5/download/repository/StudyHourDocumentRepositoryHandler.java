/*
 * Builds the download resources for a class-hour document from a repository entry. queryResource
 * reads the stored ClassHourResource out of the entry's extra data. parseDocumentResource then
 * turns the first file kept by the document analyzer into one resource per page URL, each prefixed
 * with the first host.
 */
package com.nd.sdp.android.coursev5.download.repository;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.coursev5.data.constants.DownloadKey;
import com.nd.sdp.android.coursev5.data.model.ClassHourResource;
import com.nd.sdp.android.coursev5.data.model.ClassHourResourceType;
import com.nd.sdp.android.coursev5.data.model.DocumentExtend;
import com.nd.sdp.android.coursev5.data.model.DocumentExtend.FilesBean;
import com.nd.sdp.android.coursev5.sdk.download.base.AbsResourceAnalyzer;
import com.nd.sdp.android.coursev5.sdk.download.base.DocumentAnalyzer;
import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyHourDocumentRepositoryHandler extends AbsStudyRepositoryHandler {

    public static final String RES_TYPE_DOCUMENT = DownloadKey.DOWNLOAD_COMPONENT_CLASS_HOUR_KEY + ClassHourResourceType.DOCUMENT.name();
    /**
     * Restores the handler from the serializable form read from the parcel, cast to this type.
     */
    public static final Parcelable.Creator<StudyHourDocumentRepositoryHandler> CREATOR = new Parcelable.Creator<StudyHourDocumentRepositoryHandler>() {
        @Override
        public StudyHourDocumentRepositoryHandler createFromParcel(Parcel in) {
            return (StudyHourDocumentRepositoryHandler) in.readSerializable();
        }

        @Override
        public StudyHourDocumentRepositoryHandler[] newArray(int size) {
            return new StudyHourDocumentRepositoryHandler[size];
        }
    };

    @Override
    public ResourceCreator queryResource(ResourceRepository resRepo, long sid) throws DownloadException {
        String extraData = resRepo.getExtraData();
        String res = null;
        ClassHourResource resource = null;
        try {
            JSONObject obj = new JSONObject(extraData);
            res = obj.getString("repoExtraDataDownloadResource");
            resource = ObjectMapperUtils.getMapperInstance().readValue(res, ClassHourResource.class);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        if (resource == null) {
            throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
        }

        return parseDocumentResource(resource);
    }

    private ResourceCreator parseDocumentResource(ClassHourResource extra) throws DownloadException {
        ResourceCreator creator = ResourceCreator.creator();
        AbsResourceAnalyzer<DocumentExtend.FilesBean> analyzer = new DocumentAnalyzer("image");
        DocumentExtend documentExtend = extra.getDocumentExtend();
        // Only the first host is used, for every URL built below.
        String host = documentExtend.getHosts().get(0);
        List<FilesBean> files = documentExtend.getFiles();
        // No files yields a creator with no resources rather than an error.
        if (files == null || files.isEmpty()) {
            return creator;
        }
        List<FilesBean> validFiles = analyzer.filter(files);
        // When the analyzer keeps no files, a single placeholder resource with an empty URL is
        // added, tagged unsopport instead of the document type tag.
        if (validFiles.isEmpty()) {
            creator.addResource(DownloadResource.Builder("").extraData("unsopport"));
        } else {
            FilesBean firstFile = validFiles.get(0);
            if (firstFile.getFileUrls() == null || firstFile.getFileUrls().isEmpty()) {
                return creator;
            }
            // Only the first valid file is used. Up to five URLs are added without a size.
            if (firstFile.getFileUrls().size() <= 5) {
                for (String uri : firstFile.getFileUrls()) {
                    creator.addResource(DownloadResource.Builder(host + uri).extraData(RES_TYPE_DOCUMENT));
                }
            } else {
                // Split the total size evenly; the last piece takes the remainder
                long fsize = firstFile.getSize() / firstFile.getFileUrls().size();
                DownloadResource lastResource = null;
                for (String uri : firstFile.getFileUrls()) {
                    creator.addResource(DownloadResource.Builder(host + uri).fileSize(fsize).extraData(RES_TYPE_DOCUMENT));
                }
                // The creator held nothing before this loop, so index size-1 is the last piece.
                // Its size is the total minus all shares plus one share, which gives it the
                // remainder. Example: a total of 1000 over 6 URLs gives shares of 166, and the
                // last piece gets 1000 - 996 + 166 = 170.
                lastResource = creator.getResources().get(firstFile.getFileUrls().size() - 1);
                lastResource.setFileSize(firstFile.getSize() - firstFile.getFileUrls().size() * fsize + fsize);
            }
        }

        return creator;
    }


}
