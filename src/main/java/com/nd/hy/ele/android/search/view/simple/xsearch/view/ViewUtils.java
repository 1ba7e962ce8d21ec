/*
 * Creates the search screen's views behind their interfaces, plus a loading state view that plays
 * an animated GIF. It also holds a helper that shows either the guide page or the search history.
 * The tab view factory passes its arguments straight to the TabView constructor, which builds
 * nothing unless the FragmentManager and container are non-null.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.view.simple.xsearch.presenter.PresenterUtils;
import com.nd.sdp.android.ele.state.view.LoadingView;
import com.nd.sdp.android.ele.state.view.StateView;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.core.restful.LogHandler;

public class ViewUtils {
    private static final String TAG = "ViewUtils";

    public static ISearchHistoryView getSearchHistoryView(ViewGroup parentView,ISearchHistoryView.IOnSearchHistoryListener historyListener) {
        return new SearchHistoryView(parentView, historyListener);
    }

    public static IGuidePageView getGuidePageView(ViewGroup parentView, String appId) {
        return new GuidePageView2(parentView, appId);
    }

    public static ITabView getTabView(FragmentManager fm,StateViewManager stateViewManager, ViewGroup viewGroup) {
        return new TabView(fm, stateViewManager, viewGroup);
    }

    /**
     * Inflates without a parent, so the layout attributes on the XML root are not applied.
     */
    public static StateView getLoadingStateView(final Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.ele_search_x_loading_view, null);
        final ImageView iv = (ImageView) view.findViewById(R.id.iv_loading);
        return new LoadingView(view) {
            @Override
            public void show() {
                super.show();
                // The GIF is requested again on every show(), with its source data cached on disk
                // so later shows can reuse it.
                Glide.with(context)
                        .load(R.raw.ele_search_x_loading)
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(iv);
            }

            @Override
            public void hide() {
                super.hide();
                // Clearing the request and the drawable releases the GIF while the view is hidden.
                // show() loads it again.
                Glide.clear(iv);
                iv.setImageDrawable(null);
            }
        };
    }

    /**
     * With visible true, the guide page shows when the search history is empty and the history
     * view shows otherwise, and the other one is hidden. With visible false both are hidden.
     * Either view may be null and is then skipped.
     */
    public static void setGuidePageAndSearchHistoryViewVisibility(IGuidePageView guidePageView, ISearchHistoryView historyView, boolean visible) {
        if (guidePageView == null && historyView == null) {
            LogHandler.w(TAG, "setGuidePageAndSearchHistoryViewVisibility, guidePageView and searchHistoryView is null");
            return;
        }
        if (visible) {
            if (PresenterUtils.isSearchHistoryEmpty()) {
                if (guidePageView != null) {
                    guidePageView.show();
                }
                if (historyView != null) {
                    historyView.hide();
                }
            } else {
                if (guidePageView != null) {
                    guidePageView.hide();
                }
                if (historyView != null) {
                    historyView.show();
                }
            }
        } else {
            if(guidePageView!=null){
                guidePageView.hide();
            }
            if(historyView!=null){
                historyView.hide();
            }
        }
    }
}
