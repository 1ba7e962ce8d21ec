/*
 * Abstract base for the title menu items: it gives each instance a random id at construction,
 * negated when negative, and an empty default URL. Label, icon, click handling and sort name are
 * left to subclasses.
 */
package com.nd.module_im.viewInterface.recentConversation.titlemenu.impl;

import com.nd.module_im.viewInterface.recentConversation.titlemenu.ITitleMenu;

import java.util.Random;

/**
 * 标题栏基础类
 */
public abstract class TitleMenu_Base implements ITitleMenu {

    // id 应该为正数
    private int mId;

    public TitleMenu_Base() {
        Random random = new Random();
        mId = random.nextInt();
        // 如果是负数，则取反
        if (mId < 0) {
            mId = -mId;
        }
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public String getUrl() {
        return "";
    }
}
