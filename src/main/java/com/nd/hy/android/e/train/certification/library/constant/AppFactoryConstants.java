package com.nd.hy.android.e.train.certification.library.constant;

/**
 * 组件间通信常量
 */
public interface AppFactoryConstants {
}
