/*
 * Serializable description of one document: its id, title and description, int codes for how it is
 * shown and what kind of document it is, a page count, a host list and the DocumentFileItem
 * entries that hold its files, plus position and skip settings. Every field is read and written
 * only through plain getters and setters, with no checks or derived values, so any int is accepted
 * for the code fields. VideoDocument holds one of these as the document tied to a video.
 */
package com.nd.hy.android.lesson.core.model.resource;

import java.io.Serializable;
import java.util.List;

/**
 * 文档资源
 */
public class DocumentResource implements Serializable {
  /**
   * Codes for mShowType; setShowType does not restrict it to these two.
   */
  public static final int SHOW_VERTICAL = 0;
  public static final int SHOW_HORIZONTAL = 1;

  /**
   * Codes for mDocumentType; these are ints, while DocumentFileItem uses strings with similar
   * names for its own type field, so the two sets are not interchangeable.
   */
  public static final int TYPE_DOCUMENT = 0;
  public static final int TYPE_THREESCREEN = 1;
  public static final int TYPE_IMAGEGROUP = 2;
    public static final int TYPE_SVG = 3;


    String mDocumentId;
  int mShowType;
  int mDocumentType;
  int mPlayFormat;
  String mTitle;
  String mDescription;
  int mPageCount;
  List<String> mHosts;
  /**
   * Each entry carries a file type, path, name list and size; the list is stored by reference.
   */
  List<DocumentFileItem> mFileItems;
  int mLastPosition;
  boolean mSkippable;
  int mSkippablePost;
  int mPageRequireTime;
  int mRealTime;


  public String getDocumentId() {
    return mDocumentId;
  }

  public void setDocumentId(String documentId) {
    mDocumentId = documentId;
  }

  public int getDocumentType() {
    return mDocumentType;
  }

  public void setDocumentType(int documentType) {
    mDocumentType = documentType;
  }

  public int getShowType() {
    return mShowType;
  }

  public void setShowType(int showType) {
    mShowType = showType;
  }

  public int getPlayFormat() {
    return mPlayFormat;
  }

  public void setPlayFormat(int playFormat) {
    mPlayFormat = playFormat;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  public int getPageCount() {
    return mPageCount;
  }

  public void setPageCount(int pageCount) {
    mPageCount = pageCount;
  }

  public List<String> getHosts() {
    return mHosts;
  }

  public void setHosts(List<String> hosts) {
    mHosts = hosts;
  }

  public List<DocumentFileItem> getFileItems() {
    return mFileItems;
  }

  public void setFileItems(List<DocumentFileItem> fileItems) {
    mFileItems = fileItems;
  }

  public int getLastPosition() {
    return mLastPosition;
  }

  public void setLastPosition(int lastPosition) {
    mLastPosition = lastPosition;
  }

  public boolean isSkippable() {
    return mSkippable;
  }

  public void setSkippable(boolean skippable) {
    mSkippable = skippable;
  }

  public int getSkippablePost() {
    return mSkippablePost;
  }

  public void setSkippablePost(int skippablePost) {
    mSkippablePost = skippablePost;
  }

  public int getPageRequireTime() {
    return mPageRequireTime;
  }

  public void setPageRequireTime(int pageRequireTime) {
    mPageRequireTime = pageRequireTime;
  }

  public int getRealTime() {
    return mRealTime;
  }

  public void setRealTime(int realTime) {
    mRealTime = realTime;
  }
}
