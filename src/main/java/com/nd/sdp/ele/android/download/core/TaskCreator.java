/*
 * Collects a task's title, description, extra data, repositories and resources through chained
 * setters; create then writes them to the database and returns the resulting task. create inserts
 * the task first, then its repositories and resources in one transaction, and only afterwards runs
 * the optional duplicate check. If an older task matches, the new one is deleted and the older one
 * is returned. The white-list flag is applied to whichever task is returned.
 */
package com.nd.sdp.ele.android.download.core;

import android.text.TextUtils;

import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask_Table;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建任务
 */

public class TaskCreator {

    /**
     * Plugs in duplicate detection: getConditions narrows the database query, and isDuplicated
     * decides for each older task that query returns.
     */
    public interface DuplicateChecker {

        boolean isDuplicated(DownloadTask newTask, DownloadTask oldTask);

        /**
         * May return null, which create treats as having no extra conditions.
         */
        List<SQLCondition> getConditions();
    }

    private static final String TAG = "TaskCreator";
    /**
     * 下载任务标题
     */
    private String mTitle;

    /**
     * 下载任务描述
     */
    private String mDescription;

    /**
     * 下载任务扩展字段
     */
    private String mExtraData;

    /**
     * 是否直接开始
     */
    private boolean mIsStartDirectly = true;

    /**
     * 是否在网络变化白名单中，默认不在
     */
    private boolean mInNetworkWhiteList = false;

    /**
     * 资源仓库列表
     */
    private List<ResourceRepository> mRepositories = new ArrayList<>();

    /**
     * 资源列表
     */
    private List<DownloadResource> mResources = new ArrayList<>();

    /**
     * When null, create skips the duplicate check and always keeps the new task.
     */
    private DuplicateChecker mDuplicateChecker = null;

    /**
     * Private, so instances come only from creator().
     */
    private TaskCreator() {

    }

    public static TaskCreator creator() {
        return new TaskCreator();
    }

    public TaskCreator setTitle(String title) {
        mTitle = title;
        return this;
    }

    public TaskCreator setDescription(String description) {
        mDescription = description;
        return this;
    }

    public TaskCreator setExtraData(String extraData) {
        mExtraData = extraData;
        return this;
    }


    public TaskCreator setStartDirectly(boolean startDirectly) {
        mIsStartDirectly = startDirectly;
        return this;
    }

    /**
     * Package-private read of the start flag, which defaults to true; create itself does not read
     * it.
     */
    boolean isStartDirectly() {
        return mIsStartDirectly;
    }

    public TaskCreator setInNetworkWhiteList(boolean inNetworkWhiteList) {
        mInNetworkWhiteList = inNetworkWhiteList;
        return this;
    }

    public boolean isInNetworkWhiteList() {
        return mInNetworkWhiteList;
    }

    /**
     * 下载重复任务检测者
     *
     * @param duplicateChecker 检测者
     * @return 下载任务建造者
     */
    public TaskCreator setDuplicateChecker(DuplicateChecker duplicateChecker) {
        mDuplicateChecker = duplicateChecker;
        return this;
    }

    /**
     * 添加资源仓库（不带名字）
     *
     * @param uri       资源仓库uri
     * @param extraData 额外数据
     * @return 下载任务建造者
     */
    public TaskCreator addRepository(String uri, String extraData) {
        return addRepository(null, uri, extraData);
    }

    /**
     * 添加资源仓库
     *
     * @param repositoryName 资源仓库名字
     * @param uri            资源仓库uri
     * @param extraData      额外数据
     * @return 下载任务建造者
     */
    public TaskCreator addRepository(String repositoryName, String uri, String extraData) {
        // A null uri is only logged; the repository is still added.
        if (uri == null) {
            Logger.getLogger().warn(TAG, "repository uri is null");
        }
        if (mRepositories == null) {
            mRepositories = new ArrayList<>();
        }
        ResourceRepository repository = new ResourceRepository(repositoryName, uri, extraData);
        mRepositories.add(repository);
        return this;
    }

    /**
     * 添加资源
     *
     * @param resource 资源
     * @return 下载任务建造者
     */
    public TaskCreator addResource(DownloadResource.Builder resource) {
        DownloadResource newResource = resource.build();
        // A null or empty uri only triggers a warning; the resource is still added.
        if (TextUtils.isEmpty(newResource.getUri())) {
            Logger.getLogger().warn(TAG, "resource uri is null");
        }
        if (mResources == null) {
            mResources = new ArrayList<>();
        }
        // Any status set through the builder is overwritten with STATUS_UNDEFINED.
        newResource.setStatus(DownloadStatus.STATUS_UNDEFINED);
        mResources.add(newResource);
        return this;
    }

    DownloadTask create() {
        DownloadTask task = new DownloadTask();
        task.setTitle(mTitle);
        task.setDescription(mDescription);
        task.setExtraData(mExtraData);
        task.setStatus(DownloadStatus.STATUS_UNDEFINED);
        // The task is inserted on its own before the transaction, so its children link to a saved
        // row and getTaskId is ready for the self-exclusion condition.
        task.insert();

        DbflowBrite.transaction("hy_download",
                () -> {
                    for (ResourceRepository repository : mRepositories) {
                        repository.setDownloadTask(task);
                        repository.insert();
                    }

                    for (DownloadResource resource : mResources) {
                        resource.setDownloadTask(task);
                        resource.insert();
                    }
                });

        if (mDuplicateChecker != null) {
            List<SQLCondition> conditions = new ArrayList<>();
            // Excludes the task just inserted, so it can never match itself.
            conditions.add(DownloadTask_Table._id.isNot(task.getTaskId()));
            if (mDuplicateChecker.getConditions() != null) {
                conditions.addAll(mDuplicateChecker.getConditions());
            }
            // For example, with a checker whose conditions filter on title, every other stored
            // task with that title is checked in query order and the first match wins.
            List<DownloadTask> taskList = DownloadTaskDao.getTasksByConditions(conditions.toArray(new SQLCondition[conditions.size()]));
            for (DownloadTask oldTask : taskList) {
                if (mDuplicateChecker.isDuplicated(task, oldTask)) {
                    // The new task's row is deleted and the older task is returned in its place,
                    // taking the white-list entry too.
                    DownloadTaskDao.deleteTask(task);
                    if (isInNetworkWhiteList()) {
                        DownloadManager.getInstance().addWhiteList(oldTask.getTaskId());
                    }
                    return oldTask;
                }
            }
        }
        // Reached when no checker is set or no older task matches.
        if (isInNetworkWhiteList()) {
            DownloadManager.getInstance().addWhiteList(task.getTaskId());
        }
        return task;
    }
}
