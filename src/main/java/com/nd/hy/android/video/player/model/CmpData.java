package com.nd.hy.android.video.player.model;

/**
 * CMP消息传入结构
 */

public class CmpData {
}
