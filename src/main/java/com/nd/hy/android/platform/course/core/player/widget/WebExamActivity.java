/*
 * Shows a web exam page. start puts the URL into the intent extras, the @Restore-annotated field
 * receives it under the same key, and afterCreate adds an H5 fragment for that URL to the content
 * container.
 */
package com.nd.hy.android.platform.course.core.player.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseActivity;
import com.nd.hy.ele.common.widget.util.SdpUtil;

/**
 * 网页考试页
 */
public class WebExamActivity extends BaseCourseActivity {

    public static final String URL = "url";

    @Restore(URL)
    String url;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebExamActivity.class);
        Bundle bundle = new Bundle();
        // The key must match the name in @Restore; both use URL.
        bundle.putString(WebExamActivity.URL, url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_cs_activity_web_exam;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // After recreation the fragment manager has already restored the fragment, and adding
        // again would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        Fragment fragment = SdpUtil.getH5Fragment(this, url, true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_content, fragment);
        // Lets the add proceed even after state has been saved, at the cost of the transaction
        // being lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }
}
