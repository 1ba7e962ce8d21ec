/*
 * Per-message visibility checks for a chat long-press menu. Each method receives the pressed
 * message and returns whether one menu entry should be shown, so an implementation can hide
 * entries such as delete, copy, recall, forward or translation for particular messages.
 */
package com.nd.android.im.extend.interfaces;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface IChatLongPressMenuSupport {

    boolean isMenuItemDeleteVisible(ISDPMessage msg);

    boolean isMenuItemCopyVisible(ISDPMessage msg);

    boolean isMenuItemRecallVisible(ISDPMessage msg);

    boolean isMenuItemAudioToTextVisible(ISDPMessage msg);

    boolean isMenuItemForwardVisible(ISDPMessage msg);

    boolean isMenuItemCollectionVisible(ISDPMessage msg);

    /**
     * The save check is the only one that also receives an Android Context along with the message.
     */
    boolean isMenuItemSaveVisible(Context context, ISDPMessage msg);

    boolean isMenuItemViewSmileyAlbumVisible(ISDPMessage msg);

    boolean isMenuItemAddToSmileyVisible(ISDPMessage msg);

    boolean isMenuItemMoreVisible(ISDPMessage msg);

    boolean isMenuItemForward2EmailVisible(ISDPMessage msg);

    boolean isMenuItemForwardNetDiskVisible(ISDPMessage msg);

    boolean isMenuItemTranslationVisible(ISDPMessage msg);

    boolean isMenuItemShareVisible(ISDPMessage msg);

    boolean isMenuItem2TodoVisible(ISDPMessage msg);

    boolean isMenuItem2AssignmentVisible(ISDPMessage msg);

}
