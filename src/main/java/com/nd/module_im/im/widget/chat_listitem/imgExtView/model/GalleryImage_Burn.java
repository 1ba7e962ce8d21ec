/*
 * Gallery image model that adds a local message id and a conversation id to a base image. The
 * matching burn image page holder passes both ids to its overlay view. newImage checks that the
 * image Uri is non-null, then passes it to the base as the origin Uri; the thumbnail Uri is not
 * checked here.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.model;

import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.utils.Preconditions;

public class GalleryImage_Burn extends GalleryImage implements IChatGalleryData {
    private String mLocalMsgId;
    private String mConversationId;

    protected GalleryImage_Burn(Uri thumbUri, Uri originUri, String localMsgId, String conversationId) {
        super(thumbUri, originUri);
        mLocalMsgId = localMsgId;
        mConversationId = conversationId;
    }

    @Override
    public String getLocalMsgId() {
        return mLocalMsgId;
    }

    public String getConversationId() {
        return mConversationId;
    }

    /**
     * Returns the GalleryImage base type, so callers who need getConversationId must cast the
     * result back.
     */
    public static GalleryImage newImage(Uri thumbUri, Uri imageUri, String localMsgId, String conversationId) {
        Preconditions.checkNotNull(imageUri, "Image Uri cannot be null");
        return new GalleryImage_Burn(thumbUri, imageUri, localMsgId, conversationId);
    }
}
