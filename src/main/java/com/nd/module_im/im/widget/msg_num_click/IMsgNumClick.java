package com.nd.module_im.im.widget.msg_num_click;

import android.content.Context;
import android.text.TextPaint;

/**
 * 消息中数字的点击处理
 */
public interface IMsgNumClick {
    void doNumClick(Context context);

    void setTextStyle(TextPaint tp);
}
