/*
 * Caches the training list as TrainInfoItem rows and rebuilds a TrainInfoList from them. The paged
 * network overload requests one page from the client API and passes each response to saveToDisk.
 * saveToDisk wipes the whole table before saving the new page's items, so the cache holds only the
 * most recently fetched page. query reads every row back at subscription time and wraps the rows
 * in a new TrainInfoList.
 */
package com.nd.hy.e.train.certification.data.store;

import com.nd.hy.e.train.certification.data.model.TrainInfoItem;
import com.nd.hy.e.train.certification.data.model.TrainInfoList;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

public class TrainInfoStore extends BaseTrainStore<TrainInfoList> {

    private TrainInfoStore() {
    }

    public static TrainInfoStore get() {
        return new TrainInfoStore();
    }

    /**
     * There is no where clause, so every cached item is returned; this matches the table-wide
     * delete in saveToDisk.
     */
    private BaseModelQueriable<TrainInfoItem> createQueryObj() {
        return new Select()
                     .from(TrainInfoItem.class);
    }

    @Override
    public Observable<TrainInfoList> bind() {
        return null;
    }

    @Override
    public Observable<TrainInfoList> query() {
        return Observable.defer(new Func0<Observable<TrainInfoList>>() {
            @Override
            public Observable<TrainInfoList> call() {
                return Observable.just(createQueryObj().queryList()).map(new Func1<List<TrainInfoItem>, TrainInfoList>() {
                    @Override
                    public TrainInfoList call(List<TrainInfoItem> trainInfoLists) {
                        // A null or empty result maps to null, so the subscriber gets a single
                        // null item rather than an empty list. Example: three cached rows give a
                        // TrainInfoList whose items have size three, while zero rows give null.
                        if (trainInfoLists != null&&trainInfoLists.size()>0) {
                        TrainInfoList trainInfoList = new TrainInfoList();
                        trainInfoList.setItems(trainInfoLists);
                        return trainInfoList;
                        }else{
                           return null;
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<TrainInfoList> network() {
        return null;
    }

    @Override
    public void saveToDisk(TrainInfoList data) {
        // The delete runs first so items from an earlier page do not linger beside the new ones.
        // data must be non-null, or getItems throws.
        DbflowBrite.deleteAll(TrainInfoItem.class);
        DbflowBrite.save(TrainInfoItem.class, data.getItems());
    }

    public Observable<TrainInfoList> network(int currentPage, int perPage, List<String> userRoles, int isApp,
                                             int orderType) {
        // The API takes perPage first and currentPage second, the reverse of this method's own
        // parameter order.
        return getClientApi().getTrainInfoListByTagIds(perPage, currentPage, userRoles, isApp, orderType)
                .doOnNext(new Action1<TrainInfoList>() {
                    @Override
                    public void call(TrainInfoList trainInfoList) {
                        saveToDisk(trainInfoList);
                    }
                });
    }
}
