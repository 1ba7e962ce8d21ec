/*
 * View contract for the all-channel page, which the presenter gives either a channel list to
 * display or a throwable to report.
 */
package com.nd.hy.ele.channel.view.zrefactor.persenter;

import com.nd.hy.ele.channel.module.ChannelItemVo;
import com.nd.smartcan.appfactory.mvpextend.IBaseView;

import java.util.List;

public interface IcptAllChannelView extends IBaseView{

    void refreshPageState(List<ChannelItemVo> channelItemVos);

    void showErr(Throwable throwable);

}
