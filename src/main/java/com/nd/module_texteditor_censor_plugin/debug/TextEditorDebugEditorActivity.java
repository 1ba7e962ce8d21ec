/*
 * Debug screen for the censor editor. It gives the editor a DefaultCensorActionDelegate subclass
 * with fixed settings and logs what each of three buttons produces. Check starts an asynchronous
 * censor pass and logs each listener callback. Raw logs getRawContent, and submit logs
 * getEditData. Open it through launch(Context).
 */
package com.nd.module_texteditor_censor_plugin.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.result.CensorResult;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.module_texteditor_censor_plugin.R;
import com.nd.module_texteditor_censor_plugin.sdk.DefaultCensorActionDelegate;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

/**
 * 敏感词输入框调试页面
 */
public class TextEditorDebugEditorActivity extends CommonBaseCompatActivity {

    private ViewGroup mRootLayout;
    private CensorTextEditor mCensorTextEditor;
    private Button mBtnCheck;
    private Button mBtnRaw;
    private Button mBtnSubmit;

    /**
     * Starts the screen with a plain explicit intent that carries no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, TextEditorDebugEditorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_texteditor_censor_plugin_activity_test_editor);
        setupViews();
    }

    private void setupViews() {
        mRootLayout = (ViewGroup) findViewById(R.id.rootLayout);

        mCensorTextEditor = (CensorTextEditor) findViewById(R.id.editor);
        // The overrides fix the error toast message, highlight tag HL, replace strategy 17, the
        // scope code and automatic error toasts to constant values.
        mCensorTextEditor.setCensorActionDelegate(new DefaultCensorActionDelegate() {
            @Override
            public String getErrorToastMessage() {
                return "信息中包含敏感内容，请修改后再发送!";
            }

            @Override
            public String getHighlightTag() {
                return "HL";
            }

            @Override
            public int getReplaceStrategy() {
                // 17 is the same value CensorTextEditor's getRawContent tests to return its stored
                // original instead of the visible text.
                return 17;
            }

            @Override
            public String getScopeCode() {
                return "im_group_ad";
            }

            @Override
            public boolean isAutoShowErrorToast() {
                return true;
            }
        });

        mBtnCheck = (Button) findViewById(R.id.btn_check);
        mBtnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a log line marks each callback; the CensorResult and the Throwable are not
                // inspected.
                mCensorTextEditor.getEditDataWithCensorCheckAsync(new CensorProgressListener() {
                    @Override
                    public void onCensorStart() {
                        Log.i("CensorDebug", "onCensorStart");
                    }

                    @Override
                    public void onCensorResult(CensorResult censorResult) {
                        Log.i("CensorDebug", "onCensorResult");
                    }

                    @Override
                    public void onCensorFailure(Throwable e) {
                        Log.i("CensorDebug", "onCensorFailure");
                    }
                });

            }
        });


        mBtnRaw = (Button) findViewById(R.id.btn_raw);
        mBtnRaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Should match the submit log, because getEditData just wraps getRawContent.
                Log.i("CensorDebug", "rawContent-->" + mCensorTextEditor.getRawContent());
            }
        });


        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("CensorDebug", "editData-->" + mCensorTextEditor.getEditData().toString());
            }
        });
    }


    private Button createButton(Context context, String text) {
        Button button = new Button(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRootLayout.addView(button, lp);
        button.setText(text);
        return button;
    }
}
