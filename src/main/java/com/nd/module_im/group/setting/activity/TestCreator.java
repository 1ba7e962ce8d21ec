/*
 * Supplies one placeholder setting item: createItems builds a TestGroupSettingItem on the given
 * activity, passes params to its initItem and returns it in a new one-element list; getIndex
 * always reports 0.
 */
package com.nd.module_im.group.setting.activity;

import android.app.Activity;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingBlockItemsCreator;
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TestCreator implements IGroupSettingBlockItemsCreator {

    @Override
    public List<IGroupSettingItem> createItems(Activity activity, Map<String, Object> params) {
        List<IGroupSettingItem> list = new ArrayList<IGroupSettingItem>();
        TestGroupSettingItem item = new TestGroupSettingItem(activity);
        item.initItem(params);
        list.add(item);
        return list;
    }

    @Override
    public int getIndex() {
        return 0;
    }
}
