/*
 * On each bridge config change, passes the config's uid to BreakJni.updateUid so native code holds
 * the latest value.
 */
package com.nd.sdp.breakjni;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.bridge.OnBridgeChangeListener;

public class CrashOnBridgeChangeListener implements OnBridgeChangeListener {

    @Override
    public void onChange(PlutoApmConfig plutoApmConfig) {
        BreakJni.updateUid(plutoApmConfig.getUid());
    }
}
