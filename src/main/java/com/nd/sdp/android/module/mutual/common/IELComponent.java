package com.nd.sdp.android.module.mutual.common;

import androidx.fragment.app.Fragment;

/**
 * 中台新接口
 **/
public interface IELComponent extends IChannelHelper {

    /**
     *
     * @param channel       频道Key
     * @param channelType     频道机构类型（target_type）
     * @return 返回各个具体模块的Fragment实现
     */
    Fragment getChannelPage(String channel, String channelType);

    /**
     * A non-null result makes initChannels register a further instance under its tag; null skips
     * that step.
     */
    EleComponentInfo getComponentInfo();

}
