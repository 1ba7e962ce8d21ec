/*
 * Supplies a web view element menu entry with a fixed unique id, a title from a string resource,
 * and the click event name "event_save_image". No extra message is given.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.impls;

import android.content.Context;

import com.nd.sdp.smartcan.appfactoryjssdk.R;
import com.nd.smartcan.webview.outerInterface.WebViewElementMenuDataSource;

import java.util.Map;

public class WebviewSaveImageMenu extends WebViewElementMenuDataSource {
    private static final String TAG = "WebviewSaveImageMenu";
    private Context mContext;

    public WebviewSaveImageMenu(Context context) {
        this.mContext = context;
    }


    @Override
    public String getUniqueId() {
        return "com.nd.sdp.smartcan.appfactoryjssdk.save_image";
    }

    @Override
    public String getTitle() {
        // The context passed to the constructor is used only here, to resolve the title.
        return mContext.getString(R.string.webview_wrapper_save_image);
    }

    @Override
    public String getSupportHandleType() {
        // Keeps the parent's handle type unchanged.
        return super.getSupportHandleType();
    }

    @Override
    public String getClickEventName() {
        return "event_save_image";
    }

    @Override
    public Map<String, Object> getExtendMessage() {
        return null;
    }


    @Override
    public boolean asynShowMenu(Context context, String s, CompletionHandler completionHandler) {
        return false;
    }
}
