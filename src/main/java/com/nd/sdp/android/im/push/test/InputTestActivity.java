package com.nd.sdp.android.im.push.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.im.push.CommonUtil;

/**
 * Opens an address typed in by hand the way a tapped push notification does (cmp://, event://,
 * http://), and shows whether it could be opened.
 */
public class InputTestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(this);
        textView.setText(getClass().getSimpleName());
        final EditText input = new EditText(this);
        input.setHint("uri");
        final TextView result = new TextView(this);
        Button button = new Button(this);
        button.setText("go");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean opened = CommonUtil.handleUrlEventAndCMP(InputTestActivity.this, input.getText().toString());
                result.setText("result:" + opened);
            }
        });
        root.addView(textView);
        root.addView(input);
        root.addView(button);
        root.addView(result);
        setContentView(root);
    }
}
