package com.nd.sdp.livepush.common.capturer.emums;

/**
 * Reordering constants changes their ordinal values and natural ordering.
 */
public enum CaptureType {

  Camera, //摄像头输入
  Resource, //图片资源输入
  Screen, //屏幕输入
  Audience, //观众连麦输入
  Voice /* 用户语音或者其他媒体 */
}
