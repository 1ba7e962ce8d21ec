/*
 * Groups several request-and-cache flows for the my-study screen: study data, tasks, module
 * settings, channel settings, required courses and study statistics, plus device unregistration.
 * Most request methods call the client API and save the response in doOnNext, stamped with the
 * user id. A matching bind method reads it back through a DbflowBrite query, and getDb...Ob
 * variants defer a one-shot select. Task rows are keyed on the user id combined with startType,
 * while channel settings are keyed only on type. Some chains set the IO and main-thread
 * schedulers, and the rest leave threading to the caller.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting;
import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting_Table;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings_Table;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData_Table;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo_Table;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo_Table;
import com.nd.hy.android.elearning.mystudy.module.UserTaskResult;
import com.nd.hy.android.elearning.mystudy.module.UserTaskResult_Table;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;
import com.nd.hy.android.elearning.mystudy.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

public class MyStudyStore extends BaseMyStudyStore {

    /**
     * Each call returns a new instance.
     */
    public static MyStudyStore get() {
        return new MyStudyStore();
    }

    /**
     * Filters on the same user id that saveStudyData stamps.
     */
    private BaseModelQueriable<EleMyStudyData> createQuery() {
       return  new Select().from(EleMyStudyData.class)
                .where(EleMyStudyData_Table.user_id.eq(UCManagerUtil.getUserId()));

    }

    /**
     * Reads the task row whose user_id equals UCManagerUtil.getUserId()+startType.
     */
    public Observable<UserTaskResult> bindTaskData(int startType) {
        return DbflowBrite.Query.from("MyStudyDatabase", "user_task_result", UserTaskResult.class)
                .sql(createTaskQuery(startType).getQuery()).querySingle();
    }

    /**
     * A deferred one-shot read. It uses the same getUserId()+startType expression as
     * requestTaskData and createTaskQuery, and all three must stay identical for reads to find
     * saved rows.
     */
    public Observable<UserTaskResult> querybindTaskData(final int startType) {
        return Observable.defer(new Func0<Observable<UserTaskResult>>() {

            @Override
            public Observable<UserTaskResult> call() {
                return Observable.just(new Select().from(UserTaskResult.class)
                        .where(UserTaskResult_Table.user_id.eq(UCManagerUtil.getUserId()+startType)).<UserTaskResult>querySingle());
            }
        });
    }

    /**
     * Uses the task API rather than the main client API. Every emitted page is saved under the
     * same user-plus-startType key, whatever pageIndex is.
     */
    public Observable<UserTaskResult> requestTaskData(final int startType, int pageIndex, int pageSize) {
        return getTaskClientApi().getTaskList(startType, pageIndex, pageSize)
                .doOnNext(new Action1<UserTaskResult>() {
                    @Override
                    public void call(UserTaskResult userTaskResult) {
                        if (userTaskResult != null) {
                            userTaskResult.setUserId(UCManagerUtil.getUserId()+startType);
                            userTaskResult.save();
                        }
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(SchedulerFactory.getIoScheduler());
    }

    /**
     * Shared by bindTaskData. The key expression must match the one used when saving in
     * requestTaskData.
     */
    private BaseModelQueriable<UserTaskResult> createTaskQuery(int startType) {
        return new Select().from(UserTaskResult.class)
                .where(UserTaskResult_Table.user_id.eq(UCManagerUtil.getUserId()+startType));

    }

    /**
     * Not deferred: the select runs as soon as this method is called, and the returned observable
     * emits that already-fetched result.
     */
    public Observable<EleMyStudyData> queryEleMyStudyDataOb(){
        return Observable.just(new Select().from(EleMyStudyData.class)
                .where(EleMyStudyData_Table.user_id.eq(UCManagerUtil.getUserId())).<EleMyStudyData>querySingle());
    }

    public Observable<EleMyStudyData> bindStudyData() {
        return DbflowBrite.Query.from("MyStudyDatabase", "ele_study_data", EleMyStudyData.class)
                .sql(createQuery().getQuery()).querySingle();
    }

    /**
     * Every emitted item goes straight to saveStudyData. The request subscribes on the IO
     * scheduler and delivers on the main thread.
     */
    public Observable<EleMyStudyData> requestStudyData() {
        return getClientApi().getStudyData()
                .doOnNext(new Action1<EleMyStudyData>() {
                    @Override
                    public void call(EleMyStudyData eleMyStudyData) {
                        saveStudyData(eleMyStudyData);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(SchedulerFactory.getIoScheduler());
    }

    public void saveStudyData(EleMyStudyData eleMyStudyData) {
        eleMyStudyData.setUserId(UCManagerUtil.getUserId());
        DbflowBrite.save(eleMyStudyData);
    }

    /**
     * The platform value passed to getStudyStatistics by requestStudyStatistics.
     */
    public static final int PLATFORM_ANDROID = 3;

    /**
     * Non-null settings are stamped with the user id before saving, so that createModuleQuery()
     * can find them.
     */
    public Observable<EleModuleSettings> requestModuleSetting() {
        return getClientApi().getProjectSetting()
                .doOnNext(new Action1<EleModuleSettings>() {
                    @Override
                    public void call(EleModuleSettings eleModuleSettings) {
                        if (eleModuleSettings != null) {
                            eleModuleSettings.setUserId(UCManagerUtil.getUserId());
                            DbflowBrite.save(eleModuleSettings);
                        }
                    }
                });
    }

    /**
     * Uses the no-argument createModuleQuery, which selects EleModuleSettings by user id.
     */
    public Observable<EleModuleSettings> bindModuleSetting() {
        return DbflowBrite.Query.from("MyStudyDatabase", "ele_module_setting", EleModuleSettings.class)
                .sql(createModuleQuery().getQuery()).querySingle();
    }

    /**
     * A deferred one-shot read of the same row that bindModuleSetting follows.
     */
    public Observable<EleModuleSettings> getDbEleModuleSettingsQueryOb(){
        return Observable.defer(new Func0<Observable<EleModuleSettings>>() {
            @Override
            public Observable<EleModuleSettings> call() {
                return Observable.just(new Select().from(EleModuleSettings.class)
                        .where(EleModuleSettings_Table.user_id.eq(UCManagerUtil.getUserId())).<EleModuleSettings>querySingle());
            }
        });
    }

    private BaseModelQueriable<EleModuleSettings> createModuleQuery() {
        return new Select().from(EleModuleSettings.class)
                .where(EleModuleSettings_Table.user_id.eq(UCManagerUtil.getUserId()));

    }

    /**
     * The string response is ignored, and only delivery on the main thread is added.
     */
    public Observable requestCancleRegister(String deviceToken, int deviceType, int operateType) {
        return getClientApi().cancleRegister(deviceToken, deviceType, operateType)
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String str) {//do nothing
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A two-argument variant without a device type and without observeOn, so results arrive on the
     * emitting thread.
     */
    public Observable requestCancleRegister(String deviceToken, int operateType) {
        return getClientApi().cancleRegister(deviceToken, operateType)
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String str) {//do nothing
                    }
                });
    }

    /**
     * The setting is saved without a user id. Lookups for it filter only on type.
     */
    public Observable<EleChannelSetting> requestChannelSetting(String type) {
        return getClientApi().getChannelSetting(type)
                .doOnNext(new Action1<EleChannelSetting>() {
                    @Override
                    public void call(EleChannelSetting eleChannelSetting) {
                        if (eleChannelSetting != null) {
                            DbflowBrite.save(eleChannelSetting);
                        }
                    }
                });
    }

    /**
     * Calls the String overload of createModuleQuery, which selects EleChannelSetting by type
     * rather than module settings.
     */
    public Observable<EleChannelSetting> bindChannelSetting(String type) {
        return DbflowBrite.Query.from("MyStudyDatabase", "ele_channel_setting", EleChannelSetting.class)
                .sql(createModuleQuery(type).getQuery()).querySingle();
    }

    /**
     * A deferred one-shot read of the channel setting for type.
     */
    public Observable<EleChannelSetting> getDbChannelSettingOb(final String type) {
        return Observable.defer(new Func0<Observable<EleChannelSetting>>() {
            @Override
            public Observable<EleChannelSetting> call() {
                return Observable.just(new Select().from(EleChannelSetting.class)
                        .where(EleChannelSetting_Table.type.eq(type)).<EleChannelSetting>querySingle());
            }
        });
    }

    private BaseModelQueriable<EleChannelSetting> createModuleQuery(String type) {
        return new Select().from(EleChannelSetting.class)
                .where(EleChannelSetting_Table.type.eq(type));
    }

    /**
     * Caches only page 0 when the result is non-null and its total count is non-zero. For example,
     * a page 0 with totalCount 0 is emitted but leaves the cache as it was. The API receives
     * pageSize before page, which is the reverse of this method's parameter order.
     */
    public Observable<PagerResultUserStudyUnitVo> requestRequiredCourse(final int page, int pageSize, String orderWay, String orderFied) {
        return getClientApi().getRequiredCourse(UCManagerUtil.getUserId(),pageSize, page, orderWay, orderFied)
                .doOnNext(new Action1<PagerResultUserStudyUnitVo>() {
                    @Override
                    public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        if (page == 0 && pagerResultUserStudyUnitVo != null && pagerResultUserStudyUnitVo.getTotalCount() != 0) {
                            saveRequiredCourse(pagerResultUserStudyUnitVo);
                        }
                    }
                });
    }

    /**
     * The user id is stored in did, which is what bindRequiredCourse and bindRequiredCourse_nolife
     * filter on.
     */
    private void saveRequiredCourse(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
        if(pagerResultUserStudyUnitVo==null){
            return;
        }
        pagerResultUserStudyUnitVo.setDid(UCManagerUtil.getUserId());
        DbflowBrite.save(pagerResultUserStudyUnitVo);
    }

    /**
     * A synchronous read on the calling thread. It returns null when no required-course result is
     * cached for the user.
     */
    public PagerResultUserStudyUnitVo bindRequiredCourse_nolife() {
        return new Select().from(PagerResultUserStudyUnitVo.class)
                .where(PagerResultUserStudyUnitVo_Table.did.eq(UCManagerUtil.getUserId())).querySingle();
    }

    /**
     * Follows the cached required-course row through the "pager_result_user_study_unit_vo_1"
     * table.
     */
    public Observable<PagerResultUserStudyUnitVo> bindRequiredCourse() {
        return DbflowBrite.Query.from("MyStudyDatabase", "pager_result_user_study_unit_vo_1", PagerResultUserStudyUnitVo.class)
                .sql(createRequiredCourseQuery().getQuery()).querySingle();
    }

    private BaseModelQueriable<PagerResultUserStudyUnitVo> createRequiredCourseQuery() {
        return new Select().from(PagerResultUserStudyUnitVo.class)
                .where(PagerResultUserStudyUnitVo_Table.did.eq(UCManagerUtil.getUserId()));
    }

    /**
     * Sends PLATFORM_ANDROID as the platform and saves every emitted response with the user id.
     * Threading is left to the caller.
     */
    public Observable<StudyStatisticsVo> requestStudyStatistics() {
        return getClientApi().getStudyStatistics(PLATFORM_ANDROID)
                .doOnNext(new Action1<StudyStatisticsVo>() {
                    @Override
                    public void call(StudyStatisticsVo studyStatisticsVo) {
                        saveStudyStatistics(studyStatisticsVo);
                    }
                });

    }

    private void saveStudyStatistics(StudyStatisticsVo studyStatisticsVo) {
        studyStatisticsVo.setUserId(UCManagerUtil.getUserId());
        DbflowBrite.save(studyStatisticsVo);
    }

    /**
     * Reads cached statistics from the "study_statistics_vos" table, using the user id filter in
     * createQueryStatistics.
     */
    public Observable<StudyStatisticsVo> bindStudyStatistics() {
        return DbflowBrite.Query.from("MyStudyDatabase", "study_statistics_vos", StudyStatisticsVo.class)
                .sql(createQueryStatistics().getQuery()).querySingle();
    }

    /**
     * A deferred one-shot read. The select runs at subscription and emits null when nothing is
     * cached.
     */
    public Observable<StudyStatisticsVo> getDbStudyStatisticsQueryOb(){
        return Observable.defer(new Func0<Observable<StudyStatisticsVo>>() {
            @Override
            public Observable<StudyStatisticsVo> call() {
                return Observable.just(new Select().from(StudyStatisticsVo.class)
                        .where(StudyStatisticsVo_Table.user_id.eq(UCManagerUtil.getUserId())).<StudyStatisticsVo>querySingle());
            }
        });
    }

    /**
     * A synchronous version of getDbStudyStatisticsQueryOb that runs on the calling thread.
     */
    public StudyStatisticsVo getDbStudyStatisticsQuery(){
        return new Select().from(StudyStatisticsVo.class)
                .where(StudyStatisticsVo_Table.user_id.eq(UCManagerUtil.getUserId())).querySingle();
    }

    private BaseModelQueriable<StudyStatisticsVo> createQueryStatistics() {
       return new Select().from(StudyStatisticsVo.class)
                .where(StudyStatisticsVo_Table.user_id.eq(UCManagerUtil.getUserId()));
    }


}
