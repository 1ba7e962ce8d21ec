package com.nd.sdp.courseware.exercisemaster.inf;

import com.nd.sdp.courseware.exercisemaster.model.Answer;

import org.json.JSONObject;

/**
 * 接入方对播放器的监听
 */
public interface IExerciseMasterListener {
    /**
     * 播放器向接入方要某题型的已有作答，没有时返回 null
     */
    Answer getAnswer(String questionType);

    void onPageLoaded(String url);

    void onPageLoadedError(JSONObject data);

    /**
     * getCurrentAnswerData 的结果
     */
    void onGetAnswerResult(Answer answer);

    void onPlayerAnswerChanged(String questionId);
}
