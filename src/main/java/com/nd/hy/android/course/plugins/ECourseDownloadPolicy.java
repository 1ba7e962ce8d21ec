/*
 * Wraps the check-box bridge that the base download policy uses, so that a resource's own download
 * flag can veto selection. The caller's bridge is kept, and the base class gets an anonymous
 * bridge that forwards every call to it, with one extra condition added only to isCheckBoxEnabled.
 */
package com.nd.hy.android.course.plugins;

import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.views.download.SimpleCourseDownloadPolicy;

/**
 * 描述 简单课程管理中心的代理，添加对[courseResource_isallowed_download]字段的判断
 */
public class ECourseDownloadPolicy extends SimpleCourseDownloadPolicy {

    transient OnResourceCheckedBridge mOnResourceCheckedBridgeDelegate;

    @Override
    public void setOnResourceCheckedBridge(OnResourceCheckedBridge onResourceCheckedBridge) {
        // Stored before the wrapper is handed to the base class, because the wrapper delegates to
        // this field on every call.
        mOnResourceCheckedBridgeDelegate = onResourceCheckedBridge;
        super.setOnResourceCheckedBridge(new OnResourceCheckedBridge() {
            @Override
            public boolean isCheckBoxEnabled(PlatformResource platformResource) {
                // 有可下载字段时，需同时满足该字段和原有判断
                ExtendData exData = platformResource.getExData();
                if (exData.containsKey("courseResource_isallowed_download")) {
                    // The flag and the original answer are joined with &&, so a false flag
                    // disables the box without asking the delegate. For example, flag true and
                    // delegate false still gives false.
                    return (Boolean) exData.get("courseResource_isallowed_download") && mOnResourceCheckedBridgeDelegate.isCheckBoxEnabled(platformResource);
                }
                return mOnResourceCheckedBridgeDelegate.isCheckBoxEnabled(platformResource);
            }

            @Override
            public boolean isResourceChecked(PlatformResource platformResource) {
                return mOnResourceCheckedBridgeDelegate.isResourceChecked(platformResource);
            }

            @Override
            public void onCheckedChanged(PlatformResource platformResource, boolean b) {
                mOnResourceCheckedBridgeDelegate.onCheckedChanged(platformResource, b);
            }
        });
    }

}
