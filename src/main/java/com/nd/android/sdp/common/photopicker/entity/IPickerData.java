package com.nd.android.sdp.common.photopicker.entity;

import android.net.Uri;

import java.io.Serializable;

/**
 * 选择器返回的一条媒体数据（图片或视频）
 */
public interface IPickerData extends Serializable {

    MediaType getMediaType();

    String getPath();

    Uri getUri();
}
