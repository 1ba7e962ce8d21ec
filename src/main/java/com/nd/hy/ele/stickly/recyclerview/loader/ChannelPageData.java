package com.nd.hy.ele.stickly.recyclerview.loader;

/**
 * 分页数据。
 *
 * <p>
 * 用于标识各种不同类型的数据
 * </p>
 */
public interface ChannelPageData {
}
