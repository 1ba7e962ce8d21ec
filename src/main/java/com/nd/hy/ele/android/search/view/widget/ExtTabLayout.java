/*
 * Combines a tab strip with a drop-down popup that lists the same items and keeps the two in sync.
 * init must run first: it creates the popup, adds one tab per item with the item as the tab's tag,
 * then wires tab selection and the arrow click. addTab, updateTabs and select all read the popup,
 * so they need init to have run. Selecting a tab passes its item to the listener and highlights it
 * in the popup. Picking an item in the popup selects the matching tab and closes the popup. A
 * scroll listener shows a fading edge while the tabs extend past the visible right edge.
 */
package com.nd.hy.ele.android.search.view.widget;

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

public class ExtTabLayout<T> extends FrameLayout
{
    private LinearLayout mLlytTitle;
    private ImageView mIvArrow;
    private NDCompatTabLayout mTabLayout;
    private TabPopupWindow<T> mTabPopupWindow;

    private Context mContext;
    private OnTabChangeListener<T> tabChangeListener;
    private TextView mTvTitle;
    private View mDividerArrow;
    private View mFadingEdge;

    private DetachedFromWindowClick detachedFromWindowClick;

    public ExtTabLayout(Context context)
    {
        super(context);
        mContext = context;
        initView();
    }

    private void initView()
    {
        findViews();
        mTabLayout.setOnScrollChangedListener(new NDCompatTabLayout.OnScrollChangedListener()
        {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY)
            {
                // The right edge of the last child marks where the tab content ends. The visible
                // right edge is width plus scrollX. Example: content ending at 1000 with width 400
                // and scrollX 600 gives diff 0, which hides the edge; at scrollX 300, diff is 300
                // and the edge shows.
                int childAt = mTabLayout.getChildAt(mTabLayout.getChildCount() - 1).getRight();
                int diff = childAt - (mTabLayout.getWidth() + mTabLayout.getScrollX());
                mFadingEdge.setVisibility(diff != 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void findViews()
    {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.tablayout_layout_nd_tablayout, this, true);
        mTabLayout = (NDCompatTabLayout) rootView.findViewById(R.id.tab_layout);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mLlytTitle = (LinearLayout) rootView.findViewById(R.id.llyt_title);
        mIvArrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
        mDividerArrow = findViewById(R.id.divider_arrow);
        mFadingEdge = findViewById(R.id.fading_edge);
    }

    public ExtTabLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ExtTabLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    /**
     * Rebuilds everything from the list, including a new popup and fresh listeners. Use updateTabs
     * to refill an existing popup instead.
     */
    public void init(List<T> detailBeens)
    {
        // 删除全部Tab
        mTabLayout.removeAllTabs();
        // 初始化Popup Window
        mTabPopupWindow = initTabPopupWindow();
        // 填装数据
        for (T detailBeen : detailBeens)
        {
            // Each tab gets the full list size, so every tab gets the same truncation and tab-mode
            // decision.
            addTab(detailBeen, detailBeens.size());
        }
        // 初始化tab layout
        initTabLayout(mTabPopupWindow);
    }

    public void setTabChangeListener(OnTabChangeListener<T> tabChangeListener)
    {
        this.tabChangeListener = tabChangeListener;
    }

    public DetachedFromWindowClick getDetachedFromWindowClick()
    {
        return detachedFromWindowClick;
    }

    public void setDetachedFromWindowClick(DetachedFromWindowClick detachedFromWindowClick)
    {
        this.detachedFromWindowClick = detachedFromWindowClick;
    }

    /**
     * Keeps the popup and listeners made by init and only replaces their contents. The popup
     * highlight is then reset to index 0.
     */
    public void updateTabs(List<T> data)
    {
        setVisibility(View.VISIBLE);
        getTabLayout().removeAllTabs();
        mTabPopupWindow.setData(new ArrayList<T>());
        for (T item : data)
        {
            addTab(item, data.size());
        }
        mTabPopupWindow.setSelectTab(0);
    }

    public void addTab(T tabTitle, int tabCount)
    {
        // Null items are skipped, so they get neither a tab nor a popup entry.
        if (tabTitle != null)
        {
            int length;
            // 判断类型
            if (mTabLayout.getTabCount() > 0)
            {
                NDCompatTabLayout.Tab tab = mTabLayout.getTabAt(0);
                if (tab != null)
                {
                    Object tag = tab.getTag();
                    // Every tag must have the same runtime class as the first tab's tag. A mix of
                    // item types throws ClassCastException before anything is added.
                    if (tag != null && tag.getClass() != tabTitle.getClass())
                    {
                        throw new ClassCastException("Please use same class data");
                    }
                }
            }

            String title = tabTitle.toString();
            // Titles are shortened only when there are at most 4 tabs. Example: "Mathematics"
            // becomes "Mathe...". With more than 4 tabs the strip scrolls and shows full titles.
            if (title.length() > 5 && tabCount <= 4)
            {
                length = 5;
                title = title.substring(0, length) + "...";
            }

            // The original item, not the shortened title, is stored as the tag. Selection and
            // popup matching use this tag.
            mTabLayout.addTab(mTabLayout.newTab().setText(title).setTag(tabTitle));
            mTabLayout.setColomn(mTabLayout.getTabCount());
            if (tabCount > 4)
            {
               // scrollable
               mTabLayout.setTabMode(0);
            }
            else
            {
                // fixed
                mTabLayout.setTabMode(1);
            }

            // The popup arrow appears only once there are more than 6 tabs.
            mIvArrow.setVisibility(mTabLayout.getTabCount() <= 6 ? GONE : VISIBLE);

            // The arrow's description and icon follow the popup's current showing state, up while
            // open and down while closed.
            mIvArrow.setContentDescription(mTabPopupWindow.isShowing() ? mContext.getString(com.nd.hy.ele.android.search.R.string.ele_mysearch_barrier_help_up) : mContext.getString(com.nd.hy.ele.android.search.R.string.ele_mysearch_barrier_help_down));
            mIvArrow.setImageDrawable(CommonSkinUtils.getDrawable(mTabPopupWindow.isShowing() ? R.drawable.general_arrow_up_icon_normal : R.drawable.general_arrow_down_icon_normal));

            // Items are appended to the popup in the same order as the tabs, so popup positions
            // match tab positions.
            mTabPopupWindow.addData(tabTitle);
        }
    }

    /**
     * 初始化选项栏
     */
    private void initTabLayout(final TabPopupWindow<T> tabPopupWindow)
    {
        // Clearing first stops repeated init calls from stacking selection listeners.
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.addOnTabSelectedListener(new NDCompatTabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(NDCompatTabLayout.Tab tab)
            {
                if (tabChangeListener != null)
                {
                    // The tag is cast unchecked back to T. This holds because addTab stores the
                    // item itself as the tag.
                    tabChangeListener.onTabChange((T) tab.getTag());
                }
                tabPopupWindow.setSelectTab((T) tab.getTag());
            }

            @Override
            public void onTabUnselected(NDCompatTabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(NDCompatTabLayout.Tab tab)
            {

            }
        });


        findViewById(R.id.iv_arrow).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opening the popup switches the arrow to up and reveals the title row and
                // divider. The dismiss listener set in initTabPopupWindow undoes all three.
                tabPopupWindow.showAsDropDown(mTabLayout);
                mIvArrow.setImageDrawable(CommonSkinUtils.getDrawable(R.drawable.general_arrow_up_icon_normal));
                mLlytTitle.setVisibility(VISIBLE);
                mDividerArrow.setVisibility(VISIBLE);
            }
        });
    }


