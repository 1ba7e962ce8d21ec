package com.nd.sdp.courseware.exercisemaster.inf;

/**
 * 作答附件上传的监听（单题为 IUploadAnswerListener，多题为 IUploadAnswersListener）
 */
public interface IUploadListener {
}
