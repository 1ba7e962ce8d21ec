/*
 * Lets a tester fire an app-factory event by name with a set of string key/value parameters. The
 * parameters are built up across Add taps into mParams and shown as a string. Triggering calls
 * IApfEvent.triggerEventSync with the current name and all parameters, then shows the returned
 * maps.
 */
package com.nd.module_im.im.activity.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.module_im.R;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfEvent;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class EventDebugActivity extends AppCompatActivity {

    private EditText mEtEvent;
    private EditText mEtKey;
    private EditText mEtValue;
    private TextView mTvParams;
    private TextView mTvResult;

    /**
     * Accumulates across taps and is never cleared here; putting an existing key overwrites its
     * value, and each trigger sends every parameter added so far.
     */
    private final MapScriptable<String, String> mParams = new MapScriptable<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, EventDebugActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_event_debug);
        // initView runs first because the listeners set in initEvent read the view fields.
        initView();
        initEvent();
    }

    private void initView() {
        mEtEvent = findViewById(R.id.etEvent);
        mEtKey = findViewById(R.id.etKey);
        mEtValue = findViewById(R.id.etValue);
        mTvParams = findViewById(R.id.tvParams);
        mTvResult = findViewById(R.id.tvResult);
    }

    private void initEvent() {
        findViewById(R.id.btTriggerEvent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String apfeventString = mEtEvent.getText().toString();
                // With an empty event name, nothing is triggered.
                if (TextUtils.isEmpty(apfeventString)) {
                    return;
                }

                IApfEvent apfEvent = AppFactory.instance().getIApfEvent();
                // The call is synchronous and runs on the main thread inside the click handler.
                MapScriptable[] apfresult = apfEvent.triggerEventSync(EventDebugActivity.this,
                        apfeventString, mParams);
                // A null or empty result array shows a hint text instead of the result.
                if(apfresult==null||apfresult.length==0){
                    mTvResult.setText("这个事件没有结果，你可能需要查看日志");
                    return;
                }
                StringBuilder sb = new StringBuilder();
                // The result maps are concatenated with no separator between them.
                for(MapScriptable map : apfresult) {
                    sb.append(StringUtils.mapToString(map));
                }
                try {
                    mTvResult.setText(sb.toString());
                }catch (Exception e){
                    e.getMessage();
                }
            }
        });

        findViewById(R.id.btAddParam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = mEtKey.getText().toString();
                String value = mEtValue.getText().toString();
                // An empty key is ignored, but an empty value is stored.
                if (key.isEmpty()) {
                    return;
                }
                mParams.put(key, value);
                String result = StringUtils.mapToString(mParams);
                mTvParams.setText(result);
            }
        });
    }
}
