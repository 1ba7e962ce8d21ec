/*
 * Loads channel lists from the server or the local cache for a list callback; destroy cancels
 * pending loads.
 */
package com.nd.hy.ele.channel.view.zrefactor.model;

public interface IAllChannelModel {
    void getChannelFromRemote(final String pRole_tag, final String pLanguage, IRequestCallBackOutList pIRequestCallBack);
    void getChannelFromLocal(final String pRole_tag, final String pLanguage, IRequestCallBackOutList pIRequestCallBack);
    String getUserKey(final String pKey);
    void destroy();
}
