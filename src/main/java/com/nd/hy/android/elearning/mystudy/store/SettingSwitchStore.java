/*
 * Supplies the my-study settings as Rx streams: project setting switches from the live gateway
 * API, and a module configuration read from the config centre. That configuration is stamped with
 * the current user id and saved through DbflowBrite. queryMyStudySettingConfigOb reads the saved
 * row back for the current user, so it finds data only after getMyStudyProjectSettingConfig has
 * saved a config under the same user id.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.elearning.mystudy.module.MyStudySettingConfig;
import com.nd.hy.android.elearning.mystudy.module.MyStudySettingConfig_Table;
import com.nd.hy.android.elearning.mystudy.module.SettingSwitch;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;
import com.nd.hy.android.elearning.mystudy.util.UCManagerUtil;
import com.nd.sdp.android.centralsdk.ConfigCentralManager;
import com.nd.sdp.android.centralsdk.model.ConfigMergeResponse;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

public class SettingSwitchStore extends BaseMyStudyStore {
    private static final String TAG = "SettingSwitchStore";
    /**
     * Returns a new store on each call; the store keeps no fields, so instances are
     * interchangeable.
     */
    public static SettingSwitchStore get() {
        return new SettingSwitchStore();
    }

    private SettingSwitchStore() {
    }

    public Observable<List<SettingSwitch>> getProjectSettings(String projectId) {
        // Network work is subscribed on the IO scheduler and results are delivered on the Android
        // main thread, so subscribers may update views directly.
        return getGatewayClientApi()
                .getProjectSetting(projectId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(SchedulerFactory.getIoScheduler());
    }

    /***
     * 从配置中心获取我的学习模块设置，并按当前用户保存到本地
     */
    public Observable<MyStudySettingConfig> getMyStudyProjectSettingConfig() {
        // The config-centre request runs synchronously inside call(), on whatever thread
        // subscribes, because no scheduler is applied to this stream.
        return Observable.create(new Observable.OnSubscribe<MyStudySettingConfig>() {
            @Override
            public void call(Subscriber<? super MyStudySettingConfig> subscriber) {
                MyStudySettingConfig resultConfig = null;
                try {
                    ConfigMergeResponse configData = ConfigCentralManager
                            .instance()
                            .getConfigMergeRequest()
                            .getConfigsByBizType("com.nd.sdp.component:ele-my-study", "", false, false, true);
                    // A null response or an empty property map leaves resultConfig null; for a map
                    // that is present, each setter receives null for any key the map lacks.
                    if (configData != null && configData.getProperties() != null && configData.getProperties().size() > 0){
                        Map<String, Object> map = configData.getProperties();
                        resultConfig = new MyStudySettingConfig();
                        // A property value that is not a String throws ClassCastException here,
                        // and the catch below turns that into a null result.
                        resultConfig.setMyStudyLiveCourseSwitch((String) map.get("my_study_live_course_switch"));
                        resultConfig.setMobilePersonRank((String) map.get("mobile_person_rank"));
                        resultConfig.setWrongquestionModuleStatus((String) map.get("wrongquestion_module_status"));
                        resultConfig.setRankModuleStatus((String) map.get("rank_module_status"));
                        resultConfig.setFaqModuleStatus((String) map.get("faq_module_status"));
                        resultConfig.setNoteModuleStatus((String) map.get("note_module_status"));
                        resultConfig.setMobileMeasurementModuleStatus((String) map.get("mobile_measurement_module_status"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Ln.d(TAG + e.getMessage());
                }

                // Failure and empty config are reported as a null item rather than through
                // onError, so subscribers must handle null; the stream completes in every case.
                subscriber.onNext(resultConfig);
                subscriber.onCompleted();
            }
        }).doOnNext(new Action1<MyStudySettingConfig>() {
            @Override
            public void call(MyStudySettingConfig myStudySettingConfig) {
                // Only a non-null config is saved, and the user id is set first so the per-user
                // query below can find the row.
                if(myStudySettingConfig != null){
                    myStudySettingConfig.setUserId(UCManagerUtil.getUserId());
                    DbflowBrite.save(myStudySettingConfig);
                }
            }
        });
    }

    public Observable<MyStudySettingConfig> queryMyStudySettingConfigOb(){
        // defer postpones both the user-id lookup and the database query until subscription, so
        // each subscriber gets the row for the user signed in at that moment; the emitted item is
        // null when no row matches.
        return Observable.defer(new Func0<Observable<MyStudySettingConfig>>() {
            @Override
            public Observable<MyStudySettingConfig> call() {
                return Observable.just(new Select().from(MyStudySettingConfig.class)
                        .where(MyStudySettingConfig_Table.userId.eq(UCManagerUtil.getUserId())).querySingle());
            }
        });
    }
}
