/*
 * Hosts DynamicMainFragment as the single fragment of an activity and gives callers a static
 * launcher that packs the feed settings into Intent extras.
 */
package com.nd.hy.android.elearning.dynamic.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.elearning.dynamic.base.BaseSingleFragmentActivity;
import com.nd.hy.android.elearning.dynamic.constant.BundleKey;

import java.util.HashMap;

public class DynamicMainActivity extends BaseSingleFragmentActivity<DynamicMainFragment> {

    @Override protected DynamicMainFragment onCreateFragment() {
        return DynamicMainFragment.newInstance();
    }

    public static void startActivity(Context context, String bizType, String role, String filter,int dynamicRate,
        HashMap<String, String> sargMap) {
        // A null context makes the call a silent no-op.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, DynamicMainActivity.class);

        // Starting an activity from a non-Activity context such as an Application or Service
        // requires FLAG_ACTIVITY_NEW_TASK on Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Extras use the BundleKey names the fragment's @Restore fields read; no class list is
        // passed here.
        intent.putExtra(BundleKey.BIZ_TYPE, bizType);
        intent.putExtra(BundleKey.KEY_ROLE, role);
        intent.putExtra(BundleKey.KEY_SARGMAP, sargMap);
        intent.putExtra(BundleKey.KEY_FILTER, filter);
        intent.putExtra(BundleKey.KEY_DYNAMIC_RATE, dynamicRate);
        context.startActivity(intent);
    }


}
