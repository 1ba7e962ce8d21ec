package com.nd.component;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.component.mvc.data.ITabInfo;
import com.nd.component.mvc.data.MainActivityRepository;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 主容器的底部tab栏：按页面配置生成tab，点击时回调容器
 */
public class FootTabBar {

    private static final String TAG = "FootTabBar";

    private final IContainerView mContainerView;
    private final String mPageId;
    private final String mPageType;
    private final List<TabItemInfo> mTabItemInfos = new ArrayList<TabItemInfo>();
    private final List<TextView> mTabTextViews = new ArrayList<TextView>();
    private ViewGroup mFootLayout;

    public FootTabBar(IContainerView containerView, String pageId, String pageType) {
        mContainerView = containerView;
        mPageId = pageId;
        mPageType = pageType;
        loadTabItemInfos();
    }

    private void loadTabItemInfos() {
        mTabItemInfos.clear();
        try {
            List<ITabInfo> infos = new MainActivityRepository().getMainAcTabInfo(mContainerView.getActivity(), mPageId,
                    mContainerView.getComponentId(), mPageType);
            for (ITabInfo info : infos) {
                if (info instanceof TabItemInfo) {
                    mTabItemInfos.add((TabItemInfo) info);
                }
            }
        } catch (IllegalArgumentException e) {
            Logger.w(TAG, "loadTabItemInfos: " + e.getMessage());
        }
    }

    public int getTabSize() {
        return mTabItemInfos.size();
    }

    /**
     * @return 下标越界时为 null
     */
    public TabItemInfo getTabItemInfo(int index) {
        if (index < 0 || index >= mTabItemInfos.size()) {
            return null;
        }
        return mTabItemInfos.get(index);
    }

    public void setVisibility(int visibility) {
        if (mFootLayout != null) {
            mFootLayout.setVisibility(visibility);
        }
    }

    /**
     * 生成tab栏的各个tab
     */
    public void initComponent() {
        Activity activity = mContainerView.getActivity();
        mFootLayout = (ViewGroup) activity.findViewById(R.id.main_foot_layout);
        if (mFootLayout == null) {
            Logger.w(TAG, "initComponent: main_foot_layout not found");
            return;
        }
        mFootLayout.removeAllViews();
        mTabTextViews.clear();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < mTabItemInfos.size(); i++) {
            TabItemInfo info = mTabItemInfos.get(i);
            View cell = inflater.inflate(R.layout.maincomponent_tabbar_cell, mFootLayout, false);
            TextView textView = (TextView) cell.findViewById(R.id.main_foot_text);
            textView.setText(info.getName());
            if (info.getTextColor() != null) {
                textView.setTextColor(info.getTextColor());
            }
            info.setViewDrawable(mContainerView.getSkin(), activity, textView, info.getNormalIconPath(), textView.getLineHeight() * 2);
            final int index = i;
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContainerView.onTabClicked(index);
                    initOrResetFootView();
                }
            });
            mFootLayout.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mTabTextViews.add(textView);
        }
    }

    /**
     * 按当前选中的tab刷新各tab的状态
     */
    public void initComponentValue() {
        initOrResetFootView();
    }

    public void initOrResetFootView() {
        int current = mContainerView.getCurrentTabIdx();
        Activity activity = mContainerView.getActivity();
        for (int i = 0; i < mTabTextViews.size(); i++) {
            TabItemInfo info = mTabItemInfos.get(i);
            boolean selected = i == current;
            mTabTextViews.get(i).setSelected(selected);
            info.setViewDrawable(mContainerView.getSkin(), activity, mTabTextViews.get(i),
                    selected ? info.getPressIconPath() : info.getNormalIconPath(), mTabTextViews.get(i).getLineHeight() * 2);
        }
    }

    /**
     * 标签变化后重新读取tab配置
     */
    public void onResetTags() {
        loadTabItemInfos();
    }

    public void onDestroy() {
        mTabTextViews.clear();
        mFootLayout = null;
    }
}
