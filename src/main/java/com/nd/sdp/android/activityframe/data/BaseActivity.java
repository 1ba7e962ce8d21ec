/*
 * An abstract activity base that sets the content view in onBaseCreate from the layout id the
 * subclass returns. It also offers short toast helpers for text and for string resources.
 */
package com.nd.sdp.android.activityframe.data;

import android.os.Bundle;
import android.text.TextUtils;

import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.ele.common.widget.util.ToastUtil;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends BaseEleCompatActivity {

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // Every subclass must return a valid layout id from getLayoutId, because it is inflated
        // here.
        setContentView(getLayoutId());
    }

    /**
     * 得到要加载的Layout文件ID
     *
     * @return 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 显示提示信息
     *
     * @param msg toast message
     */
    protected void showMessage(CharSequence msg) {
        // Null or empty text shows no toast at all.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtil.showShort(msg);
    }

    /**
     * 显示提示信息
     *
     * @param msgId toast message id
     */
    protected void showMessage(int msgId) {
        // The resource id is passed on without any check.
        ToastUtil.showShort(msgId);
    }

}
