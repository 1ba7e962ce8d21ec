package com.nd.module_im.im.activity.debug.p2pSetting;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.module_im.appFactoryComponent.receiveevent.IReceiveEvent;
import com.nd.module_im.appFactoryComponent.receiveevent.ReceiveEventFactory;
import com.nd.module_im.common.utils.RequestUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action0;

public abstract class TestSettingProviderBase extends KvDataProviderBase implements IReceiveEvent {

    private static final String TAG = "TestSettingProviderBase";
    private String mUrl;
    private final Integer mGroup;
    private final Integer mPosition;
    private final Integer mPriority;
    private String mEvent;
    private Integer mType;
    /**
     * Starts true and turns false after the first event that carries a setting key; nothing here
     * sets it back.
     */
    private boolean mVisible = true;
    private Integer mDelay;

    public TestSettingProviderBase(Integer type, Integer group, Integer position, Integer priority) {
        mType = type;
        mGroup = group;
        mPosition = position;
        mPriority = priority;
    }

    public void setUrl(String url) {
        if(url == null){
            return;
        }
        if(url.startsWith("event://")) {
            mEvent = RequestUtils.getHostPath(url);
            ReceiveEventFactory.getInstance().registerEvent(IMSDKGlobalVariable.getContext(), this);
        }
        mUrl = url;
    }

    public void setDelay(Integer delay) {
        mDelay = delay;
    }

    @Override
    public void upDate(String s, String s1) {
        Log.d(TAG, "upDate: ");
    }

    @Override
    public void upDate(Map<String, String> map) {

    }


    @Override
    public List<String> getProviderFilter() {
        List<String> filterList = new ArrayList<>();
        filterList.add(getFilter());
        return filterList;
    }


    /**
     * Subclasses in this package return the filter key that routes queries to them.
     */
    abstract String getFilter();

    @Override
    public String getProviderName() {
        // The random UUID suffix makes every call return a new name.
        return getClass().getName()+ UUID.randomUUID();
    }
    @Override
    public String getString(String s) {
        if(s == null){
            return null;
        }
        try {
            // Blocks the calling thread for mDelay seconds, e.g. 2 gives 2000 ms.
            if(mDelay != null) {
                try {
                    Thread.sleep(mDelay*1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            JSONObject jsonObject = new JSONObject(s);
            // Because getProviderName adds a fresh UUID, the id differs on every answer.
            jsonObject.put("id", getProviderName());
            // A null type defaults to 0 and is stored back.
            if(mType == null){
                mType = 0;
            }
            jsonObject.put("type", mType);
            jsonObject.put("url", mUrl);
            // Null values print as "null" in the label, e.g. group 2, no position and priority 1.
            // The separate fields below are added only when they are non-null.
            jsonObject.put("label","分组"+mGroup+"位置"+mPosition+"优先级"+mPriority);

            if (mGroup != null) {
                jsonObject.put("group", mGroup);
            }
            if (mPosition != null) {
                jsonObject.put("position", mPosition);
            }
            if (mPriority != null) {
                jsonObject.put("priority", mPriority);
            }

            jsonObject.put("secondlabel", "副标签");
            jsonObject.put("visible", mVisible);
            jsonObject.put("checked", true);

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    public String getEventName() {
        return mEvent;
    }

    @Override
    public boolean isSyn() {
        return false;
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable param) {


        // The key check and notify run on the main thread through RxJavaUtils, while this method
        // returns null at once. An event without setting_key changes nothing.
        RxJavaUtils.startActionOnMainThread(new Action0() {
            @Override
            public void call() {
                Object key = param.get("setting_key");
                if(key != null) {
                    mVisible = false;
                    // getString rebuilds the item with visible false under the same key.
                    notifyChange((String) key, getString((String)key));
                }
            }
        });


        return null;
    }

    @Override
    public String getMethodName() {
        return mEvent;
    }

    /**
     * Appends each map entry to the URL as a query parameter, then URL-decodes the result as
     * UTF-8, falling back to the encoded form.
     */
    private String getFullString(String url, Map<String,String> param){
        String targetUrlStr = null;
        Uri.Builder targetUri = Uri.parse(url).buildUpon();
        for(Map.Entry<String, String> entry : param.entrySet()) {
            targetUri.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        try {
            targetUrlStr = URLDecoder.decode(targetUri.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            targetUrlStr = targetUri.toString();
        }
        return targetUrlStr;
    }

    /**
     * Only string values are served; the numeric lookups return null.
     */
    @Override
    public Float getFloat(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public Integer getInt(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String s) throws NumberFormatException {
        return null;
    }
}
