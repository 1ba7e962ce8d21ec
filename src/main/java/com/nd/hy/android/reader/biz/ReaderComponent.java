/*
 * Routes app-factory page requests to the reader. goPage hands the request to goPageProcess, which
 * acts only when ParamsUtil recognizes a document page; it then converts the page URI into Params
 * and starts ReaderActivity with them under that activity's PARAMS key. The other entry points log
 * lifecycle events, delegate events to the base class, or do nothing.
 */
package com.nd.hy.android.reader.biz;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.hy.android.reader.biz.cmp.Params;
import com.nd.hy.android.reader.biz.cmp.ParamsUtil;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.json.JSONException;

/**
 * 文档阅读器组件
 */
public class ReaderComponent extends ComponentBase {

    private static final String TAG = "ReaderComponent";

    @Override
    public void onInit() {
        Log.d(TAG, "ReaderComponent onInit");
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "ReaderComponent onDestroy");
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Any exception, including a JSONException from parsing the page parameters, is printed
        // and dropped, so a bad URI opens nothing and the caller is not told.
        try {
            goPageProcess(context, pageUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goPageProcess(Context context, PageUri pageUri) throws JSONException {
        if (ParamsUtil.isDocumentPage(pageUri)) {
            Params params = ParamsUtil.getParams(pageUri);
            Intent intent = new Intent(context, ReaderActivity.class);
            intent.putExtra(ReaderActivity.PARAMS, params);
            context.startActivity(intent);
        }
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String receiveEvent, MapScriptable dataInfo) {
        return super.receiveEvent(context, receiveEvent, dataInfo);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // No embeddable page is offered, so in this class the reader is reached only through
        // goPage.
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }
}
