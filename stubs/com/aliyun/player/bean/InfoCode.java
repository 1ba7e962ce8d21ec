// Stand-in for the Aliyun player SDK's com.aliyun.player.bean.InfoCode (not served by Maven Central):
// the info codes the live player reads.
package com.aliyun.player.bean;

public enum InfoCode {
    AutoPlayStart,
    CurrentPosition,
    SwitchToSoftwareVideoDecoder
}
