/*
 * Local video model that adds a local message id to the base local video. Two factories map onto
 * two constructors. One takes a single Uri and passes it as the base's thumbnail argument. The
 * other takes separate thumbnail and origin Uris. Neither factory checks its arguments for null.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.model;

import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.page.video.LocalGalleryVideo;

/**
 * 本地视频
 */
public class ChatLocalGalleryVideo extends LocalGalleryVideo implements IChatGalleryData {
    private String mLocalMsgId;

    protected ChatLocalGalleryVideo(Uri thumbUri, String localMsgId) {
        super(thumbUri);
        mLocalMsgId = localMsgId;
    }

    protected ChatLocalGalleryVideo(Uri thumbUri, Uri originVideoUri, String localMsgId) {
        super(thumbUri, originVideoUri);
        mLocalMsgId = localMsgId;
    }

    public String getLocalMsgId() {
        return mLocalMsgId;
    }

    public static ChatLocalGalleryVideo newChatLocalVideo(Uri videoUri, String localMsgId) {
        return new ChatLocalGalleryVideo(videoUri, localMsgId);
    }

    public static ChatLocalGalleryVideo newChatLocalVideo(Uri thumbUri, Uri originUri, String localMsgId) {
        return new ChatLocalGalleryVideo(thumbUri, originUri, localMsgId);
    }
}
