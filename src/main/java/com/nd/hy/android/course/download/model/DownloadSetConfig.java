/*
 * Carries the setup for one kind of download set: its type key and display name, the root
 * directory for files, the thread factory for download work, and repository handlers keyed by
 * string. It is a plain mutable bean, so fields stay null until set. The getters return the stored
 * references without copying.
 */
package com.nd.hy.android.course.download.model;

import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;

import java.util.Map;

public class DownloadSetConfig {

    private String type;

    private String typeName;

    private String rootDownloadPath;

    private DownloadThreadFactory downloadThreadFactory;

    /**
     * The map is kept by reference, so later changes the caller makes to it are visible through
     * getRepositoryHandlerMap.
     */
    private Map<String, AbsRepositoryHandler> repositoryHandlerMap;

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setRootDownloadPath(String rootDownloadPath) {
        this.rootDownloadPath = rootDownloadPath;
    }

    public void setDownloadThreadFactory(DownloadThreadFactory downloadThreadFactory) {
        this.downloadThreadFactory = downloadThreadFactory;
    }

    public void setRepositoryHandlerMap(Map<String, AbsRepositoryHandler> repositoryHandlerMap) {
        this.repositoryHandlerMap = repositoryHandlerMap;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getRootDownloadPath() {
        return rootDownloadPath;
    }

    public DownloadThreadFactory getDownloadThreadFactory() {
        return downloadThreadFactory;
    }

    public Map<String, AbsRepositoryHandler> getRepositoryHandlerMap() {
        return repositoryHandlerMap;
    }
}
