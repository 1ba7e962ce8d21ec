/*
 * Builds the bridge the superclass uses to decide whether a resource can be ticked for download.
 * It combines the resource's own download flag with the caller's bridge. The caller's bridge is
 * kept in the transient field, and a wrapper around it is what the superclass receives.
 * Checked-state queries and change notifications pass straight through to the caller's bridge.
 */
package com.nd.hy.android.lesson.plugins;

import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.views.download.SimpleCourseDownloadPolicy;

public class ECourseDownloadPolicy extends SimpleCourseDownloadPolicy {
    transient OnResourceCheckedBridge mOnResourceCheckedBridgeDelegate;

    @Override
    public void setOnResourceCheckedBridge(OnResourceCheckedBridge onResourceCheckedBridge) {
        mOnResourceCheckedBridgeDelegate = onResourceCheckedBridge;
        super.setOnResourceCheckedBridge(new OnResourceCheckedBridge() {
            @Override
            public boolean isCheckBoxEnabled(PlatformResource model) {
                ExtendData exData = model.getExData();
                // With no flag in the extra data, the caller's bridge decides alone.
                if (!exData.containsKey("courseResource_isallowed_download")) {
                    return mOnResourceCheckedBridgeDelegate.isCheckBoxEnabled(model);
                }
                // Both must agree. A false flag disables the checkbox without consulting the
                // caller's bridge, because && short-circuits.
                return (Boolean) exData.get("courseResource_isallowed_download") && mOnResourceCheckedBridgeDelegate.isCheckBoxEnabled(model);
            }

            @Override
            public boolean isResourceChecked(PlatformResource model) {
                return mOnResourceCheckedBridgeDelegate.isResourceChecked(model);
            }

            @Override
            public void onCheckedChanged(PlatformResource model, boolean isChecked) {
                mOnResourceCheckedBridgeDelegate.onCheckedChanged(model, isChecked);
            }
        });

    }

}
