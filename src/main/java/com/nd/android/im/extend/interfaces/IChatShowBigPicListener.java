package com.nd.android.im.extend.interfaces;

/**
 * A chat-page extension told when a picture of the chat opens full size and when it closes.
 */
public interface IChatShowBigPicListener {

    void onChatShowBigPicIn(String picAbsolutePath);

    void onChatShowBigPicOut(String picAbsolutePath);
}
