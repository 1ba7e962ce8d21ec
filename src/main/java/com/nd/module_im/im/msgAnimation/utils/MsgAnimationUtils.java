/*
 * Keeps a per-message animation flag in the message's extra values under one key, set to AutoPlay
 * or NoPlay. It also supplies the default background drawable for sent messages.
 * setAnimationExtValue arms or disarms the flag. isPlayAnimation reads the flag and disarms it in
 * the same call, so an armed message reports true only once.
 */
package com.nd.module_im.im.msgAnimation.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.nd.module_im.R;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.im.util.ThemeUtils;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 动画工具类
 */

public final class MsgAnimationUtils {

    public static final String KEY_MSG_ANIMATION_AUTO_PLAY = "KEY_MSG_ANIMATION_AUTO_PLAY";
    public static final String VALUE_AUTO_PLAY = "AutoPlay";
    public static final String VALUE_NO_PLAY = "NoPlay";


    /**
     * Arming writes AutoPlay only when no value is stored yet, so a message already marked NoPlay
     * stays off. Disarming changes AutoPlay to NoPlay and nothing else. A null message is ignored.
     */
    public static void setAnimationExtValue(ISDPMessage msg, boolean enableAnimation) {
        if (msg == null) {
            return;
        }
        String extValue = msg.getExtraValue(KEY_MSG_ANIMATION_AUTO_PLAY);
        // 如果是要开启动画
        if (enableAnimation) {
            if (TextUtils.isEmpty(extValue)) {
                msg.addExtValue(KEY_MSG_ANIMATION_AUTO_PLAY, VALUE_AUTO_PLAY, false);
            }
        } else {
            // 如果是要关闭动画
            if (VALUE_AUTO_PLAY.equals(extValue)) {
                msg.addExtValue(KEY_MSG_ANIMATION_AUTO_PLAY, VALUE_NO_PLAY, false);
            }
        }
    }

    /**
     * Example: with AutoPlay stored it returns true and leaves NoPlay, so a second call returns
     * false. An empty value, NoPlay or a null message return false and write nothing.
     */
    public static boolean isPlayAnimation(ISDPMessage msg) {
        if (msg == null) {
            return false;
        }
        String extValue = msg.getExtraValue(KEY_MSG_ANIMATION_AUTO_PLAY);
        if (VALUE_AUTO_PLAY.equals(extValue)) {
            setAnimationExtValue(msg, false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resolves the theme attribute for the sent-item background selector to a resource id, then
     * loads the drawable through ChatPartialSkinUtils.
     */
    public static Drawable getDefaultMsgDrawable(Context context) {
        return ChatPartialSkinUtils.getDrawable(context,
                ThemeUtils.getAttrResourceId(context, R.attr.im_chat_item_send_bg_selector));
    }

}
