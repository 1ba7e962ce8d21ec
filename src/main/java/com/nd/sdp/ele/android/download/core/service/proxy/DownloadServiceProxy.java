/*
 * Adapts the AIDL IDownloadService to IDownloadServiceProxy so callers never handle
 * RemoteException. Every method forwards its arguments to the matching service method. If that
 * call throws RemoteException, it prints the stack trace and returns a fallback: null for the
 * directory, action filter and thread factory, false for every boolean query, 0 for both counts,
 * and nothing for commands, which are then lost without notice. List overloads pass through
 * ConvertTypeUtil to the service's plural methods (starts, pauses, deletes and so on), so a batch
 * costs one call instead of one per id. The wrapper keeps no state beyond the service reference.
 */
package com.nd.sdp.ele.android.download.core.service.proxy;

import android.os.RemoteException;

import com.nd.sdp.ele.android.download.core.logger.ILogger;
import com.nd.sdp.ele.android.download.core.service.IDownloadService;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;
import com.nd.sdp.ele.android.download.core.utils.ConvertTypeUtil;

import java.util.List;

public class DownloadServiceProxy implements IDownloadServiceProxy {

    /**
     * Set once by the constructor and used by every method; a null here makes each call throw
     * NullPointerException, which the RemoteException handlers don't catch.
     */
    IDownloadService mDownloadService;

    public DownloadServiceProxy(IDownloadService downloadService){
        this.mDownloadService = downloadService;
    }

