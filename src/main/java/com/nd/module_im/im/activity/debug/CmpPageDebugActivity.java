/*
 * Debug screen that opens an AppFactory component page from a typed page string and shows any
 * result that comes back. One button opens it with goPage, the other with goPageForResult. start()
 * is the entry point. onCreate binds the views before wiring the buttons, because the listeners
 * read mEtCmpPage and onActivityResult writes to mTvResult. The result handler prints the result
 * code, the request code, and each extra of the returned intent as key:value lines.
 */
package com.nd.module_im.im.activity.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Set;

public class CmpPageDebugActivity extends AppCompatActivity {

    /**
     * Given to the router through the callback listener; onActivityResult here prints whatever
     * request code arrives rather than checking it.
     */
    private static final int GO_PAGE_FOR_RESULT_REQUEST_CODE = 100;

    private EditText mEtCmpPage;
    private Button mBtnGoPage;
    private Button mBtnGoPageForResult;
    private TextView mTvResult;

    /**
     * Opens this screen from any caller's context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CmpPageDebugActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_cmp_page_debug);
        // initView must run first, because initEvent attaches listeners to the buttons it looks
        // up.
        initView();
        initEvent();
    }

    private void initView() {
        mEtCmpPage = (EditText) findViewById(R.id.et_cmp_page);
        mBtnGoPage = ((Button) findViewById(R.id.btn_go_page));
        mBtnGoPageForResult = ((Button) findViewById(R.id.btn_go_page_for_result));
        mTvResult = (TextView) findViewById(R.id.tv_result);
    }

    private void initEvent() {

        mBtnGoPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String cmps = mEtCmpPage.getText().toString();
                // An empty field shows a toast and opens nothing.
                if (TextUtils.isEmpty(cmps)) {
                    ToastUtils.display(CmpPageDebugActivity.this, "cmp is emtpy, are you kidding me");
                    return;
                }

                // The raw text is passed unchanged to the page router.
                AppFactory.instance().getIApfPage().goPage(CmpPageDebugActivity.this, cmps);
            }
        });

        mBtnGoPageForResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String cmps = mEtCmpPage.getText().toString();
                if (TextUtils.isEmpty(cmps)) {
                    ToastUtils.display(CmpPageDebugActivity.this, "cmp is emtpy, are you kidding me");
                    return;
                }
                // On the for-result path the text is first wrapped in a PageUri.
                PageUri pageUri = new PageUri(cmps);

                // Tells the router which activity starts the page and which request code to use,
                // so the result comes back to this activity's onActivityResult.
                ICallBackListener iCallBackListener = new ICallBackListener() {
                    @Override
                    public Activity getActivityContext() {
                        return CmpPageDebugActivity.this;
                    }

                    @Override
                    public int getRequestCode() {
                        return GO_PAGE_FOR_RESULT_REQUEST_CODE;
                    }
                };

                AppFactory.instance().getIApfPage().goPageForResult(pageUri, iCallBackListener);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Output lines are separated by CRLF, e.g. "resultCode:-1\r\nrequestCode:100\r\n" before
        // any extras.
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append("resultCode:").append(resultCode).append("\r\n");
        messageBuilder.append("requestCode:").append(requestCode).append("\r\n");
        // A null intent or a null extras bundle ends the output with a note in place of extras.
        if (data == null) {
            messageBuilder.append("data is null");
            mTvResult.setText(messageBuilder);
            return;
        }

        Bundle bundle = data.getExtras();
        if (bundle == null) {
            messageBuilder.append("bundle is null");
            mTvResult.setText(messageBuilder);
            return;
        }

        Set<String> keySets = bundle.keySet();
        for (String key : keySets) {
            // Bundle.get lets any extra type be printed through toString; a null value prints as
            // key:null.
            Object value = bundle.get(key);
            if (value != null) {
                messageBuilder.append(key).append(":").append(value.toString());
            } else {
                messageBuilder.append(key).append(":null");
            }
            messageBuilder.append("\r\n");
        }

        mTvResult.setText(messageBuilder);
    }
}
