package com.nd.hy.android.lesson.core.views.chapter;

import com.nd.hy.android.lesson.core.model.PlatformResourceVo;

/**
 * Passes a resource's download check box between the catalog rows, their adapter and the
 * download page.
 */
public interface IOnResCheckedBridge {

    boolean isCheckBoxEnabled(PlatformResourceVo resource);

    boolean isResourceChecked(PlatformResourceVo resource);

    void onCheckedChanged(PlatformResourceVo resource, boolean isChecked);
}
