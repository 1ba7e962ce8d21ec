/*
 * Turns a document repository entry into the list of files the download core should fetch.
 * queryResource reads two ids from the repository URI, loads the DocumentResource through
 * StudyDataManager, records it in the repository's extra data and hands it to
 * parseDocumentResource. That method detects the document's file type, filters the file items with
 * DocumentAnalyzer and adds one DownloadResource per file, each tagged "document". When the type
 * is supported but nothing usable remains, it adds a single resource with an empty URL tagged
 * "unsopport" instead.
 */
package com.nd.hy.android.platform.course.core.download.doc;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.platform.course.core.download.base.AbsResourceAnalyzer;
import com.nd.hy.android.platform.course.core.download.base.AbsStudyRepositoryHandler;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.model.resource.DocumentFileItem;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.player.reader.OfflineDocResourceGetter;
import com.nd.hy.android.platform.course.core.service.StudyDataManager;
import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;

import java.util.List;

public class StudyDocumentRepositoryHandler extends AbsStudyRepositoryHandler {
    /**
     * Enum names that getResourceType(String) compares the whole repository name against on pads.
     */
    public final static String DOCUMENT_REPO_NAME = ResourceType.DOCUMENT.name();
    public final static String NDR_DOCUMENT_REPO_NAME = ResourceType.NDR_DOCUMENT.name();

    /**
     * Rebuilds the handler by reading a Serializable from the parcel and casting it, so the parcel
     * must hold a serialized instance of this class.
     */
    public static final Parcelable.Creator<StudyDocumentRepositoryHandler> CREATOR = new Parcelable.Creator<StudyDocumentRepositoryHandler>() {
        @Override
        public StudyDocumentRepositoryHandler createFromParcel(Parcel source) {
            return (StudyDocumentRepositoryHandler)source.readSerializable();
        }

        @Override
        public StudyDocumentRepositoryHandler[] newArray(int size) {
            return new StudyDocumentRepositoryHandler[size];
        }
    };

    /**
     * Created on first use by getStudyDataManager and reused for later queries on this instance.
     */
    private StudyDataManager mStudyDataManager;

    @Override
    public AbsRepositoryHandler.ResourceCreator queryResource(ResourceRepository repository, long siteId) throws DownloadException {
        DocumentResource documentResource = null;
        // On pads the repository name is itself a type name. On other devices the name is comma
        // separated, and its second part is parsed as an integer resource level; a non-numeric
        // part makes parseInt throw.
        if (CourseDeviceModeUtil.isPad()) {
            // The URI must carry two comma-separated ids, passed to getDocument in that order;
            // with fewer parts, idArr[1] throws.
            String[] idArr = repository.getUri().split(",");
            // Blocks the calling thread until the observable completes and keeps its last
            // emission, or null if it emitted nothing.
            documentResource = getStudyDataManager().getDocument(idArr[0], idArr[1], false, getResourceType(repository.getName())).toBlocking().lastOrDefault(null);
        } else {
            String[] resourceTypeArr = repository.getName().split(",");
            String[] idArr = repository.getUri().split(",");

            documentResource = getStudyDataManager().getDocument(idArr[0], idArr[1], false, getResourceType(Integer.parseInt(resourceTypeArr[1]))).toBlocking().lastOrDefault(null);
        }

        // A null result fails the whole repository with a repository error instead of returning an
        // empty creator.
        if (documentResource == null) {
            throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
        }
        // Stored under "repoExtraDataDocument" before parsing, so it is recorded even if parsing
        // later throws.
        repository.setExtraData(putExtraData(repository.getExtraData(), "repoExtraDataDocument", documentResource));

        return parseDocumentResource(documentResource);
    }

