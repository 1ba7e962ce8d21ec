/*
 * Resolves document repositories into download resources. queryResource accepts only the plain or
 * NDR document repository names and reads two comma-separated values from the repository URI. It
 * then fetches document metadata synchronously, writes it into the repository's extra data and
 * passes it to parseDocumentResource. That method branches on document type: type 1 yields one
 * three-screen file, type 3 yields one SVG at a fixed local path, and other types take the
 * smallest matching file from DocumentAnalyzer, one resource per file name.
 */
package com.nd.hy.android.lesson.core.download.doc;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.hy.android.lesson.core.download.base.AbsResourceAnalyzer;
import com.nd.hy.android.lesson.core.download.base.AbsStudyRepositoryHandler;
import com.nd.hy.android.lesson.core.model.resource.DocumentFileItem;
import com.nd.hy.android.lesson.core.model.resource.DocumentResource;
import com.nd.hy.android.lesson.core.service.StudyDataManager;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.cache.ServicePrefCache;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.download.core.utils.MD5;

import java.io.File;
import java.util.List;

/**
 * 学习中心文档下载调度
 */
public class StudyDocumentRepositoryHandler extends AbsStudyRepositoryHandler {

    /** 普通文档下载仓库名称 */
    public static final String DOCUMENT_REPO_NAME     = ResourceType.LESSON_DOCUMENT.name();
    /** NDR文档下载仓库名称 **/
    public static final String NDR_DOCUMENT_REPO_NAME = ResourceType.LESSON_NDR_DOCUMENT.name();
    /**
     * 实例化器
     */
    public static final Parcelable.Creator<StudyDocumentRepositoryHandler> CREATOR = new Parcelable.Creator<StudyDocumentRepositoryHandler>() {
        
        @Override
        public StudyDocumentRepositoryHandler createFromParcel(final Parcel source) {
            return (StudyDocumentRepositoryHandler) source.readSerializable();
        }
        
        @Override
        public StudyDocumentRepositoryHandler[] newArray(final int size) {
            return new StudyDocumentRepositoryHandler[size];
        }
    };
    
    /** 学习中心相关接口的网关 */
    private StudyDataManager    mStudyDataManager;
    
    @Override
    public AbsRepositoryHandler.ResourceCreator queryResource(final ResourceRepository repository, final long contentId)
            throws DownloadException {
        final String repoName = repository.getName();
        // 判断下载仓库是否注册正确
        if (repoName != null && (DOCUMENT_REPO_NAME.equals(repoName) || NDR_DOCUMENT_REPO_NAME.equals(repoName))) {
            // The first two comma-separated parts of the URI are passed, in order, to getDocument.
            final String[] spits = repository.getUri().split(",");

            // 根据仓库名称来获取资源类型
            final ResourceType resourceType = getResourceType(repoName);
            // toBlocking() waits on the calling thread until the stream finishes, then takes its
            // last item, or null when it emits none.
            final DocumentResource resource =
                    getStudyDataManager().getDocument(spits[0], spits[1], false, resourceType).toBlocking()
                        .lastOrDefault(null);
            if (resource != null) {
                // Stores the fetched metadata under "repoExtraDataDocument" before parsing, so it
                // stays on the repository with the resources.
                repository.setExtraData(putExtraData(repository.getExtraData(), "repoExtraDataDocument",
                        resource));
                return parseDocumentResource(resource);
            }
        }
        // Reached for an unrecognised repository name or when no document came back.
        throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
    }


