/*
 * Holds a single local message id that is set only in the constructor and only read afterwards.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.model;

public class ChatGalleryExtParams {
    private String mLocalMsgId;

    public ChatGalleryExtParams(String localMsgId) {
        this.mLocalMsgId = localMsgId;
    }

    public String getLocalMsgId() {
        return mLocalMsgId;
    }
}
