package com.nd.module_im.im.viewmodel;

/**
 * 宿主界面决定表情面板的类型
 */
public interface IEmotionType {
    /**
     * 表情面板显示的表情类型
     */
    int getEmotionType();
}
