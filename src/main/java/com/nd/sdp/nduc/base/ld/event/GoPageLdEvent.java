/*
 * Navigates to the page for a URL through the AppFactory page router, using the hosting activity
 * as context.
 */
package com.nd.sdp.nduc.base.ld.event;

import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 通过 AppFactory 的页面跳转接口，跳转到 url 对应的页面
 */
public class GoPageLdEvent extends LdEvent {
    private String mUrl;

    private GoPageLdEvent(String url) {
        mUrl = url;
    }

    public static GoPageLdEvent createGoPageLdEvent(String url) {
        return new GoPageLdEvent(url);
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new Executor();
    }

    private class Executor extends LdEventExecutor {

        @Override
        public void execute(NdUcBaseMvvmActivity activity) {
            // The URL is passed as given, with no null or format check here.
            AppFactory.instance().getIApfPage().goPage(activity, mUrl);
        }
    }
}
