package com.nd.android.im.extend.im.recent_contact;

import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Hooks for injecting an avatar and extra views into a contact item view.
 */
public interface IContactViewSupport {

    /**
     * 注入头像
     *
     * @param icon       头像
     * @param conversationId 用户id
     */
    void avatarInject(ViewGroup baseView, ImageView icon, String conversationId, String contactKey);


    /**
     * 注入视图
     *
     */
    void contactViewInject(ViewGroup baseView);

}
