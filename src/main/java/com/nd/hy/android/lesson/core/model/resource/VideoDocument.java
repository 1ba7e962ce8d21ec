/*
 * Links a video to a document by holding both ids, the DocumentResource itself and a list of
 * VideoDocRelation entries that pair a duration with a page number; VideoResource keeps one of
 * these as its related document.
 */
package com.nd.hy.android.lesson.core.model.resource;

import java.io.Serializable;
import java.util.List;

/**
 * 视频关联文档
 */
public class VideoDocument implements Serializable {
  String mVideoId;
  /**
   * Kept apart from mDocumentResource, which has its own id field; nothing here keeps the two
   * equal, so setting one does not update the other.
   */
  String mDocumentId;
  DocumentResource mDocumentResource;
  List<VideoDocRelation> mRelations;

  public VideoDocument() {
  }

  public VideoDocument(String videoId, String documentId, DocumentResource documentResource, List<VideoDocRelation> relations) {
    mVideoId = videoId;
    mDocumentId = documentId;
    mDocumentResource = documentResource;
    mRelations = relations;
  }

  public String getVideoId() {
    return mVideoId;
  }

  public void setVideoId(String videoId) {
    mVideoId = videoId;
  }

  public String getDocumentId() {
    return mDocumentId;
  }

  public void setDocumentId(String documentId) {
    mDocumentId = documentId;
  }

  public DocumentResource getDocumentResource() {
    return mDocumentResource;
  }

  public void setDocumentResource(DocumentResource documentResource) {
    mDocumentResource = documentResource;
  }

  public List<VideoDocRelation> getRelations() {
    return mRelations;
  }

  public void setRelations(List<VideoDocRelation> relations) {
    mRelations = relations;
  }
}
