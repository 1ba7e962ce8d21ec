/*
 * Keeps one shared controller that owns the answer-submission state machine. init and destroy both
 * clear the instance, so the next getInstance call builds a new controller whose AnswerController
 * starts again in the enabled state.
 */
package com.nd.ele.android.exp.core.data.state;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.data.state.answer.controller.AnswerController;

/**
 * 考试状态控制器
 */
public class ExpStateController {

    public static final String TAG = "ExpStateController";

    private static ExpStateController mInstance;
    private AnswerController mAnswerController = new AnswerController();

    private ExpStateController() {

    }

    public static ExpStateController getInstance() {
        if (mInstance == null) {
            synchronized (ExpStateController.class) {
                // Checked again under the lock so that two threads which both saw null create only
                // one controller.
                if (mInstance == null) {
                    mInstance = new ExpStateController();
                }
            }
        }
        return mInstance;
    }

    public AnswerController getAnswerController() {
        return mAnswerController;
    }

    public static void init() {
        ExpLog.d(TAG, "init");
        // 重新初始化，单例置空后会导致 ExpStateController.getInstance 重新被赋值
        mInstance = null;
    }

    public static void destroy() {
        ExpLog.d(TAG, "destroy");
        mInstance = null;
    }
}
