/*
 * Extends the chat-list item view with hooks for long-clicks on the item and on its avatar and for
 * avatar clicks. It also returns long-press menus built from a supplied template.
 */
package com.nd.module_im.viewInterface.chat.chatListItem;

import android.view.View;

import com.nd.android.im.extend.interfaces.view.IChatListItemView;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;

import java.util.List;

public interface IChatListItem extends IChatListItemView {
    public void setLongClickListener(View.OnLongClickListener longClick);

    /**
     * The avatar long-click gets its own callback type, separate from the item's long-click
     * listener.
     */
    public void setChatItemHeadLongClick(IChatItemHeadLongClick headClick);

    /**
     * 设置点击头像事件
     * */
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener clickListener);

    /**
     * 获取长按菜单
     * @param menuTemplate 菜单模板
     */
     List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate menuTemplate);

}
