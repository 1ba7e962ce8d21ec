package com.nd.sdp.courseware.exercisemaster.inf;

import android.content.Intent;

import com.nd.sdp.courseware.exercise.common.model.FontSize;
import com.nd.sdp.courseware.exercisemaster.model.Answer;
import com.nd.sdp.courseware.exercisemaster.model.Config;
import com.nd.sdp.courseware.exercisemaster.model.Question;
import com.nd.sdp.courseware.exercisemaster.model.QuestionInfo;
import com.nd.smartcan.webview.outerInterface.IWebView;

import java.util.List;

/**
 * 作业播放器容器：在接入方的界面里加载题目、取作答、上传作答附件
 */
public interface IExerciseMasterContainer {
    void setExerciseMasterListener(IExerciseMasterListener listener);

    void setExerciseEventListener(IExerciseEventListener listener);

    void loadQuestion(Question question, Config config);

    Question getQuestion();

    /**
     * 结果经 IExerciseMasterListener.onGetAnswerResult 返回
     */
    void getCurrentAnswerData();

    IWebView getWebView();

    void setFontSize(FontSize fontSize);

    void pause();

    void destroy();

    String uploadAttachment(IUploadConfig uploadConfig, List<Answer> answers, IUploadAnswersListener listener);

    String uploadAttachment(IUploadConfig uploadConfig, Answer answer, IUploadAnswerListener listener);

    void isWebViewDebug(boolean debug);

    void triggerEvent(String eventName, String eventValue);

    boolean playerInvoke(String type, String data);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void playerPrevPage();

    void playerNextPage();

    void playerChangePage(QuestionInfo questionInfo);
}
