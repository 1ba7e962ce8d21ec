/*
 * Single callback that reports an item update, identified by a long view id.
 */
package com.nd.module_im.im.widget.chat_listitem;

public interface ITranslationNotifier {
    void onItemUpdate(long viewId);
}
