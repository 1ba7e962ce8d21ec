/*
 * Provides a test screen with two text fields and a button. On click it URL-encodes the entered
 * address and title as UTF-8 and opens them through EleAppFactory as a webview page address.
 */
package com.nd.sdp.android.module.mutual.view.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.react.image.zoom.StringUtil;
import com.nd.sdp.android.module.mutual.R;
import com.nd.sdp.android.module.mutual.view.base.BaseStudyFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ElWebTestFragment extends BaseStudyFragment {

    /**
     * These views are assigned only in initView. afterCreate dereferences mBt, so initView must
     * have run first.
     */
    Button mBt;

    EditText mEt;
    EditText mEt1;
    public static ElWebTestFragment newInstance()
    {
        Bundle args = new Bundle();
        ElWebTestFragment fragment = new ElWebTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.el_mf_test_main;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState)
    {
        mBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Nothing happens while the address field is blank; the title field may be left
                // empty.
                if (StringUtil.isNotBlank(mEt.getText().toString()))
                {
                    String urlstr = mEt.getText().toString();
                    String encodedUrl = "";
                    try
                    {
                        // Encoding keeps the values from breaking the query string, so "a b&c"
                        // becomes "a+b%26c". If encoding throws, the variable keeps its initial
                        // value.
                        encodedUrl = URLEncoder.encode(urlstr, "utf-8");
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                    }

                    String title = "";

                    try
                    {
                        title = URLEncoder.encode(mEt1.getText().toString(), "utf-8");
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                    }
                    // Both values are already encoded, so they are concatenated unchanged into the
                    // load_url and title parameters.
                    String str = "cmp://com.nd.hy.elearning/webview?load_url=" + encodedUrl + "&title=" + title;
                    Ln.d("webcmp:" + str);
                    EleAppFactory.getInstance().goPage(getContext(), str);
                }
            }
        });
    }

    @Override
    protected void initView()
    {
        mBt = (Button) getViewById(R.id.btweb);
        mEt = (EditText) getViewById(R.id.webet);
        mEt1 = (EditText)getViewById(R.id.title);
    }


}
