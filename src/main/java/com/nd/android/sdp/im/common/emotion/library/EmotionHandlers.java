package com.nd.android.sdp.im.common.emotion.library;

import android.text.Editable;

import com.nd.android.sdp.im.common.emotion.library.span.EmotionSpan;

/**
 * 编辑框内容变化（如粘贴）后重新生成表情
 */
public final class EmotionHandlers {

    private EmotionHandlers() {
    }

    /**
     * 去掉已有的表情 span，再按表情编码重新解码
     */
    public static void updateEmotions(Editable editable, int width, int height) {
        if (editable == null) {
            return;
        }
        EmotionSpan[] spans = editable.getSpans(0, editable.length(), EmotionSpan.class);
        if (spans != null) {
            for (EmotionSpan span : spans) {
                editable.removeSpan(span);
            }
        }
        EmotionManager.getInstance().decode(editable, width, height);
    }
}
