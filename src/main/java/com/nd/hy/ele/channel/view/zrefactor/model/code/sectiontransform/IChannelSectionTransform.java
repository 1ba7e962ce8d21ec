package com.nd.hy.ele.channel.view.zrefactor.model.code.sectiontransform;

import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.ChannelSectionVoV2;

import java.util.List;

/**
 * 注释：专栏中数据类的转变接口类
 */
public interface IChannelSectionTransform  {

    /**
     * 把V2专栏数据转换成V1专栏数据
     * */
    List<ChannelSectionVo> transformSectionToV2(List<ChannelSectionVoV2> channelSectionVoV2s);
}
