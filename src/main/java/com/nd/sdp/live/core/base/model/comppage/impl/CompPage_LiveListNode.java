/*
 * Page entry named node_live_list that opens SmartLiveListNodeActivity, passing whether the page
 * URI carries a pagelevel parameter. goPage is overridden to do this directly, and getPage wraps
 * the activity's class name without the URI.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.live.impl.list.SmartLiveListNodeActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 直播列表
 */

public final class CompPage_LiveListNode extends CompPage_Base {


    /**
     * 页面编号
     */
    private final String PAGE_CHAT_LIST = "node_live_list";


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

        // Only the presence of the pagelevel key counts, not its value: ?pagelevel=0 and
        // ?pagelevel=1 both give true, while a null URI, a null map or a missing key give false.
        boolean pageLevel = false;
        if (null != pageUri
                && null != pageUri.getParam()
                && pageUri.getParam().containsKey(PAGE_LEVEL)) {
            pageLevel = true;
        }

        SmartLiveListNodeActivity.start(context, pageLevel);
    }

    @Override
    public String getPageName() {

        return PAGE_CHAT_LIST;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {

        return new PageWrapper(SmartLiveListNodeActivity.class.getName());
    }

}
