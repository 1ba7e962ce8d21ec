/*
 * Adapts a default-type injected setting to the group settings item contract. getView builds a
 * SettingDefaultInjectItemView from the stored context and item, initItem keeps the detail map,
 * and the operability and destroy hooks are empty.
 */
package com.nd.module_im.im.widget.settingInject;

import android.content.Context;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;

import java.util.Map;

/**
 * 群设置默认类型的注入项
 */
public class GroupSettingInjectItem implements IGroupSettingItem {

    private Context mContext;
    private SettingInjectItemDataDefault mItem;
    private Map<String, Object> mDetail;

    public GroupSettingInjectItem(Context context, SettingInjectItemDataDefault item) {
        this.mContext = context;
        this.mItem = item;
    }

    @Override
    public View getView() {
        // A new view is built on each call, and setData subscribes that view to the item's
        // provider key, so the view redraws itself when the provider reports a change.
        SettingDefaultInjectItemView view = new SettingDefaultInjectItemView(mContext);
        view.setData(mItem);
        return view;
    }

    @Override
    public void initItem(Map<String, Object> map) {
        this.mDetail = map;
    }

    @Override
    public void setOperable(boolean operable) {

    }

    @Override
    public void destroy() {

    }
}
