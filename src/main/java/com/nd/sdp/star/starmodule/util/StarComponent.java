package com.nd.sdp.star.starmodule.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;
import java.util.Set;

/**
 * <p> Description:  组件基类</p>
 */
public abstract class StarComponent extends ComponentBase {
    @Override
    public void onInit() {

    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        // These run only after super.afterInitByAsyn has completed.
        ActivityStack.attach(getContext());
        AppVisibleListener.getInstance().attach(getContext());
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        PageWrapper pageWrapper = getPage(context, pageUri);
        if(null != pageWrapper) {
            // The Intent stored on the wrapper is preferred. The context-based getIntent is only a
            // fallback, and when both are null nothing is started.
            Intent intent = pageWrapper.getIntent();
            if(null == intent){
                intent = pageWrapper.getIntent(context);
            }
            if(null != intent) {
                if(isActivityContext(context)) {
                    context.startActivity(intent);
                } else {
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // context that is not an Activity, such as the application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Unwraps nested ContextWrapper layers through getBaseContext until an Activity is found or
     * the chain ends, so a themed wrapper around an Activity still counts as one.
     */
    public static boolean isActivityContext(Context context)
    {
        if (context instanceof Activity)
        {
            return true;
        }
        if (context instanceof ContextWrapper)
        {
            return isActivityContext(((ContextWrapper) context).getBaseContext());
        }
        return false;
    }

    @Override
    public void goPageForResult(PageUri pagePath, ICallBackListener callback) {
        final Activity ctx = callback.getActivityContext();
        final PageWrapper pageWrapper = getPage(ctx, pagePath);
        // Only the class name and params are used here, so the wrapper must name a class. An
        // unknown class prints a stack trace and starts nothing.
        if (null == pageWrapper || null == pageWrapper.getClassName()) {
            return;
        }

        try {
            Class clazz = Class.forName(pageWrapper.getClassName());
            Intent intent = new Intent(ctx, clazz);

            if (null != pageWrapper.getParam()) {
                for(Map.Entry<String, String> e : pageWrapper.getParam().entrySet()) {
                    intent.putExtra(e.getKey(), e.getValue());
                }
            }
            ctx.startActivityForResult(intent, callback.getRequestCode());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getPropertyString(Intent intent, String key)
    {
        if (null != intent && intent.hasExtra(key)) {
            return getIntentString(intent, key);
        }
        return getProperty(key);
    }

    /**
     * The caller must ensure the key exists, since getExtras is dereferenced directly. Any extra
     * type is turned into a string through toString.
     */
    public static String getIntentString(Intent intent, String key) {
        Object obj = intent.getExtras().get(key);
        return null == obj ? null : obj.toString();
    }

    public boolean getPropertyBool(Intent intent, String key, boolean defValue)
    {
        // An extra is used only if it reads "true" or "false", case-insensitively. An extra such
        // as "yes" falls through to the component property.
        if (null != intent && intent.hasExtra(key)) {
            String value = getIntentString(intent, key);
            if ("true".equalsIgnoreCase(value)) {
                return  true;
            } else if ("false".equalsIgnoreCase(value)) {
                return false;
            }
        }

        String val = getProperty(key);
        // The property wins when it is "true" or "false". Any other value, including null, gives
        // defValue.
        return "true".equalsIgnoreCase(val) || (!"false".equalsIgnoreCase(val) && defValue);
    }

    public int getPropertyInt(Intent intent, String key, int defValue) {
        if (null != intent && intent.hasExtra(key)) {
            String value = getIntentString(intent, key);
            // Only unsigned digits are accepted, so "-1" or " 5" is skipped and the component
            // property or defValue is used instead.
            if(null != value && value.matches("\\d+")) {
                return Integer.parseInt(value);
            }

        }

        String val = getProperty(key);
        if(null != val && val.matches("\\d+")) {
            return Integer.parseInt(val);
        }
        return defValue;
    }


    protected void registerEvent(String eventName) {
        // The event name is passed both as the event and as the handler name, together with this
        // component's id.
        AppFactory.instance().registerEvent(getContext(), eventName, getId(), eventName, true);
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable param) {
        if (null == eventName)
        {
            return null;
        }

        if (!eventName.startsWith("cmp://") && !eventName.startsWith("http://")
                && !eventName.startsWith("https://")) {
            return super.receiveEvent(context, eventName, param);
        }

        String url = eventName;


        if (null != param && param.size() > 0) {
            StringBuilder builder = new StringBuilder(eventName);
            if (eventName.contains("?")) {
                builder.append("&");
            } else {
                builder.append("?");
            }

            for(Map.Entry<?, ?> p : (Set<Map.Entry<?, ?>>) param.entrySet()) {
                if(null == p.getKey() || null == p.getValue()) {
                    continue;
                }
                String key = p.getKey().toString();
                if ("uid".equals(key) || "user_id".equals(key)) {
                    builder.append("uid").append("=").append(Uri.encode(p.getValue().toString())).append("&");
                    builder.append("user_id").append("=").append(Uri.encode(p.getValue().toString())).append("&");
                } else {
                    builder.append(Uri.encode(key)).append("=").append(Uri.encode(p.getValue().toString())).append("&");
                }
            }

            url = builder.substring(0, builder.length() - 1);
        }

        AppFactory.instance().goPage(context, url);
        return null;
    }
}
