/*
 * Shows a shake message row built on the text row. The overridden helper method returns a helper
 * bound to the shake send or receive layout chosen by isSelf. The constructor makes the
 * multi-select box visible, and long-click menus come from the template's shake set.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.R;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;

import java.util.List;

/**
 * 聊天--震动消息control
 */
public class ChatItemView_Shake extends ChatItemView_Text {
    public ChatItemView_Shake(Context context, boolean isSelf) {
        super(context, isSelf);
        mHelper.setMultiCheckVisibility(View.VISIBLE);

    }

     @Override
     public BaseChatItemViewHelper getHelper(Context context, boolean isSelf) {
        // The shake layouts are used directly and are not passed through ReplaceLayoutSupporter as
        // the picture row's are.
        return  new BaseChatItemViewHelper(context, isSelf ?
                R.layout.im_chat_list_item_shake_send : R.layout.im_chat_list_item_shake_receive,this);
     }


    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {
        return template.createShakeMenus(getData());
    }
}
