/*
 * Base activity that inflates the layout id a subclass returns when the base class calls
 * onBaseCreate, and offers short toast helpers. The text helper skips null or empty messages,
 * while the resource-id helper always shows its toast.
 */
package com.nd.sdp.android.efv.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleCompatActivity;

public abstract class BaseActivity extends BaseEleCompatActivity implements ISkinDelegate {

    protected abstract int getLayoutId();

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(getLayoutId());
    }

    protected void showMessage(CharSequence msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showMessage(int msgId) {
        Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show();
    }
}
