package com.nd.android.react.wrapper.core.ndbridge;

/**
 * 注入对象的方法访问控制
 */
public interface IJsAccessControl {

    /**
     * @param callerEntryName 调用方 IJsInstance.getEntryName()
     * @param methodName      被调用的方法名
     * @return 是否允许访问
     */
    boolean allowAccessMethod(String callerEntryName, String methodName);
}
