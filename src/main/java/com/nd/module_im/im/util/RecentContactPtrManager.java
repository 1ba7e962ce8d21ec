package com.nd.module_im.im.util;

/**
 * 最近会话列表的下拉开关（其他模块可关闭下拉）
 */
public enum RecentContactPtrManager {
    INSTANCE;

    private volatile boolean mPtrAvailable = true;

    /**
     * 最近会话列表是否允许下拉
     */
    public boolean isPtrAvailable() {
        return mPtrAvailable;
    }

    public void setPtrAvailable(boolean available) {
        mPtrAvailable = available;
    }
}
