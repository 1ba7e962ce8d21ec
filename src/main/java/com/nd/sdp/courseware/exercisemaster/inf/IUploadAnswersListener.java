package com.nd.sdp.courseware.exercisemaster.inf;

import com.nd.sdp.courseware.exercisemaster.model.Answer;

import java.util.List;

/**
 * 多题作答附件上传的进度和结果
 */
public interface IUploadAnswersListener extends IUploadListener {
    /**
     * @param progress 0-100
     */
    void onProgress(String uuid, int progress);

    void onSuccess(String uuid, List<Answer> answers);

    /**
     * @param errAnswers 上传失败的题目 id
     */
    void onFail(String uuid, String errMsg, List<Answer> answers, List<String> errAnswers);
}
