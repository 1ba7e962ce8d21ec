/*
 * Guide page that lists the guide items as one line of text instead of a grid. It inflates its own
 * layout, reads the item names from its presenter and joins them into a single TextView. show and
 * hide toggle the container's visibility, and destroy drops the views and destroys the presenter.
 * A null container or an empty setting makes the constructor stop early, so those methods do
 * nothing.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.view.simple.xsearch.presenter.IGuidePagePresenter;
import com.nd.hy.ele.android.search.view.simple.xsearch.presenter.IGuidePagePresenterImpl;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.List;
import java.util.Map;

public class GuidePageView2 implements IGuidePageView, IGuidePageViewForPresenter {
    private static final String TAG = "GuidePageView2";
    private IGuidePagePresenter mPresenter;
    private ViewGroup mContainer;

    private TextView mTvSupportTab;

    public GuidePageView2(ViewGroup container, String customGuidePage) {
        if (container == null || TextUtils.isEmpty(customGuidePage)) {
            LogHandler.w(TAG, "constructor, container is null or customGuidePage is empty");
            return;
        }

        mPresenter = new IGuidePagePresenterImpl(this);

        mContainer = container;
        View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.ele_search_x_layout_search_guide2,
                mContainer, false);
        mContainer.addView(rootView);

        mTvSupportTab = (TextView)rootView.findViewById(R.id.tv_support_tab);

        // Needs both mPresenter and mTvSupportTab, so it runs after both are set.
        initGuidePageView(customGuidePage);
    }

    @Override
    public void show() {
        if (mContainer != null) {
            mContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        if (mContainer != null) {
            mContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroy() {
        this.mContainer = null;
        this.mTvSupportTab = null;
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
    }

    private void initGuidePageView(String customGuidePage) {
        if (mPresenter == null || mTvSupportTab == null) {
            LogHandler.w(TAG, "initGuidePageView, mPresenter is null or mTvSupportTab is null");
            return;
        }
        StringBuilder builder = new StringBuilder();
        List<Map<String, Object>> guidePageItems = mPresenter.getGuidePageItems(customGuidePage);
        for (int i = 0; i < guidePageItems.size(); i++) {
            Map<String, Object> itemKeys = guidePageItems.get(i);
            // Only the name_key value of each item is used. It is appended through String.valueOf,
            // so a missing name shows as the text "null".
            builder.append(itemKeys.get("name_key"));
            // A separator is added after every name except the last; e.g. three names A, B and C
            // give "A，B，C".
            if (i < guidePageItems.size() - 1) {
                builder.append("，");
            }
        }
        mTvSupportTab.setText(builder);
    }

}
