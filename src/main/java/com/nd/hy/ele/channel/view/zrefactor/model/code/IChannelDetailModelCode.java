/*
 * Declares fetching a channel's sections remotely by course id, plus reading and saving them
 * locally by channel id.
 */
package com.nd.hy.ele.channel.view.zrefactor.model.code;

import com.nd.hy.ele.channel.module.ChannelSectionVo;

import java.util.List;

/**
 *类描述：获取频道详情服务接口
 */
public interface IChannelDetailModelCode {

    List<ChannelSectionVo> getChannelSectionsFromRemote(String courseId);

    List<ChannelSectionVo> getChannelSectionsFromLocal(String channelId);

    void saveChannelSectionsToLocal(String channelId, List<ChannelSectionVo> data);
}
