/*
 * Serves paged course-library search results to the search widget, rendering each item as a
 * LearningCard. On the first search it reads "library_id" and an optional "catalog" from the extra
 * params and keeps them for the provider's lifetime. Each page request sends them with the
 * keyword, page index and page size, and stores the response total so a request whose offset
 * equals that total returns an empty list without a network call.
 */
package com.nd.hy.ele.android.search.view.aggregate.provider;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.ele.android.search.module.LibraryContentFrontSearchVo;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVo;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.request.LibraryClientApi;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 课程库 全局搜索
 */
public class LibrarySearchProvider implements ISearchProvider<Object> {
    LibraryContentFrontSearchVo queryVo;
    private int resultTotal = 0;
    /**
     * Makes the bundle read happen once; later calls reuse the stored values even if the bundle
     * changes.
     */
    private boolean initBundleParams = false;
    private String libraryId = "";
    private String catalog = "";

    @Override
    public Observable<List<Object>> getSearchObservable(ISearchCondition condition) {
        if (!initBundleParams) {
            // The extra params must be non-null on the first call, since they are read without a
            // check.
            Bundle bundle = condition.getExtraParams();
            libraryId = bundle.getString("library_id");
            // The check keeps the empty-string default when the key is absent, where getString
            // would return null.
            if (bundle.containsKey("catalog")) {
                catalog = bundle.getString("catalog");
            }
            initBundleParams = true;
        }

        int offset = condition.getOffset();
        int count = condition.getCount();
        // Zero-based page index, e.g. offset 20 with count 10 gives page 2.
        int page = offset / count;
        final String keyWord = condition.getKeyword();

        //已加载全部结果，没有更多了
        if (offset > 0 && offset == resultTotal) {
            return Observable.create(new Observable.OnSubscribe<List<Object>>() {
                @Override
                public void call(Subscriber<? super List<Object>> subscriber) {
                    subscriber.onNext(new ArrayList<Object>());
                    subscriber.onCompleted();
                }
            });
        } else {
            // Arguments go in the API's order: library id, keyword, catalog, a fixed true flag,
            // the fixed "mark" value, page and count.
            return getLibraryClientApi().querySearchResult(
                    libraryId,
                    keyWord,
                    catalog,
                    true,
                    "mark",
                    page,
                    count)
                    .map(new Func1<PagerResultResource4GlobalVo, List<Object>>() {
                        @Override
                        public List<Object> call(PagerResultResource4GlobalVo result) {
                            // Stored while mapping, so the next call's end check uses this
                            // response's total.
                            resultTotal = result.getTotal();
                            return (List<Object>) LearningCard.getDataCardConversion(result.getItems(), "Scenes10");
                        }
                    });
        }
    }

    public LibraryClientApi getLibraryClientApi() {
        return EleSearchServiceManager.getLibraryClientApi();
    }

    @Override
    public int getSectionHeaderStringResId() {
        return 0;
    }

    @Override
    public int getSectionFooterStringResId() {
        return 0;
    }

    /**
     * Uses the same "Scenes10" scene as the conversion above, so converted items match the holders
     * created and bound here.
     */
    @Override
    public int getItemViewType(Object t) {
        return LearningCard.getViewTypeByUnit(t, "Scenes10");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return LearningCard.createViewHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object t) {
        LearningCard.bindViewHolder(t, "Scenes10", holder);
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.NET;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public View getSearchNoneView(ViewGroup parent, String searchKeyword) {
        return null;
    }

    /**
     * Fixed id for this provider; unlike the other providers, no event receiver is registered
     * here.
     */
    @Override
    public String getSearchSourceCode() {
        return "ele_provider_library_id";
    }
}
