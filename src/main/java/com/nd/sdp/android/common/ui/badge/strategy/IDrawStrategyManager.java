package com.nd.sdp.android.common.ui.badge.strategy;

/**
 * 按类型切换、增删绘制方式
 */
public interface IDrawStrategyManager {

    void setCurrentType(String type);

    void addStrategy(String type, IDrawStrategy strategy);

    void removeStrategy(String type);
}
