package com.nd.hy.android.course.download.model;

import java.io.Serializable;

/**
 * A downloadable resource. Its current status is held on the item and replaced through
 * setDownloadStatus.
 */
public interface IResourceItem extends Serializable,IDownloadItem {


    /**
     * A readable title of resource
     *
     * @return
     */
    public String getTitle();

    /**
     * The uuid of resource, stands for it's id.
     *
     * @return
     */
    public String getUuid();

    public ResDownloadStatus getDownloadStatus();

    public void setDownloadStatus(ResDownloadStatus downloadStatus);

    public String getResourceId();

    int getResourceType();

    public long getFileSize();

    boolean isDownloadable();

}
