/*
 * Callback that receives the new configuration whenever a loader bridge pushes an update.
 */
package com.nd.apm.bridge;

import com.nd.apm.PlutoApmConfig;

public interface OnBridgeChangeListener {

    void onChange(PlutoApmConfig plutoApmConfig);
}
