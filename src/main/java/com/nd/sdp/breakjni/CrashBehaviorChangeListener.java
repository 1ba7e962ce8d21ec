/*
 * Forwards each behaviour change to BreakJni, which queues it and resends the recent history
 * natively.
 */
package com.nd.sdp.breakjni;

import com.nd.apm.bridge.OnBehaviorChangeListener;

public class CrashBehaviorChangeListener implements OnBehaviorChangeListener {

    @Override
    public void onChange(String behavior) {
        BreakJni.updateBehavior(behavior);
    }
}
