// Stand-in for the Aliyun player SDK's com.aliyun.player.nativeclass.PlayerConfig (not served by
// Maven Central): the buffer and network fields the live player sets.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mNetworkTimeout;
    public int mNetworkRetryCount;
    public int mMaxDelayTime;
    public int mMaxBufferDuration;
    public int mHighBufferDuration;
    public int mStartBufferDuration;
}
