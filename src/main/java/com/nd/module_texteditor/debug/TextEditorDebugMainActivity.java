/*
 * Debug entry screen reached through the component's debug_page. It builds its buttons in code
 * instead of declaring them in the layout. setupViews adds one CensorEditor button, which opens
 * the censor editor debug screen.
 */
package com.nd.module_texteditor.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.module_texteditor.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

public class TextEditorDebugMainActivity extends CommonBaseCompatActivity {
    private ViewGroup mRootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_texteditor_activity_test_main);
        setupViews();
    }

    private void setupViews() {
        mRootLayout = (ViewGroup) findViewById(R.id.rootLayout);

        // Keeps the Activity in a final local, because inside the anonymous listener "this" refers
        // to the listener and not to the Activity.
        final Activity context = this;
        Button button = createButton(this, "CensorEditor");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextEditorDebugEditorActivity.launch(context);
            }
        });
    }

    /**
     * Each call adds a full-width, wrap-height button after the existing children, so buttons
     * appear in the order they are created.
     */
    private Button createButton(Context context, String text) {
        Button btn = new Button(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRootLayout.addView(btn, lp);
        btn.setText(text);
        return btn;
    }
}
