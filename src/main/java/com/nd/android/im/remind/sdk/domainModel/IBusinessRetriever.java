package com.nd.android.im.remind.sdk.domainModel;

/**
 * 提供一个提醒业务，由 RemindManager 通过服务加载（Provider_IBusinessRetriever）找到
 */
public interface IBusinessRetriever {

    IAlarmBusiness getBusiness();
}
