/*
 * Holds the current APM configuration and forwards each replacement to a list of change listeners.
 * The constructor fills that list from the service loader, and addOnBridgeChangeListener can
 * append more later. updatePlutoApmConfig stores the new config in the inherited field first and
 * then calls each non-null listener with it, in list order.
 */
package com.nd.apm.bridge;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.utils.CommonUtils;
import com.nd.apm.utils.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public final class PlutoApmLoaderBridge extends ILoaderBridge {

    private List<OnBridgeChangeListener> onBridgeChangeListeners;

    public PlutoApmLoaderBridge(PlutoApmConfig plutoApmConfig) {
        super(plutoApmConfig);
        onBridgeChangeListeners = new ArrayList<>();
        // The list was just created empty, so this loads the listeners registered with the service
        // loader in its place.
        if (CommonUtils.isEmpty(onBridgeChangeListeners)) {
            onBridgeChangeListeners = ServiceLoaderUtils.getFromServiceLoader(OnBridgeChangeListener.class);
        }
    }

    @Override
    public void updatePlutoApmConfig(PlutoApmConfig plutoApmConfig) {
        this.plutoApmConfig = plutoApmConfig;
        syncLoaderConfig(this.plutoApmConfig);
    }

    // 将新的配置通知给所有监听者
    private void syncLoaderConfig(PlutoApmConfig plutoApmConfig) {
        if (!CommonUtils.isEmpty(onBridgeChangeListeners)) {
            for (OnBridgeChangeListener onBridgeChangeListener : onBridgeChangeListeners) {
                if (onBridgeChangeListener != null) {
                    onBridgeChangeListener.onChange(plutoApmConfig);
                }
            }
        }
    }

    public void addOnBridgeChangeListener(OnBridgeChangeListener onBridgeChangeListener) {
        // Skips a listener already in the list, so adding the same one twice does not make it
        // receive each change twice.
        if (!onBridgeChangeListeners.contains(onBridgeChangeListener)) {
            onBridgeChangeListeners.add(onBridgeChangeListener);
        }
    }
}
