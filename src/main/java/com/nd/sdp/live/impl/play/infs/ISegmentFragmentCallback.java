package com.nd.sdp.live.impl.play.infs;

import com.nd.sdp.live.core.play.entity.ReplaySegment;

/**
 * 回看片段条目点击
 */
public interface ISegmentFragmentCallback {

    void onDisplayInnerItemClick(ReplaySegment replaySegment);
}
