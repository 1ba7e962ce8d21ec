/*
 * A single course resource, such as a document or a video, with its ids, type, status, size,
 * duration, owning catalog, position and download state. isDownloadable combines an explicit flag
 * with the status and the type. getResourceType turns the type into its resource level. As a root
 * catalog it reports its catalog id, and as a download item it is identified by its uuid rather
 * than its resource id.
 */
package com.nd.hy.android.platform.course.core.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.nd.hy.android.course.download.model.IResourceItem;
import com.nd.hy.android.course.download.model.ResDownloadStatus;
import com.nd.hy.android.platform.course.core.views.content.IRootCatalog;

import java.io.Serializable;

/**
 * 文件名: PlatformResource
 */
public class PlatformResource implements Serializable, IRootCatalog, IResourceItem {

    /**
     * The uuid is what getItemId reports; mResourceId is a separate value returned by
     * getResourceId.
     */
    private String mUuid;
    private String mResourceId;

    private ResourceType mType;

    private String mTitle;

    private String mSubTitle;

    private ResourceStatus mStatus;

    private long mFileSize;

    private long mDuration;

    private String mCatalogId;

    private String mParentTitle;

    @JsonIgnore
    private ExtendData exData = new ExtendData();

    private int mIndex;

    /**
     * A separate value from mDuration and mIndex; this class sets and returns it but never uses
     * it.
     */
    private long mLocation;

    private int mOriginalType;

    /**
     * False until setDownloadable(true) is called, so isDownloadable starts false.
     */
    private boolean downloadable;

    /**
     * Null until something calls setDownloadStatus.
     */
    private ResDownloadStatus downloadStatus;

    @Override
    public String getUuid() {
        return mUuid;
    }

    public void setUuid(String mUuid) {
        this.mUuid = mUuid;
    }

    @Override
    public String getResourceId() {
        return mResourceId;
    }

    public void setResourceId(String mResourceId) {
        this.mResourceId = mResourceId;
    }

    public ResourceType getType() {
        return mType;
    }

    public void setType(ResourceType mType) {
        this.mType = mType;
    }

    public boolean isMediaType() {
        // Only VIDEO and NDR_VIDEO count as media; a null type gives false.
        return mType == ResourceType.VIDEO || mType == ResourceType.NDR_VIDEO;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDownloadable(boolean downloadable) {
        this.downloadable = downloadable;
    }

    @Override
    public boolean isDownloadable() {
        // All three conditions must hold: the flag is set, the status is not LOCK, and the type is
        // one of the four document or video types. For example, a VIDEO with the flag set but
        // status LOCK gives false. A null status passes the lock test, while a null type fails the
        // type test.
        return downloadable && mStatus != ResourceStatus.LOCK && (mType == ResourceType.DOCUMENT
                || mType == ResourceType.NDR_DOCUMENT
                || mType == ResourceType.VIDEO
                || mType == ResourceType.NDR_VIDEO)
                ;
    }

    @Override
    public ResDownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    @Override
    public void setDownloadStatus(ResDownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public void setSubTitle(String mSubTitle) {
        this.mSubTitle = mSubTitle;
    }

    public ResourceStatus getStatus() {
        return mStatus;
    }

    @Override
    public int getResourceType() {
        // Requires mType to be set, because a null type throws NullPointerException here.
        return mType.getResLevel();
    }

    public void setStatus(ResourceStatus mStatus) {
        this.mStatus = mStatus;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long mFileSize) {
        this.mFileSize = mFileSize;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long mDuration) {
        this.mDuration = mDuration;
    }

    public String getCatalogId() {
        return mCatalogId;
    }

    public void setCatalogId(String mCatalogId) {
        this.mCatalogId = mCatalogId;
    }

    public String getParentTitle() {
        return mParentTitle;
    }

    public void setParentTitle(String mParentTitle) {
        this.mParentTitle = mParentTitle;
    }

    public ExtendData getExData() {
        return exData;
    }

    public void setExData(ExtendData exData) {
        this.exData = exData;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public int getOriginalType() {
        return mOriginalType;
    }

    public void setOriginalType(int mOriginalType) {
        this.mOriginalType = mOriginalType;
    }

    public long getLocation() {
        return mLocation;
    }

    public void setLocation(long mLocation) {
        this.mLocation = mLocation;
    }

    @Override
    public String getRootCatalogId() {
        return mCatalogId;
    }

    @Override
    public String getItemId() {
        return mUuid;
    }
}
