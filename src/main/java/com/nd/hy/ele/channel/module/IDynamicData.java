package com.nd.hy.ele.channel.module;

/**
 * 动态数据接口，此接口主要区分数据和普通数据
 */

public interface IDynamicData {
}
