package com.nd.module_texteditor.framework.censor.action;

import com.nd.module_texteditor.framework.censor.result.CensorResult;

/**
 * <br>Tips: 敏感词过滤方案委托, E 为输入框, R 为敏感词检查的原始结果.
 */
public interface CensorActionDelegate<E, R> {
    /**
     * 检查输入框的内容
     */
    void requestEditorCensor(E editor, CensorProgressListener listener);

    /**
     * 把检查结果转换为 CensorResult, 并按方案回写输入框
     */
    CensorResult dispatchCensorResult(E editor, String oriContent, R censorResult);

    /**
     * 场景码
     */
    String getScopeCode();

    /**
     * 替换方案: 17 保留原始值, 18 高亮
     */
    int getReplaceStrategy();

    /**
     * 高亮标签名
     */
    String getHighlightTag();

    void onDestroy();
}
