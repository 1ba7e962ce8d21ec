/*
 * Builds one log line describing a failed progress report for a course and writes it through
 * Logger under the CourseV2Report tag. The line is a series of key:value pairs separated by
 * semicolons: course id, video or document type, and the progress list serialized to JSON. When
 * the throwable is a CommonBizException, its error kind and code follow, and the throwable's
 * message comes last.
 */
package com.nd.hy.android.course.utils;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

public class ReportLogUtil {
    private static final String TAG = "CourseV2Report";

    private static final String SEPARATOR = ";";

    public static void logError(String courseId, boolean isVideo, List<VideoProgress> videoProgressList, Throwable throwable){
        // Nothing is logged without a progress list and a throwable.
        if(videoProgressList == null || throwable == null){
            return;
        }
        String progressStr = null;
        try {
            progressStr = ObjectMapperUtils.getMapperInstance().writeValueAsString(videoProgressList);
        } catch (JsonProcessingException e) {

        }

        // A serialization failure leaves progressStr null, so nothing is logged.
        if(TextUtils.isEmpty(progressStr)){
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("couseId").append(":").append(courseId).append(SEPARATOR);

        stringBuilder.append("type").append(":").append(isVideo?"video":"document").append(SEPARATOR);

        stringBuilder.append("progress").append(":").append(progressStr).append(SEPARATOR);


        if(throwable instanceof CommonBizException){
            if(((CommonBizException) throwable).getErrorKind() != null){
                stringBuilder.append("kind").append(":").append(((CommonBizException) throwable).getErrorKind()).append(SEPARATOR);
            }

            if(!TextUtils.isEmpty(((CommonBizException) throwable).getCode())){
                stringBuilder.append("code").append(":").append(((CommonBizException) throwable).getCode()).append(SEPARATOR);
            }
        }

        if(!TextUtils.isEmpty(throwable.getMessage())){
            // The message is the last pair and gets no trailing separator.
            stringBuilder.append("message").append(":").append(throwable.getMessage());
        }

        Logger.write(4, TAG, stringBuilder.toString());
    }
}
