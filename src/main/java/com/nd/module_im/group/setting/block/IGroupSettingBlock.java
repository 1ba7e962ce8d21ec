package com.nd.module_im.group.setting.block;

import android.view.View;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.module_im.group.setting.divider.IGroupSettingDivider;

import java.util.List;

/**
 * A block is one section of the group settings screen. It holds an ordered item list and a
 * divider, and lets items be added at an index or removed.
 */
public interface IGroupSettingBlock {

    /**
     * 获取View
     *
     * @return View
     */
    public View getView();

    /**
     * 初始化Block
     *
     * @param itemList 列表
     * @param divider  分割线
     */
    public void initBlock(List<IGroupSettingItem> itemList, IGroupSettingDivider divider);

    /**
     * 获取Block中的子项列表
     *
     * @return Item列表
     */
    public List<IGroupSettingItem> getItemList();

    /**
     * Block中添加项
     *
     * @param item 添加Item
     */
    public void addItem(IGroupSettingItem item);

    /**
     * Block中添加项
     *
     * @param item  添加Item
     * @param index 位置索引（从上到下）
     */
    public void addItem(IGroupSettingItem item, int index);

    /**
     * Block中移除项
     *
     * @param item 移除Item
     */
    public void removeItem(IGroupSettingItem item);

}
