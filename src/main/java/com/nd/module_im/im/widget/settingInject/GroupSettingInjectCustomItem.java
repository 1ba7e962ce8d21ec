/*
 * Adapts a custom-view injected setting to the group settings item contract. getView builds the
 * view through CustomView.getCustomView from the stored context and parsed item, initItem keeps
 * the passed detail map, and setOperable and destroy do nothing here.
 */
package com.nd.module_im.im.widget.settingInject;

import android.content.Context;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.module_im.im.widget.CustomView;

import java.util.Map;

/**
 * 群设置自定义类型的注入项
 */
public class GroupSettingInjectCustomItem implements IGroupSettingItem {

    private Context mContext;
    private SettingInjectItemDataCustom mItem;
    private Map<String, Object> mDetail;

    public GroupSettingInjectCustomItem(Context context, SettingInjectItemDataCustom item) {
        this.mContext = context;
        this.mItem = item;
    }

    @Override
    public View getView() {
        return CustomView.getCustomView(mContext,mItem);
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
