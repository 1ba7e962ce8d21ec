/*
 * Base for downloaders that relies on the shared DownloadManager, using each file's download URL
 * as its key. pause forwards to the manager after validating its inputs. getProgress and
 * getFinalFilePath both read the manager's record through getDownloadInfo and translate it.
 * getProgress maps it to a DownloadProgress, with bytes, a percentage, the path and a status.
 */
package com.nd.android.im.filecollection.sdk.transferer.download;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.DataConverter;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

/**
 * 下载实现的基类<p>
 * 调用{@link #pause(Context, BaseDownloadable)}暂停文件下载<p>
 * 调用{@link #getProgress(Context, BaseDownloadable)}获取当前下载的进度<p>
 */
public abstract class BaseDownloader implements ICSFileDownloader {

    @Override
    public void pause(Context context, BaseDownloadable pDownloadable) {
        // Null arguments and an empty URL are rejected with the same exception and the same
        // message.
        if (context == null || pDownloadable == null) {
            throw new IllegalArgumentException("context or downloadable illagal");
        }
        if (TextUtils.isEmpty(pDownloadable.getDownloadUrl())) {
            throw new IllegalArgumentException("context or downloadable illagal");
        }
        DownloadManager.INSTANCE.pause(context, pDownloadable.getDownloadUrl());
    }

    /**
     * Any exception from the manager is printed and turned into null. Callers treat null as "no
     * record" for that URL.
     */
    protected IDownloadInfo getDownloadInfo(Context pContext, String pDownloadUrl){
        try{
            return DownloadManager.INSTANCE.getDownloadInfo(pContext,BaseDownloadInfo.class,pDownloadUrl);
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadProgress getProgress(Context context, BaseDownloadable pDownloadable) {
        IDownloadInfo info = getDownloadInfo(context, pDownloadable
                .getDownloadUrl());
        DownloadProgress progress = new DownloadProgress();
        progress.setData(pDownloadable);
        // With no record, the result shows 0% and STOP, and keeps the default byte counts and
        // path.
        if (info == null) {
            progress.setProgress(0);
            progress.setTransmitStatus(TransmitStatus.STOP);
            return progress;
        }
        long current = info.getCurrentSize();
        long t = info.getTotalSize();
        // An unknown total gives 0% instead of dividing by zero. For example, 300 of 1200 bytes
        // gives 300 * 100 / 1200 = 25.
        if (t == 0) {
            progress.setProgress(0);
        }else{
            progress.setProgress((int) (current * 100 / t));
        }
        progress.setDownloaded(current);
        progress.setTotal(t);
        progress.setFinalPath(info.getFilePath());
        // Reaching the total counts as SUCCESS whatever the manager reports. A record whose total
        // is still unknown (0) takes the manager's status instead.
        if (t > 0 && current >= t) {
            progress.setTransmitStatus(TransmitStatus.SUCCESS);
        } else {
            progress.setTransmitStatus(DataConverter
                    .convertStatus(info));
        }
        return progress;
    }

    /**
     * Returns "" rather than null when the manager has no record for the URL.
     */
    protected String getFinalFilePath(Context context, String pDownloadUrl) {
        IDownloadInfo info = getDownloadInfo(context, pDownloadUrl);
        String result = "";
        if (info != null) {
            result = info.getFilePath();
        }
        return result;
    }
}
