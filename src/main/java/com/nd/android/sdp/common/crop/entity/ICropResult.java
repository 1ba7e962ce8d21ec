package com.nd.android.sdp.common.crop.entity;

/**
 * 裁剪结果：裁剪后的图片路径及原图路径
 */
public interface ICropResult {

    String getCropPath();

    /**
     * null when the picker returned a Uri instead of a file path.
     */
    String getOriginalPath();
}
