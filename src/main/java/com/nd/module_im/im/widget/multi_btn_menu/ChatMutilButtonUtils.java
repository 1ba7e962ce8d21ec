/*
 * Assembles the buttons for the chat's multi-select bar from feature checks, in display order.
 */
package com.nd.module_im.im.widget.multi_btn_menu;

import android.content.Context;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.widget.multi_btn_menu.impl.ChatMutilButtonBase;
import com.nd.module_im.im.widget.multi_btn_menu.impl.ChatMutilButton_Delete;
import com.nd.module_im.im.widget.multi_btn_menu.impl.ChatMutilButton_Forward;
import com.nd.module_im.im.widget.multi_btn_menu.impl.ChatMutilButton_ToEmail;

import java.util.ArrayList;
import java.util.List;

public class ChatMutilButtonUtils {
    /**
     * 获取多选按钮列表
     */
    public static List<ChatMutilButtonBase> getMutilButtonList(Context context, IChatFragmentPresenter presenter){
        if (context == null || presenter == null)
        {
            return null;
        }

        List<ChatMutilButtonBase> list = new ArrayList<>();

        if(CompPage_Chat.isSupportMultipleMessageForwarding())
        {
            list.add(new ChatMutilButton_Forward(context, presenter));
        }
        // 发送到邮箱
        if (IMComConfig.isComponentAvailable("com.nd.sdp.component.im-emailplugin"))
        {
            list.add(new ChatMutilButton_ToEmail(context, presenter));
        }

        list.add(new ChatMutilButton_Delete(context, presenter));

        return list;
    }
}
