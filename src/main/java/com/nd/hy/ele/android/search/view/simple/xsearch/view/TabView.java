/*
 * Builds a search result screen from a TabLayout over a ViewPager and moves a shared
 * StateViewManager between its loading, content and failure states. search() asks the presenter
 * for tabs, and the presenter answers through showTabPage() with the tab list or through
 * failureTip() on error. Page swipes go back to the presenter through tabSwitch(). The public
 * methods check for the null fields left by an early constructor return or by destroy(), so after
 * destroy() they do nothing beyond logging a warning.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.module.SearchTabBean;
import com.nd.hy.ele.android.search.module.TabRequestData;
import com.nd.hy.ele.android.search.util.NetUtils;
import com.nd.hy.ele.android.search.view.simple.xsearch.XSearchPagerAdapter;
import com.nd.hy.ele.android.search.view.simple.xsearch.presenter.ITabPresenter;
import com.nd.hy.ele.android.search.view.simple.xsearch.presenter.ITabPresenterImpl;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.List;

public class TabView implements ITabView, ITabViewForPresenter{

    private static final String TAG = "TabView";

    private ITabPresenter mPresenter;
    private StateViewManager mStateViewManager;
    private TabLayout mTl;
    private ViewPager mVp;
    private TextView mTvLoadFail;
    private FragmentManager mFm;
    private View mVDivider;
    /**
     * Counts failures in a row that were network errors while the device was offline; failureTip()
     * uses it to decide when to show the no-connection dialog.
     */
    int netErrorTime;

    public TabView(FragmentManager fm,StateViewManager stateViewManager, ViewGroup container) {
        // Returning here leaves every reference field null, so the null checks in the other
        // methods turn them into no-ops.
        if (container == null || fm == null) {
            LogHandler.w(TAG, "constructor, container is null or fm is null");
            return;
        }
        mPresenter = new ITabPresenterImpl(this);
        mStateViewManager = stateViewManager;
        mFm = fm;
        // The failure message view comes from the state manager's own container, not from the
        // content layout inflated below.
        mTvLoadFail = (TextView) stateViewManager.getContainer().findViewById(R.id.tv_loading_tip);
        // Inflating with the container but attachToRoot false still gives the root the container's
        // layout params; the view is then added explicitly.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.ele_search_x_layout_search_content, container, false);
        container.addView(view);

        mTl = (TabLayout) view.findViewById(R.id.tab_app);
        mVp = (ViewPager) view.findViewById(R.id.vp_app);
        mVDivider = view.findViewById(R.id.v_divider);
        mVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mPresenter != null) {
                    mPresenter.tabSwitch(position);
                }
            }
        });

        mVp.setAdapter(new XSearchPagerAdapter(fm));
        // setupWithViewPager builds the tabs from the adapter's page titles; setTabLayout() later
        // puts custom views on them.
        mTl.setupWithViewPager(mVp);
    }

    @Override
    public void showLoading() {
        if (mStateViewManager != null) {
            mStateViewManager.showLoading();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void search(TabRequestData requestData) {
        if (mPresenter != null) {
            mPresenter.getTabs(requestData);
        }
        if (mVp != null) {
            // A new search also resets the pager to the first page; showTabPage() does the same
            // again once the tabs arrive.
            mVp.setCurrentItem(0);
        }
    }

    @Override
    public void destroy() {
        mStateViewManager = null;
        mTl = null;
        mVp = null;
        mTvLoadFail = null;
        mFm = null;
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
    }

    @Override
    public void showTabPage(List<SearchTabBean> searchTab) {
        if (mVp == null || mTl == null) {
            LogHandler.w(TAG, "showTabPage, mVp or mTl is null");
            return;
        }
        // The tab count picks the layout. With 0 or 1 tabs the strip is hidden, with 2 to 4 the
        // tabs share the width in fixed mode, and with 5 or more the strip scrolls. For example, 3
        // tabs give a visible fixed strip and 6 give a scrollable one.
        if (searchTab.size() <= 1) {
            mTl.setVisibility(View.GONE);
            mTl.setTabMode(TabLayout.MODE_FIXED);
        } else if (searchTab.size() <= 4) {
            mTl.setVisibility(View.VISIBLE);
            mTl.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mTl.setVisibility(View.VISIBLE);
            mTl.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // The divider follows the same threshold, so a single result page shows neither a tab
        // strip nor a divider.
        if (searchTab.size() <= 1) {
            mVDivider.setVisibility(View.GONE);
        } else {
            mVDivider.setVisibility(View.VISIBLE);
        }
        if (mVp.getAdapter() instanceof XSearchPagerAdapter) {
            ((XSearchPagerAdapter)mVp.getAdapter()).setData(searchTab);
        }
        mVp.setCurrentItem(0);
        // Called after the adapter receives the new list, so the custom views are applied to the
        // tabs present at that point.
        setTabLayout();
        if (mStateViewManager != null) {
            mVp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // the view may have been destroyed during the delay
                    if (mStateViewManager != null) {
                        mStateViewManager.showContent();
                    }
                }
            }, 300);
        }

    }

    @Override
    public void failureTip(Throwable throwable, String msg) {
        // Nothing changes unless the state manager exists, and the message text is only updated if
        // the failure tip view was found.
        if (mStateViewManager != null) {
            if (mTvLoadFail != null) {
                boolean available = NetUtils.isNetworkAvailable(AppContextUtils.getContext());
                // Only a status-1001 DaoException while the network is unavailable counts as a
                // network error. Any other failure, or the same error while online, resets the
                // counter and shows the generic message.
                if (isNetError(throwable) && !available) {
                    netErrorTime++;
                    mTvLoadFail.setText(AppContextUtils.getContext().getString(R.string.ele_mysearch_x_loading_fail_net));
                } else {
                    netErrorTime = 0;
                    mTvLoadFail.setText(AppContextUtils.getContext().getString(R.string.ele_mysearch_x_loading_fail));
                }
                // Example: two offline failures in a row take the count to 1 and then 2, so the
                // dialog appears on the second failure and on each later one while the count stays
                // at 2 or more.
                if (netErrorTime >= 2 && mFm != null) {
                    NetUtils.showNetNotConnectDialog(mFm);
                }
            }
            mStateViewManager.showLoadFail();
        }

    }

    /**
     * True only for a DaoException whose Status is present and has code 1001; a null status or any
     * other exception type gives false.
     */
    private boolean isNetError(Throwable e) {
        if (e instanceof DaoException) {
            Status status = ((DaoException) e).getStatus();
            if (status != null && status.getCode() == 1001) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives each tab a custom view and copies the tab's text into that view's TextView so the
     * titles show in the custom layout. The view is inflated only when missing and reused on later
     * calls.
     */
    private void setTabLayout() {
        if (mTl == null) {
            LogHandler.w(TAG, "setTabLayout, mTl is null");
            return;
        }
        for (int i=0; i<mTl.getTabCount(); i++){
            TabLayout.Tab tab = mTl.getTabAt(i);
            if (null == tab) {
                continue;
            }
            if (tab.getCustomView() == null) {
                tab.setCustomView(R.layout.ele_search_tab_item);
            }
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.textView);
            textView.setText(tab.getText());
        }

    }
}
