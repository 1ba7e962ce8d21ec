/*
 * Fetches paged dynamic records over the network and stores the first page for each user and
 * business type in a local DBFlow table. Fetch methods go through EleDynamicServiceManager's
 * shared API. The caching methods save a result only when the offset is zero, or null where the
 * parameter is boxed, keyed by the user id joined with the business type. Read methods build a
 * select on that same key, either once per subscription or through DbflowBrite.
 */
package com.nd.hy.android.elearning.dynamic.service.store;

import com.nd.hy.android.elearning.dynamic.module.PagerResultDynamicVo;
import com.nd.hy.android.elearning.dynamic.module.PagerResultDynamicVo_Table;
import com.nd.hy.android.elearning.dynamic.service.EleDynamicServiceManager;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class DynamicStore {

    /**
     * Returns a new instance on each call. The class has no fields, so any instance behaves the
     * same as another.
     */
    public static DynamicStore get() {
        return new DynamicStore();
    }

    private DynamicStore() {
    }


    /**
     * 获取动态信息
     *
     * @param filter filter 一个string类型参数，查询条件，满足SQL的where子句基本语义，大小写不敏感。
     *               count 一个boolean类型参数，表示是否获取总记录数。
     *               offset 一个int类型参数，表示跳过符合查询结果的前面多少个记录。
     *               limit 一个int类型参数，表示获取记录的条数。如果值小于0，或不传，表示获取所有记录。
     * @return PagerResultDynamicVo
     */
    public Observable<PagerResultDynamicVo> getDynamic(final String bizType, boolean count, Integer limit, final Integer offset, String filter) {
        // Only the first page (offset null or 0) is saved under the current user and bizType, so
        // the cached row always reflects the first page.
        return EleDynamicServiceManager.getDynamicApi().getDynamic(bizType, count, limit, offset, filter)
                .doOnNext(new Action1<PagerResultDynamicVo>() {
                    @Override
                    public void call(PagerResultDynamicVo dynamicVo) {
                        // A null offset also counts as the first page. For example, a request at
                        // offset 20 is returned to the caller but not stored.
                        if(dynamicVo != null && (offset == null || offset == 0)){
                            save(dynamicVo, bizType);
                        }
                    }
                });
    }

    /**
     * 获取附加业务动态信息，未满足更新条件时返回count为-1的结果
     *
     * @param filter filter 一个string类型参数，查询条件，满足SQL的where子句基本语义，大小写不敏感。
     *               count 一个boolean类型参数，表示是否获取总记录数。
     *               offset 一个int类型参数，表示跳过符合查询结果的前面多少个记录。
     *               limit 一个int类型参数，表示获取记录的条数。如果值小于0，或不传，表示获取所有记录。
     * @return PagerResultDynamicVo
     */
    public Observable<PagerResultDynamicVo> getAddBizDynamic(final String bizType, boolean count, final int limit, final int offset, String filter, boolean isOnUpdate, boolean isOnHour) {
        // The network is used only when both flags are true. Otherwise no request is made and
        // nothing is saved.
        if(isOnUpdate && isOnHour){
            return EleDynamicServiceManager.getDynamicApi().getDynamic(bizType, count, limit, offset, filter)
                    .doOnNext(new Action1<PagerResultDynamicVo>() {
                        @Override
                        public void call(PagerResultDynamicVo dynamicVo) {
                            // Here offset is a primitive int, so only an exact 0 triggers the
                            // save.
                            if(dynamicVo != null && offset == 0){
                                save(dynamicVo, bizType);
                            }
                        }
                    });
        }else{
            // A count of -1 tells the caller that the update conditions were not met. Apart from
            // that, the object is freshly constructed.
            PagerResultDynamicVo dynamicVo = new PagerResultDynamicVo();
            dynamicVo.setCount(-1);
            return Observable.just(dynamicVo);
        }
    }



    /**
     * 获取动态信息（带排序）
     *
     * @param filter filter 一个string类型参数，查询条件，满足SQL的where子句基本语义，大小写不敏感。
     *               count 一个boolean类型参数，表示是否获取总记录数。
     *               offset 一个int类型参数，表示跳过符合查询结果的前面多少个记录。
     *               limit 一个int类型参数，表示获取记录的条数。如果值小于0，或不传，表示获取所有记录。
     * @return PagerResultDynamicVo
     */
    public Observable<PagerResultDynamicVo> getIncreDynamic(final String bizType, boolean count, Integer limit, final Integer offset, String filter,String orderby) {
        // This sorted fetch has no caching step, so its results never reach the local table. A
        // null limit or offset is left out of the URL.
        return EleDynamicServiceManager.getDynamicApi().getDynamic(bizType, count, limit, offset, filter,orderby);
    }




    /**
     * 获取附加业务动态信息（带排序）
     *
     * @param filter filter 一个string类型参数，查询条件，满足SQL的where子句基本语义，大小写不敏感。
     *               count 一个boolean类型参数，表示是否获取总记录数。
     *               offset 一个int类型参数，表示跳过符合查询结果的前面多少个记录。
     *               limit 一个int类型参数，表示获取记录的条数。如果值小于0，或不传，表示获取所有记录。
     * @return PagerResultDynamicVo
     */
    public Observable<PagerResultDynamicVo> getAddBizIncreDynamic(final String bizType, boolean count, final Integer limit, final Integer offset, String filter,String orderby) {
        // Behaves exactly like getIncreDynamic: it calls the same sorted API method and saves
        // nothing.
        return EleDynamicServiceManager.getDynamicApi().getDynamic(bizType, count, limit, offset, filter,orderby);
    }




    private void save(PagerResultDynamicVo dynamicVo, String bizType) {
        // The key is the user id followed by bizType; for example, user 42 and bizType course give
        // 42course. Both caching fetches write through here, and the readers query this same key.
        dynamicVo.setDid(UCManagerUtil.getUserId() + bizType);
        DbflowBrite.save(dynamicVo);
    }


    /**
     * Built on each call, so the user id is read at that moment. bind uses it only for its SQL
     * text.
     */
    private BaseModelQueriable<PagerResultDynamicVo> createQuery(String bizType) {
        return new Select()
                .from(PagerResultDynamicVo.class)
                .where(PagerResultDynamicVo_Table.did.eq(UCManagerUtil.getUserId() + bizType));
    }

    public Observable<PagerResultDynamicVo> getDbPagerResultDynamicVoOb(final String bizType) {
        // defer delays both the query and the user id lookup until subscription, and each
        // subscriber gets its own single read. querySingle returns null when no row matches, and
        // that null is what gets emitted.
        return Observable
                .defer(new Func0<Observable<PagerResultDynamicVo>>() {
                    @Override
                    public Observable<PagerResultDynamicVo> call() {
                        return Observable
                                .just(new Select()
                                        .from(PagerResultDynamicVo.class)
                                        .where(PagerResultDynamicVo_Table.did.eq(UCManagerUtil.getUserId() + bizType))
                                        .<PagerResultDynamicVo>querySingle());
                    }
                });
    }

    public Observable<PagerResultDynamicVo> bind(String bizType) {
        // Passes the SQL from createQuery, together with the database and table names, to
        // DbflowBrite and emits single rows from that query.
        return DbflowBrite.Query.from("eleDynamicDatabase", "PagerResultDynamicVo", PagerResultDynamicVo.class)
                .sql(createQuery(bizType).getQuery())
                .querySingle();
    }

}
