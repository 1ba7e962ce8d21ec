/*
 * Clickable span that holds a URL and, on tap, opens it through the app framework's page
 * navigation with the clicked view's context; the Parcel form reads the URL as one string.
 */
package com.nd.sdp.android.ele.study.plan.player.utils;

import android.os.Parcel;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.smartcan.appfactory.AppFactory;

public class UrlSpan extends ClickableSpan {
    private final String mUrl;

    public UrlSpan(String url) {
        mUrl = url;
    }

    public UrlSpan(Parcel src) {
        mUrl = src.readString();
    }

    public String getURL() {
        return mUrl;
    }

    @Override
    public void onClick(View widget) {
        AppFactory.instance().getIApfPage().goPage(widget.getContext(), mUrl);
    }


}
