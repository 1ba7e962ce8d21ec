package com.nd.smartcan.appfactory.businessInterface;

import com.nd.smartcan.appfactory.businessInterface.page.ItemDirection;

/**
 * tab项区域的默认实现
 */
public class IItemInfoImp implements IItemInfo {

    private final ItemDirection mDirection;
    private final int mLeft;
    private final int mTop;
    private final int mHeight;
    private final int mWidth;

    public IItemInfoImp(ItemDirection direction, int left, int top, int height, int width) {
        mDirection = direction;
        mLeft = left;
        mTop = top;
        mHeight = height;
        mWidth = width;
    }

    @Override
    public ItemDirection getDirection() {
        return mDirection;
    }

    @Override
    public int getLeft() {
        return mLeft;
    }

    @Override
    public int getTop() {
        return mTop;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }
}
