package com.nd.module_texteditor.framework.censor.action;

import com.nd.module_texteditor.framework.censor.result.CensorResult;

/**
 * <br>Tips: 敏感词检查进度回调.
 */
public interface CensorProgressListener {
    void onCensorStart();

    void onCensorResult(CensorResult censorResult);

    void onCensorFailure(Throwable throwable);
}
