/*
 * Declares the download manager's contract: listener registration, per-protocol thread factories
 * and repository handlers, task creation, queue control by single id or id list, network policy
 * with a per-task white list, task queries, and settings for the root directory and DNS analysis.
 * Async uses the same start, pause, reDownload, delete, add and query methods through
 * DownloadManager.getInstance() to run them as a chained background sequence.
 */
package com.nd.sdp.ele.android.download.core;

import android.content.Context;

import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.logger.ILogger;
import com.nd.sdp.ele.android.download.core.service.ServiceType;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;

import java.util.List;

interface IDownloadManager {

    void addDownloadListener(DownloadListener downloadListener);

    void removeDownloadListener(DownloadListener downloadListener);

    void addServiceListener(ServiceListener serviceListener);

    void removeServiceListener(ServiceListener serviceListener);

    void setLogger(ILogger logger);

    void addDownloadThreadFactory(DownloadThreadFactory factory);

    /**
     * Looks up the factory for a protocol, the same key used by setRepositoryHandler and
     * hasRepositoryHandler.
     */
    DownloadThreadFactory getDownloadThreadFactory(String protocol);

    void setDefaultRepositoryHandler(AbsRepositoryHandler handler);

    void setRepositoryHandler(String protocol, AbsRepositoryHandler handler);

    boolean hasRepositoryHandler(String protocol);

    /**
     * Async.add passes the task returned here on to the next stage of its command chain.
     */
    DownloadTask add(TaskCreator creator);

    void setMaxDownloadThreadCount(int maxThreadCount);

    void setCutInLineMode(boolean isOn);

    boolean isCutInLineMode();

    ServiceType getServiceType();

    /**
     * 设置是否只在wifi下下载
     */
    void setDownloadOnlyWifi(boolean enable);

    boolean isDownloadOnlyWifi();

    /**
     * 设置网络变化的时候是否暂停
     *
     * @param isPause true，暂停；false，不暂停
     */
    void setPauseOnNetworkChange(boolean isPause);

    boolean isPauseOnNetworkChange();

    /**
     * Entries are task ids; TaskCreator.create adds the id of the task it returns when its creator
     * is flagged for the network white list.
     */
    void addWhiteList(long taskId);

    void addWhiteList(List<Long> taskIds);

    void removeWhiteList(long taskId);

    void removeWhiteList(List<Long> taskIds);

    boolean isInWhiteList(long taskId);

    void clearWhiteList();

    void start(long taskId);

    void startRightNow(long taskId);

    void start(List<Long> taskIds);

    void startRightNow(List<Long> taskIds);

    void pause(long taskId);

    void pause(List<Long> taskIds);

    void pauseAll();

    void reDownload(long taskId);

    void reDownload(List<Long> taskIds);

    /**
     * Async passes its deleteFile flag through as removeAll.
     */
    void delete(long taskId, boolean removeAll);

    void delete(List<Long> taskIds, boolean removeAll);

    /**
     * Marked deprecated, but Async.getDownloadTasks still calls it, passing a tag as the query
     * type.
     */
    @Deprecated
    List<DownloadTask> getDownloadTasks(String queryType);

    DownloadTask getDownloadTask(long taskId);

    Async async();

    boolean setRootDownloadDirectory(String directory);

    String getRootDownloadDirectory();

    boolean isAnalyzeDNS();

    void setAnalyzeDNS(boolean isAnalyze);

    String getBroadcastActionFilter();

    /**
     * Get real download threads.
     */
    int getDownloadingCount();

    /**
     * Get not started download task.
     */
    int getWaitingCount();

    Context getContext();

    void finish();
}
