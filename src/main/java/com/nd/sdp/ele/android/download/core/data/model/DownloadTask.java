/*
 * Persistent download task that groups the resources and repositories it downloads. Fields marked
 * @Column are stored by DBFlow, and BaseBriteModel sends these writes through DbflowBrite. The two
 * lists are not columns: they are filled by the Builder, or loaded lazily from the database by
 * matching the task's _id. Status checks delegate to DownloadStatus. delete removes the child rows
 * and then the task inside one transaction.
 */
package com.nd.sdp.ele.android.download.core.data.model;

import com.nd.sdp.ele.android.download.core.data.model.column.ITaskColumn;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * download task
 */
public class DownloadTask extends BaseBriteModel implements ITaskColumn, Serializable{

    public final static long UNKNOWN_SIZE = -2L;

    @Column
    long _id;// local id

    @Column
    String title;// title

    @Column
    String description;// description

    @Column
    long fileSize;//total size of the task

    @Column
    int progress;// in percentage,from 0 to 100

    @Column
    String error;// error message when downloading error occur

    /**
     * Starts as STATUS_UNDEFINED so the is-checks below have a value before any status is set;
     * setting it to null would make those checks throw NullPointerException.
     */
    @Column
    DownloadStatus status = DownloadStatus.STATUS_UNDEFINED;// download status

    @Column
    String extraData;// json string for storing extra data

    /**
     * Not a column; filled by the builder or the setter, or cached by getRepositories.
     */
    List<ResourceRepository> resourceRepositories;

    List<DownloadResource> downloadResources;


    public DownloadTask() {}

    /**
     * Copies only the builder's values; _id stays 0 here, and progress, error and status keep
     * their defaults.
     */
    public DownloadTask(Builder builder) {
        this.title = builder.title;
        this.description = builder.description;
        this.fileSize = builder.fileSize;
        this.extraData = builder.extraData;
        this.resourceRepositories = builder.resourceRepositories;
        this.downloadResources = builder.downloadResources;
    }

    /**
     * Static factory named like the nested class; DownloadTask.Builder() returns a new Builder
     * with all values unset.
     */
    public static Builder Builder(){
        return new Builder();
    }

    public long getTaskId() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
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

    public List<ResourceRepository> getRepositories() {
        if(resourceRepositories == null || resourceRepositories.isEmpty()){
            // Queried only when the cached list is null or empty, and the result is then cached.
            // An empty result is queried again on every call, and a list from the builder or
            // setter is returned as it is, without reading the database.
            resourceRepositories = SQLite.select().from(ResourceRepository.class).where(ResourceRepository_Table.task.eq(_id)).queryList();
        }
        return resourceRepositories;
    }

    public void setResourceRepositories(List<ResourceRepository> resourceRepositories) {
        this.resourceRepositories = resourceRepositories;
    }

    public List<DownloadResource> getResources() {
        if(downloadResources == null || downloadResources.isEmpty()){
            // Same lazy rule as getRepositories: resources whose task column equals this _id,
            // cached after the first non-empty load.
            downloadResources = SQLite.select().from(DownloadResource.class).where(DownloadResource_Table.task.eq(_id)).queryList();
        }
        return downloadResources;
    }

    public void setDownloadResources(List<DownloadResource> downloadResources) {
        this.downloadResources = downloadResources;
    }

    public boolean isPreparing() {
        return status.isPreparing();
    }

    public boolean isDownloading(){
        return status.isDownloading();
    }

    public boolean isWaiting(){
        return status.isWaiting();
    }

    public boolean isPause(){
        return status.isPause();
    }

    public boolean isCompleted(){
        return status.isCompleted();
    }

    public boolean isError(){
        return status.isError();
    }

    public boolean isRunning(){
        return status.isRunning();
    }

    @Override
    public void delete() {
        // Runs as one DbflowBrite transaction on hy_download: resources are deleted first, then
        // repositories, then this task. The child lists come from getResources and
        // getRepositories, so a cached list is used as it is and an empty one is reloaded from the
        // database.
        DbflowBrite.transaction(DownloadDatabase.NAME, () -> {

            DbflowBrite.delete(DownloadResource.class, getResources());

            DbflowBrite.delete(ResourceRepository.class, getRepositories());

            DbflowBrite.delete(this);
        });
    }

    /**
     * Builder for DownloadTask
     */
    public static class Builder{
        private String title;
        private String description;
        private long fileSize;
        private String extraData;
        private List<ResourceRepository> resourceRepositories;
        private List<DownloadResource> downloadResources;

        public Builder() {
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder description(String val) {
            description = val;
            return this;
        }

        public Builder fileSize(long val) {
            fileSize = val;
            return this;
        }

        public Builder extraData(String val) {
            extraData = val;
            return this;
        }

        /**
         * Appends to a list created on first use; repeated calls add up, and duplicates are kept.
         */
        public Builder repository(ResourceRepository val){
            if(resourceRepositories == null) {
                resourceRepositories = new ArrayList<>();
            }
            resourceRepositories.add(val);
            return this;
        }

        public Builder repositories(List<ResourceRepository> val){
            if(resourceRepositories == null) {
                resourceRepositories = new ArrayList<>();
            }
            // ArrayList.addAll throws NullPointerException when given a null list.
            resourceRepositories.addAll(val);
            return this;
        }

        public Builder resource(DownloadResource val){
            if(downloadResources == null) {
                downloadResources = new ArrayList<>();
            }
            downloadResources.add(val);
            return this;
        }

        public Builder resources(List<DownloadResource> val){
            if(downloadResources == null) {
                downloadResources = new ArrayList<>();
            }
            downloadResources.addAll(val);
            return this;
        }

        /**
         * Each task shares the builder's lists rather than copies, so adding to the builder
         * afterwards also changes tasks that were already built.
         */
        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}
