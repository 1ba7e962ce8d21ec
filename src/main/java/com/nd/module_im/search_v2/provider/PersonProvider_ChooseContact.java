/*
 * Handles a tap on a person result in a contact-picking search. If the hosting activity is an
 * ISearchHandler whose extra params name a callback class, an instance of that class receives the
 * chosen user. Otherwise the user key goes back to the caller as the activity result and the
 * activity closes.
 */
package com.nd.module_im.search_v2.provider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.module_im.search_v2.action.IOnContactClick;
import com.nd.module_im.search_v2.pojo.Contact_User;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.search_widget_provider.provider.PersonProvider;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.search_widget.view.ISearchHandler;

public class PersonProvider_ChooseContact extends PersonProvider {

    /**
     * Source code that both choose-contact portal services list to select this provider.
     */
    public static final String PERSON_PROVIDER_CHOOSE_CONTACT = "im_person_choose_contact";

    @Override
    protected void onPersonClick(View view, SearchResult resultData) {
        Activity activity = StyleUtils.contextWrapperToActivity(view.getContext());
        if (activity == null) {
            return;
        }
        ISearchHandler caller = null;
        if (activity instanceof ISearchHandler) {
            caller = (ISearchHandler) activity;
        }

        if (caller != null) {
            Bundle bundle = caller.getExtraParams();

            if (bundle != null) {
                // The callback is built fresh from the class stored in the extras; null here means
                // no class was given or it could not be instantiated, and the result-intent path
                // below runs instead.
                IOnContactClick onContactClick = getOnContactClick(caller.getExtraParams());
                if (onContactClick != null) {
                    // Copies the search extras onto the activity's own intent before the callback
                    // runs, so they are available from the activity passed to it.
                    activity.getIntent().putExtras(bundle);
                    onContactClick.onContactClick(activity, new Contact_User(resultData.getKey()));
                    return;
                }
            }
        }

        // Fallback result: the picked user's key goes back under "uid" with searchContactType 0,
        // and the activity finishes with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("searchContactType", 0);
        intent.putExtra("uid", resultData.getKey());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    private IOnContactClick getOnContactClick(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        // The extras hold a Class under "onContactClick"; newInstance needs an accessible
        // no-argument constructor, and any failure is printed and turns into null.
        Class<? extends IOnContactClick> aClass = (Class<? extends IOnContactClick>) bundle.getSerializable("onContactClick");
        if (aClass == null) {
            return null;
        }

        try {
            return aClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getSearchSourceCode() {
        return PERSON_PROVIDER_CHOOSE_CONTACT;
    }
}
