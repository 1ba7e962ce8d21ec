/*
 * Process-wide holder of the IBusinessControl that the update service reads when it is
 * constructed. instance() creates the single Transfer lazily, using double-checked locking on a
 * volatile field. getBusinessControl returns null until package code calls setBusinessControl.
 */
package com.nd.smartcan.subapp.subapp;

import com.nd.smartcan.subapp.innerInterface.IBusinessControl;

/**
 * 业务桥接类
 */
public final class Transfer {

    private volatile static Transfer mTran;
    private IBusinessControl mBusinessControl;

    private Transfer() {
    }

    /**
     * 获取桥接类实例
     *
     * @return 实例
     */
    public static Transfer instance() {
        if (mTran == null) {
            synchronized (Transfer.class) {
                if (mTran == null) {
                    mTran = new Transfer();
                }
            }
        }
        return mTran;
    }

    public IBusinessControl getBusinessControl() {
        return mBusinessControl;
    }

    void setBusinessControl(IBusinessControl businessControl) {
        mBusinessControl = businessControl;
    }
}
