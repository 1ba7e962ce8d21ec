/*
 * Fetches a channel's sections in V2 form from the CDN source of CptGetChannelSectionsStore,
 * converts them to the V1 model with an IChannelSectionTransform, and reads and saves V1 sections
 * through the store's database methods.
 */
package com.nd.hy.ele.channel.view.zrefactor.model.code;

import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.ChannelSectionVoV2;
import com.nd.hy.ele.channel.service.store.CptGetChannelSectionsStore;
import com.nd.hy.ele.channel.view.zrefactor.model.code.sectiontransform.IChannelSectionTransform;
import com.nd.hy.ele.channel.view.zrefactor.model.code.sectiontransform.IChannelSectionTransformImp;

import java.util.List;

/**
 *类描述：获取静态+动态频道详情服务接口实现
 */
public class IChannelDetailModelCodeDynamicStaticImp implements IChannelDetailModelCode {

    public static final String TAG = "IChannelDetailModelCodeDynamicStaticImp";
    /**
     * Used only by getChannelSectionsFromRemote and set once by a constructor.
     */
    private IChannelSectionTransform iChannelSectionTransform;

    /**
     * The no-argument constructor installs an IChannelSectionTransformImp.
     */
    public IChannelDetailModelCodeDynamicStaticImp() {
        if (iChannelSectionTransform == null) {
            iChannelSectionTransform = new IChannelSectionTransformImp();
        }
    }

    /**
     * Lets callers supply another transform; a null one makes remote fetches fail on use.
     */
    public IChannelDetailModelCodeDynamicStaticImp(IChannelSectionTransform iChannelSectionTransform) {
        this.iChannelSectionTransform = iChannelSectionTransform;
    }


    @Override
    public List<ChannelSectionVo> getChannelSectionsFromRemote(String courseId) {
        // Blocks until the CDN observable emits its first list, then converts it.
        List<ChannelSectionVoV2> sections = CptGetChannelSectionsStore.get().getChannelSectionsV2FromCdn(courseId).toBlocking().first();
        return iChannelSectionTransform.transformSectionToV2(sections);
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
