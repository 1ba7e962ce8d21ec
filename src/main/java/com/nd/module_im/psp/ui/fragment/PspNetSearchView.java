/*
 * Hosts the public-account recommendation list and the keyword search list, loaded PAGE_SIZE items
 * at a time through an IPspNetSearchPresenter. showRecommendView and searchPspInfoByKey reset
 * paging, set currentListType and request the first page. Scrolling to the last row while idle
 * requests the next page of the current type. The presenter answers through setRecommendPspList
 * and setSearchResult, which feed updatePspList and switch between the list, the recommend label
 * and the no-result text. The flags, mOffset and mKey carry state across these steps, and release
 * frees the presenter.
 */
package com.nd.module_im.psp.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.DisplayUtil;
import com.nd.module_im.common.widget.CompatItemDecoration;
import com.nd.module_im.psp.ui.adapter.PspNetSearchAdapter;
import com.nd.module_im.psp.ui.presenter.IPspNetSearchPresenter;
import com.nd.module_im.psp.ui.presenter.impl.PspNetSearchPresenterImpl;
import com.nd.module_im.psp.ui.presenterView.IPspNetSearchView;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.bean.ResultGetPspInfoList;
import nd.sdp.android.im.contact.psp.bean.ResultGetRecommendPspList;
import nd.sdp.android.im.core.utils.NetWorkUtils;

/**
 * 公众号推荐/搜索列表view
 *
 */
public class PspNetSearchView extends LinearLayout implements IPspNetSearchView {
    /**
     * Requested page size; in updatePspList, a page shorter than this marks the end of the data.
     */
    private static final int PAGE_SIZE = 20;
    public static final int LIST_TYPE_RECOMMEND = 0;        // 推荐
    public static final int LIST_TYPE_SEARCH = 1;           // 搜索

    private Context mContext;         //   上下文
    private IPspNetSearchPresenter mPresenter;

    private PspNetSearchAdapter mAdapter;
    private RecyclerView mResultListView;
    private ProgressBar mPb;
    private TextView llRecommind;
    private TextView tvNoResult;

    /**
     * Current search keyword. Responses for any other key are dropped, and load-more reuses this
     * key.
     */
    private String mKey;

    /**
     * Accumulated rows. The same instance is handed to the adapter, so changes to this list are
     * what the adapter shows.
     */
    private List<OfficialAccountDetail> mPspInfoList;

    private LinearLayout llContent;

    // 是否在等待搜索结果
    private boolean isWaitingResult = false;
    // 是否已经获取到了全部数据
    private boolean hasAllPspInfo = false;
    // 是否有下一页请求尚未返回
    private boolean isLoadingMore = false;
    // 偏移量
    private int mOffset = 0;
    //    0 推荐 1 搜索
    private int currentListType = LIST_TYPE_RECOMMEND;


    public PspNetSearchView(Context context) {
        super(context);
        initView(context);
    }

    public PspNetSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = StyleUtils.getThemeInflater(context,R.style.im_chat_IMModuleTheme);
        View view = inflater.inflate(R.layout.im_psp_pspinfo_page, this);

        llContent = (LinearLayout) view.findViewById(R.id.ll_psp_content);

        tvNoResult = (TextView) view.findViewById(R.id.tvNoResult);
        mAdapter = new PspNetSearchAdapter(context);

        mResultListView = (RecyclerView) view.findViewById(R.id.psp_search_result_list_view);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mResultListView.setLayoutManager(manager);
        // Keeps up to 20 spare holders of view type 0, the only view type the adapter uses.
        mResultListView.getRecycledViewPool().setMaxRecycledViews(0, 20);

        // Item 缩进
        int lentgh = FontPref.getSizeByLevel(context, FontPref.getFontStyle(), R.styleable.FontSize_avatar_size);
        // The decoration offset is the avatar size for the current font level, converted from
        // pixels to dip, plus 20.
        mResultListView.addItemDecoration(new CompatItemDecoration(getResources(),0,DisplayUtil.px2dip(mContext, lentgh) + 20));


        mResultListView.setAdapter(mAdapter);

        mPb = (ProgressBar) view.findViewById(R.id.pb);

        llRecommind = (TextView) view.findViewById(R.id.tv_psp_recommend_view_recommend);
        mPb.setVisibility(View.GONE);
        llRecommind.setVisibility(View.GONE);

        mResultListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: // 闲置状态：没有滚动
                        // No paging while the list is empty, everything has been loaded or a page is pending.
                        if (mAdapter == null || mAdapter.getItemCount() == 0 || hasAllPspInfo || isLoadingMore) {
                            return;
                        }
                        // 最后一个可见的位置
                        int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() + 1;
                        // 滚动到底部时加载下一页
                        if (lastPosition == mAdapter.getItemCount()) {
                            // findLastVisibleItemPosition is zero-based, so adding one turns it
                            // into a count. With 20 rows and index 19 as the last visible row, 20
                            // equals getItemCount and the next page is requested. isLoadingMore
                            // stays set until a result callback clears it, so further idle events
                            // do not request the same page again.
                            isLoadingMore = true;
                            if (currentListType == LIST_TYPE_RECOMMEND) {
                                loadRecommendPspList(true);
                            } else if (currentListType == LIST_TYPE_SEARCH) {
                                loadSearchPspList(mKey, true);
                            }
                        }
                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING: // 拖动中
                        // Starting a drag hides the soft keyboard.
                        ActivityUtil.hideSoftInput(recyclerView.getContext());
                        break;

                    case RecyclerView.SCROLL_STATE_SETTLING: // 惯性滑动，被fling
                        break;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        // The presenter is built last, so every view its callbacks touch already exists.
        mPresenter = new PspNetSearchPresenterImpl(this);
    }

    /**
     * 根据关键字搜索
     *
     * @param key
     */
    public void searchPspInfoByKey(String key) {
        // An empty key starts nothing and leaves the current state as it is.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Arms isWaitingResult, clears paging state and switches to search mode. The list and the
        // no-result text stay hidden, with the progress bar shown, until setSearchResult runs.
        isWaitingResult = true;
        mKey = key;
        hasAllPspInfo = false;
        mOffset = 0;
        currentListType = LIST_TYPE_SEARCH;
        mPb.setVisibility(View.VISIBLE);
        llContent.setVisibility(VISIBLE);
        llRecommind.setVisibility(View.GONE);

        mResultListView.setVisibility(View.GONE);
        tvNoResult.setVisibility(GONE);

        loadSearchPspList(key, false);

    }

    /**
     * 显示推荐列表
     */
    public void showRecommendView() {
        // Resets paging and switches to recommend mode. Until results arrive, the no-record title
        // is shown and the content area is hidden; isWaitingResult is not touched here.
        hasAllPspInfo = false;
        mOffset = 0;
        currentListType = LIST_TYPE_RECOMMEND;
        tvNoResult.setVisibility(View.VISIBLE);
        llRecommind.setVisibility(View.VISIBLE);
        llContent.setVisibility(GONE);
        tvNoResult.setText(mContext.getApplicationContext().getString(R.string.im_psp_no_record_title));
        loadRecommendPspList(false);
    }

    /**
     * 搜索公共号
     *
     * @param key
     * @param isLoadMore
     */
    private void loadSearchPspList(final String key, boolean isLoadMore) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // A fresh search starts at offset 0. A load-more sets isWaitingResult again, because the
        // previous result cleared it and setSearchResult drops responses while it is false.
        if (!isLoadMore) {
            mOffset = 0;
        } else {
            isWaitingResult = true;
        }
        mPresenter.startSearch(key, mOffset, PAGE_SIZE, isLoadMore);
    }

    /**
     * 获取推荐公共号列表
     *
     * @param isLoadMore
     */
    private void loadRecommendPspList(boolean isLoadMore) {
        // Only a fresh load resets the offset; the recommend path has no waiting flag to arm.
        if (!isLoadMore) {
            mOffset = 0;
        }
        mPresenter.getRecommendPspList(mOffset, PAGE_SIZE, isLoadMore);
    }


    @Override
    public void setSearchResult(String key, ResultGetPspInfoList resultGetPspInfoList, boolean isLoadMore) {
        // Cleared first so that paging can resume whatever the outcome, including the early
        // returns below.
        isLoadingMore = false;
        // Without a network connection, the no-result text with the key is shown and the response
        // is not used.
        if (!NetWorkUtils.isNetworkAvaiable(mContext.getApplicationContext())) {
            tvNoResult.setVisibility(VISIBLE);
            tvNoResult.setText(mContext.getApplicationContext().getString(R.string.im_psp_search_no_result, mKey));
            llContent.setVisibility(GONE);
            return;
        }

        // 如果key不相同，也就是关键字已经更换了，不必在处理
        if (!mKey.equalsIgnoreCase(key)) {
            // The comparison ignores case, so a response for "abc" is still used after the key
            // becomes "ABC".
            return;
        }
        mPb.setVisibility(View.GONE);
        // A cleared flag, as after cancelSearch, drops the response, although the progress bar has
        // already been hidden above.
        if (!isWaitingResult) {
            return;
        }

        if (resultGetPspInfoList != null && resultGetPspInfoList.getItems() != null) {
            // Search always passes hasMore as true, so only a page shorter than PAGE_SIZE ends
            // paging.
            updatePspList(isLoadMore, resultGetPspInfoList.getItems(), true);
            // The check is on the accumulated list rather than this page, so an empty extra page
            // keeps the earlier rows on screen.
            if (mPspInfoList.size() > 0) {
                tvNoResult.setVisibility(View.GONE);

                llContent.setVisibility(VISIBLE);
                llRecommind.setVisibility(View.GONE);
                mResultListView.setVisibility(View.VISIBLE);
            } else {
                tvNoResult.setText(mContext.getApplicationContext().getString(R.string.im_psp_search_no_result, mKey));
                tvNoResult.setVisibility(View.VISIBLE);
                llContent.setVisibility(GONE);
            }

        } else {
            tvNoResult.setText(mContext.getApplicationContext().getString(R.string.im_psp_search_no_result, mKey));
            tvNoResult.setVisibility(View.VISIBLE);
            llContent.setVisibility(GONE);
        }

        // Every path that reaches this point clears the flag; a later load-more sets it again.
        isWaitingResult = false;

    }

    @Override
    public void setRecommendPspList(ResultGetRecommendPspList resultGetRecommendPspList, boolean isLoadMore) {
        // Handled like setSearchResult but without the key or waiting checks, and the recommend
        // label stays visible whenever there are rows.
        isLoadingMore = false;
        if (!NetWorkUtils.isNetworkAvaiable(mContext.getApplicationContext())) {
            tvNoResult.setVisibility(VISIBLE);
            tvNoResult.setText(mContext.getApplicationContext().getString(R.string.im_psp_no_record_title));
            llContent.setVisibility(GONE);
            return;
        }
        if (resultGetRecommendPspList != null && resultGetRecommendPspList.getItems() != null) {

            // A server hasMore of 1 is combined with the page size in updatePspList to decide
            // whether paging continues.
            updatePspList(isLoadMore, resultGetRecommendPspList.getItems(), (resultGetRecommendPspList.getHasMore() == 1));


            if (mPspInfoList.size() > 0) {
                tvNoResult.setVisibility(View.GONE);
                mResultListView.setVisibility(View.VISIBLE);
                llRecommind.setVisibility(View.VISIBLE);
                llContent.setVisibility(VISIBLE);
            } else {
                tvNoResult.setText(mContext.getApplicationContext().getString(R.string.im_psp_no_record_title));
                tvNoResult.setVisibility(View.VISIBLE);
                llContent.setVisibility(GONE);
            }
        } else {
            tvNoResult.setText(mContext.getApplicationContext().getString(R.string.im_psp_no_record_title));
            tvNoResult.setVisibility(View.VISIBLE);
            llContent.setVisibility(GONE);
        }

    }

    @Override
    public void onSubscribeChange(final OfficialAccountDetail account) {
        if (account == null) {
            return;
        }
        // The update is posted to the UI thread of the activity behind this view's context. Follow
        // changes reach the rows only in recommend mode; search rows are left unchanged.
        StyleUtils.contextThemeWrapperToActivity(getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (currentListType == LIST_TYPE_RECOMMEND){
                    mAdapter.updateItemIsFollowedInfo(account);
                }
            }
        });


    }

    /**
     * @param isMoreLoad          是否更多
     * @param list                数据
     * @param hasMore             是否有更多
     */
    private void updatePspList(boolean isMoreLoad, List<OfficialAccountDetail> list, boolean hasMore) {
        // The offset advances only for a full page with more to come. A first page of 20 with
        // hasMore moves mOffset from 0 to 20. A page of 7 sets hasAllPspInfo and leaves the offset
        // unchanged, which stops further paging.
        if (list.size() >= PAGE_SIZE && hasMore) {
            mOffset += list.size();
        } else {
            hasAllPspInfo = true;
        }
        // The list is created on first use, cleared for a fresh load and appended to for
        // load-more. It is then passed to the adapter with the current list type, followed by a
        // full refresh.
        if (mPspInfoList == null) {
            mPspInfoList = new ArrayList<>();
        } else if (!isMoreLoad) {
            mPspInfoList.clear();
        }
        mPspInfoList.addAll(list);
        mAdapter.setPspList(mPspInfoList, currentListType);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 释放presenter
     */
    public void release() {
        // Only the presenter is released; the view keeps its own state.
        if (mPresenter != null) {
            mPresenter.release();
        }
    }

    public void cancelSearch() {
        // Makes setSearchResult drop the pending search response; nothing is sent to the
        // presenter.
        isWaitingResult = false;
    }

}
