/*
 * Copies each checked-state change of the switch it listens to into
 * ConfigCenterHelper.sDebugDegradationPlan, a static flag, so the latest toggle holds for the
 * whole process.
 */
package com.nd.sdp.android.appraise.activity.debug;

import android.widget.CompoundButton;

import com.nd.sdp.android.appraise.config.ConfigCenterHelper;

class DowngradeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final TestActivity activity;

    DowngradeSwitchListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ConfigCenterHelper.sDebugDegradationPlan = isChecked;
    }
}
