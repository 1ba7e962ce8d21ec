/*
 * Keeps each user's search keyword history in the local database, filtering every read and delete
 * by UCManagerUtil.getUserId(). saveSearchKey replaces any row with the same user and keyword by a
 * fresh one, QuerySearchKeyWord reads at most ten rows with the highest ids, and the two delete
 * methods remove one keyword or all of the user's rows. Each operation is wrapped in
 * Observable.defer, so the database work runs at subscription on the subscriber's thread, and no
 * scheduler is set here.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.SearchKeywordHistory;
import com.nd.hy.android.elearning.mystudy.module.SearchKeywordHistory_Table;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;
import com.nd.hy.android.elearning.mystudy.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * 搜索 #SearchStore#
 */
public class SearchStore extends BaseMyStudyStore {

    /**
     * 我的学习 #SearchStore#
     */
    public static SearchStore get() {
        // Returns a new instance on every call.
        return new SearchStore();
    }

    /**
     * 读取搜索关键字
     */
    public Observable<List<SearchKeywordHistory>> QuerySearchKeyWord() {
        // The list is read at subscription time, not when this method is called.
        return Observable.defer(new Func0<Observable<List<SearchKeywordHistory>>>() {
            @Override
            public Observable<List<SearchKeywordHistory>> call() {
                return Observable.just(createKeyWordQuery().queryList());

            }
        });
    }

    /**
     * 当前用户最近的10条搜索关键字
     */
    private BaseModelQueriable<SearchKeywordHistory> createKeyWordQuery() {
        // Sorted by id descending and limited to 10, so older rows stay in the table but are not
        // returned.
        return new Select().from(SearchKeywordHistory.class)
                           .where(SearchKeywordHistory_Table.userId.eq(UCManagerUtil.getUserId()))
                           .orderBy(SearchKeywordHistory_Table.id, false)
                           .limit(10);
    }

    /**
     * 保存搜索记录
     */
    public Observable<Boolean> saveSearchKey(final String keyword) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return Observable.just(keyword)
                                 .map(new Func1<String, Boolean>() {
                                     @Override
                                     public Boolean call(String keyword) {
                                         // Deleting first leaves the user with a single row for
                                         // this keyword after the save, and the new row gets its
                                         // id on insert.
                                         new Delete().from(SearchKeywordHistory.class)
                                                     .where(SearchKeywordHistory_Table.userId.eq(UCManagerUtil.getUserId()),
                                                             SearchKeywordHistory_Table.keyword.eq(keyword))
                                                     .execute();
                                         SearchKeywordHistory searchKeywordHistory = new SearchKeywordHistory();
                                         // Stores the current user id so createKeyWordQuery and
                                         // the deletes find this row.
                                         searchKeywordHistory.setUserId(UCManagerUtil.getUserId());
                                         searchKeywordHistory.setKeyword(keyword);
                                         searchKeywordHistory.save();
                                         // Emits true when the work completes; an exception from
                                         // the database work inside map reaches the subscriber as
                                         // onError instead.
                                         return true;
                                     }
                                 });
            }
        });
    }

    /**
     * 删除搜索记录
     */
    public Observable<Boolean> delectItemSearchHistory(final String keyword) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return Observable.just(keyword)
                                 .map(new Func1<String, Boolean>() {
                                     @Override
                                     public Boolean call(String keyword) {
                                         // Removes only this keyword for the current user; other
                                         // users' rows with the same text stay.
                                         new Delete().from(SearchKeywordHistory.class)
                                                     .where(SearchKeywordHistory_Table.userId.eq(UCManagerUtil.getUserId()),
                                                             SearchKeywordHistory_Table.keyword.eq(keyword))
                                                     .execute();
                                         return true;
                                     }
                                 });
            }
        });
    }

    /**
     * 清空搜索记录
     */
    public Observable<Boolean> cleanSearchHistory() {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                // The emitted string is ignored by the map; it only makes the delete run once per
                // subscription.
                return Observable.just("s")
                                 .map(new Func1<String, Boolean>() {
                                     @Override
                                     public Boolean call(String keyword) {
                                         // Filters on the user id alone, so every keyword of the
                                         // current user is removed and other users' history stays.
                                         new Delete().from(SearchKeywordHistory.class)
                                                     .where(SearchKeywordHistory_Table.userId.eq(UCManagerUtil.getUserId()))
                                                     .execute();
                                         return true;
                                     }
                                 });
            }
        });
    }

}
