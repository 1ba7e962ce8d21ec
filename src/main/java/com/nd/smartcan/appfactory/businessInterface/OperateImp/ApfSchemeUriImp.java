/*
 * Keeps one page scheme string in memory. setSchemePage stores it, getSchemePage returns it, and
 * clear resets it to null so a consumer can mark it handled.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import com.nd.smartcan.appfactory.businessInterface.Operate.IApfSchemeUri;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * AF 对业务方的操作接口实现类
 */
public class ApfSchemeUriImp implements IApfSchemeUri {

    /**
     * TAG
     */
    private static final String TAG = ApfSchemeUriImp.class.getSimpleName();

    /**
     * 页面跳转的统一资源标识
     */
    private String mSchemePage = null;

    @Override
    public void  setSchemePage(String pageScheme) {
        mSchemePage = pageScheme;
    }
    @Override
    public String getSchemePage(){
        return mSchemePage;
    }
    @Override
    public void clear(){
        //清除缓存的页面跳转的统一资源标识
        Logger.d(TAG,"clear SchemePage! ");
        // After clear, getSchemePage returns null until a new scheme is set.
        mSchemePage = null;
    }

}
