/*
 * Test screen for attaching a business-context id to a URL and then opening that URL. initData
 * creates two contexts tagged with different sdp-biz-type values. Three buttons rewrite the URL in
 * the text field through addParam, setting its query to one context's id or to an empty query. A
 * fourth button passes the field's current text to the AppFactory page router.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.sdp.smartcan.appfactoryjssdk.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;

import java.net.URI;
import java.net.URISyntaxException;

public class UnifiedUrlTestActivity extends Activity {
    /**
     * Query key under which a context id is placed; addParam makes it the whole query.
     */
    private static final String CTX_ID ="_ctx_biz_context" ;
    private static final String SDP_BIZ_TYPE ="sdp-biz-type" ;
    private IBizContext bizContext1;
    private IBizContext bizContext2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jsssdk_unified_url_test_activity);
        initData();
        initView();
    }

    private void initData() {
        // Each context gets its own id from the manager; the two differ only in their biz type
        // value.
        bizContext1 = BizContextManager.getInstance().createBizContext();
        bizContext1.putValue(SDP_BIZ_TYPE, "test2");
        bizContext2 = BizContextManager.getInstance().createBizContext();
        bizContext2.putValue(SDP_BIZ_TYPE, "test4");

    }

    private void initView() {
        final EditText urlInput = (EditText)findViewById(R.id.et_url);
        findViewById(R.id.btn_bizcontext1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = urlInput.getText().toString();
                // Builds _ctx_biz_context=<id> for the first context; the second button does the
                // same with bizContext2.
                String param = CTX_ID + "=" + bizContext1.getId();
                String s = addParam(url, param);
                // On a parse failure the toast is shown, and the field keeps the entered URL.
                if (s == null) {
                    Toast.makeText(UnifiedUrlTestActivity.this, "无法追加参数，请检查url是否正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                urlInput.setText(s);
            }
        });

        findViewById(R.id.btn_bizcontext2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = urlInput.getText().toString();
                String param = CTX_ID + "=" + bizContext2.getId();
                String s = addParam(url, param);
                if (s == null) {
                    Toast.makeText(UnifiedUrlTestActivity.this, "无法追加参数，请检查url是否正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                urlInput.setText(s);
            }
        });

        findViewById(R.id.clear_param).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = urlInput.getText().toString();
                String s = addParam(url, "");
                if (s == null) {
                    Toast.makeText(UnifiedUrlTestActivity.this, "无法追加参数，请检查url是否正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                urlInput.setText(s);
            }
        });

        findViewById(R.id.btn_gopage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = urlInput.getText().toString();
                // Opens whatever text is in the field, whether or not a button has rewritten it.
                AppFactory.instance().getIApfPage().goPage(UnifiedUrlTestActivity.this, url);
            }
        });
    }

    private String addParam(String url, String param) {
        String s = null;
        try {
            URI uri = new URI(url);
            URI newUri = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), param, uri.getFragment());
            s = newUri.toString();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return s;
    }
}
