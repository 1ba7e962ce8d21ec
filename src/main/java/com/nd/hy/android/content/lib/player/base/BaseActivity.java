package com.nd.hy.android.content.lib.player.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.hy.android.content.lib.player.ContentLibPlayerComponentHelper;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

/**
 * 内容库播放器页面基类: 内容为 getLayoutId 的布局, Intent 参数按 @Restore 填入字段, 组件就绪后 afterCreate
 */
public abstract class BaseActivity extends BaseEleCompatActivity {

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyActivityPageDelegate(this, this, ContentLibPlayerComponentHelper.LAZY_KEY);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(getLayoutId());
    }

    protected abstract int getLayoutId();

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }

    protected void showMessage(CharSequence msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
