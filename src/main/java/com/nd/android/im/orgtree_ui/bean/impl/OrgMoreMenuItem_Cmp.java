/*
 * A more-menu item whose click opens a page by handing the caller's context and the stored cmp
 * string to AppFactory's page API.
 */
package com.nd.android.im.orgtree_ui.bean.impl;

import android.content.Context;

import com.nd.android.im.orgtree_ui.bean.IOrgMoreMenuItem;
import com.nd.smartcan.appfactory.AppFactory;

public class OrgMoreMenuItem_Cmp implements IOrgMoreMenuItem {

    private String mLabel;
    private int mICon;
    private String mCmp;
    private int mId;

    public OrgMoreMenuItem_Cmp(String label, int iCon, String cmp,int id){
        mLabel = label;
        mICon = iCon;
        mCmp = cmp;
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
        AppFactory.instance().getIApfPage()
                .goPage(context,mCmp);
    }
}
