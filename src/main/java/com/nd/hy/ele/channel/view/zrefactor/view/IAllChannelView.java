/*
 * Receives an updated list of channel items and returns a boolean result.
 */
package com.nd.hy.ele.channel.view.zrefactor.view;

import com.nd.hy.ele.channel.module.ChannelItemVo;

import java.util.List;

public interface IAllChannelView {
    boolean upDate(List<ChannelItemVo> pageDataList);
}
