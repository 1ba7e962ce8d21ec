/*
 * Component class for the application framework; every method is empty, and getPage returns null.
 * Its id is also the key SearchComConfig uses to read this component's config.
 */
package com.nd.sdp.android.common.search_widget;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 搜索组件
 */
public class SearchWidgetComponent extends ComponentBase {

    /**
     * 组件id
     */
    public static final String COMPONENT_ID = "com.nd.sdp.component.aggregationsearchcomponent";

    /**
     * Always null, so this component supplies no page.
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public void onInit() {

    }

    @Override
    public void onDestroy() {
    }
}
