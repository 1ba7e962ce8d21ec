/*
 * Chat image model that carries an original-image Uri alongside the displayed image Uri and the
 * local message id. The factories fall back to a plain ChatGalleryImage when there is no original
 * Uri, so callers always receive a GalleryImage.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.model;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.image.OriginalImage;

public class ChatOriginalImage extends OriginalImage implements IChatGalleryData {
    protected ChatOriginalImage(Uri thumbUri, Uri imageUri, Uri originUri, String localMsgId) {
        // This constructor uses the base constructor without a file size.
        super(thumbUri, imageUri, originUri);
        mLocalMsgId = localMsgId;
    }

    public ChatOriginalImage(Uri thumbUri, Uri imageUri, Uri originUri, String localMsgId, long fileSize) {
        super(thumbUri, imageUri, originUri, fileSize);
        mLocalMsgId = localMsgId;
    }

    private String mLocalMsgId;

    @Override
    public String getLocalMsgId() {
        return mLocalMsgId;
    }

    public static GalleryImage newChatOriginal(Uri thumbUri, Uri imageUri, Uri originUri, String localMsgId) {

        // When no size is known, -1 is passed as the file size.
        return newChatOriginal(thumbUri, imageUri, originUri, localMsgId, -1);
    }

    public static GalleryImage newChatOriginal(Uri thumbUri, Uri imageUri, Uri originUri, String localMsgId,
                                               long fileSize) {
        // A null or empty origin Uri yields newChatImage(thumbUri, imageUri, localMsgId), which
        // drops fileSize and throws if imageUri is also null. For example, a null originUri with a
        // non-null imageUri returns a ChatGalleryImage rather than a ChatOriginalImage.
        if (originUri == null || TextUtils.isEmpty(originUri.toString())) {
            return ChatGalleryImage.newChatImage(thumbUri, imageUri, localMsgId);
        }
        return new ChatOriginalImage(thumbUri, imageUri, originUri, localMsgId, fileSize);
    }

}
