/*
 * Manual test screen for the market utilities. Each button is wired once in initView, after the
 * layout is set. One button shares a fixed sample item to all platforms, one shows a toast saying
 * whether the package typed into the text field is installed, and one launches that package.
 */
package com.nd.hy.ele.android.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.hy.ele.android.market.model.EleShareInfo;
import com.nd.hy.ele.android.market.util.EleAppManageUtil;
import com.nd.hy.ele.android.market.util.EleShareUtil;
import com.nd.smartcan.commons.util.logger.Logger;

public class TestMainActivity extends Activity {

    /**
     * Starts the screen from the given context; SdkComponent.goPage calls this for every page
     * request.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TestMainActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById looks up views in it.
        setContentView(R.layout.activity_test_main);
        initView();
    }

    private void initView() {

        findViewById(R.id.btn_share_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fixed sample values exercise EleShareUtil without real content.
                EleShareInfo info = new EleShareInfo();
                info.setShareTitle("标题");
                info.setShareContent("分享内容");
                info.setShareImgUrl("http://images.example/s/p/200/sample.jpg");
                info.setShareJumpWebURL("http://share.example/share?id=9616&sharetype=1");
                EleShareUtil.shareInfoToAllPlatform(TestMainActivity.this, info);
            }
        });

        findViewById(R.id.btn_collect_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectDemo();
            }
        });

        findViewById(R.id.btn_go_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        findViewById(R.id.btn_check_apk_install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so edits take effect without restarting the
                // screen; an empty field is checked as an empty package name.
                String packageName = ((EditText) findViewById(R.id.et_package_name)).getText().toString();
                boolean installed = EleAppManageUtil.checkAppInstalled(TestMainActivity.this, packageName);
                // The toasts say installed or not installed.
                if (installed) {
                    Toast.makeText(TestMainActivity.this, "已经安装", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TestMainActivity.this, "未安装", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.btn_download_apk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("btn_download","do nothing!");
            }
        });

        findViewById(R.id.btn_start_apk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same field as the install check, so both buttons act on the same package.
                String packageName = ((EditText) findViewById(R.id.et_package_name)).getText().toString();
                try {
                    // An unknown package only prints the stack trace; no toast tells the user.
                    EleAppManageUtil.startAppWithPackageName(TestMainActivity.this,packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void collectDemo() {

    }

}
