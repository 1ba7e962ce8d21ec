/*
 * Describes one VR resource by id, title, source file name and a list of candidate addresses. It
 * has an empty constructor for setter filling and a full constructor taking all four values.
 */
package com.nd.hy.android.platform.course.core.model.resource;

import java.io.Serializable;
import java.util.List;

public class VRResource implements Serializable {

    /** VR ID */
    String mVRId;
    /** VR Name */
    String mTitle;
    /** VR 源文件名 */
    String mSourceFileName;
    /** VR URL */
    List<String> mUrls;


    public VRResource() {}

    /**
     * Takes values in field declaration order and stores the list reference as given, so later
     * changes the caller makes to that list are visible through getUrls.
     */
    public VRResource(String mVRId, String mTitle, String mSourceFileName, List<String> mUrls) {
        this.mVRId = mVRId;
        this.mTitle = mTitle;
        this.mSourceFileName = mSourceFileName;
        this.mUrls = mUrls;
    }

    public String getVRId() {
        return mVRId;
    }

    public void setVRId(String mVRId) {
        this.mVRId = mVRId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getSourceFileName() {
        return mSourceFileName;
    }

    public void setSourceFileName(String mSourceFileName) {
        this.mSourceFileName = mSourceFileName;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<String> getUrls() {
        return mUrls;
    }

    public void setUrls(List<String> mUrls) {
        this.mUrls = mUrls;
    }
}
