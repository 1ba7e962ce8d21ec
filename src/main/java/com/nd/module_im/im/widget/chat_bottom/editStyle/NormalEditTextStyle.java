/*
 * Default input-box look, used when neither burn nor birthday applies. Unlike the other styles,
 * its color and both drawables are resolved through ChatPartialSkinUtils rather than straight from
 * resources. A normal style from ReplaceLayoutSupporter still overrides only the background.
 */
package com.nd.module_im.im.widget.chat_bottom.editStyle;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import com.nd.module_im.R;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.replaceLayoutSupport.ReplaceLayoutSupporter;

public  class NormalEditTextStyle implements IEditTextStyle {
    @Override
    public Drawable getBackgroundDrawble(Context context, EditText editText) {
        if (ReplaceLayoutSupporter.Instance.getNormalEditTextStyle() != null){
            return ReplaceLayoutSupporter.Instance.getNormalEditTextStyle().getBackgroundDrawble(context, editText);
        }
        Drawable backgroundDrawble = editText.getBackground();
        // The tint color comes from ChatPartialSkinUtils instead of getResources, and mutate()
        // stops it from spreading to other views sharing this background.
        backgroundDrawble.mutate().setColorFilter(new PorterDuffColorFilter(ChatPartialSkinUtils.getColor(context, R.color.bottom_input_android_color), PorterDuff.Mode.SRC_ATOP));
        return backgroundDrawble;
    }

    @Override
    public Drawable getCursorDrawable(Context context) {
        // Cursor and icon go through the same helper as the tint, so all three resolve the same
        // way.
        return ChatPartialSkinUtils.getDrawable(context, R.drawable.chat_bottom_input_cursor_drawable);
    }

    @Override
    public Drawable getNoDisturbingDrawable(Context context) {
        return ChatPartialSkinUtils.getDrawable(context, R.drawable.chat_list_icon_not);
    }
}
