package com.nd.smartcan.content.obj.listener;

import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把一个下载任务的数据传输回调分发给该任务的全部IDownLoadProcessListener（同一任务可被多次提交，共用一个任务）
 */
public class DownloadDataProcessListener implements IDataProcessListener {

    protected final String mTaskId;
    public final List<IDownLoadProcessListener> listenerList = new CopyOnWriteArrayList<>();

    public DownloadDataProcessListener(String taskId) {
        mTaskId = taskId;
    }

    public void addProcessListener(IDownLoadProcessListener listener) {
        if (listener != null && !listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    public void removeProcessListener(IDownLoadProcessListener listener) {
        listenerList.remove(listener);
    }

    @Override
    public void onNotifyBeginExecute(String remoteUrl, String localPath, boolean isDownFile) {
    }

    @Override
    public void onNotifyProgress(String remoteUrl, String localPath, boolean isDownFile, long progress, long total) {
        float percent = total > 0 ? progress * 100f / total : 0;
        for (IDownLoadProcessListener listener : listenerList) {
            listener.onNotifyProgress(mTaskId, progress, total, percent);
        }
    }

    @Override
    public void onNotifyPostFail(String remoteUrl, String localPath, boolean isDownFile, Exception exception) {
        for (IDownLoadProcessListener listener : listenerList) {
            listener.onNotifyFail(mTaskId, exception);
        }
    }

    /**
     * A processor that gives no File reports the local path the task wrote to.
     */
    @Override
    public void onNotifyPostExecute(String remoteUrl, String localPath, boolean isDownFile, Object result) {
        File file = result instanceof File ? (File) result : new File(localPath);
        for (IDownLoadProcessListener listener : listenerList) {
            listener.onNotifySuccess(mTaskId, file);
        }
    }
}
