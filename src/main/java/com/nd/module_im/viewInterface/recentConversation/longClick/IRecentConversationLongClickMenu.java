package com.nd.module_im.viewInterface.recentConversation.longClick;

import android.content.Context;
import android.view.View;

/**
 * 最近会话长按菜单项
 */
public interface IRecentConversationLongClickMenu {
    /**
     * 菜单显示的文字（在IO线程中调用）
     */
    String getLabel(Context context);

    void onClick(View v);
}
