package com.nd.module_im.im.chatImage.grid;

/**
 * RecycleView最大缓存个数 是以类型来区分的
 * 例如 我希望单独给 type 为10的 viewholder最多缓存60个
 * 可以调用 setMaxRecycledViews(10, 60)
 */
public interface INotifyNewRecycleItemType {
    /**
     * Called once per view type, the first time that type is shown.
     */
    void onNewItemType(int type);
}
