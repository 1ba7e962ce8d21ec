/*
 * Test screen with three text fields for a timeout, an interval and a retry count. Each tap of the
 * start button parses them and passes them to the push SDK module's setServerOption.
 */
package com.nd.sdp.android.im.push.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.nd.adhoc.push.module.PushSdkModule;
import com.nd.sdp.android.im.push.R;

public class HeartbeatTestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_heartbeat_test);
        final EditText etTimeout = (EditText) findViewById(R.id.etTimeout);
        final EditText etInterval = (EditText) findViewById(R.id.etInterval);
        final EditText etRetryCount = (EditText) findViewById(R.id.etRetryCount);
        findViewById(R.id.btStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int timeout = getValue(etTimeout);
                int interval = getValue(etInterval);
                int retryCount = getValue(etRetryCount);
                // The fourth argument is three times the timeout; for inputs 10, 30 and 3 the call
                // is setServerOption(10, 30, 3, 30).
                PushSdkModule.getInstance().setServerOption(timeout, interval, retryCount, timeout * 3);
            }
        });
    }

    /**
     * Blank or non-numeric text prints the exception and yields 0, so an empty field sends 0 for
     * that option.
     */
    private int getValue(EditText et) {
        int value = 0;
        try {
            value = Integer.parseInt(et.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }
}
