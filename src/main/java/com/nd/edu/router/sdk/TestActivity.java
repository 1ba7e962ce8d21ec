/*
 * Test screen for the router. One handler opens the router page with a fixed encoded web address
 * plus accessFlag=1 and an entrance, which exercises the queued launch path when limit flow is on.
 * The other handler navigates to whatever page address is typed into the text field.
 */
package com.nd.edu.router.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.smartcan.appfactory.AppFactory;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.el_router_test_activity);

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }

    public void appLineUpClick(View view) {
        //排队启动组件：targetCmp 为 encode 后的 http 组件地址，再拼上 accessFlag=1 与 entrance 两个参数
        String url = "http%3a%2f%2fweb-live.example%2flive%2f%3forgid%3d100000000001%26orgname%3dDEMOORG%26vorg%3dDEMOORG%26vorgid%3d100000000001%26sdp-app-id%3dYOUR_APP_ID%26videoType%3dlive%26title%3ddemo%26bid%3d20057865%26gid%3d2698557%26videoUrl%3dhttp%253A%252F%252Fim-broadcast.example%252Frecord%252F20057865.m3u8%253Fauth_key%253DYOUR_AUTH_KEY";
        String entrance = "com.nd.sdp.component.h5-livedetail";
        // targetCmp is URL-encoded so that its own "?", "&" and "=" are not read as router
        // parameters; the router decodes it with getParamHaveURLDecoder. accessFlag and entrance
        // stay separate router parameters.
        String cmpUrl = "cmp://com.nd.edu.component.el-router/router?targetCmp=" + url + "&accessFlag=1&entrance=" + entrance;
        AppFactory.instance().getIApfPage().goPage(this, cmpUrl);
    }

    public void cmpTest(View view) {
        String text = ((EditText) findViewById(R.id.et_cmp_address)).getText().toString();
        // Empty input is ignored, and any other text is handed to the page framework unchanged.
        if (!TextUtils.isEmpty(text)) {
            AppFactory.instance().getIApfPage().goPage(this, text);
        }

    }
}
