/*
 * Shows the error message passed in the "go_page_return_msg" intent extra beneath a toolbar with
 * an up arrow, and when up is pressed it leaves with a cancelled result.
 */
package com.nd.component;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

/**
 * 跳转页面失败，展示错误信息
 *
 */
public class MainGoPageErrorActivity extends CommonBaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.maincomponent_activity_gopage_error);
        // The toolbar is installed only if the view with this id really is a Toolbar, so
        // getSupportActionBar can still return null below, which is why it is checked.
        View view = findViewById(R.id.toolbar);
        if (view instanceof Toolbar) {
            setSupportActionBar((Toolbar) view);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        String extra = getIntent().getStringExtra("go_page_return_msg");
        // A null or empty extra leaves the text that the layout defines in place.
        if (!TextUtils.isEmpty(extra)) {
            TextView tvErrorMsg = (TextView) findViewById(R.id.tv_error_msg);
            tvErrorMsg.setText(extra);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The result is set before onBackPressed, so a caller that started this screen for a
        // result receives RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        onBackPressed();
        return true;
    }
}
