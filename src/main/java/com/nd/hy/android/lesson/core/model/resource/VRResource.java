/*
 * Serializable record with an id, title, source file name and a list of URL strings, filled either
 * through the four-argument constructor or through setters after the empty constructor.
 */
package com.nd.hy.android.lesson.core.model.resource;

import java.io.Serializable;
import java.util.List;

/**
 * VR课件
 */
public class VRResource implements Serializable {
    String mVRId;
    String mTitle;
    String mSourceFileName;
    /**
     * Stored by reference, in the order given; nothing here checks for null, empty or repeated
     * entries.
     */
    List<String> mUrls;

    public VRResource() {
    }

    public VRResource(String VRId, String title, String sourceFileName, List<String> urls) {
        mVRId = VRId;
        mTitle = title;
        mSourceFileName = sourceFileName;
        mUrls = urls;
    }

    public String getVRId() {
        return mVRId;
    }

    public void setVRId(String VRId) {
        mVRId = VRId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getSourceFileName() {
        return mSourceFileName;
    }

    public void setSourceFileName(String sourceFileName) {
        mSourceFileName = sourceFileName;
    }

    public List<String> getUrls() {
        return mUrls;
    }

    public void setUrls(List<String> urls) {
        mUrls = urls;
    }
}
