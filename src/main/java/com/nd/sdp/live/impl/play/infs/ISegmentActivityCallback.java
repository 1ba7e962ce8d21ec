package com.nd.sdp.live.impl.play.infs;

import com.nd.sdp.live.core.play.entity.ReplaySegment;

/**
 * 回看片段列表通知所在页面：点了哪个片段、列表是否有内容
 */
public interface ISegmentActivityCallback {

    void onDisplayInnerItemClick(ReplaySegment segment);

    void notifyDataIsEmpty(boolean isEmpty);
}