    private ResourceCreator parseDocumentResource(final DocumentResource resource) throws DownloadException {
        final ResourceCreator creator = ResourceCreator.creator();
        // Only the fall-through branch uses this analyzer: type 2 filters on "imagegroup", and
        // other types use the type from DownloadHelper.
        final AbsResourceAnalyzer<DocumentFileItem> analyzer =
                (resource.getDocumentType() == 2) ? new DocumentAnalyzer("imagegroup")
                        : new DocumentAnalyzer(DownloadHelper.getDocType());

        // Only the first host is used to build every URL below.
        final String host = resource.getHosts().get(0);
        final List<DocumentFileItem> items =
                resource.getFileItems();
        // Type 1 takes the first "threescreen" entry with ".ths" appended; when there is none, the
        // creator is returned empty.
        if (resource.getDocumentType() == 1) {
            for (final DocumentFileItem item : items) {
                if ("threescreen".equals(item.getType())) {
                    creator.addResource(DownloadResource.Builder(host + item.getFilePath() + ".ths")
                            .fileSize(item.getFileSize()).extraData("document"));
                    break;
                }
            }
            return creator;
        } else if (resource.getDocumentType() == 3) {
            // Type 3 uses only the first entry's first file name; when file names are null,
            // nothing is added.
            final DocumentFileItem item = items.get(0);
            if (item.getFileNames() != null) {
                final String fileUrl = host + item.getFileNames().get(0);
                // The local file name is the MD5 of the full URL, so the same URL always maps to
                // the same .svg path under the download root.
                final String fileName = MD5.toMd5(fileUrl);
                final String localPath =
                        new ServicePrefCache(AppContextUtil.getContext()).getRootDir() + (File.separator + fileName)
                                + ".svg";
                Logger.getLogger().info("StudyDocumentRepositoryHandler", fileUrl + " will be saved to " + localPath);
                creator.addResource(DownloadResource.Builder(fileUrl).localPath(localPath).extraData("document"));
            }

            return creator;
        }

        final List<DocumentFileItem> docFiles = analyzer.filter(resource.getFileItems());
        // When no entry survives filtering, the creator is returned empty.
        if (!docFiles.isEmpty()) {
            final DocumentFileItem item = docFiles.get(0);
            // With no file names, the whole file path is downloaded as one resource, with no size
            // set.
            if (item.getFileNames().isEmpty()) {
                creator.addResource(DownloadResource.Builder(host + item.getFilePath()).extraData("document"));
            } else {
                final String filePath = item.getFilePath();
                // Five or fewer names get one resource each with no size; only longer lists get
                // sizes spread across pages.
                if (item.getFileNames().size() <= 5) // 下载文件比较少，直接生成DownloadResource
                {

                    for (final String name : item.getFileNames()) {
                        creator.addResource(DownloadResource.Builder(host + filePath + name).extraData("document"));
                    }
                } else {
                    // Each page gets an even share by integer division: a size of 103 over 6 names
                    // gives 17 each.
                    final long needAddSize = item.getFileSize() / item.getFileNames().size();
                    for (final String name : item.getFileNames()) {// 余数累加到最后一个
                        creator.addResource(DownloadResource.Builder(host + filePath + name).fileSize(needAddSize)
                                .extraData("document"));
                    }
                    // The creator holds only these resources, so the last index is the final page.
                    // Its size becomes 103 - 6*17 + 17 = 18, which adds the remainder of 1.
                    creator.getResources().get(item.getFileNames().size() - 1)
                            .setFileSize(item.getFileSize() - item.getFileNames().size() * needAddSize + needAddSize);
                }
            }

        }
        return creator;
    }

    /**
     * @param repo 仓库名
     * @return 返回仓库对应的资源类型
     */
    private ResourceType getResourceType(final String repo) {
        // Returns null for any other name; queryResource only calls this after checking the name
        // against both constants.
        ResourceType resType = null;
        if (DOCUMENT_REPO_NAME.equals(repo)) {
            resType = ResourceType.LESSON_DOCUMENT;
        } else if (NDR_DOCUMENT_REPO_NAME.equals(repo)) {
            resType = ResourceType.LESSON_NDR_DOCUMENT;
        }
        return resType;
    }
    
    private StudyDataManager getStudyDataManager() {
        // Created on first use and then reused for later queries on this handler.
        if (mStudyDataManager == null) {
            mStudyDataManager = new StudyDataManager();
        }
        return mStudyDataManager;
    }
    

}
