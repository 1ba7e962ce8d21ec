package com.nd.sdp.courseware.exercisemaster.inf;

import android.content.Intent;

import com.nd.sdp.courseware.exercise.common.model.FontSize;
import com.nd.sdp.courseware.exercisemaster.model.Answer;
import com.nd.sdp.courseware.exercisemaster.model.Config;
import com.nd.sdp.courseware.exercisemaster.model.Question;
import com.nd.sdp.courseware.exercisemaster.model.QuestionInfo;

import org.json.JSONObject;

/**
 * 作业播放器的逻辑：容器的调用和桥上 H5 的回调都到这里
 */
public interface IExerciseMasterPresenter {
    IExerciseMasterBridge getExerciseMasterBridge();

    void setExerciseMasterListener(IExerciseMasterListener listener);

    void setExerciseEventListener(IExerciseEventListener listener);

    void loadQuestion(Question question, Config config);

    Question getQuestion();

    Config getConfig();

    void getAnswer();

    Answer getAnswerByH5(String questionType);

    void onGetAnswerResult(Answer answer);

    void onPageLoaded(String url);

    void onPageLoadedError(JSONObject data);

    void onPreviewFile(JSONObject data);

    void playerCallback(String event, String params);

    void triggerEvent(String eventName, String params);

    boolean playerInvoke(String event, String param);

    void playerSetFontSize(FontSize fontSize);

    void playerPause();

    void playerDestroy();

    void playerPrevPage();

    void playerNextPage();

    void playerChangePage(QuestionInfo questionInfo);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
