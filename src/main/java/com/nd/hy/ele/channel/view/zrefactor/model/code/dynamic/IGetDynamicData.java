package com.nd.hy.ele.channel.view.zrefactor.model.code.dynamic;

import com.nd.hy.ele.channel.module.ChannelSectionVoV2;
import com.nd.hy.ele.channel.module.IDynamicData;

import rx.Observable;

/**
 * 注释：获取动态接口获取数据的接口的基类
 */
public interface IGetDynamicData {

    /**
     * 动态获取的接口
     * */
    Observable<IDynamicData> getDynamicData(ChannelSectionVoV2 channelSectionVoV2);
}
