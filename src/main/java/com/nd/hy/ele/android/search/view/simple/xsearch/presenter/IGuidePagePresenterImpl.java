/*
 * Presenter that passes the custom guide-page setting to ExtendUtils, with null as the second
 * argument, and returns the resulting item maps unchanged. It keeps the view reference only so
 * that destroy can drop it.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch.presenter;

import com.nd.hy.ele.android.search.view.simple.xsearch.extend.ExtendUtils;
import com.nd.hy.ele.android.search.view.simple.xsearch.view.IGuidePageViewForPresenter;

import java.util.List;
import java.util.Map;

public class IGuidePagePresenterImpl implements IGuidePagePresenter {
    private IGuidePageViewForPresenter mView;

    public IGuidePagePresenterImpl(IGuidePageViewForPresenter view) {
        this.mView = view;
    }

    @Override
    public List<Map<String, Object>> getGuidePageItems(String customGuidePage) {
        return ExtendUtils.getGuidePageItems(customGuidePage, null);
    }

    @Override
    public void destroy() {
        mView = null;
    }
}
