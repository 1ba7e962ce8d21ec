package com.nd.android.sdp.common.photoviewpager.pojo;

/**
 * 可换回 Info 的浏览数据
 */
public interface ConvertableData {

    Info convert();
}
