package com.nd.module_im.im.activity.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.android.sdp.im.boxparser.library.BoxView;
import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.exception.ParseException;
import com.nd.module_im.R;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;

/**
 * 调试：输入盒子消息的内容，预览显示效果
 */
public class BoxViewDebugActivity extends AppCompatActivity {
    private static final String PARAM_BOX = "box";

    private EditText mBoxXmlInput;
    private BoxView mBoxView;
    private Config mConfig;

    /**
     * @param box 盒子消息的内容，可为空
     */
    public static void start(Context context, String box) {
        Intent intent = new Intent(context, BoxViewDebugActivity.class);
        intent.putExtra(PARAM_BOX, box);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int bgColor = ChatPartialSkinUtils.getColor(this, R.color.chat_message_bg_color);
        int hrColor = ChatPartialSkinUtils.getColor(this, R.color.chat_message_line_color);
        int buttonColor = ChatPartialSkinUtils.getColor(this, R.color.chat_message_box_btn_text_color);
        mConfig = new Config(null, null, null, bgColor, hrColor, buttonColor);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mBoxXmlInput = new EditText(this);
        mBoxXmlInput.setText(getIntent().getStringExtra(PARAM_BOX));
        Button preview = new Button(this);
        preview.setText(android.R.string.ok);
        mBoxView = new BoxView(this);
        root.addView(mBoxXmlInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mBoxView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(root);
        setContentView(scrollView);

        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBoxData(mBoxXmlInput.getText().toString());
            }
        });
        loadBoxData(mBoxXmlInput.getText().toString());
    }

    private void loadBoxData(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return;
        }
        try {
            mBoxView.loadBoxData(xml, mConfig);
        } catch (ParseException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
