package com.nd.module_texteditor.framework.censor;

import android.content.Context;

/**
 * <br>Tips: 单个输入框的敏感词过滤能力, 由过滤方案委托回写检查结果.
 */
public interface AbstractCensorTextEditor<T> extends CensorEditor<T> {
    /**
     * 输入框所在的上下文
     */
    Context getContext();

    /**
     * 显示替换后的内容, 同时保留原始内容
     */
    void setCensorContent(String resultContent, String rawContent);

    /**
     * 显示内容, 并把 tag 包裹的敏感词高亮
     */
    void setCensorContentWithHighlight(String resultContent, String tag);

    String getCensorHighlightTextColor();

    /**
     * 高亮文字的字号(像素)
     */
    int getCensorHighlightTextSize();
}
