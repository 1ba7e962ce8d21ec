package com.nd.apm.bridge;

/**
 * 用户行为记录变化时回调, 实现类通过 service loader 提供
 */
public interface OnBehaviorChangeListener {

    void onChange(String behaviorString);
}
