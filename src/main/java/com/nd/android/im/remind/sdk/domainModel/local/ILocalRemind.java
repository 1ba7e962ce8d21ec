package com.nd.android.im.remind.sdk.domainModel.local;

import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;

/**
 * 只在本机的提醒（不经服务端），到点时交给所属的 LocalRemindBusiness.onReceived
 */
public interface ILocalRemind {

    String getRemindId();

    String getBusinessCode();

    RemindStrategyTime getStrategy();
}
