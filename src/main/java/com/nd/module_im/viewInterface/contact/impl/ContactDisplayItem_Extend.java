/*
 * Adapts an extension contact item to the display item interface by forwarding each call to the
 * wrapped item, so the factory can order and show extension entries like the built-in ones. It
 * also acts as a view provider, passing view creation on when the wrapped item can provide views.
 */
package com.nd.module_im.viewInterface.contact.impl;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.im.extend.im.recent_contact.IContactItem;
import com.nd.android.im.extend.im.recent_contact.IContactItemViewProvider;
import com.nd.module_im.viewInterface.contact.IContactDisplayItem;

/**
 * 会话列表显示项扩展
 */
public class ContactDisplayItem_Extend implements IContactDisplayItem, IContactItemViewProvider {
    private IContactItem mContactItem;

    public ContactDisplayItem_Extend(IContactItem item) {
        mContactItem = item;
    }

    @Override
    public void showTip(TextView tipView, boolean isNew) {
        mContactItem.showTip(tipView, isNew);
    }

    @Override
    public void onClick(Activity context) {
        mContactItem.onClick(context);
    }

    @Override
    public int getImage() {
        return mContactItem.getImage();
    }

    /**
     * The factory registers this wrapper under these two forwarded values.
     */
    @Override
    public String getSortKey() {
        return mContactItem.getSortKey();
    }

    @Override
    public String getSortName() {
        return mContactItem.getSortName();
    }

    @Override
    public int getId() {
        return mContactItem.getId();
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // Returns null when the wrapped item cannot create its own view.
        if (!(mContactItem instanceof IContactItemViewProvider))
            return null;

        return ((IContactItemViewProvider) mContactItem).createView(context, parent);
    }
}
