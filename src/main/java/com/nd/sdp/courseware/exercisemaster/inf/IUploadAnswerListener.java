package com.nd.sdp.courseware.exercisemaster.inf;

import com.nd.sdp.courseware.exercisemaster.model.Answer;

/**
 * 单题作答附件上传结果：answer 的附件已换成服务端地址
 */
public interface IUploadAnswerListener extends IUploadListener {
    void onSuccess(String uuid, Answer answer);

    void onFail(String uuid, String errMsg, Answer answer);
}
