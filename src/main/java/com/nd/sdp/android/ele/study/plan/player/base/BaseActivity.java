/*
 * Abstract activity base: onBaseCreate sets the content view from the layout id the subclass
 * returns from getLayoutId. It also gives subclasses two short-toast helpers.
 */
package com.nd.sdp.android.ele.study.plan.player.base;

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

    protected void showMessage(CharSequence message) {
        // Null or empty text returns early, so no blank toast is shown.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The int is passed to Toast as a string resource id, with no empty check.
     */
    protected void showMessage(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

}
