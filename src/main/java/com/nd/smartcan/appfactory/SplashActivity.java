package com.nd.smartcan.appfactory;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.nd.smartcan.appfactory.delegate.SplashActivityDelegate;

/**
 * 启动页：初始化任务完成后，由 SplashActivityDelegate 进入配置的启动页面
 */
public class SplashActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashActivityDelegate.onCreate(this, R.string.android_template_boot_page_not_correct,
                R.string.android_template_confirm);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SplashActivityDelegate.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SplashActivityDelegate.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        SplashActivityDelegate.onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }
}
