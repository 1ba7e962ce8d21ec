/*
 * Abstract logging base that adds an empty hook for reporting video play duration.
 */
package com.nd.sdp.ele.android.video.log;

import android.content.Context;

public abstract class LogAction extends BaseLog {

    /**
     * 上传视频的播放时长
     */
    protected void videoUploadTime(Context context, long time) {
    }
}
