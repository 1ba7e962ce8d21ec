/*
 * When the theme is to be applied, sets the activity's theme to CommonBase_Theme from the
 * common_sr resources.
 */
package com.nd.sdp.android.common.res.lifecycle;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.res.common_sr.R;

public class SetThemeLifeCycle extends ActivityLifeCycleAdapter {
    @Override
    public void onApplyTheme(CommonBaseCompatActivity activity) {
        activity.setTheme(R.style.CommonBase_Theme);
    }
}
