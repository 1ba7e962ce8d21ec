package com.nd.module_im.im.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/**
 * 输入框中@某人的标记，发送时转为 <at uid="..."> 文本
 */
public class AtSpan extends ForegroundColorSpan {
    /**
     * 被@的人的uid
     */
    public final String uid;

    public AtSpan(String uid) {
        super(Color.TRANSPARENT);
        this.uid = uid;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // 只作为标记，不改变文字的颜色
    }
}