    @Override
    public void setRootDownloadDirectory(String rootDownloadDirectory) {
        try{
            // With a REMOTE service this is a cross-process Binder call; a failure is only
            // printed, so the caller can't tell the directory was not set.
            this.mDownloadService.setRootDownloadDirectory(rootDownloadDirectory);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public String getRootDownloadDirectory() {
        String directory = null;
        try{
            // Stays null when the call fails, so a null result means either no directory or a lost
            // connection.
            directory = this.mDownloadService.getRootDownloadDirectory();
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }

        return directory;
    }

    @Override
    public String getBroadcastActionFilter() {

        String actionFilter = null;
        try{
            // Null on failure, so callers must check the value before building an IntentFilter
            // from it.
            actionFilter = this.mDownloadService.getBroadcastActionFilter();
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
        return actionFilter;
    }

    @Override
    public void setDefaultRepositoryHandler(AbsRepositoryHandler repositoryHandler) {
        try{
            this.mDownloadService.setDefaultRepositoryHandler(repositoryHandler);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public void setRepositoryHandler(String strategyType, AbsRepositoryHandler repositoryHandler) {
        try{
            this.mDownloadService.setRepositoryHandler(strategyType, repositoryHandler);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public boolean hasRepositoryHandler(String strategyType) {

        try{
            // False on failure, so a lost connection reads the same as a negative answer for
            // strategyType.
            return this.mDownloadService.hasRepositoryHandler(strategyType);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
        return false;
    }

    @Override
    public void addDownloadThreadFactory(DownloadThreadFactory threadFactory) {
        try{
            this.mDownloadService.addDownloadThreadFactory(threadFactory);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public DownloadThreadFactory getDownloadThreadFactory(String strategyType) {
        try{
            // Falls back to null on failure, so callers must null-check the factory before using
            // it.
            return this.mDownloadService.getDownloadThreadFactory(strategyType);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
        return null;
    }

    @Override
    public void setLogger(ILogger logger) {
        try{
            this.mDownloadService.setLogger(logger);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public void add(long id) {
        try{
            this.mDownloadService.add(id);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public void start(long id) {
        try{
            this.mDownloadService.start(id);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public void start(List<Long> ids) {
        try{
            // ConvertTypeUtil turns the List<Long> into the argument form the plural method starts
            // takes; the whole batch is one call, so a single RemoteException is printed for all
            // its ids.
            this.mDownloadService.starts(ConvertTypeUtil.convertType(ids));
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public void startRightNow(long id) {
        try{
            this.mDownloadService.startRightNow(id);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public void startRightNow(List<Long> ids) {
        try{
            // Same batching as start(List): one startRightNows call for every id in the list.
            this.mDownloadService.startRightNows(ConvertTypeUtil.convertType(ids));
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public void pause(long id) {
        try{
            this.mDownloadService.pause(id);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public void pause(List<Long> ids) {
        try{
            // Batched through pauses; pauseAll below needs no id list at all.
            this.mDownloadService.pauses(ConvertTypeUtil.convertType(ids));
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public void pauseAll() {
        try{
            this.mDownloadService.pauseAll();
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public void reDownload(long id) {
        try{
            this.mDownloadService.reDownload(id);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public void reDownload(List<Long> ids) {
        try{
            this.mDownloadService.reDownloads(ConvertTypeUtil.convertType(ids));
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public void delete(long id, boolean deleteFile) {
        try{
            this.mDownloadService.delete(id, deleteFile);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public void delete(List<Long> ids, boolean deleteFile) {
        try{
            // deleteFile applies to every id in the batch alike; per-id choices need separate
            // single-id calls.
            this.mDownloadService.deletes(ConvertTypeUtil.convertType(ids), deleteFile);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public void setCutInLineMode(boolean cutInLineMode) {
        try{
            this.mDownloadService.setCutInLineMode(cutInLineMode);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public int getDownloadingCount() {
        try{
            // 0 on failure, which looks like an idle queue; getWaitingCount below falls back the
            // same way.
            return this.mDownloadService.getDownloadingCount();
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getWaitingCount() {
        try{
            return this.mDownloadService.getWaitingCount();
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
        return 0;
    }

    @Override
    public void setMaxDownloadThreadCount(int count) {
        try{
            // No range check here; zero or negative counts reach the service as given.
            this.mDownloadService.setMaxDownloadThreadCount(count);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public void finish(boolean finished) {
        try{
            // As with every command here, a failed call is only printed, so the caller isn't told
            // whether the flag reached the service.
            this.mDownloadService.finish(finished);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public void addWhiteList(long id) {
        try{
            // The single-id and list forms map to addWhiteList and addWhiteLists; removal follows
            // the same pairing.
            this.mDownloadService.addWhiteList(id);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public void addWhiteList(List<Long> ids) {
        try{
            this.mDownloadService.addWhiteLists(ConvertTypeUtil.convertType(ids));
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public void removeWhiteList(long id) {
        try{
            this.mDownloadService.removeWhiteList(id);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public void removeWhiteList(List<Long> ids) {
        try{
            this.mDownloadService.removeWhiteLists(ConvertTypeUtil.convertType(ids));
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public void clearWhiteList() {
        try{
            this.mDownloadService.clearWhiteList();
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public boolean isInWhiteList(long id) {
        try{
            // False on failure, so an id can look absent from the white list when the service is
            // unreachable.
            return this.mDownloadService.isInWhiteList(id);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
        return false;
    }

    @Override
    public void setDownloadOnlyWifi(boolean onlyWifi) {
        try{
            this.mDownloadService.setDownloadOnlyWifi(onlyWifi);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public boolean isDownloadOnlyWifi() {
        try{
            // This and the other boolean setting getters below fall back to false, the same
            // default ServicePrefCache uses for these settings.
            return this.mDownloadService.isDownloadOnlyWifi();
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
        return false;
    }

    @Override
    public void setPauseOnNetworkChange(boolean pauseOnNetworkChange) {
        try{
            this.mDownloadService.setPauseOnNetworkChange(pauseOnNetworkChange);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public boolean isPauseOnNetworkChange() {
        try{
            return this.mDownloadService.isPauseOnNetworkChange();
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
        return false;
    }

    @Override
    public void setAnalyzeDNS(boolean analyzeDNS) {
        try{
            this.mDownloadService.setAnalyzeDNS(analyzeDNS);
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
    }

    @Override
    public boolean isAnalyzeDNS() {
        try{
            return this.mDownloadService.isAnalyzeDNS();
        }
        catch (RemoteException rex){
            rex.printStackTrace();
        }
        return false;
    }
}
