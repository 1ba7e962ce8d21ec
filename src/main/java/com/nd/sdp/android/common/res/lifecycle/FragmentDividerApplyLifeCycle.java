/*
 * When a fragment's view is created, sets the height of the toolbar_divider inside that view from
 * the hosting activity's Skin resources. A skin chosen per activity, such as one from
 * PartialSkinLifeCycle, therefore also drives the fragment's divider. Any exception is swallowed
 * and the divider keeps its layout height.
 */
package com.nd.sdp.android.common.res.lifecycle;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.nd.android.skin.Skin;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.res.CommonBaseFragment;
import com.nd.sdp.android.common.res.common_sl.R;

/**
 * @description: 根据皮肤资源设置Fragment中标题栏分隔线的高度
 */
public class FragmentDividerApplyLifeCycle extends FragmentLifeCycleAdapter {
    @Override
    public void onViewCreated(CommonBaseFragment fragment, View view, Bundle savedInstanceState) {
        try {
            FragmentActivity fragActivity = fragment.getActivity();
            // Also covers a detached fragment: getActivity() returns null, instanceof is false,
            // and nothing is changed.
            if (!(fragActivity instanceof CommonBaseCompatActivity)) {
                return;
            }
            Skin skin = Skin.getSkin(fragActivity);
            // Without a Skin for the activity there are no skin resources to read, so the divider
            // is left as laid out.
            if (skin == null) {
                return;
            }
            View headerDivider = view.findViewById(R.id.toolbar_divider);
            if (headerDivider != null) {
                ViewGroup.LayoutParams params = headerDivider.getLayoutParams();
                int height = skin.getSkinResources().getDimensionPixelSize(R.dimen.common_toolbar_divider_height);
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
