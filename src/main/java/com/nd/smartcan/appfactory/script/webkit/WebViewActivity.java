package com.nd.smartcan.appfactory.script.webkit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.nd.smartcan.appfactory.script.webkit.utils.WebViewActivityUtils;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IH5SubPage;

/**
 * H5 页面 Activity：主组件未开启 fragment 结构的 webview(is_use_fragment_webview)时打开 H5 页面用的 Activity，
 * 页面占满整个窗口，没有悬浮窗和滑动返回
 */
public class WebViewActivity extends AbsContainerActivity {
    private static final String TAG = WebViewActivity.class.getSimpleName();

    /**
     * 重建时按此 tag 找回 FragmentManager 已恢复的页面
     */
    private static final String FRAGMENT_TAG = "H5Fragment";

    private H5Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragment = (H5Fragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (mFragment == null) {
            mFragment = H5Fragment.newInstance(getIntent());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, mFragment, FRAGMENT_TAG).commit();
        }

        // 与 onDestroy 中的取消注册成对
        WebViewActivityUtils.registerFinishActivityWhenLogout(this);

        // 参数为屏幕方向常量的字符串，不是数字时保持默认方向
        String orientation = getIntent().getStringExtra(WebViewConst.MAF_ANDROID_ORIENTATION);
        if (!TextUtils.isEmpty(orientation)) {
            try {
                setRequestedOrientation(Integer.valueOf(orientation));
            } catch (Exception e) {
                Logger.w(TAG, "transfer " + WebViewConst.MAF_ANDROID_ORIENTATION + " error : " + e.getMessage());
            }
        }
    }

    @Override
    public IH5SubPage getSubPage() {
        return mFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 页面通过 Activity 启动的界面，结果交给页面
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event != null && !event.isTracking()) {
            return super.onKeyUp(keyCode, event);
        }
        if (mFragment != null && mFragment.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (mFragment != null) {
            return mFragment.onSupportNavigateUp();
        }
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "h5 life cycle =============WebViewActivity : onDestroy ");
        H5WebViewUtils.fixInputMethodManagerLeak(this);
        WebViewActivityUtils.unRegisterFinishActivityWhenLogout(this);
        super.onDestroy();
    }
}
