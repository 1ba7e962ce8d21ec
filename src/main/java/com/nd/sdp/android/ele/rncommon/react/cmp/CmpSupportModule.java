/*
 * Lets React Native check whether an app-factory component is installed, open pages by URL, and
 * fire component events. triggerEvent shares the component check with componentExist and turns the
 * query-style param string into a MapScriptable before firing; when the component is absent it can
 * show a toast instead. Navigation prefers the current Activity and falls back to the stored React
 * application context when none is attached.
 */
package com.nd.sdp.android.ele.rncommon.react.cmp;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.react.image.zoom.StringUtil;
import com.nd.sdp.android.ele.rncommon.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class CmpSupportModule extends ReactContextBaseJavaModule {
    private final String MODULE_NAME = "CmpSupportModule";

    private ReactApplicationContext mContext;

    public CmpSupportModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
    }

    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * Reports to JS through the callback whether AppFactory has a component registered under that
     * name.
     */
    @ReactMethod
    public void componentExist(String componentName, Callback callback) {
        callback.invoke(isComponentExist(componentName));
    }

    @ReactMethod
    public void goPage(String url, String extras) {
        // With no current Activity, the page is opened from the React application context held in
        // mContext. In both branches extras are forwarded only when not blank, so an empty or
        // whitespace-only extras string uses the url-only overload.
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            Log.d(MODULE_NAME, "currentActivity-url:" + url);
            if (StringUtil.isBlank(extras)) {
                EleAppFactory.getInstance().goPage(mContext, url);
            } else {
                EleAppFactory.getInstance().goPage(mContext, url, extras);
            }
        } else {
            Log.d(MODULE_NAME, "currentActivity-url:" + url);
            if (StringUtil.isBlank(extras)) {
                EleAppFactory.getInstance().goPage(currentActivity, url);
            } else {
                EleAppFactory.getInstance().goPage(currentActivity, url, extras);
            }
        }
    }

    @ReactMethod
    public void triggerEvent(String component, String eventName, String param, boolean showToast, String toastMessage) {
        if (isComponentExist(component)) {
            AppFactory.instance().getIApfEvent().triggerEvent(mContext, eventName, getParams(param));
        } else {
            if (showToast) {
                showToast(toastMessage);
            }
        }
    }

    private boolean isComponentExist(String componentName) {
        return AppFactory.instance().getComponent(componentName) != null;
    }

    /**
     * Parses 'a=1&b=2' into a→"1" and b→"2". A piece is kept only if splitting on '=' yields at
     * least two parts, so 'flag' and 'k=' are dropped and 'k=v=w' stores only k→v. A null param
     * throws.
     */
    private MapScriptable getParams(String param) {
        MapScriptable mapScriptable = new MapScriptable();
        String[] params = param.split("&");
        for (String entity : params) {
            String[] entities = entity.split("=");
            if (entities.length >= 2) {
                mapScriptable.put(entities[0], entities[1]);
            }
        }
        return mapScriptable;
    }


    private void showToast(String tips) {
        // An empty toastMessage falls back to the component-not-exist string resource.
        if (TextUtils.isEmpty(tips)) {
            tips = mContext.getApplicationContext().getString(R.string.ele_rncommon_component_not_exist);
        }
        Toast.makeText(mContext.getApplicationContext(), tips,
                Toast.LENGTH_SHORT).show();
    }
}
