/*
 * Builds a guide page inside a container. It inflates a layout holding a GridLayout, asks its
 * presenter for the items of the given custom setting, and adds one icon-and-name cell per item,
 * three per row. show and hide toggle the container's visibility, and destroy drops the views and
 * destroys the presenter. If the container is null or the setting is empty, the constructor stops
 * early and leaves all fields null, so show, hide and destroy do nothing.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch.view;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.view.simple.xsearch.presenter.IGuidePagePresenter;
import com.nd.hy.ele.android.search.view.simple.xsearch.presenter.IGuidePagePresenterImpl;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.List;
import java.util.Map;

public class GuidePageView implements IGuidePageView, IGuidePageViewForPresenter {
    private static final String TAG = "GuidePageView";
    private IGuidePagePresenter mPresenter;
    private ViewGroup mContainer;
    private GridLayout mGl;

    public GuidePageView(ViewGroup container, String customGuidePage) {
        if (container == null || TextUtils.isEmpty(customGuidePage)) {
            LogHandler.w(TAG, "constructor, container is null or customGuidePage is empty");
            return;
        }

        mPresenter = new IGuidePagePresenterImpl(this);

        mContainer = container;
        // Inflated with attachToRoot false so the container supplies the layout params, then added
        // to the container explicitly.
        View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.ele_search_x_layout_search_guide,
                mContainer, false);
        mContainer.addView(rootView);

        mGl = (GridLayout)rootView.findViewById(R.id.gl);

        // Runs last because it needs both mPresenter and mGl, which are set above.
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
        this.mGl = null;
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
    }

    private void initGuidePageView(String customGuidePage) {
        if (mPresenter == null || mGl == null) {
            LogHandler.w(TAG, "updateGuidePageView, mPresenter is null or mContainer is null");
            return;
        }

        List<Map<String, Object>> guidePageItems = mPresenter.getGuidePageItems(customGuidePage);
        // Fixed at three columns; the row and column arithmetic below assumes this width.
        mGl.setColumnCount(3);

        for (int i = 0; i < guidePageItems.size(); i++) {
            // Each map supplies a Drawable under image_key and a String under name_key; the casts
            // below rely on those types.
            Map<String, Object> itemKeys = guidePageItems.get(i);
            // 1、获取子view
            View view = LayoutInflater.from(mGl.getContext()).inflate(R.layout.ele_search_x_item_search_guide,
                    mGl, false);
            ImageView ivIcon = (ImageView)view.findViewById(R.id.iv_icon);
            TextView tvName = (TextView)view.findViewById(R.id.tv_name);

            // 2、获取数据，更新子view
            ivIcon.setImageDrawable((Drawable)itemKeys.get("image_key"));
            tvName.setText((String)itemKeys.get("name_key"));

            // 3、 添加到GridLayout
            GridLayout.Spec rowSpec = GridLayout.spec(i / 3, 1);
            GridLayout.Spec colSpec = GridLayout.spec(i % 3, 1);
            // The row spec is i / 3 and the column spec is i % 3, each one cell wide; e.g. item 4
            // lands in row 1, column 1.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
            mGl.addView(view, params);
        }
    }
}
