/*
 * Debug entry screen that builds its buttons in code. One button opens the censor editor screen.
 * The other sends a fixed sample text straight to the CensorFilter singleton and logs each
 * SensitiveWordBean emitted. setupViews must assign mRootLayout before any createButton call,
 * because each button is appended to it.
 */
package com.nd.module_texteditor_censor_plugin.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.android.censorsdk.CensorFilter;
import com.nd.android.censorsdk.bean.SensitiveWordBean;
import com.nd.module_texteditor.utils.RxUtil;
import com.nd.module_texteditor_censor_plugin.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

import rx.Subscriber;

/**
 * 主页面
 */
public class TextEditorDebugMainActivity extends CommonBaseCompatActivity {

    private ViewGroup mRootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_texteditor_censor_plugin_activity_test_main);
        setupViews();
    }

    private void setupViews() {
        mRootLayout = (ViewGroup) findViewById(R.id.rootLayout);
        // Fetched once here and captured by the click handler, so repeated clicks reuse the same
        // filter.
        final  CensorFilter censorfilter = CensorFilter.getInstance(this);
        final  Context context = this;
        Button btnCensorEditor = createButton(context, "CensorEditor");
        btnCensorEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextEditorDebugEditorActivity.launch((Activity) context);
            }
        });

        Button btnCensor = createButton(context, "Test censor");
        btnCensor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Schedulers come from RxUtil.applySchedulers before subscribing. onError and
                // onCompleted are empty, so a failed check leaves no log. Each click starts a new
                // subscription.
                censorfilter.getCensorWordObservable("sucker 123456 sucker 123456 sucker 123456 sucker 123456","im_group_ad",1,"sen","ASYN_BASE_LEXICON").compose(RxUtil.<SensitiveWordBean>applySchedulers()).subscribe(new Subscriber<SensitiveWordBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SensitiveWordBean sensitiveWordBean) {
                        Log.i("CensorDebug",sensitiveWordBean.toString());
                    }
                });
            }
        });
    }





    /**
     * Appends a full-width, wrap-height button with the given label to mRootLayout and returns it
     * so a listener can be attached.
     */
    private Button createButton(Context context, String text) {
        Button button = new Button(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRootLayout.addView(button, lp);
        button.setText(text);
        return button;
    }
}
