/*
 * Finishes a video-exercise download resource without moving any data: download() records a file
 * size of 1, marks the resource completed and saves it, all before calling onCompleted().
 */
package com.nd.hy.android.lesson.core.download;

import android.content.Context;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsResEmitter;

public class DefaultDownloadVideoExerciseThread extends AbsResEmitter{

    public DefaultDownloadVideoExerciseThread(Context context, DownloadResource resource) {
        super(context, resource);
    }

    @Override
    public void download() throws Exception {
        mDownloadResource.setFileSize(1);
        mDownloadResource.setStatus(DownloadStatus.STATUS_COMPLETED);
        mDownloadResource.save();
        onCompleted();
    }
}
