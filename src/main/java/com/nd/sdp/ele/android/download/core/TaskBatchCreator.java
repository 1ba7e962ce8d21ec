/*
 * Stages pre-built download tasks together with their repositories and resources, then writes them
 * to the database in commit. Callers set a current task with addTask, attach repositories and
 * resources, and call addBatch to move that group into the pending lists. commit inserts each task
 * before its children so they can reference it. Nothing is written before commit, and a group not
 * closed with addBatch is left out.
 */
package com.nd.sdp.ele.android.download.core;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量创建
 */

public class TaskBatchCreator {

    private static final String TAG = "TaskBatchCreator";

    /**
     * Pending tasks; a task's index in this list is the key for its children in the two maps
     * below.
     */
    private List<DownloadTask> mDownloadTasks = new ArrayList<>();
    private Map<Integer, List<ResourceRepository>> mRepositories = new HashMap<>();
    private Map<Integer, List<DownloadResource>> mResources = new HashMap<>();

    /**
     * Working group for the batch being built; addBatch moves the two lists into the maps and
     * nulls them.
     */
    private DownloadTask tempTask;
    private List<ResourceRepository> tempRepositories;
    private List<DownloadResource> tempResources;

    public static TaskBatchCreator creator() {
        return new TaskBatchCreator();
    }

    /**
     * Shortcut for a finished task: progress 100, status completed, no error.
     */
    public TaskBatchCreator addCompleteTask(String title,
                                            String description,
                                            long fileSize,
                                            String extraData) {
        return addTask(title, description, fileSize, 100, DownloadStatus.STATUS_COMPLETED, null, extraData);
    }

    public TaskBatchCreator addTask(String title,
                                    String description,
                                    long fileSize,
                                    int progress,
                                    DownloadStatus status,
                                    String error,
                                    String extraData) {
        // Replaces any task not yet passed to addBatch; repositories and resources already
        // collected stay and are joined to the new task.
        tempTask = new DownloadTask();
        tempTask.setTitle(title);
        tempTask.setDescription(description);
        tempTask.setFileSize(fileSize);
        tempTask.setProgress(progress);
        tempTask.setStatus(status);
        tempTask.setError(error);
        tempTask.setExtraData(extraData);
        return this;
    }

    public TaskBatchCreator addConsumedRepository(String name, String uri, String extraData) {
        return addRepository(name, uri, true, extraData);
    }

    public TaskBatchCreator addRepository(String name, String uri, boolean isConsumed, String extraData) {
        ResourceRepository repository = new ResourceRepository();
        repository.setName(name);
        repository.setUri(uri);
        repository.setConsume(isConsumed);
        repository.setExtraData(extraData);
        // Created lazily, because addBatch nulls the list after each batch.
        if (tempRepositories == null) {
            tempRepositories = new ArrayList<>();
        }
        tempRepositories.add(repository);
        return this;
    }

    public TaskBatchCreator addCompleteResource(String uri, String localPath, String title, long fileSize, String contentType, String extraData) {
        return addResource(uri, localPath, title, fileSize, contentType, 100, DownloadStatus.STATUS_COMPLETED, extraData);
    }

    public TaskBatchCreator addResource(String uri,
                                        String localPath,
                                        String title,
                                        long fileSize,
                                        String contentType,
                                        int progress,
                                        DownloadStatus status,
                                        String extraData) {
        DownloadResource resource = new DownloadResource();
        resource.setUri(uri);
        resource.setLocalPath(localPath);
        resource.setTitle(title);
        resource.setFileSize(fileSize);
        resource.setContentType(contentType);
        resource.setProgress(progress);
        resource.setStatus(status);
        resource.setExtraData(extraData);
        if (tempResources == null) {
            tempResources = new ArrayList<>();
        }
        tempResources.add(resource);
        return this;
    }

    public TaskBatchCreator addBatch() {
        if (tempTask != null) {
            mDownloadTasks.add(tempTask);
            if (tempRepositories != null) {
                // Keyed by the index the task just took; for example, the third batch is stored
                // under key 2.
                mRepositories.put(mDownloadTasks.size() - 1, tempRepositories);
                tempRepositories = null;
            } else {
                // A task may have no repositories; this is only logged, and commit skips the
                // missing key.
                Logger.getLogger().info(TAG, "tempRepository is null");
            }
            if (tempResources != null) {
                mResources.put(mDownloadTasks.size() - 1, tempResources);
                tempResources = null;
            } else {
                Logger.getLogger().warn(TAG, "tempResources is null");
            }
        } else {
            // Without a prior addTask nothing is queued, and any collected repositories or
            // resources stay for the next batch.
            Logger.getLogger().warn(TAG, "tempTask is null");
        }
        return this;
    }

    public void commit() {
        // All inserts run inside one DbflowBrite transaction on hy_download.
        DbflowBrite.transaction("hy_download",
                () -> {
                    for (int i = 0; i < mDownloadTasks.size(); i++) {
                        DownloadTask task = mDownloadTasks.get(i);
                        // The task is inserted first so the repositories and resources that point
                        // to it are saved after it.
                        task.insert();
                        List<ResourceRepository> repositoryList = mRepositories.get(i);
                        if (repositoryList != null) {
                            for (ResourceRepository repository : repositoryList) {
                                repository.setDownloadTask(task);
                                repository.insert();
                            }
                        }
                        List<DownloadResource> resourceList = mResources.get(i);
                        if (resourceList != null) {
                            for (DownloadResource resource : resourceList) {
                                resource.setDownloadTask(task);
                                resource.insert();
                            }
                        }
                    }
                });
    }
}
