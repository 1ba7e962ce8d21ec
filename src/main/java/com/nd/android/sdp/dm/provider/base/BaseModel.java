package com.nd.android.sdp.dm.provider.base;

/**
 * 数据表中一行的模型
 */
public interface BaseModel {
}
