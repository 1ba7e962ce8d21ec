/*
 * A more-menu item with a label, an icon and an id. Its click is forwarded to a caller-supplied
 * IOrgMenuItemClickAction.
 */
package com.nd.android.im.orgtree_ui.bean.impl;

import android.content.Context;

import com.nd.android.im.orgtree_ui.bean.IOrgMenuItemClickAction;
import com.nd.android.im.orgtree_ui.bean.IOrgMoreMenuItem;

public class OrgMoreMenuItem_Custom implements IOrgMoreMenuItem {

    private String mLabel;
    private int mICon;
    private IOrgMenuItemClickAction mAction;
    /**
     * The -1 initializer is always replaced, because the only constructor assigns the id argument.
     */
    private int mId = -1;

    public OrgMoreMenuItem_Custom(String label, int iCon, int id, IOrgMenuItemClickAction action){
        mLabel = label;
        mICon = iCon;
        mAction = action;
        mId = id;
    }
    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public int getICon() {
        return mICon;
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public void onClick(Context context) {
        // A null action makes the click do nothing instead of throwing.
        if(mAction != null){
            mAction.onClick(context);
        }
    }
}
