/*
 * A serializable holder for one file entry of a document. It carries a type string, a base path, a
 * list of file names and a size, set either all at once through the four-argument constructor or
 * one by one through setters after the empty constructor.
 */
package com.nd.hy.android.lesson.core.model.resource;

import java.io.Serializable;
import java.util.List;

/**
 * 文件列表项
 */
public class DocumentFileItem implements Serializable {
  /**
   * Values meant for mType; setType takes any string, so nothing checks that a stored type is one
   * of these four.
   */
  public static final String TYPE_IMAGE = "image";
  public static final String TYPE_PDF = "pdf";
  public static final String TYPE_IMAGEGROUP = "imagegroup";
  public static final String TYPE_THREESCREEN = "threescreen";

  String mType;
  String mFilePath;
  /**
   * Kept by reference: the list passed in is stored as is, so later changes by the caller show
   * through getFileNames.
   */
  List<String> mFileNames;
  long mFileSize;

  public DocumentFileItem() {
  }

  public DocumentFileItem(String type, String filePath, List<String> fileNames, long fileSize) {
    mType = type;
    mFilePath = filePath;
    mFileNames = fileNames;
    mFileSize = fileSize;
  }

  public String getFilePath() {
    return mFilePath;
  }

  public void setFilePath(String filePath) {
    mFilePath = filePath;
  }

  public String getType() {
    return mType;
  }

  public void setType(String type) {
    mType = type;
  }

  public long getFileSize() {
    return mFileSize;
  }

  public void setFileSize(long fileSize) {
    mFileSize = fileSize;
  }

  public List<String> getFileNames() {
    return mFileNames;
  }

  public void setFileNames(List<String> fileNames) {
    mFileNames = fileNames;
  }
}
