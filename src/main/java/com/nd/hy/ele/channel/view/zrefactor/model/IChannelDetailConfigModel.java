/*
 * Reports two boolean feature switches to a callback, asynchronously.
 */
package com.nd.hy.ele.channel.view.zrefactor.model;

public interface IChannelDetailConfigModel {
    void isUseNewSection(final IRequestCallBack pIRequestCallBack);
    void destroy();
}
