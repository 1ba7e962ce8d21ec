/*
 * Shows category headers and entry rows with separate views in one list, mapping each
 * SettingItem's type to one of two view types. getView stores the current position's type in
 * mViewType before delegating to the base adapter, and getProxy reads that field to create the
 * matching view.
 */
package com.nd.setting.module.setting.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.setting.base.BaseListAdapter;
import com.nd.setting.base.IViewProxy;
import com.nd.setting.module.setting.presenter.SettingItem;

public class SettingAdapter extends BaseListAdapter<SettingItem> {

    private static final int TYPE_COUNT = 2;
    private static final int TYPE_CATEGORY = 0;
    private static final int TYPE_CATEGORY_ITEM = 1;

    /**
     * Holds the type of the position currently passing through getView; getProxy relies on it
     * having just been set.
     */
    private int mViewType;

    public SettingAdapter(Context context) {
        super(context);
    }

    @Override
    public IViewProxy<SettingItem> getProxy() {
        if (mViewType == TYPE_CATEGORY) {
            return new SettingCategoryView(mContext);
        } else {
            return new SettingCategoryItemView(mContext);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mViewType = getItemViewType(position);
        return super.getView(position, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        SettingItem item = mList.get(position);
        // Any item that is not a category header, whatever its type value, uses the entry view.
        if (item.getType() == SettingItem.TYPE_SETTING_CATEGORY) {
            return TYPE_CATEGORY;
        } else {
            return TYPE_CATEGORY_ITEM;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values getItemViewType returns, 0 and 1, because ListView requires every
        // view type to be below this count.
        return TYPE_COUNT;
    }
}
