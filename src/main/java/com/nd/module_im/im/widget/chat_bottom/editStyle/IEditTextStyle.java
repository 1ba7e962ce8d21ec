package com.nd.module_im.im.widget.chat_bottom.editStyle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

/**
 * 聊天输入框样式
 */
public interface IEditTextStyle {
    Drawable getBackgroundDrawble(Context context, EditText editText);

    Drawable getCursorDrawable(Context context);

    Drawable getNoDisturbingDrawable(Context context);
}
