/*
 * Keeps each signed-in user's search keyword history in a local DBFlow table and exposes reads and
 * writes as Observables. Every operation is wrapped in Observable.defer, so the database work and
 * the UCManagerUtil.getUserId() lookup run at subscription, on whatever scheduler the caller
 * subscribes on, not when the method is called. Each query and delete is filtered by the current
 * user id, so users share the table without seeing each other's rows. Write operations emit true
 * on success; a database exception surfaces through onError.
 */
package com.nd.hy.ele.android.search.store;

import com.nd.hy.ele.android.search.module.SearchKeywordHistory;
import com.nd.hy.ele.android.search.module.SearchKeywordHistory_Table;
import com.nd.hy.ele.android.search.store.base.BaseSearchStore;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public class SearchStore extends BaseSearchStore {
    /**
     * Returns a new store on each call; the store holds no state of its own, so instances are
     * interchangeable.
     */
    public static SearchStore get() {
        return new SearchStore();
    }


    //(历史搜索)
    public Observable<List<SearchKeywordHistory>> QuerySearchKeyWord() {
        return Observable.defer(new Func0<Observable<List<SearchKeywordHistory>>>() {
            @Override
            public Observable<List<SearchKeywordHistory>> call() {
                List<SearchKeywordHistory> search = createKeyWordQuery().queryList();
                return Observable.just(search);
            }
        });
    }

    /**
     * Selects the current user's rows sorted by id with ascending set to false, so the highest id
     * comes first, and cuts the result to at most ten rows.
     */
    private BaseModelQueriable<SearchKeywordHistory> createKeyWordQuery() {
        return new Select()
                .from(SearchKeywordHistory.class)
                .where(SearchKeywordHistory_Table.userId.eq(UCManagerUtil.getUserId()))
                .orderBy(SearchKeywordHistory_Table.id, false)
                .limit(10);
    }

    //(历史搜索)
    public Observable<Boolean> saveSearchKey(final String keyword) {

        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return Observable.just(keyword).map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // Removing any existing row with the same user and keyword before
                        // inserting means that saving a keyword twice leaves only one row for it.
                        new Delete().from(SearchKeywordHistory.class).where(SearchKeywordHistory_Table.userId.eq(UCManagerUtil.getUserId()),
                                SearchKeywordHistory_Table.keyword.eq(keyword))
                                .execute();
                        SearchKeywordHistory searchKeywordHistory = new SearchKeywordHistory();
                        searchKeywordHistory.setUserId(UCManagerUtil.getUserId());
                        searchKeywordHistory.setKeyword(keyword);
                        searchKeywordHistory.save();
                        return true;
                    }
                });
            }
        });

    }

    /**
     * 删除单条历史搜索
     *
     * @param keyword 关键字
     */
    public Observable<Boolean> delectItemSearchHistory(final String keyword) {

        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return Observable.just(keyword).map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // Deletes every row of the current user whose keyword matches exactly, and
                        // emits true even when nothing matched.
                        new Delete().from(SearchKeywordHistory.class).where(SearchKeywordHistory_Table.userId.eq(UCManagerUtil.getUserId()),
                                SearchKeywordHistory_Table.keyword.eq(keyword))
                                .execute();
                        return true;
                    }
                });
            }
        });

    }

    //(清空当前用户的历史搜索)
    public Observable<Boolean> cleanSearchHistory() {

        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                // The constant only supplies one dummy item, so map runs the delete once per
                // subscription.
                return Observable.just("s").map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        new Delete().from(SearchKeywordHistory.class).where(SearchKeywordHistory_Table.userId.eq(UCManagerUtil.getUserId()))
                                .execute();
                        return true;
                    }
                });
            }
        });

    }


}
