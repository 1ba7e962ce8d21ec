/*
 * Keeps the search tag for one custom id: query reads the matching row from the local database,
 * and network fetches it through the API and saves each non-null result under that id, so a later
 * query finds it. get builds a new store on every call, with nothing shared between instances.
 */
package com.nd.hy.android.search.tag.store;

import com.nd.hy.android.search.tag.model.SearchTag;
import com.nd.hy.android.search.tag.model.SearchTag_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
* 搜索标签数据仓库
*
*/
public class SearchTagStore extends BaseEleTagStore<SearchTag> {

    private String mCustomId;

    private SearchTagStore(String customId) {
        mCustomId = customId;
    }

    public static SearchTagStore get(String customId) {

        return new SearchTagStore(customId);
    }

    @Override
    public Observable<SearchTag> query() {

        // Deferring moves the database read to subscription time, so each subscription runs a
        // fresh query at that moment rather than when query() is called.
        return Observable.defer(new Func0<Observable<SearchTag>>() {
            @Override
            public Observable<SearchTag> call() {

                final SearchTag searchTag = createQueryObj().querySingle();
                return Observable.just(searchTag);
            }
        });
    }

    @Override
    public Observable<SearchTag> network() {

        return getClientApi().getSearchTags(mCustomId).doOnNext(new Action1<SearchTag>() {
            @Override
            public void call(SearchTag searchTag) {

                if (searchTag != null) {
                    saveToDisk(searchTag);
                }
            }
        });
    }

    @Override
    void saveToDisk(SearchTag searchTag) {
        // The id is stamped onto the model before saving so the custom_id filter in createQueryObj
        // matches the saved row.
        searchTag.setCustomId(mCustomId);
        DbflowBrite.save(searchTag);
    }

    private BaseModelQueriable<SearchTag> createQueryObj() {

        return new Select().from(SearchTag.class)
                .where(SearchTag_Table.custom_id.eq(mCustomId));

    }
}
