package com.nd.sdp.courseware.exercisemaster.model;

/**
 * 需要另开界面取结果的功能：相册、拍照、录像
 */
public enum ActivityKey {
    ALBUM,
    CAMERA,
    VIDEO
}
