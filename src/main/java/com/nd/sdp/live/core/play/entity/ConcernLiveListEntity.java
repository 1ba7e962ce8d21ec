/*
 * Wraps a VideoLiveBroadcast with a selection flag for a subscription list; the flag stays false
 * unless the two-argument constructor or setSelected sets it.
 */
package com.nd.sdp.live.core.play.entity;

import java.io.Serializable;

/**
 * Description:直播订阅实体类
 */
public class ConcernLiveListEntity implements Serializable {

    private  VideoLiveBroadcast videoLiveBroadcast;
    private boolean isSelected;
    public ConcernLiveListEntity(VideoLiveBroadcast videoLiveBroadcast) {
        this.videoLiveBroadcast = videoLiveBroadcast;
    }

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws
     * NullPointerException; setSelected has the same rule.
     */
    public ConcernLiveListEntity(VideoLiveBroadcast videoLiveBroadcast, Boolean isSelected ) {
        this.videoLiveBroadcast = videoLiveBroadcast;
        this.isSelected = isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setVideoLiveBroadcast(VideoLiveBroadcast videoLiveBroadcast) {
        this.videoLiveBroadcast = videoLiveBroadcast;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public VideoLiveBroadcast getVideoLiveBroadcast() {
        return videoLiveBroadcast;
    }

}
