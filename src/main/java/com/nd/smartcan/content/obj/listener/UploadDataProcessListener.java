package com.nd.smartcan.content.obj.listener;

import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把一个上传任务的数据传输回调分发给该任务的全部IUploadProcessListener（同一任务可被多次提交，共用一个任务）
 */
public class UploadDataProcessListener implements IDataProcessListener {

    protected final String mTaskId;
    private final List<IUploadProcessListener> mListeners = new CopyOnWriteArrayList<>();
    /** 同一份回调列表，下载处理器按任务取出后直接分发进度 */
    public final List<IUploadProcessListener> listenerList = mListeners;

    public UploadDataProcessListener(String taskId) {
        mTaskId = taskId;
    }

    public void addProcessListener(IUploadProcessListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeProcessListener(IUploadProcessListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onNotifyBeginExecute(String remoteUrl, String localPath, boolean isDownFile) {
    }

    @Override
    public void onNotifyProgress(String remoteUrl, String localPath, boolean isDownFile, long progress, long total) {
        float percent = total > 0 ? progress * 100f / total : 0;
        for (IUploadProcessListener listener : mListeners) {
            listener.onNotifyProgress(mTaskId, progress, total, percent);
        }
    }

    @Override
    public void onNotifyPostFail(String remoteUrl, String localPath, boolean isDownFile, Exception exception) {
        for (IUploadProcessListener listener : mListeners) {
            listener.onNotifyFail(mTaskId, exception);
        }
    }

    /**
     * The upload processors return the Dentry the content service answered with.
     */
    @Override
    public void onNotifyPostExecute(String remoteUrl, String localPath, boolean isDownFile, Object result) {
        Dentry dentry = result instanceof Dentry ? (Dentry) result : null;
        for (IUploadProcessListener listener : mListeners) {
            listener.onNotifySuccess(mTaskId, dentry);
        }
    }
}
