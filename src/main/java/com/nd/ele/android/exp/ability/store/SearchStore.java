/*
 * Keeps each user's search keywords in a local table and exposes every read and write as an RxJava
 * Observable. Each method wraps its work in defer. Nothing touches the database until
 * subscription, and each subscription repeats the work with the user id current at that moment.
 * Saving deletes any earlier row for the same user and keyword before it inserts, so a keyword
 * appears once per user. Clearing removes all of the current user's rows.
 */
package com.nd.ele.android.exp.ability.store;

import com.nd.ele.android.exp.data.model.ability.SearchKeywordHistory;
import com.nd.ele.android.exp.data.model.ability.SearchKeywordHistory_Table;
import com.nd.ele.android.exp.data.util.SqlUtil;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * 类说明：搜索历史
 */
public class SearchStore {

    /**
     * 查询搜索历史
     *
     * @return 关键字列表
     */
    public static Observable<List<SearchKeywordHistory>> querySearchKeyWord() {
        // The list is read at subscription time on the subscribing thread, because no scheduler is
        // set here.
        return Observable.defer(new Func0<Observable<List<SearchKeywordHistory>>>() {
            @Override
            public Observable<List<SearchKeywordHistory>> call() {
                return Observable.just(createKeyWordQuery().queryList());
            }
        });
    }

    /**
     * 搜索历史Query
     *
     * @return 搜索关键字List Query
     */
    private static BaseModelQueriable<SearchKeywordHistory> createKeyWordQuery() {
        // Returns only the current user's rows, sorted by id descending and cut to 10. Older rows
        // are never trimmed by this class; they stay in the table but are not returned.
        return SqlUtil.select(SearchKeywordHistory.class)
                .where(SearchKeywordHistory_Table.user_id.eq(UcManagerUtil.getUserId()))
                .orderBy(SearchKeywordHistory_Table.id, false)
                .limit(10);
    }

    /**
     * 保存搜索关键字到数据库
     *
     * @param keyword 关键字
     */
    public static Observable<Boolean> saveSearchKey(final String keyword) {

        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {

                return Observable.just(keyword)
                        .map(new Func1<String, Boolean>() {
                            @Override
                            public Boolean call(String s) {
                                // Deleting first means re-saving an existing keyword replaces its
                                // row instead of adding a second one.
                                SqlUtil.delete(SearchKeywordHistory.class)
                                        .where(SearchKeywordHistory_Table.user_id.eq(UCManagerUtil.getUserId()),
                                                SearchKeywordHistory_Table.keyword.eq(keyword))
                                        .execute();
                                SearchKeywordHistory entity = new SearchKeywordHistory();
                                entity.setUserId(UCManagerUtil.getUserId());
                                entity.setKeyword(keyword);
                                entity.save();
                                // Emits true once the insert returns; a database exception above
                                // reaches the subscriber as an error instead.
                                return true;
                            }
                        });

            }
        });
    }

    /**
     * 清除关键字
     */
    public static Observable<Boolean> cleanSearchHistory() {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return Observable.just("s")
                        .map(new Func1<String, Boolean>() {

                            @Override
                            public Boolean call(String s) {

                                // Removes only the current user's rows; other users' history
                                // stays.
                                SqlUtil.delete(SearchKeywordHistory.class)
                                        .where(SearchKeywordHistory_Table.user_id.eq(UCManagerUtil.getUserId()))
                                        .execute();
                                return true;
                            }
                        });
            }
        });
    }
}
