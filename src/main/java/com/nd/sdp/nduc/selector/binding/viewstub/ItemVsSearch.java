/*
 * Drives a search box and its result list: each text change cancels the previous search and
 * load-more, waits 500 ms, then asks the listener for a first page that replaces the list.
 * Scrolling to the end asks the listener for the next page from mOffset and appends it, unless a
 * search is still pending. startSearching() must run before typing because it creates the root
 * node passed to the listener, and the listener must be set by then. stopSearch() hides and resets
 * everything; onCleared() releases it all.
 */
package com.nd.sdp.nduc.selector.binding.viewstub;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp;
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.nduc.base.binding.ItemTip;
import com.nd.sdp.nduc.base.command.ReplyCommand;
import com.nd.sdp.nduc.base.command.ResponseCommand;
import com.nd.sdp.nduc.base.frame.RecyclerViewModel;
import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeSearchRoot;
import com.nd.sdp.nduc.selector.util.CommonUtils;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 搜索入口控件和搜索结果列表
 */

public class ItemVsSearch extends ItemViewStubImp {
    private SelectorContext mSelectorContext;
    private ItemTreeNodeSearchRoot mSearchRootNode;
    /**
     * Adapter data: either search results or the single "no result" tip item.
     */
    private List<IDataBindingAdapterItem> mSearchData = new ArrayList<>();
    private ItemTip mItemTip;
    private RecyclerViewModel mSearchModel;
    private ObservableBoolean mRequestFocus = new ObservableBoolean();
    private ObservableInt mClearSvInputSignal = new ObservableInt();
    /**
     * Last query text, reused by load-more so later pages match the first.
     */
    private String mNewText;
    /**
     * Count of results shown, used as the offset of the next load-more request.
     */
    private int mOffset;
    private Action0 mStopSearchAction;
    private Subscription mSearchSubscribe;
    private Subscription mLoadMoreSubscribe;
    private OnSearchingDataListener mOnSearchingDataListener;

    public void setOnSearchingDataListener(OnSearchingDataListener onSearchingDataListener) {
        mOnSearchingDataListener = onSearchingDataListener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_vs_search;
    }

    public interface OnSearchingDataListener {
        Observable<List<ItemTree>> onSearingDataByNewText(ItemTreeNodeSearchRoot rootNode, String s);

        Observable<List<ItemTree>> onLoadMore(ItemTreeNodeSearchRoot rootNode, String s, int offset);
    }

