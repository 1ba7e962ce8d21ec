package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import com.nd.smartcan.appfactory.businessInterface.Operate.IApfDataPrivate;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfPrivate;

/**
 * AF 对业务方的操作接口实现类
 */
public class ApfPrivateImp implements IApfPrivate {

    /**
     * Private	Data Operation	Interface
     */
    private IApfDataPrivate mApfData = new ApfDataPrivateImp();//apf Data Operation	Interface

    @Override
    public IApfDataPrivate getApfData() {
        // This always returns the instance created with this object, so every caller shares one
        // data interface.
        return mApfData;
    }
}
