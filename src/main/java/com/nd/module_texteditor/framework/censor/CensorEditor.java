package com.nd.module_texteditor.framework.censor;

import android.text.SpannableStringBuilder;

import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;

/**
 * <br>Tips: 具备敏感词过滤能力的编辑控件, T 为敏感词过滤方案委托.
 */
public interface CensorEditor<T> {
    /**
     * 设置输入框来源标志
     */
    void setSourceId(String sourceId);

    String getSourceId();

    /**
     * 设置敏感词过滤方案委托
     */
    void setCensorActionDelegate(T censorActionDelegate);

    void setCensorMode(String censorMode);

    String getCensorMode();

    /**
     * 敏感词检查规则: 17 词模式, 18 标题模式
     */
    int getCheckStragtegy();

    void setCheckStragtegy(int checkStragtegy);

    /**
     * 异步检查敏感词, 结果通过监听回调
     */
    void getEditDataWithCensorCheckAsync(CensorProgressListener censorProgressListener);

    /**
     * 检查出错误后的提示
     */
    void toastCensorError(String msg);

    SpannableStringBuilder getEditData();

    /**
     * 原始输入内容
     */
    String getRawContent();

    /**
     * 设置敏感词高亮颜色, 如 #ff0000
     */
    void setCensorHighlightTextColor(String textColor);
}
