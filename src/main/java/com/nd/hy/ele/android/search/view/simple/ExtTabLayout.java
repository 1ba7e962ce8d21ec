/*
 * Pairs a tab strip with a drop-down popup that lists the same items and keeps the selection in
 * step between the two. Each item becomes a tab whose title is its toString and whose tag is the
 * item itself, and it is also added to the popup. init must run first, because it builds the popup
 * that addTab, updateTabs and select use and it registers the listeners. Choosing a tab tells the
 * outside listener and marks the item in the popup. Choosing in the popup selects the tab with an
 * equal tag, which runs that same path, and then closes the popup.
 */
package com.nd.hy.ele.android.search.view.simple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.widget.NDCompatTabLayout;
import com.nd.hy.ele.android.search.view.click.DetachedFromWindowClick;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.common.ui.tablayout.R;
import com.nd.sdp.android.common.ui.tablayout.dialog.TabPopupWindow;
import com.nd.sdp.android.common.ui.tablayout.view.OnTabChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ExtTabLayout<T> extends FrameLayout {
    private NDCompatTabLayout mTabLayout;
    private TextView mTvTitle;
    private LinearLayout mLlytTitle;
    private ImageView mIvArrow;
    private View mFadingEdge;
    private View mDividerArrow;
    private Context mContext;
    private TabPopupWindow<T> mTabPopupWindow;
    private OnTabChangeListener<T> tabChangeListener;
    private DetachedFromWindowClick detachedFromWindowClick;

    public ExtTabLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        findViews();
    }

    private void findViews() {
        // The layout comes from the shared tab-layout library, and this view keeps that layout's
        // fading edge hidden.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.tablayout_layout_nd_tablayout, this, true);
        mTabLayout = (NDCompatTabLayout) rootView.findViewById(R.id.tab_layout);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mLlytTitle = (LinearLayout) rootView.findViewById(R.id.llyt_title);
        mIvArrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
        mDividerArrow = findViewById(R.id.divider_arrow);
        mFadingEdge = findViewById(R.id.fading_edge);
        mFadingEdge.setVisibility(View.GONE);

    }

    public ExtTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ExtTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    /**
     * 初始化Tab的数据
     */
    public void init(List<T> dataList) {
        // 需要先将mTabLayout清空一下
        mTabLayout.removeAllTabs();
        // A new popup is made on each init, so items and listeners from an earlier popup are not
        // carried over.
        mTabPopupWindow = initTabPopupWindow();
        for (T data : dataList) {
            addTab(data, dataList.size());
        }
        // Listeners are set up after the tabs are added, and initTabLayout clears the earlier ones
        // so that a repeated init does not stack them.
        initTabLayout(mTabPopupWindow);
    }

    public void setTabChangeListener(OnTabChangeListener<T> tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    public DetachedFromWindowClick getDetachedFromWindowClick() {
        return detachedFromWindowClick;
    }

    public void setDetachedFromWindowClick(DetachedFromWindowClick detachedFromWindowClick) {
        this.detachedFromWindowClick = detachedFromWindowClick;
    }

    public void updateTabs(List<T> dataList) {
        setVisibility(View.VISIBLE);
        getTabLayout().removeAllTabs();
        // Reuses the popup from init and clears its items by giving it an empty list before
        // re-adding; the listeners registered by init stay in place.
        mTabPopupWindow.setData(new ArrayList<T>());
        for (T data : dataList) {
            addTab(data, dataList.size());
        }
        mTabPopupWindow.setSelectTab(0);
    }

    /**
     * 添加 Tab
     */
    public void addTab(T data, int dataSize) {
        // Null items are skipped, though dataSize still counts them when the tab mode is chosen.
        if (data == null) {
            return;
        }

        // Items must share the exact runtime class of the first tab's tag, so mixing String with
        // Integer, or a type with its subclass, throws.
        if (mTabLayout.getTabCount() > 0) {
            NDCompatTabLayout.Tab firstTab = mTabLayout.getTabAt(0);
            if (firstTab != null) {
                Object firstTag = firstTab.getTag();
                if (firstTag != null) {
                    // 当前的泛型
                    Class currentClass = firstTag.getClass();
                    // 传进来时的泛型
                    Class dataClass = data.getClass();
                    // 判断前后泛型
                    if (currentClass != dataClass) {
                        throw new ClassCastException("Please use same class data");
                    }
                }
            }
        }

        String title = data.toString();
        mTabLayout.addTab(
                mTabLayout.newTab().setCustomView(com.nd.hy.ele.android.search.R.layout.ele_search_simple_tab_item)
                        .setText(title)
                        .setTag(data));
        //设置N列
        mTabLayout.setColomn(mTabLayout.getTabCount());

        // 0: scrollable, 1: fixed
        if (dataSize > 4) {
            // Five or more items use scrollable mode and four or fewer use fixed mode; the choice
            // depends on dataSize, not on how many tabs exist yet.
            mTabLayout.setTabMode(0);
        } else {
            mTabLayout.setTabMode(1);
        }

        // The arrow appears only once the strip holds seven or more tabs; for example, the sixth
        // add keeps it gone and the seventh shows it.
        mIvArrow.setVisibility(mTabLayout.getTabCount() > 6 ? View.VISIBLE : View.GONE);

        // The icon and the accessibility text follow whether the popup is open, so they stay
        // correct when tabs are added while it shows.
        mIvArrow.setContentDescription(mTabPopupWindow.isShowing() ?
                mContext.getString(com.nd.hy.ele.android.search.R.string.ele_mysearch_barrier_help_up)
                : mContext.getString(com.nd.hy.ele.android.search.R.string.ele_mysearch_barrier_help_down));
        mIvArrow.setImageDrawable(CommonSkinUtils.getDrawable(mTabPopupWindow.isShowing()
                ? R.drawable.general_arrow_up_icon_normal : R.drawable.general_arrow_down_icon_normal));
        // The popup receives items in the same order as the tab strip, which matches the index
        // that select passes to setSelectTab.
        mTabPopupWindow.addData(data);
    }

    private void initTabLayout(final TabPopupWindow<T> tabPopupWindow) {
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.addOnTabSelectedListener(new NDCompatTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(NDCompatTabLayout.Tab tab) {
                if (tabChangeListener != null) {
                    // The tag is the item stored by addTab; the cast to T is unchecked.
                    tabChangeListener.onTabChange((T) tab.getTag());
                }
                tabPopupWindow.setSelectTab((T) tab.getTag());
            }

            @Override
            public void onTabUnselected(NDCompatTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(NDCompatTabLayout.Tab tab) {

            }
        });

        findViewById(R.id.iv_arrow).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening drops the popup below the tab strip and switches to the open look; the
                // popup's dismiss listener switches it back.
                tabPopupWindow.showAsDropDown(mTabLayout);
                mIvArrow.setImageDrawable(CommonSkinUtils.getDrawable(R.drawable.general_arrow_up_icon_normal));
                mLlytTitle.setVisibility(View.VISIBLE);
                mDividerArrow.setVisibility(View.VISIBLE);
            }
        });
    }

    private TabPopupWindow<T> initTabPopupWindow() {
        TabPopupWindow<T> tabPopupWindow = new TabPopupWindow<>(mContext);
        tabPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvArrow.setImageDrawable(CommonSkinUtils.getDrawable(R.drawable.general_arrow_down_icon_normal));
                mLlytTitle.setVisibility(View.GONE);
                mDividerArrow.setVisibility(View.GONE);
            }
        });
        tabPopupWindow.addOnTabChangeListener(new OnTabChangeListener<T>() {
            @Override
            public void onTabChange(T value) {
                // Finds the first tab whose tag equals the chosen item, and selecting it fires
                // onTabSelected, which notifies the outside listener and marks the popup.
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    NDCompatTabLayout.Tab tab = mTabLayout.getTabAt(i);
                    if (tab == null) {
                        return;
                    }
                    if (value.equals(tab.getTag())) {
                        tab.select();
                        break;
                    }
                }
                // Dismissing fires the dismiss listener, which restores the down arrow and hides
                // the popup title row and the divider.
                tabPopupWindow.dismiss();
            }
        });

        mIvArrow.setImageDrawable(CommonSkinUtils.getDrawable(tabPopupWindow.isShowing()
                ? R.drawable.general_arrow_up_icon_normal : R.drawable.general_arrow_down_icon_normal));
        return tabPopupWindow;
    }

    public NDCompatTabLayout getTabLayout() {
        return mTabLayout;
    }

    public void setPopupTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * 选中 Position
     */
    public void select(int position) {
        // Positions at or past the tab count are ignored; for example, with three tabs select(3)
        // does nothing.
        if (mTabLayout.getTabCount() > position) {
            NDCompatTabLayout.Tab tab = mTabLayout.getTabAt(position);
            if (tab == null) {
                return;
            }
            tab.select();
            // Marks the popup by position, alongside the marking by item done in onTabSelected.
            mTabPopupWindow.setSelectTab(position);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (detachedFromWindowClick != null) {
            // The callback runs before the framework's own detach work in super.
            detachedFromWindowClick.viewRemove();
        }
        super.onDetachedFromWindow();
    }
}
