/*
 * Persistent record of a resource repository with a name, a URI, a consume flag and extra text,
 * linked to one DownloadTask through a key-only foreign key container. getResources loads on
 * demand the DownloadResource rows whose repository column equals this record's _id, and caches a
 * non-empty result. delete removes those resources and then the record itself through DbflowBrite.
 */
package com.nd.sdp.ele.android.download.core.data.model;

import com.nd.sdp.ele.android.download.core.data.model.column.IRepositoryColumn;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.io.Serializable;
import java.util.List;

public class ResourceRepository extends BaseBriteModel implements IRepositoryColumn,Serializable {
    long _id;

    String name;
    String uri;
    boolean consume;
    String extraData;

    /**
     * Holds only the task's key, built by setDownloadTask through the DownloadTask container
     * adapter; getDownloadTask calls load on it, and returns null when no task was set.
     */
    ForeignKeyContainer<DownloadTask> downloadTaskContainer;
    /**
     * Cache for getResources; when it is null or empty, the next call queries again.
     */
    List<DownloadResource> downloadResources;

    public ResourceRepository() {
    }

    public ResourceRepository(String uri, String extraData) {
        this(null, uri, extraData);
    }

    public ResourceRepository(String name, String uri, String extraData) {
        this.name = name;
        this.uri = uri;
        this.extraData = extraData;
    }

    public long getRepositoryId() {
        return _id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public void setUri(String url) {
        this.uri = url;
    }

    @Override
    public boolean isConsume() {
        return consume;
    }

    @Override
    public void setConsume(boolean consume) {
        this.consume = consume;
    }

    @Override
    public String getExtraData() {
        return extraData;
    }

    @Override
    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public DownloadTask getDownloadTask() {
        return downloadTaskContainer == null ? null : downloadTaskContainer.load();
    }

    public void setDownloadTask(DownloadTask downloadTask) {
        downloadTaskContainer = FlowManager.getContainerAdapter(DownloadTask.class).toForeignKeyContainer(downloadTask);
    }

    public List<DownloadResource> getResources() {
        // An empty list is treated like no cache, so a repository with no resources runs the query
        // on every call.
        if (downloadResources == null || downloadResources.isEmpty()) {
            downloadResources = SQLite.select().from(DownloadResource.class)
                .where(DownloadResource_Table.repository.eq(_id))
                .queryList();
        }
        return downloadResources;
    }

    @Override
    public void delete() {
        // Resources are deleted first, fetched via getResources, and then this row; both deletes
        // are passed to one DbflowBrite.transaction call.
        DbflowBrite.transaction("hy_download", () -> {
            DbflowBrite.delete(DownloadResource.class, getResources());
            DbflowBrite.delete(this);
        });
    }
}
