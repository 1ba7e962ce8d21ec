/*
 * Gives module code the application Context by delegating to EnvironmentProxy.getContext() on each
 * call.
 */
package com.nd.im.friend.sdk;

import android.content.Context;

import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;

/**
 * 模块内部使用，<br/>
 * 调用下面这个方法即可获取.
 * <p><pre>
 * EnvironmentProxy.getContext();
 * </pre></p>
 */
public class InnerContextProvider {
    public static Context getContext() {
        return EnvironmentProxy.getContext();
    }
}
