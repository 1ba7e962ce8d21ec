package com.nd.hy.android.video.player.model;

/**
 * 事件传入结构
 */

public class EventData {
}
