/*
 * Answers every call of IDownloadServiceProxy by writing an error through Logger.getLogger() under
 * TAG and doing nothing else. Setters and commands drop their arguments and store nothing. Queries
 * return fixed defaults: null for strings and factories, false for flags and lookups, 0 for
 * counts. Callers receive one of these objects in place of a working proxy, so they must tolerate
 * those defaults rather than expect real state.
 */
package com.nd.sdp.ele.android.download.core.service.proxy;

import com.nd.sdp.ele.android.download.core.logger.ILogger;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;

import java.util.List;

/**
 * 本类中的所有方法，说明了当前进程内Service无效时对外表现出的接口说明
 */
public class InvalidDownloadServiceProxy implements IDownloadServiceProxy {

    /**
     * Tag shared by every error this class logs, so all of them can be filtered together.
     */
    private static final String TAG = "InvalidDownloadServiceProxy";

    /**
     * Nothing is stored, so a later getRootDownloadDirectory still returns null.
     */
    @Override
    public void setRootDownloadDirectory(String rootDownloadDirectory) {
        Logger.getLogger().error(TAG, "error call setRootDownloadDirectory, service is not ready");
    }

    @Override
    public String getRootDownloadDirectory() {
        Logger.getLogger().error(TAG, "error call getRootDownloadDirectory, service is not ready");
        // Callers must handle null here instead of a directory path.
        return null;
    }

    @Override
    public String getBroadcastActionFilter() {
        Logger.getLogger().error(TAG, "error call getBroadcastActionFilter, service is not ready");
        return null;
    }

    @Override
    public void setDefaultRepositoryHandler(AbsRepositoryHandler handler) {
        Logger.getLogger().error(TAG, "error call setDefaultRepositoryHandler, service is not ready");
    }

    @Override
    public void setRepositoryHandler(String name, AbsRepositoryHandler handler) {
        Logger.getLogger().error(TAG, "error call setRepositoryHandler, service is not ready");
    }

    @Override
    public boolean hasRepositoryHandler(String name) {
        Logger.getLogger().error(TAG, "error call hasRepositoryHandler, service is not ready");
        // With false, every repository name looks unregistered.
        return false;
    }

    @Override
    public void addDownloadThreadFactory(DownloadThreadFactory factory) {
        Logger.getLogger().error(TAG, "error call addDownloadThreadFactory, service is not ready");
    }

    @Override
    public DownloadThreadFactory getDownloadThreadFactory(String adapterName) {
        Logger.getLogger().error(TAG, "error call getDownloadThreadFactory, service is not ready");
        // null for any adapterName, so callers cannot obtain a thread factory.
        return null;
    }

    @Override
    public void setLogger(ILogger logger) {
        // The given logger is ignored; the error itself goes to whatever Logger.getLogger()
        // currently returns.
        Logger.getLogger().error(TAG, "error call setLogger, service is not ready");
    }

    @Override
    public void add(long taskId) {
        Logger.getLogger().error(TAG, "error call add, service is not ready");
    }

    @Override
    public void start(long taskId) {
        Logger.getLogger().error(TAG, "error call start, service is not ready");

    }

    /**
     * The list overloads of start, startRightNow and pause log a plural name ("starts", "pauses"),
     * so the log can tell them from the single-id versions.
     */
    @Override
    public void start(List<Long> taskIds) {
        Logger.getLogger().error(TAG, "error call starts, service is not ready");

    }

    @Override
    public void startRightNow(long taskId) {
        Logger.getLogger().error(TAG, "error call startRightNow, service is not ready");

    }

    @Override
    public void startRightNow(List<Long> taskIds) {
        Logger.getLogger().error(TAG, "error call startRightNows, service is not ready");

    }

    @Override
    public void pause(long taskId) {
        Logger.getLogger().error(TAG, "error call pause, service is not ready");

    }

    @Override
    public void pause(List<Long> taskIds) {
        Logger.getLogger().error(TAG, "error call pauses, service is not ready");

    }

