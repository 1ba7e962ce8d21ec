/*
 * Test screen built in code on creation that shows its own class name and the launching intent's
 * "uri" and "title" string extras.
 */
package com.nd.sdp.android.im.push.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IntentTestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(this);
        textView.setText(getClass().getSimpleName());
        TextView text = new TextView(this);
        String uri = getIntent().getStringExtra("uri");
        String title = getIntent().getStringExtra("title");
        // A missing extra shows as the text null, e.g. "uri:null".
        text.setText("uri:" + uri + "\n" + "title:" + title);
        root.addView(textView);
        root.addView(text);
        setContentView(root);
    }
}
