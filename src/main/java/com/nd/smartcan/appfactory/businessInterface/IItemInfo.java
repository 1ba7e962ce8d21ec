package com.nd.smartcan.appfactory.businessInterface;

import com.nd.smartcan.appfactory.businessInterface.page.ItemDirection;

/**
 * tab项在屏幕上的区域
 */
public interface IItemInfo {

    /** tab栏所在的方位 */
    ItemDirection getDirection();

    int getLeft();

    int getTop();

    int getHeight();

    int getWidth();
}
