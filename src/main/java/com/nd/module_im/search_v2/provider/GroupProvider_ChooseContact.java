/*
 * A group search source for picking a contact: a tapped group is handed back instead of opening a
 * group chat. If the hosting activity is an ISearchHandler whose extra params name an
 * IOnContactClick class, that class is instantiated and called with the group. Otherwise the
 * activity finishes with RESULT_OK and the group id in its result intent.
 */
package com.nd.module_im.search_v2.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.module_im.search_v2.action.IOnContactClick;
import com.nd.module_im.search_v2.pojo.Contact_Group;
import com.nd.module_im.search_v2.search_widget_provider.provider.GroupProvider;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.search_widget.view.ISearchHandler;

public class GroupProvider_ChooseContact extends GroupProvider {

    /**
     * This source code replaces the parent's value in getSearchSourceCode.
     */
    public static final String GROUP_PROVIDER_CHOOSE_CONTACT = "im_group_choose_contact";

    @Override
    protected void jumpToGroupChatUI(Context context, long gid) {
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        // If the context does not lead back to an activity, the tap does nothing.
        if (activity == null) {
            return;
        }
        ISearchHandler searchHandler = null;
        if (activity instanceof ISearchHandler) {
            searchHandler = (ISearchHandler) activity;
        }

        if (searchHandler != null) {
            Bundle extraParams = searchHandler.getExtraParams();
            if (extraParams != null) {
                IOnContactClick onContactClick = getOnContactClick(searchHandler.getExtraParams());
                if (onContactClick != null) {
                    // The extras are copied onto the activity's intent before the callback runs.
                    // The callback receives the activity and can read them from there.
                    activity.getIntent().putExtras(extraParams);
                    onContactClick.onContactClick(activity, new Contact_Group(gid + ""));
                    return;
                }
            }
        }

        Intent intent = new Intent();
        // The result intent carries searchContactType 1 and the group id as a decimal string; for
        // example, gid 42 is sent as "42".
        intent.putExtra("searchContactType", 1);
        intent.putExtra("uid", gid + "");
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    private IOnContactClick getOnContactClick(Bundle extraParams) {
        if (extraParams == null) {
            return null;
        }

        // The bundle stores the class itself under "onContactClick". newInstance needs a
        // no-argument constructor that it can reach. Any failure is logged and null is returned,
        // which sends the caller to the setResult path.
        Class<IOnContactClick> onContactClickClass = (Class<IOnContactClick>) extraParams.getSerializable("onContactClick");
        if (onContactClickClass == null) {
            return null;
        }

        try {
            return onContactClickClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public String getSearchSourceCode() {
        return GROUP_PROVIDER_CHOOSE_CONTACT;
    }
}
