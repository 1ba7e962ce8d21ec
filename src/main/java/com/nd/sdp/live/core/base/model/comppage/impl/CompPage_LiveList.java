/*
 * Page entry named live_list that launches SmartLiveListActivity by class name through a
 * PageWrapper carrying the incoming page URI, so that URI goes along with the intent. goPage is
 * overridden to build and start that intent directly with an INTENT_CAN_BACK extra, while
 * executeGoPage is left empty. getPage returns a wrapper for the same activity and URI.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 直播列表
 *
 */

public final class CompPage_LiveList extends CompPage_Base {


    /**
     * 页面编号
     */
    private final String PAGE_CHAT_LIST = "live_list";


    /**
     * 页面组件ID
     */
    private final String PAGE_CHAT_ID = "cmp://com.nd.sdp.component.videolive/" + PAGE_CHAT_LIST;

    private final String PAGE_LEVEL = "pagelevel";

    @Override
    public void executeGoPage(Context context, final PageUri pageUri) {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

        // The activity is named by a string, so renaming SmartLiveListActivity is not caught at
        // compile time; this name and the one in getPage must change together.
        PageWrapper pagew = new PageWrapper("com.nd.sdp.live.impl.list.SmartLiveListActivity", pageUri);
        Intent intent = pagew.getIntent(context);
        intent.putExtra("INTENT_CAN_BACK", true);
        // A non-activity context has no activity task, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK. Activity contexts keep the normal task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public String getPageName() {

        return PAGE_CHAT_LIST;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {

        return new PageWrapper("com.nd.sdp.live.impl.list.SmartLiveListActivity", pageUri);
    }

}
