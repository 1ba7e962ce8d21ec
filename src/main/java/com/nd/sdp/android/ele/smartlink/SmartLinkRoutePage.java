/*
 * Rewrites smart-link page URLs into this module's cmp page, passing the original URL,
 * URL-encoded, as the "link" query parameter. getPageRoute returns null for URLs that
 * CmpUtils.isSmartLink rejects and for actions other than "go_page", "go_page_for_result" and
 * "get_fragment". Those three actions all produce the same rewritten URI.
 */
package com.nd.sdp.android.ele.smartlink;

import android.app.Application;
import android.text.TextUtils;

import com.nd.sdp.android.ele.smartlink.utils.CmpUtils;
import com.nd.smartcan.appfactory.businessInterface.Operate.IDynamicRoutePage;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.core.restful.LogHandler;

import java.net.URLEncoder;

public class SmartLinkRoutePage implements IDynamicRoutePage {
    private static final String TAG = "SmartLinkRoutePage";
    private static final String CMP = "cmp://com.nd.sdp.component.el-smartlink/opensmartlink?link=";

    @Override
    public PageUri getPageRoute(Application application, PageUri orginPageUri, String action) {
        String url = orginPageUri.getPageUrl();
        if (!CmpUtils.isSmartLink(url)) {
            LogHandler.w(TAG, "getPageRoute, url is not smartlink");
            return null;
        }

        LogHandler.w(TAG, "getPageRoute, url=" + url);
        if (TextUtils.equals(action, "go_page")) {
            String cmpUrl = CMP + URLEncoder.encode(url);
            LogHandler.w(TAG, "getPageRoute, goPage, cmp=" + cmpUrl);
            return new PageUri(cmpUrl);
        } else if (TextUtils.equals(action, "go_page_for_result")) {
            String cmpUrl = CMP + URLEncoder.encode(url);
            LogHandler.w(TAG, "getPageRoute, goPageForResult, cmp=" + cmpUrl);
            return new PageUri(cmpUrl);
        } else if (TextUtils.equals(action, "get_fragment")) {
            String cmpUrl = CMP + URLEncoder.encode(url);
            LogHandler.w(TAG, "getPageRoute, getFragment, cmp=" + cmpUrl);
            return new PageUri(cmpUrl);
        }
        return null;
    }
}
