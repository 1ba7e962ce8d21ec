/*
 * Injected setting model for default rows. Key and provider are fixed at construction, and each
 * refresh re-reads checked state, second label, url and visibility from the JSON.
 */
package com.nd.module_im.im.widget.settingInject;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置注入数据模型，默认类型
 */
public class SettingInjectItemDataDefault extends SettingInjectItemDataBase {

    private final String mKey;
    private final IKvDataProvider mProvider;
    private static final String KEY_VISIBLE = "visible";
    //是否选中
    private boolean mIsChecked = false;
    //label2
    private String mSecondLabel;
    //跳转路由
    private String mUrl;

    /**
     * Defaults to true and changes only when the payload has a "visible" key, so a row hidden once
     * stays hidden until a later payload sets it again.
     */
    private boolean mVisible = true;

    public SettingInjectItemDataDefault(String key,String data, IKvDataProvider provider) {
        this.mKey = key;
        this.mProvider = provider;
        // Parses the initial payload; checked falls back to false, and secondlabel and url fall
        // back to empty strings when absent.
        refresh(data);
    }

    @Override
    void initData(JSONObject jsonObject) throws JSONException {
        /**
         * 是否选中，在type=2时候有效
         */
        mIsChecked = jsonObject.optBoolean("checked");
        /**
         * label2
         */
        mSecondLabel = jsonObject.optString("secondlabel");
        /**
         * 跳转路由
         */
        mUrl = jsonObject.optString("url");

        if(jsonObject.has(KEY_VISIBLE)){
            mVisible = jsonObject.optBoolean(KEY_VISIBLE);
        }
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public String getSecondLabel() {
        return mSecondLabel;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getKey() {
        return mKey;
    }

    public IKvDataProvider getProvider() {
        return mProvider;
    }

    public boolean isVisible(){
        return mVisible;
    }

}
