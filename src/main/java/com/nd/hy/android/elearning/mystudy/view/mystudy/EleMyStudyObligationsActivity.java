/*
 * Hosts one EleMyStudyEnrollUnderwayFragment, and start opens it from any Context with an explicit
 * Intent. onBaseCreate runs the base setup first, then applies the FontPref font style to the
 * theme with force set to true, so the style's values replace any already set.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;
import com.nd.sdp.android.common.res.FontPref;

public class EleMyStudyObligationsActivity extends BaseSingleFragmentActivity<EleMyStudyEnrollUnderwayFragment> {

    @Override
    protected EleMyStudyEnrollUnderwayFragment onCreateFragment() {
        return EleMyStudyEnrollUnderwayFragment.newInstance();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, EleMyStudyObligationsActivity.class));
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        //设置主题字体
        getTheme().applyStyle(FontPref.getFontStyle(), true);
    }
}
