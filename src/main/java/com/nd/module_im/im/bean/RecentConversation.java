package com.nd.module_im.im.bean;

import android.content.Context;
import android.os.Bundle;

import com.nd.module_im.im.fragment.ChatFragment;

/**
 * 最近会话
 */
public class RecentConversation {
    /**
     * 宿主界面自己处理会话的打开（如平板的左右分栏界面）
     */
    public interface OnConversationClick {
        /**
         * @param extra         聊天界面的参数（contactId、conversationId、name）
         * @param fragmentClass 聊天Fragment类
         */
        void onClick(Context context, Bundle extra, Class<? extends ChatFragment> fragmentClass);
    }
}
