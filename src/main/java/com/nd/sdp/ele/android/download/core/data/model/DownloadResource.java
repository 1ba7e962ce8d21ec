package com.nd.sdp.ele.android.download.core.data.model;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

import java.io.Serializable;

/**
 * download resource: one file of a task, parsed from a {@link ResourceRepository}
 * (table DownloadResource of the database hy_download)
 */
public class DownloadResource extends BaseBriteModel implements Serializable {

    long _id;// local id

    String uri;// remote uri

    String localPath;// local file path

    String title;// title

    long fileSize;// size of the file

    String contentType;// content type of the file

    int progress;// in percentage,from 0 to 100

    /**
     * Defaults to STATUS_UNDEFINED so that the is* methods below work on a fresh resource.
     */
    DownloadStatus status = DownloadStatus.STATUS_UNDEFINED;// download status

    String extraData;// json string for storing extra data

    String md5;// md5 of the file, checked after downloading when not empty

    /**
     * Hold only the keys of the owning repository and task.
     */
    ForeignKeyContainer<ResourceRepository> repositoryContainer;

    ForeignKeyContainer<DownloadTask> downloadTaskContainer;

    public DownloadResource() {}

    /**
     * Leaves _id, progress and status at their defaults; _id stays 0 until the resource is saved.
     */
    public DownloadResource(Builder builder) {
        this.uri = builder.uri;
        this.localPath = builder.localPath;
        this.title = builder.title;
        this.fileSize = builder.fileSize;
        this.contentType = builder.contentType;
        this.extraData = builder.extraData;
        this.md5 = builder.md5;
    }

    /**
     * Each call returns a new builder for the given uri.
     */
    public static Builder Builder(String uri) {
        return new Builder(uri);
    }

    public long getResId() {
        return _id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public ResourceRepository getRepository() {
        return repositoryContainer == null ? null : repositoryContainer.load();
    }

    public void setRepository(ResourceRepository repository) {
        // Only the repository's _id is kept, so it should already be saved.
        repositoryContainer = FlowManager.getContainerAdapter(ResourceRepository.class).toForeignKeyContainer(repository);
    }

    public DownloadTask getDownloadTask() {
        return downloadTaskContainer == null ? null : downloadTaskContainer.load();
    }

    public void setDownloadTask(DownloadTask downloadTask) {
        // Only the task's _id is kept, so the task should already be saved.
        downloadTaskContainer = FlowManager.getContainerAdapter(DownloadTask.class).toForeignKeyContainer(downloadTask);
    }

    public boolean isPreparing() {
        return status.isPreparing();
    }

    public boolean isDownloading() {
        return status.isDownloading();
    }

    public boolean isWaiting() {
        return status.isWaiting();
    }

    public boolean isPause() {
        return status.isPause();
    }

    public boolean isCompleted() {
        return status.isCompleted();
    }

    public boolean isError() {
        return status.isError();
    }

    public boolean isRunning() {
        return status.isRunning();
    }

    /**
     * Builder for DownloadResource
     */
    public static class Builder {
        private String uri;
        private String localPath;
        private String title;
        private long fileSize;
        private String contentType;
        private String extraData;
        private String md5;

        public Builder(String uri) {
            this.uri = uri;
        }

        public Builder localPath(String val) {
            localPath = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder fileSize(long val) {
            fileSize = val;
            return this;
        }

        public Builder contentType(String val) {
            contentType = val;
            return this;
        }

        public Builder extraData(String val) {
            extraData = val;
            return this;
        }

        public Builder md5(String val) {
            md5 = val;
            return this;
        }

        public DownloadResource build() {
            return new DownloadResource(this);
        }
    }
}
