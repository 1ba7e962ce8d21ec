/*
 * An AbsResEmitter whose download step only updates and saves the resource record before reporting
 * completion.
 */
package com.nd.hy.android.platform.course.core.download;

import android.content.Context;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsResEmitter;

/**
 * 占位用的视频练习下载器，不实际下载，直接将资源标记为下载完成。
 */
public class DefaultDownloadVideoExerciseThread extends AbsResEmitter {

    public DefaultDownloadVideoExerciseThread(Context context, DownloadResource downloadResource) {
        super(context, downloadResource);
    }

    @Override
    public void download() throws Exception {
        // The record is saved before onCompleted() runs, so the one-byte size and completed status
        // are already stored when completion is reported.
        mDownloadResource.setFileSize(1L);
        mDownloadResource.setStatus(DownloadStatus.STATUS_COMPLETED);
        mDownloadResource.save();
        onCompleted();
    }
}
