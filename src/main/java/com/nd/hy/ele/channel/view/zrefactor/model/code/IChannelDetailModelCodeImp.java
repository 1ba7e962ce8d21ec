/*
 * Fetches channel sections directly in the V1 model from CptGetChannelSectionsStore with no
 * conversion step, and reads and saves them through the store's database methods.
 */
package com.nd.hy.ele.channel.view.zrefactor.model.code;

import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.service.store.CptGetChannelSectionsStore;

import java.util.List;

/**
 *类描述：获取频道详情服务接口实现
 */
public class IChannelDetailModelCodeImp implements IChannelDetailModelCode {

    @Override
    public List<ChannelSectionVo> getChannelSectionsFromRemote(String courseId) {
        // Blocks the calling thread until the store emits its first list.
        return CptGetChannelSectionsStore.get().getChannelSections(courseId).toBlocking().first();
    }

    @Override
    public List<ChannelSectionVo> getChannelSectionsFromLocal(String channelId) {
        return CptGetChannelSectionsStore.get().getChannelSectionsFromDb(channelId);
    }

    @Override
    public void saveChannelSectionsToLocal(String channelId, List<ChannelSectionVo> data) {
        CptGetChannelSectionsStore.get().save(data, channelId);
    }
}
