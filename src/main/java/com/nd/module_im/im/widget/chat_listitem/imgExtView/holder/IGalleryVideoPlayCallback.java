/*
 * Listener for the start and end of gallery video playback.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.holder;

public interface IGalleryVideoPlayCallback{
    void onPlayStart();
    void onPlayEnd();
}
