/*
 * Injected setting model for items that supply their own view class. It keeps the raw JSON for
 * getData and, on top of the shared fields, reads the required view class name.
 */
package com.nd.module_im.im.widget.settingInject;

import com.nd.module_im.im.widget.CustomView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置注入数据模型，自定义view类型
 */
public class SettingInjectItemDataCustom extends SettingInjectItemDataBase implements CustomView.ICustomView{

    private final String mData;
    //视图class
    private String mViewClass;

    public SettingInjectItemDataCustom(String data) {
        this.mData = data;
        refresh(data);
    }

    /**
     * getString throws when "view" is missing, so refresh logs the error and mViewClass keeps its
     * earlier value, null on first parse.
     */
    @Override
    void initData(JSONObject jsonObject) throws JSONException {
        /**
         * 视图class
         */
        mViewClass = jsonObject.getString("view");
    }

    @Override
    public String getData() {
        return mData;
    }

    @Override
    public String getViewClass() {
        return mViewClass;
    }
}
