/*
 * Long-press menu item that opens the smiley album of a picture message, passing the original
 * picture's URL with its smiley scheme prefix removed.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;

import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MenuItemViewSmileyAlbum implements IChatListLongClickMenu {

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_view_smiley_ablum);
    }

    @Override
    public void onClick(Context context, ISDPMessage message) {
        IPictureMessage pictureMessage = (IPictureMessage) message;
        CommonUtils.gotoViewSmileyAlbum(context, pictureMessage.getOriPicture().getUrl().replace("smiley://", ""));
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_viewalbum;
    }
}
