/*
 * Menu entry that opens the media recorder's video-capture screen. onClick unwraps the Context to
 * its Activity and calls the static toRecordVideoActivity with request code 20. Other code can
 * call that static method directly with its own request code. Any two instances are equal and
 * share a class-name hash.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.app.Activity;
import android.content.Context;

import com.nd.android.social.mediaRecorder.MediaRecorderFactory;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;
import com.nd.module_im.R;
import com.nd.sdp.android.common.res.StyleUtils;

/**
 * 小视频
 */

public class BottomFunction_SmallVideo extends BottomFunction_Base {
    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_attach_small_video);
    }

    @Override
    public int getAppResId() {
        return R.drawable.chat_bottom_icon_shortvideo;
    }

    @Override
    public void onClick(Context context) {
        // A null context ends the click here, before StyleUtils is asked to unwrap it.
        if (context == null) {
            return;
        }

        takeSmallVideo(context);
    }

    /**
     * Public and unguarded, so callers that skip onClick must pass a non-null context themselves.
     */
    public void takeSmallVideo(Context context) {
        toRecordVideoActivity(StyleUtils.contextThemeWrapperToActivity(context), 20);
    }

    public static void toRecordVideoActivity(Activity pActivity, int pRequestCode) {
        // A fresh option is built on each call with fixed size and duration limits. Callers choose
        // only the Activity and the request code.
        RecorderOption option = new RecorderOption(480, 320);
        option.setMaxVideoDuration(30);
        option.setMinVideoDuration(1);
        MediaRecorderFactory.toRecordVideoActivity(pActivity, option, pRequestCode);
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof BottomFunction_SmallVideo) {
            return true;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return this.getClass().getName().hashCode();
    }

    @Override
    public String getServerConfigCode() {
        return "video";
    }
}
