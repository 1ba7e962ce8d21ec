/*
 * Records behavior lines for the APM loader. Each saved string is prefixed with the current local
 * time, pushed into a BehaviorShareBlock, and then passed to each non-null listener found through
 * the service loader. register and unregister attach or detach that block on the bridge given at
 * construction, and both do nothing when that bridge is null. The block exists from construction,
 * so strings saved before register are already kept in it.
 */
package com.nd.apm.bridge.behavior;

import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.bridge.OnBehaviorChangeListener;
import com.nd.apm.utils.CommonUtils;
import com.nd.apm.utils.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class BehaviorRecorder {

    private List<OnBehaviorChangeListener> onBehaviorChangeListeners;
    private BehaviorShareBlock behaviorShareBlock;
    private ILoaderBridge plutoApmLoaderBridge;

    public BehaviorRecorder(ILoaderBridge plutoApmLoaderBridge) {
        onBehaviorChangeListeners = new ArrayList<>();
        this.plutoApmLoaderBridge = plutoApmLoaderBridge;
        behaviorShareBlock = new BehaviorShareBlock();
        // Runs after the list is created, so the empty check inside sees an empty list and loads
        // the service-loader listeners.
        initBehaviorChangeListeners();
    }

    private void initBehaviorChangeListeners() {
        if (CommonUtils.isEmpty(onBehaviorChangeListeners)) {
            onBehaviorChangeListeners = ServiceLoaderUtils.getFromServiceLoader(OnBehaviorChangeListener.class);
        }
    }

    /**
     * Builds a line of the form "yyyy-MM-dd HH:mm:ss : text" with the current time, and the same
     * built string goes to the block and to the listeners. Any exception is swallowed, so a
     * failure never reaches the caller but can leave listeners unnotified.
     */
    public void saveBehaviorString(String behaviorString) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(CommonUtils.millisToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            builder.append(" : ");
            builder.append(behaviorString);
            behaviorShareBlock.putBehaviorString(builder.toString());
            sentOnChange(builder.toString());
        } catch (Exception e) {

        }
    }

    private void sentOnChange(String behaviorString) {
        if (!CommonUtils.isEmpty(onBehaviorChangeListeners)) {
            for (OnBehaviorChangeListener onBehaviorChangeListener : onBehaviorChangeListeners) {
                if (onBehaviorChangeListener != null) {
                    onBehaviorChangeListener.onChange(behaviorString);
                }
            }
        }
    }


    public void register() {
        if (plutoApmLoaderBridge != null) {
            // Hands the block to the bridge so its contents can be read through the bridge.
            plutoApmLoaderBridge.registerShareBlock(behaviorShareBlock);
        }
    }

    public void unregister() {
        if (plutoApmLoaderBridge != null) {
            // Removal is by the block's name, which for BehaviorShareBlock is the fixed name it
            // passed to its parent.
            plutoApmLoaderBridge.unregisterShareBlock(behaviorShareBlock.getName());
        }
    }
}
