/*
 * Fetches pages of study units from the client API in several variants (keyword search, group
 * name, non-exam units, exam-only units, status sets, recent, all, record search), and the caching
 * variants save only page 0 to the local database under a composite did key. The key is the user
 * id followed by a group name or unit type and then a status text. Each bind or query method
 * rebuilds the same key to read the cached page back, as a live DbflowBrite query, a deferred
 * Select, or a direct synchronous read in the _nolife methods. A save and its reader must build
 * the key the same way: the exam-only path appends no status, the int[] paths append the
 * concatenated digits, and the others append the status as given.
 */
package com.nd.hy.android.elearning.mystudy.store;

import android.text.TextUtils;

import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo_Table;
import com.nd.hy.android.elearning.mystudy.module.VodPagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;
import com.nd.hy.android.elearning.mystudy.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 我的学习
 */
public class PagerResultUserStudyUnitVoStore extends BaseMyStudyStore {

    /**
     * 我的学习 #PagerResultUserStudyUnitVoStore#
     */
    public static PagerResultUserStudyUnitVoStore get() {
        // Returns a new instance on every call.
        return new PagerResultUserStudyUnitVoStore();
    }

    /**
     * 获得我的学习列表, 搜索内容为空时不带搜索条件
     */
    public Observable<PagerResultUserStudyUnitVo> getUserStudyList(int status, String type, String unitType, int pageSize, int page) {
        // 判断搜索内容是否为空
        if (TextUtils.isEmpty(type)) {
            // With an empty or null keyword the overload without the search argument is used,
            // since TextUtils.isEmpty treats null and "" alike. Because status is an int here, the
            // int overload of saveDataWithoutExam builds the key, which bindWithoutExam and
            // bindWithoutExam_nolife rebuild from the same unitType and status.
            return getClientApi().getUserStudyList(UCManagerUtil.getUserId(), status, unitType, pageSize, page)
                                 .doOnNext(new Action1<PagerResultUserStudyUnitVo>() {
                                     @Override
                                     public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                                         if (null != pagerResultUserStudyUnitVo && page == 0) {
                                             saveDataWithoutExam(pagerResultUserStudyUnitVo, unitType, status);
                                         }
                                     }
                                 });
        } else {
            // The keyword goes to the API only; the cache key ignores it, so a searched page 0 is
            // saved under the same did as an unfiltered page 0 for the same unitType and status.
            return getClientApi().getUserStudyList(UCManagerUtil.getUserId(), status, type, unitType, pageSize, page)
                                 .doOnNext(new Action1<PagerResultUserStudyUnitVo>() {
                                     @Override
                                     public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                                         if (null != pagerResultUserStudyUnitVo && page == 0) {
                                             saveDataWithoutExam(pagerResultUserStudyUnitVo, unitType, status);
                                         }
                                     }
                                 });
        }
    }

    // no exam

    /**
     * 根据group_name获得我的学习
     */
    public Observable<PagerResultUserStudyUnitVo> getUserStudyList(String groupName, int pageSize, int page) {
        // Plain pass-through of the API call; nothing is cached.
        return getClientApi().getUserStudyList(UCManagerUtil.getUserId(), groupName, pageSize, page);
    }

    /**
     * 根据group_name过滤unit_type  非考试单元
     */
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListWithoutExamNoStatus(String statusKey, String groupName, int pageSize, int page) {
        // statusKey is not sent to the API and only labels the cached page: groupName "g" with
        // statusKey "all" saves did userId+"gall" and status "all", which
        // getDbStudyListQueryOb("g", "all") reads back.
        return getClientApi().getUserStudyUnitVoListWithoutExamByGroupName(UCManagerUtil.getUserId(), groupName, pageSize, page)
                             .doOnNext(new Action1<PagerResultUserStudyUnitVo>() {
                                 @Override
                                 public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                                     if (null != pagerResultUserStudyUnitVo && page == 0) {
                                         saveData(pagerResultUserStudyUnitVo, groupName, statusKey);
                                     }

                                 }
                             });
    }

    /**
     * 传入需要过滤的学习状态、unit_type  非考试单元
     */
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListWithoutExam(int[] status, String groupName, int pageSize, int page) {
        // The int[] statuses both filter the API request and form the cache key: {1, 2} with
        // groupName "g" saves did userId+"g12" and status "12", the same values bindStudyList and
        // querybindStudyList rebuild from that array.
        return getClientApi().getUserStudyUnitVoListWithoutExamByGroupName(UCManagerUtil.getUserId(), status, groupName, pageSize, page)
                             .doOnNext(new Action1<PagerResultUserStudyUnitVo>() {
                                 @Override
                                 public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                                     if (null != pagerResultUserStudyUnitVo && page == 0) {
                                         saveData(pagerResultUserStudyUnitVo, groupName, status);
                                     }

                                 }
                             });
    }

    //仅考试单元

    /**
     * 根据group_name过滤unit_type  仅考试单元
     */
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListOnlyExam(String groupName, int pageSize, int page) {
        // Exam-only pages are keyed by user id and group name alone, matching createQueryOnlyExam
        // and bindOnlyExam_nolife.
        return getClientApi().getUserStudyUnitVoListOnlyExamByGroupName(UCManagerUtil.getUserId(), groupName, pageSize, page)
                             .doOnNext(new Action1<PagerResultUserStudyUnitVo>() {
                                 @Override
                                 public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                                     if (null != pagerResultUserStudyUnitVo && page == 0) {
                                         saveDataOnlyExam(pagerResultUserStudyUnitVo, groupName);
                                     }
                                 }
                             });
    }

    /**
     * 保存 仅考试单元缓存数据
     */
    private void saveDataOnlyExam(PagerResultUserStudyUnitVo vo, String groupName) {
        // Status is not set here, and the exam-only queries do not filter on it.
        vo.setDid(UCManagerUtil.getUserId() + groupName);
        vo.setUnitType(groupName);
        DbflowBrite.save(vo);
    }

    /**
     * 保存 非考试单元缓存数据
     */
    private void saveData(PagerResultUserStudyUnitVo vo, String groupName, int[] status) {
        // did ends with the same digit string that is stored in status; createQuery matches on
        // both columns.
        vo.setDid(UCManagerUtil.getUserId() + groupName + getStringFromIntArray(status));
        vo.setStatus(getStringFromIntArray(status));
        vo.setUnitType(groupName);
        DbflowBrite.save(vo);
    }

    /**
     * 保存 非考试单元缓存数据
     */
    private void saveData(PagerResultUserStudyUnitVo vo, String groupName, String status) {
        // Builds the same did and status as the String overload of saveDataWithoutExam, so pages
        // saved by either method are read by getDbStudyListQueryOb.
        vo.setDid(UCManagerUtil.getUserId() + groupName + status);
        vo.setStatus(status);
        vo.setUnitType(groupName);
        DbflowBrite.save(vo);
    }

    /**
     * 保存 非考试单元缓存数据
     */
    private void saveDataWithoutExam(PagerResultUserStudyUnitVo vo, String groupName, String status) {
        // Called by both getUserStudyListByGroupName overloads with a status text; the unitType
        // column receives the group name.
        vo.setDid(UCManagerUtil.getUserId() + groupName + status);
        vo.setStatus(status);
        vo.setUnitType(groupName);
        DbflowBrite.save(vo);
    }

    /**
     * 非考试单元过滤条件
     */
    private BaseModelQueriable<PagerResultUserStudyUnitVo> createQueryWithOutExam(String groupName, int status) {
        // Matches both did and status text, with the int turned into text by String.valueOf, the
        // same form the int overload of saveDataWithoutExam stores; status 2 matches "2".
        return new Select().from(PagerResultUserStudyUnitVo.class)
                           .where(PagerResultUserStudyUnitVo_Table.did.eq(UCManagerUtil.getUserId() + groupName + status),
                                   PagerResultUserStudyUnitVo_Table.status.eq(String.valueOf(status)));
    }

    /**
     * 根据条件查询本地无考试的数据  get方法,不要require
     */
    public PagerResultUserStudyUnitVo bindWithoutExam_nolife(String groupName, int status) {
        // Runs the query synchronously on the calling thread and returns the single row, or null
        // when nothing is cached under this key.
        return new Select().from(PagerResultUserStudyUnitVo.class)
                           .where(PagerResultUserStudyUnitVo_Table.did.eq(UCManagerUtil.getUserId() + groupName + status),
                                   PagerResultUserStudyUnitVo_Table.status.eq(String.valueOf(status)))
                           .querySingle();
    }

    /**
     * 根据条件查询本地无考试的数据
     */
    public Observable<PagerResultUserStudyUnitVo> bindWithoutExam(String groupName, int status) {
        // Same filter as bindWithoutExam_nolife, run through DbflowBrite on the named database and
        // table and emitted as a single-row observable.
        return DbflowBrite.Query.from("MyStudyDatabase", "pager_result_user_study_unit_vo_1", PagerResultUserStudyUnitVo.class)
                                .sql(createQueryWithOutExam(groupName, status).getQuery())
                                .querySingle();
    }

    /**
     * 仅考试单元过滤条件
     */
    private BaseModelQueriable<PagerResultUserStudyUnitVo> createQueryOnlyExam(String groupName) {
        // Filters on did only, since the exam-only save stores no status.
        return new Select().from(PagerResultUserStudyUnitVo.class)
                           .where(PagerResultUserStudyUnitVo_Table.did.eq(UCManagerUtil.getUserId() + groupName));
    }

    /**
     * 根据条件查询仅考试的数据 get,不要require
     */
    public PagerResultUserStudyUnitVo bindOnlyExam_nolife(String groupName) {
        // Synchronous read on the calling thread; returns null when nothing is cached under this
        // key.
        return new Select().from(PagerResultUserStudyUnitVo.class)
                           .where(PagerResultUserStudyUnitVo_Table.did.eq(UCManagerUtil.getUserId() + groupName))
                           .querySingle();
    }

    /**
     * 根据条件查询仅考试的数据
     */
    public Observable<PagerResultUserStudyUnitVo> bindOnlyExam(String groupName) {
        return DbflowBrite.Query.from("MyStudyDatabase", "pager_result_user_study_unit_vo_1", PagerResultUserStudyUnitVo.class)
                                .sql(createQueryOnlyExam(groupName).getQuery())
                                .querySingle();
    }

    /**
     * 保存 非考试单元缓存数据
     */
    private void saveDataWithoutExam(PagerResultUserStudyUnitVo vo, String groupName, int status) {
        vo.setDid(UCManagerUtil.getUserId() + groupName + status);
        vo.setStatus(String.valueOf(status));
        vo.setUnitType(groupName);
        DbflowBrite.save(vo);
    }


    //有考试

    /**
     * 根据条件查询数据  get方法,不要require
     */
    public Observable<PagerResultUserStudyUnitVo> querybindStudyList(final String groupName, final int[] status) {
        // defer delays the Select until subscription, so each subscriber reads the current row on
        // its own thread; when no row matches, querySingle gives null and that null is what just
        // emits.
        return Observable.defer(new Func0<Observable<PagerResultUserStudyUnitVo>>() {
            @Override
            public Observable<PagerResultUserStudyUnitVo> call() {
                return Observable.just(new Select().from(PagerResultUserStudyUnitVo.class)
                                                   .where(PagerResultUserStudyUnitVo_Table.did.eq(UCManagerUtil.getUserId() + groupName + getStringFromIntArray(status)),
                                                           PagerResultUserStudyUnitVo_Table.status.eq(getStringFromIntArray(status)))
                                                   .querySingle());
            }
        });
    }

    /**
     * 根据条件查询数据
     */
    public Observable<PagerResultUserStudyUnitVo> bindStudyList(String groupName, int[] status) {
        // Reads through DbflowBrite with the same did and status filter that the int[] overload of
        // saveData writes.
        return DbflowBrite.Query.from("MyStudyDatabase", "pager_result_user_study_unit_vo_1", PagerResultUserStudyUnitVo.class)
                                .sql(createQuery(groupName, status).getQuery())
                                .querySingle();
    }

    /**
     * 过滤数据
     */
    private BaseModelQueriable<PagerResultUserStudyUnitVo> createQuery(String groupName, int[] status) {
        return new Select().from(PagerResultUserStudyUnitVo.class)
                           .where(PagerResultUserStudyUnitVo_Table.did.eq(UCManagerUtil.getUserId() + groupName + getStringFromIntArray(status)),
                                   PagerResultUserStudyUnitVo_Table.status.eq(getStringFromIntArray(status)));
    }

    /**
     * Concatenates the numbers with no separator: {1, 2, 3} gives "123", an empty array gives "",
     * and a null array throws NullPointerException at status.length.
     */
    private String getStringFromIntArray(int[] status) {
        int size = status.length;
        String str = "";
        for (int i = 0; i < size; i++) {
            str += status[i];
        }
        return str;
    }

    /**
     * 获得个人所有学习记录及学习时长
     */
    public Observable<PagerResultUserStudyUnitVo> getUserAllStudyUnitAndTime(String type, String subType, String sortBy, String sortOrder, String orderBy, int startPage, int pageSize) {
        // Pass-through; the doOnNext action is empty and nothing is cached.
        return getClientApi().getUserAllStudyUnitAndTime(UCManagerUtil.getUserId(), type, subType, sortBy, sortOrder, orderBy, startPage, pageSize)
                             .doOnNext(new Action1<PagerResultUserStudyUnitVo>() {
                                 @Override
                                 public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                                 }
                             });
    }

    /**
     * 获得最近学习
     */
    public Observable<VodPagerResultUserStudyUnitVo> getUserRecentStudyUnitVo(String type, int pageIndex, int pageSize, String name, String status) {
        // Pass-through of the recent-study request; nothing is cached.
        return getClientApi().getUserRecentStudyUnitVo(UCManagerUtil.getUserId(), type, pageIndex, pageSize, name, status)
                             .doOnNext(new Action1<VodPagerResultUserStudyUnitVo>() {
                                 @Override
                                 public void call(VodPagerResultUserStudyUnitVo vodPagerResultUserStudyUnitVo) {

                                 }
                             });
    }

    /**
     * 在线学习和培训学习tab
     */
    public Observable<PagerResultUserStudyUnitVo> getUserAllStudyUnit(String type, String subType, String sortBy, int startPage, int pageSize) {
        // Pass-through; the doOnNext action is empty and nothing is cached.
        return getClientApi().getUserAllStudyUnit(UCManagerUtil.getUserId(), type, subType, sortBy, startPage, pageSize)
                .doOnNext(new Action1<PagerResultUserStudyUnitVo>() {
                    @Override
                    public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                    }
                });
    }

    public Observable<PagerResultUserStudyUnitVo> searStudyRecord(int pageIndex, int pageSize, String name, String status, String type, String subType) {
        // Pass-through of the record search; nothing is cached.
        return getClientApi().searStudyRecord(UCManagerUtil.getUserId(), pageIndex, pageSize, name, status, type, subType)
                .doOnNext(new Action1<PagerResultUserStudyUnitVo>() {
                    @Override
                    public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                    }
                });
    }

    /**
     * 根据group_name获得我的学习, 第一页数据缓存到本地
     */
    public Observable<PagerResultUserStudyUnitVo> getUserStudyListByGroupName(String statusKey, String groupName, int pageSize, int page) {
        // statusKey is used only for the cache key, not for the API request; page 0 is saved with
        // the String overload of saveDataWithoutExam and read back by
        // getDbStudyListQueryOb(groupName, statusKey).
        return getClientApi().getUserStudyListByGroupName(UCManagerUtil.getUserId(), groupName, pageSize, page)
                .doOnNext(new Action1<PagerResultUserStudyUnitVo>() {
                    @Override
                    public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        if (null != pagerResultUserStudyUnitVo && page == 0) {
                            saveDataWithoutExam(pagerResultUserStudyUnitVo, groupName, statusKey);
                        }
                    }
                });
    }

    /**
     * 根据group_name和状态列表获得我的学习, 仅状态列表有3项时缓存第一页数据
     */
    public Observable<PagerResultUserStudyUnitVo> getUserStudyListByGroupName(String status, List<Integer> statusList, String groupName, int pageSize, int page) {
        // statusList filters the request, while the separate status string forms the cache key.
        return getClientApi().getUserStudyListByGroupName(UCManagerUtil.getUserId(), statusList, groupName, pageSize, page)
                .doOnNext(new Action1<PagerResultUserStudyUnitVo>() {
                    @Override
                    public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        if (null != pagerResultUserStudyUnitVo && page == 0) {
                            // Only a statusList of exactly three entries is cached; a null list,
                            // or one of any other size, leaves the local cache unchanged.
                            if (null != statusList && statusList.size() == 3) {
                                saveDataWithoutExam(pagerResultUserStudyUnitVo, groupName, status);
                            }
                        }

                    }
                });
    }

    /**
     * Deferred one-shot read with the same did and status text as the String save overloads; emits
     * null when no row matches.
     */
    public Observable<PagerResultUserStudyUnitVo> getDbStudyListQueryOb(String groupName, String status) {
        return Observable.defer(new Func0<Observable<PagerResultUserStudyUnitVo>>() {
            @Override
            public Observable<PagerResultUserStudyUnitVo> call() {
                return Observable.just(new Select().from(PagerResultUserStudyUnitVo.class)
                        .where(PagerResultUserStudyUnitVo_Table.did.eq(UCManagerUtil.getUserId() + groupName + status),
                                PagerResultUserStudyUnitVo_Table.status.eq(status))
                        .querySingle());
            }
        });
    }

}
