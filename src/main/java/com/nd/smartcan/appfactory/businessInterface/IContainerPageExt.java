package com.nd.smartcan.appfactory.businessInterface;

import com.nd.smartcan.appfactory.businessInterface.page.ItemDirection;

/**
 * 容器页面的扩展：提供底部tab的位置信息
 */
public interface IContainerPageExt extends IContainerPageExtTwo {

    /**
     * 获取页面对应tab的位置区域
     *
     * @param pageUri 页面地址
     * @return tab的区域，找不到时返回 null
     */
    IItemInfo getItemPosition(String pageUri);

    /**
     * 获取tab栏所在的方位
     */
    ItemDirection getTabPosition();

    /**
     * 获取页面对应tab的文字
     */
    String getTabText(String pageUri);
}
