/*
 * Mutable holder that hands the bridge and a parameter map to the React modules built with it;
 * bind must run before those modules read the bridge.
 */
package com.nd.android.react.wrapper.core.shell;

import com.nd.android.react.wrapper.core.ndbridge.IBridge;

import java.util.Map;

/**
 * <p>Title:EnvParam</p>
 * <p>Description:环境参数bean </p>
 */

public class EnvParam {
    IBridge bridge;
    Map<String, Object> param;

    public void bind(IBridge bridge, Map<String, Object> param) {
        this.bridge = bridge;
        this.param = param;
    }

}
