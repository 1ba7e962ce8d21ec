/*
 * Answers every business request from the remind SDK with the shared FloatingBtnLocalBusiness
 * singleton, so all lookups get one instance.
 */
package com.nd.sdp.android.floatingbtn;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IBusinessRetriever;

/**
 * 使用FloatingBtnLocalBusiness作为获取到的通知业务
 */

public class FloatingBusinessRetriever implements IBusinessRetriever{
    @Override
    public IAlarmBusiness getBusiness() {
        return FloatingBtnLocalBusiness.getInstance();
    }
}
