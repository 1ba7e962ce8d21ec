/*
 * Adds the voice icon, animation view, duration text and audio content layout to the chat item
 * context, each declared non-null.
 */
package com.nd.module_im.plugin.context;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public interface IAudioItemContext extends IChatItemContext {
    @NonNull ImageView getVoiceView();

    @NonNull ImageView getVoiceAnimationView();

    @NonNull TextView getDurationView();

    @NonNull RelativeLayout getAudioContentView();
}
