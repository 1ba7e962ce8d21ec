/*
 * Gallery image model that tags a base image with the local message id of the chat message it came
 * from. Instances are built through newChatImage, which rejects a null origin Uri before calling
 * the protected constructor. The thumbnail Uri is not checked.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.model;

import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.utils.Preconditions;

public class ChatGalleryImage extends GalleryImage implements IChatGalleryData {
    private String mLocalMsgId;

    protected ChatGalleryImage(Uri thumbUri, Uri originUri, String localMsgId) {
        super(thumbUri, originUri);
        mLocalMsgId = localMsgId;
    }

    @Override
    public String getLocalMsgId() {
        return mLocalMsgId;
    }

    public static ChatGalleryImage newChatImage(Uri thumbUri, Uri originUri, String localMsgId) {
        Preconditions.checkNotNull(originUri, "Image Uri cannot be null");
        return new ChatGalleryImage(thumbUri, originUri, localMsgId);
    }
}
