/*
 * Shows a test screen with two buttons. The first looks up activities in this app's own package
 * that declare the sample category for ACTION_MAIN and opens the first match. The second calls
 * clearTempData on TempFactoty.INSTANCE.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.test;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.hy.android.refactor.elearning.carlibrary.R;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempFactoty;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends AppCompatActivity {
    public static final String CATEGORY_SAMPLE_CODE = "com.nd.hy.android.refactor.elearning.card.demo";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.el_card_new_test);

        findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ResolveInfo> gotoTestForList = new ArrayList<>();
                Intent about = new Intent(Intent.ACTION_MAIN, null);
                // Only activities whose intent filters declare this category match, and setPackage
                // limits the query to this app's own package.
                about.addCategory(CATEGORY_SAMPLE_CODE);
                String pkg = getApplicationInfo().packageName;
                about.setPackage(pkg);
                gotoTestForList = getPackageManager().queryIntentActivities(about, 0);
                // When nothing matches, the click does nothing. When several match, only the first
                // entry the package manager returns is launched.
                if(gotoTestForList != null && gotoTestForList.size()!=0){
                    Intent intent = new Intent();
                    // The explicit component is built from this activity's package plus the class
                    // name of the resolved activity.
                    ComponentName componentName = new ComponentName(TestActivity.this, gotoTestForList.get(0).activityInfo.name);
                    intent.setComponent(componentName);
                    startActivity(intent);
                }
            }
        });

        findViewById(R.id.tv_action2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TempFactoty.INSTANCE.clearTempData();
            }
        });

    }


}
