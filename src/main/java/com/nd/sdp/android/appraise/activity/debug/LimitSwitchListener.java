/*
 * Writes each checked-state change of its switch into ConfigCenterHelper.sDebugAppraiseLimit, a
 * static flag, so the most recent toggle is the value the whole process sees.
 */
package com.nd.sdp.android.appraise.activity.debug;

import android.widget.CompoundButton;

import com.nd.sdp.android.appraise.config.ConfigCenterHelper;

class LimitSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final TestActivity activity;

    LimitSwitchListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ConfigCenterHelper.sDebugAppraiseLimit = isChecked;
    }
}
