/*
 * Routes answer-state changes to per-question listeners and starts checks of whether a question
 * supports CMP evaluation. One lazily created shared instance registers itself as the listener of
 * an AnswerCallback; state events then come back through answerStateCallback, which looks up the
 * listener stored for that question id and forwards the event. Listeners are keyed by question id,
 * so each id has at most one. All public instance methods synchronize on the manager, so
 * registration and dispatch do not interleave.
 */
package com.nd.sdp.courseware.exercisemaster.answer;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.courseware.exercisemaster.inf.IExerciseCheckCallback;
import com.nd.sdp.courseware.exercisemaster.maf.model.ExerciseCheckCallback;
import com.nd.sdp.courseware.exercisemaster.maf.model.ExerciseCheckCode;
import com.nd.sdp.courseware.exercisemaster.maf.model.ExerciseCheckRequest;
import com.nd.sdp.courseware.exercisemaster.presenter.task.ExerciseCheckTask;
import com.nd.sdp.courseware.exercisemaster.utils.EnvironmentUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 作答状态管理者
 */

public class AnswerStateManager implements AnswerStateListener {

    private final String TAG = AnswerStateManager.class.getSimpleName();

    private static AnswerStateManager sAnswerStateManager = null;

    /**
     * Keyed by question id; a second registration for the same id replaces the first.
     */
    private Map<String, AnswerStateListener> mBusinessAnswerListeners = new HashMap<>();

    /**
     * 获取 {@link AnswerStateManager} 实例对象
     *
     * @return {@link AnswerStateManager} 实例对象
     */
    public static synchronized AnswerStateManager getInstance() {
        // Also recreates the instance after destroy has cleared it.
        if (sAnswerStateManager == null) {
            sAnswerStateManager = new AnswerStateManager();
        }
        return sAnswerStateManager;
    }

    /**
     * 注册 {@link AnswerCallback} 回调
     *
     * @param answerCallback 上层业务注册的 Callback
     */
    public synchronized void registerCallback(AnswerCallback answerCallback) {

        if (answerCallback == null) {
            Log.e(TAG, "registerCallback fail, answerCallback is null");
            return;
        }

        Log.d(TAG, "registerCallback()");
        // Hands this manager to the callback as its listener; the callback itself is not stored
        // here.
        answerCallback.setCallback(this);
    }

    /**
     * 注册 {@link AnswerStateListener} 监听
     *
     * @param questionId     唯一标识
     * @param answerListener 上层业务注册的 Listener
     */
    public synchronized void registerAnswerListener(String questionId, AnswerStateListener answerListener) {

        Log.d(TAG, "registerAnswerListener() questionId:" + questionId);

        if (answerListener == null || TextUtils.isEmpty(questionId)) {
            Log.e(TAG, "registerAnswerListener fail, answerListener OR questionId is null");
            return;
        }

        mBusinessAnswerListeners.put(questionId, answerListener);
    }

    /**
     * 移除 {@link AnswerStateListener} 监听
     *
     * @param questionId 唯一标识
     */
    public synchronized void unregisterAnswerListener(String questionId) {

        Log.d(TAG, "unregisterAnswerListener() questionId:" + questionId);

        if (TextUtils.isEmpty(questionId)) {
            Log.e(TAG, "registerAnswerListener fail, answerListener OR questionId is null");
            return;
        }

        mBusinessAnswerListeners.remove(questionId);
    }

    /**
     * 销毁
     */
    public synchronized void destroy() {

        Log.d(TAG, "destroy()");

        // Clearing listeners and nulling the singleton means the next getInstance builds a fresh,
        // empty manager.
        mBusinessAnswerListeners.clear();
        sAnswerStateManager = null;
    }

    @Override
    public synchronized void answerStateCallback(String questionId, AnswerState answerState) {

        Log.d(TAG, "answerStateCallback() questionId:" + questionId);

        if (TextUtils.isEmpty(questionId) || answerState == null) {
            Log.e(TAG, "answerStateCallback fail, questionId OR state is null");
            return;
        }

        // The business listener runs while this manager's lock is still held; events for
        // unregistered ids are only logged.
        AnswerStateListener answerListener = mBusinessAnswerListeners.get(questionId);
        if (answerListener != null) {
            answerListener.answerStateCallback(questionId, answerState);
        } else {
            Log.e(TAG, "answerStateCallback fail, listener not register");
        }
    }

    /**
     * 判断题目是否支持 CMP 评测.
     *
     * @param questionID    题目唯一标识
     * @param data          传递给 CMP 的参数
     * @param checkCallback 回调
     */
    public synchronized AsyncTask questionSupportCMP(final String questionID, Map data, final IExerciseCheckCallback checkCallback) {

        String host = EnvironmentUtils.getExerciseCheckHost();
        // A missing question id or check host reports CODE_ERROR_PARAM to the callback at once,
        // starts no task and returns null.
        if (TextUtils.isEmpty(questionID) || TextUtils.isEmpty(host)) {
            if (checkCallback != null) {
                ExerciseCheckCode checkCode = ExerciseCheckCode.CODE_ERROR_PARAM;
                checkCallback.checkResult(questionID, false, checkCode.getCode(), checkCode.getMessage());
            }
            return null;
        }

        ExerciseCheckTask task = new ExerciseCheckTask(host);
        task.setCheckListener(new ExerciseCheckTask.ICheckListener() {
            @Override
            public void checkResult(ExerciseCheckCallback exerciseCheckCallback) {

                // A null result from the task is reported as CODE_QUESTION_FAIL with the id the
                // caller passed in.
                if (exerciseCheckCallback == null) {
                    if (checkCallback != null) {
                        ExerciseCheckCode checkCode = ExerciseCheckCode.CODE_QUESTION_FAIL;
                        checkCallback.checkResult(questionID, false, checkCode.getCode(), checkCode.getMessage());
                    }
                    return;
                }

                // This local shadows the method parameter, so a non-null result reports the id
                // returned by the check rather than the one the caller passed.
                String questionID = exerciseCheckCallback.getQuestionID();
                boolean isSupported = exerciseCheckCallback.getSupported();
                String checkCode = exerciseCheckCallback.getErrorCode();
                String checkMsg = exerciseCheckCallback.getMessage();
                if (checkCallback != null) {
                    checkCallback.checkResult(questionID, isSupported, checkCode, checkMsg);
                }
            }
        });

        ExerciseCheckRequest request = new ExerciseCheckRequest();
        request.setQuestionID(questionID);
        request.setData(data);
        // The task is started here and returned so the caller holds it; the callback fires later
        // through the listener set above.
        task.execute(request);

        return task;
    }

}
