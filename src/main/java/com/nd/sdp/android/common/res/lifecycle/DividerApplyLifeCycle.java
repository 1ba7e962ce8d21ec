/*
 * After an activity is created, sets the height of its title-bar divider view to the divider
 * height from the system skin context, not the one in the layout file; any exception is swallowed
 * and the divider keeps its layout height.
 */
package com.nd.sdp.android.common.res.lifecycle;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.skin.loader.SkinManager;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.res.common_sl.R;

/**
 * @desc 通过SkinManager的getSystemSkinContext()获取分割线高度并设置给标题栏分割线.
 */
public class DividerApplyLifeCycle extends ActivityLifeCycleAdapter {
    @Override
    public void onActivityPostCreated(CommonBaseCompatActivity activity, Bundle savedInstanceState) {
        super.onActivityPostCreated(activity, savedInstanceState);
        try {
            View headerDivider = activity.findViewById(R.id.toolbar_divider);
            // An activity whose layout has no toolbar_divider view is left untouched.
            if (headerDivider != null) {
                ViewGroup.LayoutParams params = headerDivider.getLayoutParams();
                int height = SkinManager.getInstance().getSystemSkinContext().getDimensionPixelSize(R.dimen.common_toolbar_divider_height);
                // A view without a parent may have no layout params, so a fresh MATCH_PARENT-wide
                // set is created and the height can still be applied.
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                }
                params.height = height;
                headerDivider.setLayoutParams(params);
            }
        } catch (Exception e) {
        }
    }
}
