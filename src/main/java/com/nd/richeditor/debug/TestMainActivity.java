/*
 * Debug launcher screen built in code: a ScrollView holds a vertical LinearLayout, and
 * createButton appends full-width buttons to it. The single button opens TestEditorActivity.
 */
package com.nd.richeditor.debug;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

public class TestMainActivity extends CommonBaseCompatActivity {

    private static final String TAG = "TestMainActivity";

    protected LinearLayout mRootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        setContentView(scrollView);
        mRootLayout = new LinearLayout(this);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
        // Full width, height of the content.
        // ScrollView takes FrameLayout params.
        scrollView.addView(mRootLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // setupViews must run after mRootLayout exists, because createButton adds every button to
        // it.
        setupViews();
    }

    private void setupViews() {
        // Captured as a final local so the anonymous listener can pass this activity to start().
        final Context context = this;
        Button btnTest = createButton(this, "Test Editor");
        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TestEditorActivity.start(context);
            }
        });
    }

    /**
     * Appends the button at the bottom of mRootLayout at full width and content height, keeps its
     * label's case, and returns it so a listener can be attached.
     */
    protected Button createButton(Context context, String name) {
        Button button = new Button(context);
        button.setAllCaps(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mRootLayout.addView(button, params);
        button.setText(name);
        return button;
    }

}
