/*
 * Implements the group setting item interface with no behaviour: it keeps the given context,
 * getView returns null, and the init, operable and destroy callbacks have empty bodies.
 */
package com.nd.module_im.group.setting.activity;

import android.content.Context;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;

import java.util.Map;

public class TestGroupSettingItem implements IGroupSettingItem {

    private Context mContext;

    public TestGroupSettingItem(Context context) {
        mContext = context;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void initItem(Map<String, Object> params) {
    }

    @Override
    public void setOperable(boolean operable) {
    }

    @Override
    public void destroy() {
    }
}
