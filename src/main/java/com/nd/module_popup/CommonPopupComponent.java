/*
 * Wires the popup module into the app framework's component lifecycle. On init it passes the
 * Application context to NDToastManager so smart toasts can be used. Page requests resolve through
 * getPage, which only knows the "test" page and maps it to TestMainActivity. goPage uses the
 * wrapper's ready intent if it has one, otherwise builds one from the context, and starts it in a
 * new task.
 */
package com.nd.module_popup;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.module_popup.debug.TestMainActivity;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class CommonPopupComponent extends ComponentBase {
    public static final String PAGE_TEST = "test";

    private static final String TAG = "CommonPopupComponent";

    @Override
    public void onInit() {
        Log.i(TAG, "onInit");
        Context context = getContext();
        // Smart toast setup runs only when the component context is an Application; any other
        // context skips it without a log or error.
        if (context instanceof Application) {
            NDToastManager.initSmartToast((Application)context);
        }
    }

    @Override
    public void afterInit() {
        super.afterInit();
        Log.i(TAG, "afterInit");
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    @Override
    public void goPage(Context context, PageUri uri) {
        Log.i(TAG, "goPage");
        PageWrapper server = getPage(context, uri);
        if (null != server) {
            Intent intent = server.getIntent();
            // Fallback for wrappers that hold only a class name: the intent is then built from the
            // caller's context.
            if (null == intent) {
                intent= server.getIntent(context);
            }
            if (null != intent) {
                // The context may not be an Activity, and Android refuses to start an activity
                // from a non-Activity context unless this flag is set.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener listener) {
        //TODO 暂无此实现功能
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // pageUri must be non-null; "TEST" or "Test" match as well, and any other name returns
        // null, which goPage treats as nothing to open.
        if (PAGE_TEST.equalsIgnoreCase(pageUri.getPageName())) {
            return new PageWrapper(TestMainActivity.class.getCanonicalName(), pageUri);
        }

        return null;
    }
}
