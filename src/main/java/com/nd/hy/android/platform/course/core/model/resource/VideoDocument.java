/*
 * Ties a video to a document by their two ids and can also carry the full DocumentResource and the
 * list of VideoDocRelation entries that map time points to pages. VideoResource references an
 * instance through its video document field.
 */
package com.nd.hy.android.platform.course.core.model.resource;

import java.io.Serializable;
import java.util.List;

public class VideoDocument implements Serializable {

    /** 视频ID */
    String mVideoId;
    /** 文档ID */
    String mDocumentId;
    /**
     * Stored separately from the two ids, and nothing keeps mDocumentId equal to this resource's
     * own document id; stays null until set.
     */
    DocumentResource mDocumentResource;
    /** 视频时间进度与文档页码关联 */
   List<VideoDocRelation> mRelations;

    public VideoDocument() {}

    /**
     * Stores the given list reference directly, without copying.
     */
    public VideoDocument(String videoId, String documentId, DocumentResource documentResource, List<VideoDocRelation> relations) {
        this.mVideoId = videoId;
        this.mDocumentId = documentId;
        this.mDocumentResource = documentResource;
        this.mRelations = relations;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public void setVideoId(String mVideoId) {
        this.mVideoId = mVideoId;
    }

    public String getDocumentId() {
        return mDocumentId;
    }

    public void setDocumentId(String mDocumentId) {
        this.mDocumentId = mDocumentId;
    }

    public DocumentResource getDocumentResource() {
        return mDocumentResource;
    }

    public void setDocumentResource(DocumentResource mDocumentResource) {
        this.mDocumentResource = mDocumentResource;
    }

    public List<VideoDocRelation> getRelations() {
        return mRelations;
    }

    public void setRelations(List<VideoDocRelation> mRelations) {
        this.mRelations = mRelations;
    }
}
