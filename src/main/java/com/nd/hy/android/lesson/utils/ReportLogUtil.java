/*
 * Builds one semicolon-separated info log line describing a failed progress report for a course,
 * such as "couseId:c1;type:video;progress:[...];code:...;message:...", and writes it under the
 * CourseV3Report tag.
 */
package com.nd.hy.android.lesson.utils;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

public class ReportLogUtil {
    private static final String SEPARATOR = ";";
    private static final String TAG = "CourseV3Report";

    /**
     * Returns without logging when the list or the throwable is null, or when the progress list
     * does not serialize to a non-empty JSON string.
     */
    public static void logError(String couseId, boolean isVideo, List<VideoProgress> progressList,
                                Throwable throwable) {
        if (progressList == null || throwable == null) {
            return;
        }
        String progress = null;
        try {
            // A serialization failure is swallowed and leaves progress null, which the following
            // empty check turns into an early return.
            progress = ObjectMapperUtils.getMapperInstance().writeValueAsString(progressList);
        } catch (JsonProcessingException e) {
        }
        if (TextUtils.isEmpty(progress)) {
            return;
        }
        String type = isVideo ? "video" : "document";
        StringBuilder message = new StringBuilder();
        message.append("couseId").append(":").append(couseId).append(SEPARATOR);
        message.append("type").append(":").append(type).append(SEPARATOR);
        message.append("progress").append(":").append(progress).append(SEPARATOR);

        // Kind and code are added only for CommonBizException, and each one only when it is
        // present.
        if (throwable instanceof CommonBizException) {
            CommonBizException commonBizException = (CommonBizException)throwable;
            if (commonBizException.getErrorKind() != null) {
                message.append("kind").append(":").append(commonBizException.getErrorKind()).append(SEPARATOR);
            }
            if (!TextUtils.isEmpty(commonBizException.getCode())) {
                message.append("code").append(":").append(commonBizException.getCode()).append(SEPARATOR);
            }
        }
        if (!TextUtils.isEmpty(throwable.getMessage())) {
            // The message comes last and has no trailing separator.
            message.append("message").append(":").append(throwable.getMessage());
        }
        Logger.write(Log.INFO, TAG, message.toString());
    }
}
