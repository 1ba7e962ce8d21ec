/*
 * Declares getters through which an implementation, loaded by ReplaceLayoutSupporter via a service
 * loader, supplies layout resource ids for the chat screen, its bottom bar and sent/received
 * message items, plus four bottom bar edit text styles.
 */
package com.nd.module_im.replaceLayoutSupport;

import com.nd.module_im.im.widget.chat_bottom.editStyle.IEditTextStyle;

public interface IChatFragmentLayoutSupport {

    int getChatBottomRes();

    int getChatFragmentRes();

    int getChatItemVideoSendRes();

    int getChatItemVideoReceiveRes();

    int getChatItemPicSendRes();

    int getChatItemPicReceiveRes();

    int getChatItemSolitaireReceiveRes();

    int getChatItemSolitaireSendRes();

    int getChatItemLinkReceiveRes();

    int getChatItemLinkSendRes();

    IEditTextStyle getNormalEditTextStyle();

    IEditTextStyle getBirthdayEditTextStyle();

    IEditTextStyle getFriendEditTextStyle();

    IEditTextStyle getBurnEditTextStyle();

}
