/*
 * Makes a view open the template's link on click when the template has a link that the app's page
 * system accepts, and makes the view non-clickable otherwise.
 */
package com.nd.sdp.userinfoview.single.internal.view.types.s;

import android.view.View;

import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 点击跳转工具
 */
final class LinkUtil {

    static void setClickLinkEvent(DBTemplate iTemplate, final View iView) {
        if (iTemplate.isHasLink() && AppFactory.instance().getIApfPage().isValidPageUrl(iTemplate.getLink())) {
            iView.setClickable(true);
            // The link is read from the template again each time the view is clicked.
            iView.setOnClickListener(v -> AppFactory.instance().getIApfPage().goPage(iView.getContext(), iTemplate.getLink()));
        } else {
            iView.setClickable(false);
        }
    }


}