    /**
     * Handles every text change from the search view; it always returns false.
     */
    private ResponseCommand<String, Boolean> mOnQueryTextChangedCommand = new ResponseCommand<>(new Func1<String, Boolean>() {
        @Override
        public Boolean call(String s) {
            // Changes that arrive while the search is hidden, such as the input being cleared by
            // stopSearch(), start no query.
            if (getVisibility().get() == View.GONE) {
                return false;
            }
            //取消上一次加载更多的订阅
            if (mLoadMoreSubscribe != null && !mLoadMoreSubscribe.isUnsubscribed()) {
                mLoadMoreSubscribe.unsubscribe();
            }

            if (mSearchSubscribe != null && !mSearchSubscribe.isUnsubscribed()) {
                mSearchSubscribe.unsubscribe();
            }

            mNewText = s;
            // The 500 ms delay debounces typing: if "a" and then "ab" arrive within 500 ms, the
            // "a" pipeline is cancelled before its delay ends and only "ab" is queried.
            mSearchSubscribe = Observable.just(s).delay(500, TimeUnit.MILLISECONDS).flatMap(new Func1<String, Observable<List<ItemTree>>>() {
                @Override
                public Observable<List<ItemTree>> call(String s) {
                    return mOnSearchingDataListener.onSearingDataByNewText(mSearchRootNode, s);
                }
            }).subscribeOn(CommonUtils.getCustomScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<ItemTree>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mSelectorContext.getSender().toast(R.string.nduc_selector_loading_failed);
                            // A failed search sets state 3 and leaves the current list as it was.
                            mSearchModel.setBottomLoadingState(3);
                        }

                        @Override
                        public void onNext(List<ItemTree> list) {
                            // A null or empty result replaces the list with the tip item.
                            if (CollectionUtils.isEmpty(list)) {
                                showNotResultTip();
                                return;
                            }
                            mSearchData.clear();
                            mSearchData.addAll(list);
                            int size = mSearchData.size();
                            // Pages are treated as full at 15 items: 20 results enable load-more
                            // (1), 8 results set state 3.
                            if (size >= 15) {
                                mSearchModel.setBottomLoadingState(1);
                            } else {
                                mSearchModel.setBottomLoadingState(3);
                            }
                            // The offset restarts at the size of the new first page.
                            mOffset = size;
                            mSearchModel.setCanScroll(true);
                            mSearchModel.notifyDataSetChanged();
                        }
                    });
            return false;
        }
    });

    /**
     * Shows a single "no result" item and turns off load-more and scrolling, so the tip cannot
     * trigger a page request.
     */
    private void showNotResultTip() {
        mSearchData.clear();
        if (mItemTip == null) {
            // The tip item is created once and reused.
            mItemTip = new ItemTip(R.drawable.general_not_icon_seach, ResourceUtil.getString(R.string.nduc_selector_not_search_result_tip));
        }
        mSearchData.add(mItemTip);
        mSearchModel.setBottomLoadingState(3);
        mSearchModel.setCanScroll(false);
        mSearchModel.notifyDataSetChanged();
    }

    public ItemVsSearch(SelectorContext selectorContext) {
        mSelectorContext = selectorContext;
        mSearchModel = RecyclerViewModel.Builder.create()
                .withType(1)
                .setLoadMoreCommand(new ReplyCommand<>(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        //说明有正在加载一页最新数据，不对返回查询更多响应
                        if (mSearchSubscribe != null && !mSearchSubscribe.isUnsubscribed()) {
                            return;
                        }

                        // Requests the next page for the current query from the current offset and
                        // appends it to the results.
                        mLoadMoreSubscribe = mOnSearchingDataListener.onLoadMore(mSearchRootNode, mNewText, mOffset)
                                .subscribeOn(CommonUtils.getCustomScheduler())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<List<ItemTree>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        mSelectorContext.getSender().toast(R.string.nduc_selector_loading_failed);
                                        // A failed page leaves state 1, so load-more stays
                                        // enabled, unlike a failed search, which sets state 3.
                                        mSearchModel.setBottomLoadingState(1);
                                    }

                                    @Override
                                    public void onNext(List<ItemTree> list) {
                                        int size = list.size();
                                        if (size >= 15) {
                                            mSearchModel.setBottomLoadingState(1);
                                        } else {
                                            mSearchModel.setBottomLoadingState(3);
                                        }
                                        // Example: after a 15-item first page, a 15-item second
                                        // page moves mOffset to 30 and keeps load-more enabled; a
                                        // 6-item page makes it 21 and sets state 3.
                                        mOffset += size;
                                        mSearchData.addAll(list);
                                        mSearchModel.notifyDataSetChanged();
                                    }
                                });
                    }
                }))
                .build(mSelectorContext.getSender(), mSearchData);
        mSearchModel.setBottomLoadingState(3);
    }

    public ResponseCommand<String, Boolean> getOnQueryTextChangedCommand() {
        return mOnQueryTextChangedCommand;
    }

    public RecyclerViewModel getRecyclerViewModel() {
        return mSearchModel;
    }

    public void setStopSearchAction(Action0 stopSearchAction) {
        mStopSearchAction = stopSearchAction;
    }

    /**
     * 停止搜索
     */
    public void stopSearch() {
        if (mStopSearchAction != null) {
            mStopSearchAction.call();
        }
        getVisibility().set(View.GONE);

        if (mSearchSubscribe != null) {
            mSearchSubscribe.unsubscribe();
            mSearchSubscribe = null;
        }

        if (mLoadMoreSubscribe != null) {
            mLoadMoreSubscribe.unsubscribe();
        }

        mRequestFocus.set(false);
        // Clearing the text means a later load-more cannot reuse the old query.
        mNewText = "";
        clearSvInput();
        mSearchModel.setBottomLoadingState(3);
        mSearchData.clear();
        mSearchModel.notifyDataSetChanged();
    }

    /**
     * The root node is created only once and kept across searches until onCleared().
     */
    public void startSearching() {
        if (mSearchRootNode == null) {
            mSearchRootNode = new ItemTreeNodeSearchRoot();
            mSearchRootNode.setItemTag(2);
            mSearchRootNode.setSelectorContext(mSelectorContext);
        }
        getVisibility().set(View.VISIBLE);
        mRequestFocus.set(true);
    }

    public ObservableBoolean getRequestFocus() {
        return mRequestFocus;
    }

    private void clearSvInput() {
        // Incrementing always produces a new value, so observers are notified each time, even on
        // repeated clears.
        mClearSvInputSignal.set(mClearSvInputSignal.get() + 1);
    }

    public ObservableInt getClearSvInputSignal() {
        return mClearSvInputSignal;
    }

    /**
     * Cancels both requests and releases the data, listener, root node and view model; afterwards
     * mSearchData and mSearchModel are null, so no other method may be called.
     */
    public void onCleared() {
        if (mSearchSubscribe != null) {
            mSearchSubscribe.unsubscribe();
            mSearchSubscribe = null;
        }

        if (mLoadMoreSubscribe != null) {
            mLoadMoreSubscribe.unsubscribe();
        }
        mSearchData.clear();
        mSearchData = null;
        mOnSearchingDataListener = null;
        if (mSearchRootNode != null) {
            mSearchRootNode.onCleared();
            mSearchRootNode = null;
        }
        mSearchModel.onCleared();
        mSearchModel = null;
    }
}