    /**
     * 解析document资源获取文档资源下载信息
     *
     * @param documentResource 文档资源
     */
    private AbsRepositoryHandler.ResourceCreator parseDocumentResource(DocumentResource documentResource) throws DownloadException {
        AbsRepositoryHandler.ResourceCreator creator = AbsRepositoryHandler.ResourceCreator.creator();
        // The detected type chooses the branch of the switch below and is also the item type the
        // analyzer keeps.
        OfflineDocResourceGetter.FileType defaultType = OfflineDocResourceGetter.getFileType(documentResource);
        AbsResourceAnalyzer<DocumentFileItem> analyzer = new DocumentAnalyzer(defaultType.getValue());
        // Each file URL is this first host followed by the item's path and, for multi-file items,
        // the file name.
        String host = documentResource.getHosts().get(0);
        List<DocumentFileItem> list = documentResource.getFileItems();
        // A null or empty item list returns a creator with no resources, not the unsupported
        // marker.
        if (list == null || list.isEmpty()) {
            return creator;
        }

        switch (defaultType) {
            case PDF:
            case IMAGE:
            case IMAGEGROUP:
                // Only the first item the analyzer returns is downloaded.
                List<DocumentFileItem> list1 = analyzer.filter(documentResource.getFileItems());
                if (!list1.isEmpty()) {
                    DocumentFileItem documentFileItem = list1.get(0);
                    // An item without file names is a single file addressed by its path alone.
                    if (documentFileItem.getFileNames().isEmpty()) {
                        creator.addResource(DownloadResource.Builder(host + documentFileItem.getFilePath())
                                .extraData("document"));
                    } else {
                        String filePath = documentFileItem.getFilePath();
                        // Up to five names are each added as a resource with no size.
                        if (documentFileItem.getFileNames().size() <= 5) {
                            for (String fileName : documentFileItem.getFileNames()) {
                                creator.addResource(DownloadResource.Builder(host + filePath + fileName)
                                        .extraData("document"));
                            }
                        } else {
                            // Above five names, each file gets the integer average of the total
                            // size. Because the creator was empty before this loop, index size()-1
                            // below is the last file added, and it takes the remainder. Example: a
                            // total of 1003 over 6 names gives 167 each, and the last file gets
                            // 1003 - 6*167 + 167 = 168, so the sizes add back up to 1003.
                            long averageSize = documentFileItem.getFileSize() / documentFileItem.getFileNames().size();
                            for (String fileName : documentFileItem.getFileNames()) {
                                creator.addResource(DownloadResource.Builder(host + filePath + fileName)
                                        .fileSize(averageSize)
                                        .extraData("document"));
                            }
                            // 修正最后一个文件大小，下载文件时候就不会产生越界
                            creator.getResources().get(documentFileItem.getFileNames().size() - 1)
                                    .setFileSize(documentFileItem.getFileSize()
                                            - documentFileItem.getFileNames().size() * averageSize + averageSize);
                        }
                    }

                } else {
                    // The file type matched but the analyzer left nothing, so one empty-URL
                    // resource is added to mark the document as unsupported.
                    creator.addResource(DownloadResource.Builder("")
                            .extraData("unsopport"));
                }

                break;

            case HTML5:
                // Only the first item whose type is exactly "threescreen" is added, and here case
                // matters, unlike in the analyzer. Its URL is its path plus ".ths", and it carries
                // the item's own size; if no such item exists, the creator stays empty.
                for (DocumentFileItem htmlItem : list) {
                    if (htmlItem.getType().equals("threescreen")) {
                        creator.addResource(DownloadResource.Builder(host + htmlItem.getFilePath() + ".ths")
                                .fileSize(htmlItem.getFileSize())
                                .extraData("document"));
                        break;
                    }
                }
                break;
            default:
                // Any other file type gets the same unsupported marker.
                creator.addResource(DownloadResource.Builder("")
                        .extraData("unsopport"));
                break;
        }

        return creator;
    }

    /**
     * 判断资源类型
     */
    private ResourceType getResourceType(String resName) {
        if (resName.equals(DOCUMENT_REPO_NAME)) {
            return ResourceType.DOCUMENT;
        } else if (resName.equals(NDR_DOCUMENT_REPO_NAME)) {
            return ResourceType.NDR_DOCUMENT;
        }
        return null;
    }

    /**
     * Matches the numeric level from the comma-separated name; an unknown level returns null.
     */
    private ResourceType getResourceType(int resLever) {
        if (ResourceType.DOCUMENT.getResLevel() == resLever) {
            return ResourceType.DOCUMENT;
        } else if (ResourceType.NDR_DOCUMENT.getResLevel() == resLever) {
            return ResourceType.NDR_DOCUMENT;
        }
        return null;
    }

    private StudyDataManager getStudyDataManager() {
        if (mStudyDataManager == null) {
            mStudyDataManager = new StudyDataManager();
        }
        return mStudyDataManager;
    }
}
