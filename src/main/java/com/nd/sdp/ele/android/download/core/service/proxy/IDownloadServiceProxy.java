/*
 * Declares what callers use to configure and drive the download service: the root directory,
 * repository handlers and thread factories per strategy type, queue commands by single id or id
 * list, white-list membership, and network and DNS switches. DownloadServiceProxy, the
 * implementation shown, swallows transport failures, so a result here may be a fallback rather
 * than the service's real state.
 */
package com.nd.sdp.ele.android.download.core.service.proxy;

import com.nd.sdp.ele.android.download.core.logger.ILogger;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;

import java.util.List;

public interface IDownloadServiceProxy {
    void setRootDownloadDirectory(String rootDownloadDirectory);

    String getRootDownloadDirectory();

    public String getBroadcastActionFilter();

    void setDefaultRepositoryHandler(AbsRepositoryHandler repositoryHandler);

    void setRepositoryHandler(String strategyType, AbsRepositoryHandler repositoryHandler);

    boolean hasRepositoryHandler(String strategyType);

    void addDownloadThreadFactory(DownloadThreadFactory threadFactory);

    DownloadThreadFactory getDownloadThreadFactory(String strategyType);

    void setLogger(ILogger logger);

    void add(long id);

    void start(long id);

    /**
     * Each list overload is sent by DownloadServiceProxy as one batched service call instead of
     * one call per id.
     */
    void start(List<Long> ids);

    void startRightNow(long id);

    void startRightNow(List<Long> ids);

    void pause(long id);

    void pause(List<Long> ids);

    void pauseAll();

    void reDownload(long id);

    void reDownload(List<Long> ids);

    void delete(long id, boolean deleteFile);

    void delete(List<Long> ids, boolean deleteFile);

    void setCutInLineMode(boolean cutInLineMode) ;

    /**
     * DownloadServiceProxy returns 0 here when the service can't be reached, so 0 alone doesn't
     * prove nothing is downloading.
     */
    int getDownloadingCount();

    int getWaitingCount();

    void setMaxDownloadThreadCount(int count);

    void finish(boolean finished);

    void addWhiteList(long id);

    void addWhiteList(List<Long> ids);

    void removeWhiteList(long id);

    void removeWhiteList(List<Long> ids);

    void clearWhiteList();

    boolean isInWhiteList(long id);

    void setDownloadOnlyWifi(boolean onlyWifi);

    boolean isDownloadOnlyWifi();

    void setPauseOnNetworkChange(boolean onNetworkChange);

    boolean isPauseOnNetworkChange();

    void setAnalyzeDNS(boolean analyzeDNS);

    boolean isAnalyzeDNS();
}