    /**
     * 初始化悬浮Tab选择窗口
     */
    private TabPopupWindow<T> initTabPopupWindow()
    {
        final TabPopupWindow<T> tabPopupWindow = new TabPopupWindow<>(mContext);
        tabPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                mIvArrow.setImageDrawable(CommonSkinUtils.getDrawable(R.drawable.general_arrow_down_icon_normal));
                mLlytTitle.setVisibility(GONE);
                mDividerArrow.setVisibility(GONE);
            }
        });
        tabPopupWindow.addOnTabChangeListener(new OnTabChangeListener<T>()
        {
            @Override
            public void onTabChange(T s)
            {
                // Selects the first tab whose tag equals the picked item. If a null tab is met,
                // the method returns without dismissing the popup.
                for (int i = 0; i < mTabLayout.getTabCount(); i++)
                {
                    NDCompatTabLayout.Tab tab = mTabLayout.getTabAt(i);

                    if (tab == null)
                    {
                        return;
                    }
                    if (s.equals(tab.getTag()))
                    {
                        tab.select();
                        break;
                    }
                }
                // Dismissing runs onDismiss, which restores the down arrow and hides the title row
                // and divider.
                tabPopupWindow.dismiss();
            }
        });

        // The popup is new at this point, so this sets the down arrow.
        mIvArrow.setImageDrawable(CommonSkinUtils.getDrawable(tabPopupWindow.isShowing() ? R.drawable.general_arrow_up_icon_normal : R.drawable.general_arrow_down_icon_normal));
        return tabPopupWindow;
    }

    public NDCompatTabLayout getTabLayout()
    {
        return mTabLayout;
    }

    public void setPopupTitle(String popupTitle)
    {
        mTvTitle.setText(popupTitle);
    }

    public void select(int position)
    {
        // Positions at or beyond the tab count are ignored. Otherwise the tab strip and the popup
        // highlight are moved to the same index.
        if (mTabLayout.getTabCount() > position)
        {
            NDCompatTabLayout.Tab tab = mTabLayout.getTabAt(position);

            if (tab == null)
            {
                return;
            }
            tab.select();
            mTabPopupWindow.setSelectTab(position);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // The detach callback runs before the superclass detach.
        if (detachedFromWindowClick != null)
        {
            detachedFromWindowClick.viewRemove();
        }
        super.onDetachedFromWindow();
    }
}
