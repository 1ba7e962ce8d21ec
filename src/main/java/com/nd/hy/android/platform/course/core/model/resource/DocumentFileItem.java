/*
 * Describes one stored file of a document resource: its format, given as one of the TYPE_ string
 * constants, its path, its size in bytes and its list of file names. Instances are built either
 * empty and filled through setters, or through the four-argument constructor. DocumentResource
 * keeps a list of these.
 */
package com.nd.hy.android.platform.course.core.model.resource;

import java.io.Serializable;
import java.util.List;

/**
 * 文档文件
 *
 */
public class DocumentFileItem implements Serializable {


    /** 三分屏 */
    public static final String TYPE_THREESCREEN = "threescreen";
    /** 文档 */
    public static final String TYPE_PDF = "pdf";
    /** 图片组 */
    public static final String TYPE_IMAGEGROUP = "imagegroup";
    /** HTML */
    public static final String TYPE_HTML = "html";
    /** 单个图片 */
    public static final String TYPE_IMAGE = "image";


    /** 文件路径 */
    String mFilePath;
    /** 文件类型 {@link #TYPE_THREESCREEN }{@link #TYPE_PDF }{@link #TYPE_IMAGEGROUP}{@link #TYPE_HTML}{@link #TYPE_IMAGE} */
    String mType;
    /** 文件大小,单位Byte */
    long mFileSize;
    /** 文件名列表 */
    List<String> mFileNames;


    public DocumentFileItem() {
    }

    /**
     * The arguments run type, path, names, size, which is not the field declaration order, so
     * positional callers must match this signature.
     */
    public DocumentFileItem(String mType, String filePath, List<String> fileNames,long fileSize) {
        this.mType = mType;
        this.mFilePath = filePath;
        this.mFileNames = fileNames;
        this.mFileSize = fileSize;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long mFileSize) {
        this.mFileSize = mFileSize;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes show up in this
     * item.
     */
    public List<String> getFileNames() {
        return mFileNames;
    }

    public void setFileNames(List<String> mFileNames) {
        this.mFileNames = mFileNames;
    }
}
