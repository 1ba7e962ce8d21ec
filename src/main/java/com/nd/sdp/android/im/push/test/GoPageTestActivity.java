/*
 * Test screen that, each time it resumes, builds a vertical layout in code with its class name and
 * the launching intent's "data" extra; an absent extra reads "data:null".
 */
package com.nd.sdp.android.im.push.test;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GoPageTestActivity extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(this);
        textView.setText(getClass().getSimpleName());
        TextView text = new TextView(this);
        text.setText("data:" + getIntent().getStringExtra("data"));
        root.addView(textView);
        root.addView(text);
        setContentView(root);
    }
}
