/*
 * Carries messages between the H5 exercise player and native code. Methods marked JsMethod are
 * called from the page and pass its data on to the presenter; the others push events to the page
 * through triggerEvent with JSON-serialized payloads. A typical sequence: the page asks for its
 * script and question, and native answers with configuration first and then the question; later
 * native sends playerGetAnswer and the page replies through playerGetAnswerCallback, while
 * playerGetAnswerFros returns an answer synchronously.
 */
package com.nd.sdp.courseware.exercisemaster.bridge;

import android.text.TextUtils;
import android.util.Log;

import com.nd.pad.iclassroom.write.support.utils.JsonUtils;
import com.nd.sdp.courseware.exercise.common.util.ObjectMapperUtils;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterPresenter;
import com.nd.sdp.courseware.exercisemaster.model.Answer;
import com.nd.sdp.courseware.exercisemaster.model.PlayerInvokeData;
import com.nd.sdp.courseware.exercisemaster.model.PlayerScript;
import com.nd.sdp.courseware.exercisemaster.model.Question;
import com.nd.sdp.courseware.exercisemaster.model.QuestionInfo;
import com.nd.sdp.courseware.exercisemaster.utils.EnvironmentUtils;
import com.nd.sdp.courseware.exercisemaster.utils.LogUtils;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseMasterBridge extends BaseExerciseMasterBridge {

    private static final String TAG = "ExerciseMasterBridge";

    public ExerciseMasterBridge(IExerciseMasterPresenter presenter){
        super(presenter);
    }

    @Override
    public void configure() {
        Log.d(TAG, "【Native => H5】configure");
        triggerEvent("configure", ObjectMapperUtils.writeValueAsString(mPresenter.getConfig()));
    }

    @JsMethod
    @Override
    public void getPlayerScript(INativeContext iNativeContext, JSONObject jsonObject) {
        Log.d(TAG, "【H5 => Native】getPlayerScript");
        getPlayerScriptCallback();
    }

    @Override
    public void getPlayerScriptCallback() {
        Log.d(TAG, "【Native => H5】getPlayerScriptCallback");

        // The script path comes from the current exercise-master environment and is wrapped in
        // PlayerScript for the page.
        String path = EnvironmentUtils.getExerciseMasterEnvironment().getPath();

        triggerEvent("getPlayerScriptCallback", ObjectMapperUtils.writeValueAsString(new PlayerScript(path)));
    }

    @JsMethod
    @Override
    public void getQuestion(INativeContext iNativeContext, JSONObject jsonObject) {
        Log.d(TAG, "【H5 => Native】getQuestion");

        // Configuration is sent before the question, so the page receives both events in that
        // order from one request.
        configure();
        getQuestionCallback();
    }

    @Override
    public void getQuestionCallback() {
        Log.d(TAG, "【Native => H5】getQuestionCallback");

        Question question = mPresenter.getQuestion();
        if (question != null) {

            // Copies the first entry's id onto the outer question so the page gets a top-level
            // questionId; with no entries, or a null question, the object is sent unchanged.
            List<QuestionInfo> questionInfoList = question.questions;
            if (questionInfoList != null && questionInfoList.size() > 0) {
                QuestionInfo questionInfo = questionInfoList.get(0);
                question.questionId = questionInfo.questionId;
            }
        }

        triggerEvent("getQuestionCallback", ObjectMapperUtils.writeValueAsString(question));
    }

    @Override
    public void playerGetAnswer() {
        Log.d(TAG, "【Native => H5】playerGetAnswer");

        // Only a request; the answer arrives asynchronously in playerGetAnswerCallback.
        triggerEvent("playerGetAnswer", "");
    }

    @JsMethod
    @Override
    public void playerGetAnswerCallback(INativeContext iNativeContext, JSONObject jsonObject) {
        Log.d(TAG, "【H5 => Native】playerGetAnswerCallback");

        if (jsonObject != null) {
            LogUtils.d(TAG, "(H5 => Native) playerGetAnswerCallback: " + jsonObject.toString());
            // The page's JSON is read back into an Answer and handed to the presenter; a null
            // payload is only logged.
            Answer answer = ObjectMapperUtils.readValue(jsonObject.toString(), Answer.class);
            mPresenter.onGetAnswerResult(answer);
        } else {
            LogUtils.e("playerGetAnswerCallback error: data is null");
        }
    }

    @JsMethod
    @Override
    public JSONObject playerGetAnswerFros(INativeContext iNativeContext, JSONObject jsonObject) {
        Log.d(TAG, "【H5 => Native】playerGetAnswerFros");

        if (jsonObject != null) {
            LogUtils.d(TAG, "(H5 => Native) playerGetAnswerFros: " + jsonObject.toString());

            JSONObject answerObject = null;

            try {
                // getString throws when questionId is absent; that is caught below and ends in a
                // null return, the same result as when the presenter has no answer.
                String questionId = jsonObject.getString("questionId");

                Answer answer = mPresenter.getAnswerByH5(questionId);
                if (answer == null) {
                    return null;
                }

                String json = ObjectMapperUtils.writeValueAsString(answer);
                // Round-trips the Answer through its JSON text to give the bridge a JSONObject to
                // return to the page.
                answerObject = new JSONObject(json);

            } catch (JSONException exception) {
                LogUtils.e(Log.getStackTraceString(exception));
            }

            return answerObject;
        } else {
            LogUtils.e("playerGetAnswerFros error: data is null");
        }
        return null;
    }

    @Override
    public void playerGetAnswerFrosCallback() {
        // Only logs; no event is sent.
        Log.d(TAG, "【Native => H5】playerGetAnswerFrosCallback");
    }

    @JsMethod
    @Override
    public void playerPageLoaded(INativeContext iNativeContext, JSONObject jsonObject) {
        Log.d(TAG, "【H5 => Native】playerPageLoaded");

        if (jsonObject != null) {
            LogUtils.d(TAG, "(H5 => Native) playerPageLoaded:" + jsonObject.toString());

            try {
                // A payload without questionId, or no payload, goes to onPageLoadedError with null
                // instead of onPageLoaded.
                String questionId = jsonObject.getString("questionId");
                mPresenter.onPageLoaded(questionId);
            } catch (JSONException exception) {
                mPresenter.onPageLoadedError(null);
                LogUtils.e("playerPageLoaded error: \n" + Log.getStackTraceString(exception));
            }
        } else {
            mPresenter.onPageLoadedError(null);
            LogUtils.e("playerPageLoaded error: data is null");
        }
    }

    @JsMethod
    @Override
    public void playerPageLoadError(INativeContext iNativeContext, JSONObject jsonObject) {
        Log.d(TAG, "【H5 => Native】playerPageLoadError");
        // Passes the page's error data through unchanged.
        mPresenter.onPageLoadedError(jsonObject);
    }

    @JsMethod
    @Override
    public void playerCallback(INativeContext iNativeContext, JSONObject jsonObject) {
        Log.d(TAG, "【H5 => Native】playerCallback data:" + jsonObject);
        if (jsonObject != null) {

            // optString yields an empty string for missing keys, so the presenter is called only
            // when both type and data are present and non-empty.
            String type = jsonObject.optString("type");
            String data = jsonObject.optString("data");

            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(data)) {
                mPresenter.playerCallback(type, data);
            }
        }
    }

    @Override
    public void playerSetFontSize(String size) {
        Log.d(TAG, "【Native => H5】playerSetFontSize");

        triggerEvent("playerSetFontSize", size);
    }

    @Override
    public void playerPause() {
        Log.d(TAG, "【Native => H5】playerPause");

        triggerEvent("playerPause", "");
    }

    @Override
    public void playerDestroy() {
        Log.d(TAG, "【Native => H5】playerDestroy");

        triggerEvent("playerDestroy", "");
    }

    @Override
    public boolean playerInvoke(String type, String data) {
        Log.d(TAG, "【Native => H5】playerInvoke");

        PlayerInvokeData invokeData = new PlayerInvokeData();
        invokeData.setType(type);
        invokeData.setData(data);
        // Serialized with a different JsonUtils than the other events; returns true whether or not
        // the page handles it.
        triggerEvent("playerInvoke", JsonUtils.toJson(invokeData));

        return true;
    }

    @JsMethod
    @Override
    public void previewFile(INativeContext iNativeContext, JSONObject jsonObject) {
        Log.d(TAG, "【H5 => Native】previewFile" + jsonObject);
        // Hands the page's request unchanged to the presenter.
        mPresenter.onPreviewFile(jsonObject);
    }

}
