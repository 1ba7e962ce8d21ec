package com.nd.hy.android.ele.evaluation.listener;

import com.nd.hy.android.ele.evaluation.model.CreateEvaulationContent;

/**
 * 写评价弹窗的响应监听
 */
public interface OnWriteEvaluationListener {

    /**
     * 评价提交成功
     *
     * @param content 提交的评价内容
     */
    void onCreateEvaluationSuccess(CreateEvaulationContent content);

    /**
     * 弹窗关闭（提交成功或取消）
     */
    void onDialogDismiss();
}
