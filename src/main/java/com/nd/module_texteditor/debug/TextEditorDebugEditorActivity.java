/*
 * Debug screen that tries out the CensorTextEditor declared in its layout through three buttons
 * and logs the results under the tag "Robin". The check button starts an asynchronous censor check
 * and logs each listener callback as it fires. The raw and submit buttons read the editor's
 * content right away and log it. setupViews looks up views in the inflated layout, so it must run
 * after setContentView.
 */
package com.nd.module_texteditor.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.module_texteditor.R;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.result.CensorResult;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

public class TextEditorDebugEditorActivity extends CommonBaseCompatActivity {
    private ViewGroup mRootLayout;
    private Button mBtnCheck;
    private Button mBtnRaw;
    private Button mBtnSubmit;
    private CensorTextEditor mCensorTextEditor;

    /**
     * Starts the screen with a plain intent and no extra flags or data. The main debug screen
     * calls it with its own Activity as the context.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, TextEditorDebugEditorActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_texteditor_activity_test_editor);
        setupViews();
    }

    private void setupViews() {
        mRootLayout = (ViewGroup) findViewById(R.id.rootLayout);
        mCensorTextEditor = (CensorTextEditor) findViewById(R.id.editor);

        mBtnCheck = (Button) findViewById(R.id.btn_check);
        mBtnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each callback logs only its own name, so the CensorResult and the Throwable
                // never reach the log.
                mCensorTextEditor.getEditDataWithCensorCheckAsync(new CensorProgressListener() {
                    @Override
                    public void onCensorStart() {
                        Log.i("Robin", "onCensorStart");
                    }

                    @Override
                    public void onCensorResult(CensorResult censorResult) {
                        Log.i("Robin", "onCensorResult");
                    }

                    @Override
                    public void onCensorFailure(Throwable throwable) {
                        Log.i("Robin", "onCensorFailure");
                    }
                });
            }
        });

        mBtnRaw = (Button) findViewById(R.id.btn_raw);
        mBtnRaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This logs the editor's raw content string without any censor pass.
                Log.i("Robin", "rawContent-->" + mCensorTextEditor.getRawContent());
            }
        });

        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the edit data directly and skips the censor check that the check
                // button runs.
                Log.i("Robin", "editData-->" + mCensorTextEditor.getEditData().toString());
            }
        });
    }

    /**
     * Adds a new full-width, wrap-height button to the end of mRootLayout and returns it, so
     * mRootLayout must already be assigned.
     */
    private Button createButton(Context context, String text) {
        Button btn = new Button(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRootLayout.addView(btn, lp);
        btn.setText(text);
        return btn;
    }
}
