package com.nd.smartcan.content.obj.listener;

import com.nd.smartcan.content.obj.collect.CollectDecorator;
import com.nd.smartcan.content.obj.collect.CollectEventAnalyser;
import com.nd.smartcan.content.obj.executor.CSExecutor;
import com.nd.smartcan.content.obj.ormlite.CollectOrmDao;

/**
 * DownloadDataProcessListener that, when the task fails, posts the download error event analysed from the
 * records collected for the task to the event collector and deletes those records. A task that succeeds is
 * analysed and posted by the collecting data processor itself (its onPostExecute).
 */
public class CollectableDownloadProcessListener extends DownloadDataProcessListener {

    public CollectableDownloadProcessListener(String taskId) {
        super(taskId);
    }

    @Override
    public void onNotifyPostFail(String remoteUrl, String localPath, boolean isDownFile, final Exception exception) {
        super.onNotifyPostFail(remoteUrl, localPath, isDownFile, exception);
        CSExecutor.getBackendThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CollectDecorator.postEvent(CollectEventAnalyser.getDownloadErrorEvent(mTaskId,
                            exception == null ? null : exception.getMessage()));
                    CollectOrmDao.deleteTask(mTaskId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