    @Override
    public void pauseAll() {
        Logger.getLogger().error(TAG, "error call pauseAll, service is not ready");

    }

    @Override
    public void reDownload(long taskId) {
        Logger.getLogger().error(TAG, "error call reDownload, service is not ready");

    }

    /**
     * Both reDownload overloads log the same text, so the log cannot show whether one id or a list
     * was passed.
     */
    @Override
    public void reDownload(List<Long> taskIds) {
        Logger.getLogger().error(TAG, "error call reDownload, service is not ready");

    }

    @Override
    public void delete(long taskId, boolean completely) {
        Logger.getLogger().error(TAG, "error call delete, service is not ready");

    }

    /**
     * Same message as the single-id delete; the completely flag is ignored in both.
     */
    @Override
    public void delete(List<Long> taskIds, boolean completely) {
        Logger.getLogger().error(TAG, "error call delete, service is not ready");
    }

    @Override
    public void setCutInLineMode(boolean isOn) {
        Logger.getLogger().error(TAG, "error call setCutInLineMode, service is not ready");

    }

    @Override
    public int getDownloadingCount() {
        Logger.getLogger().error(TAG, "error call getDownloadingCount, service is not ready");
        // Downloading and waiting counts both report 0, as if no tasks existed.
        return 0;
    }

    @Override
    public int getWaitingCount() {
        Logger.getLogger().error(TAG, "error call getWaitingCount, service is not ready");
        return 0;
    }

    @Override
    public void setMaxDownloadThreadCount(int count) {
        Logger.getLogger().error(TAG, "error call setMaxDownloadThreadCount, service is not ready");
    }

    /**
     * isShowTip has no effect; no tip or other action follows the log.
     */
    @Override
    public void finish(boolean isShowTip) {
        Logger.getLogger().error(TAG, "error call finish, service is not ready");

    }

    @Override
    public void addWhiteList(long taskId) {
        Logger.getLogger().error(TAG, "error call addWhiteList, service is not ready");
    }

    /**
     * The list overloads of addWhiteList and removeWhiteList share the single-id message text.
     */
    @Override
    public void addWhiteList(List<Long> taskIds) {
        Logger.getLogger().error(TAG, "error call addWhiteList, service is not ready");
    }

    @Override
    public void removeWhiteList(long taskId) {
        Logger.getLogger().error(TAG, "error call removeWhiteList, service is not ready");
    }

    @Override
    public void removeWhiteList(List<Long> taskIds) {
        Logger.getLogger().error(TAG, "error call removeWhiteList, service is not ready");
    }

    @Override
    public void clearWhiteList() {
        Logger.getLogger().error(TAG, "error call clearWhiteList, service is not ready");
    }

    @Override
    public boolean isInWhiteList(long taskId) {
        Logger.getLogger().error(TAG, "error call isInWhiteList, service is not ready");
        // Every task id is reported as outside the white list.
        return false;
    }

    @Override
    public void setDownloadOnlyWifi(boolean isOnlyWifi) {
        Logger.getLogger().error(TAG, "error call setDownloadOnlyWifi, service is not ready");
    }

    @Override
    public boolean isDownloadOnlyWifi() {
        Logger.getLogger().error(TAG, "error call isDownloadOnlyWifi, service is not ready");
        // Wi-Fi-only, pause-on-network-change and DNS analysis all read as off.
        return false;
    }

    @Override
    public void setPauseOnNetworkChange(boolean isPauseOnNetworkChange) {
        Logger.getLogger().error(TAG, "error call setPauseOnNetworkChange, service is not ready");
    }

    @Override
    public boolean isPauseOnNetworkChange() {
        Logger.getLogger().error(TAG, "error call isPauseOnNetworkChange, service is not ready");
        return false;
    }

    @Override
    public void setAnalyzeDNS(boolean isAnalyze) {
        Logger.getLogger().error(TAG, "error call setAnalyzeDNS, service is not ready");
    }

    @Override
    public boolean isAnalyzeDNS() {
        Logger.getLogger().error(TAG, "error call isAnalyzeDNS, service is not ready");
        return false;
    }
}
