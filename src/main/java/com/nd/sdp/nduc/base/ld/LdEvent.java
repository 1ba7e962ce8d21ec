package com.nd.sdp.nduc.base.ld;

/**
 * 控制 Activity 行为事件
 */
public abstract class LdEvent {

    /**
     * Each event supplies the executor that applies it to the hosting activity.
     */
    public abstract LdEventExecutor getExecutor();

}
