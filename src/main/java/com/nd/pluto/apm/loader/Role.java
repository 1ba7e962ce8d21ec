package com.nd.pluto.apm.loader;

/**
 * 开关采集模块的操作者, 值越大优先级越高: 值较小的角色不能停止值较大的角色操作过的模块
 */
public enum Role {
    NONE(0),
    SYSTEM(1),
    USER(2);

    private final int value;

    Role(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
