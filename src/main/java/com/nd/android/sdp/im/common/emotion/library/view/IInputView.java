package com.nd.android.sdp.im.common.emotion.library.view;

import android.text.Editable;
import android.util.Pair;

/**
 * 接收表情输入的编辑框
 */
public interface IInputView {

    /**
     * 删除光标前的一个字符（或一个表情）
     */
    void onBackSpace();

    void setSelection(Pair<Integer, Integer> range);

    Editable getText();

    int getSelectionStart();

    int getSelectionEnd();

    float getTextSize();
}
