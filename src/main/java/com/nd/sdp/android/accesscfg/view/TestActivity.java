/*
 * A test screen that shows two text fields and a confirm button. Each click reads both fields and
 * asks AccessController for a permission check. The callback only writes the outcome to the debug
 * log.
 */
package com.nd.sdp.android.accesscfg.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.nd.sdp.android.accesscfg.AccessController;
import com.nd.sdp.android.accesscfg.R;

public class TestActivity extends FragmentActivity implements View.OnClickListener {
    private final String TAG = "TestActivity";
    private Button mBtnConfirm;
    private EditText mEdtCmp;
    private EditText mEdtOpt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.access_test_activity);
        initView();
    }

    private void initView() {
        mEdtCmp = (EditText) findViewById(R.id.edt_cmp_id);
        mEdtOpt = (EditText) findViewById(R.id.edt_opt_name);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
        // The activity is its own listener, so onClick below runs for the confirm button.
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both inputs are trimmed, so leading and trailing spaces are dropped before use.
        String cmpId = mEdtCmp.getText().toString().trim();
        String optName = mEdtOpt.getText().toString().trim();
        // The result comes back through the callback. onSuccess ignores the isOperator flag, and
        // onFailed logs the throwable's message, which prints as null when the throwable carries
        // none.
        AccessController.identfyPermission(new AccessController.ICanAccessCallback() {
            @Override
            public void onSuccess(boolean isOperator) {
                Log.d(TAG, "鉴权成功");
            }

            @Override
            public void onFailed(Throwable throwable) {
                Log.d(TAG, "鉴权失败:" + throwable.getMessage());
            }
        });
    }

}
