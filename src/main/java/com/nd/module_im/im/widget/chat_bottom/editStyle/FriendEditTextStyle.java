/*
 * Gives the chat input box its friend look: a friend-tinted background, a friend cursor and a
 * friend no-disturbing icon. Only the background honours a friend style from
 * ReplaceLayoutSupporter, delegating to it whenever it is non-null.
 */
package com.nd.module_im.im.widget.chat_bottom.editStyle;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.nd.module_im.R;
import com.nd.module_im.replaceLayoutSupport.ReplaceLayoutSupporter;

public class FriendEditTextStyle implements IEditTextStyle {

    @Override
    public Drawable getBackgroundDrawble(Context context, EditText editText) {
        if (ReplaceLayoutSupporter.Instance.getFriendEditTextStyle() != null){
            return ReplaceLayoutSupporter.Instance.getFriendEditTextStyle().getBackgroundDrawble(context, editText);
        }
        Drawable backgroundDrawble = editText.getBackground();
        // mutate() keeps the SRC_ATOP friend tint on this EditText's background only; the same
        // background object is tinted and returned.
        backgroundDrawble.mutate().setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.im_bottom_input_android_color_friend), PorterDuff.Mode.SRC_ATOP));
        return backgroundDrawble;
    }

    @Override
    public Drawable getCursorDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.chat_bottom_input_cursor_drawable_friend);
    }

    @Override
    public Drawable getNoDisturbingDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.chat_list_icon_not_friend);
    }
}
