/*
 * Abstract presenter contract for the all-channel page, declaring its initial load, show and
 * refresh of channel data.
 */
package com.nd.hy.ele.channel.view.zrefactor.persenter;

import com.nd.hy.ele.channel.view.base.BaseViewPresenter;

public abstract class ICptAllChannelPresenter<T> extends BaseViewPresenter<T> {

    public abstract void loadDataMayInitModel();

    public abstract void showChannelData();

    public abstract void refreshChannelData();
}
