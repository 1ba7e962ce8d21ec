/*
 * On each activity creation, installs a SkinLoaderResource as CommonSkinUtils' manager if none is
 * set yet.
 */
package com.nd.sdp.android.common.res.lifecycle;

import android.os.Bundle;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

/**
 * CommonSkinUtils 监听默认实现类
 */
@Deprecated
public class SkinUtilsLifeCycle extends ActivityLifeCycleAdapter {
    @Override
    public void onActivityCreated(CommonBaseCompatActivity activity, Bundle savedInstanceState) {
        // 设置默认的skin manager
        if (CommonSkinUtils.getSkinManager() == null) {
            // Uses the no-argument constructor, so the system skin context is resolved only on the
            // first lookup.
            SkinLoaderResource sm = new SkinLoaderResource();
            CommonSkinUtils.setSkinManager(sm);
        }
    }
}
