package com.nd.ele.android.exp.core.data.state.answer.controller;

/**
 * SubmitController 答案提交状态的切换
 */
public interface SubmitController {

    void startSubmit();

    void finishSubmit();

    void forbidSubmit();
}
