/*
 * Drives the appraisal container screen: start shows a loading state, then runs two separate Rx
 * chains. One loads the business template, builds the tab layout from either label counts or a tab
 * config, and then fetches up to three star-statistics rows. It stores the template and the tab
 * wrapper in fields that the success subscriber and clearStatisticsCache read later. The other
 * chain asks an app-wide event whether the object has already been commented, then shows or hides
 * the appraisal entrance. Each data source is read through a cache DAO when CacheDaoConfig enables
 * caching, otherwise through the injected repositories.
 */
package com.nd.sdp.android.appraise.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.cachedao.BizTemplatesCacheDao;
import com.nd.sdp.android.appraise.cachedao.RoleBizLabelsCountCacheDao;
import com.nd.sdp.android.appraise.cachedao.StartStatisticsCacheDao;
import com.nd.sdp.android.appraise.cachedao.TabStatisticsCacheDao;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoClearManager;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoConfig;
import com.nd.sdp.android.appraise.config.ConfigData;
import com.nd.sdp.android.appraise.constract.AppraisalContainerView;
import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;
import com.nd.sdp.android.appraise.model.appraisal.LabelInfo;
import com.nd.sdp.android.appraise.model.appraisal.Operation;
import com.nd.sdp.android.appraise.model.appraisal.StartAppraisalStatistics;
import com.nd.sdp.android.appraise.model.appraisal.TabConfig;
import com.nd.sdp.android.appraise.model.dto.AppraiseTemplates;
import com.nd.sdp.android.appraise.model.wrapper.TabWrapper;
import com.nd.sdp.android.appraise.service.BizException;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.ErrorHandlerUtil;
import com.nd.sdp.android.appraise.utils.IsRoleTabUtil;
import com.nd.sdp.android.appraise.utils.RxUtil;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * <p>description：评价容器页 presenter</p>
 */
public class AppraisalContainerPresenter extends LemonRxPresenter<AppraisalContainerView> {
    private static final String LOG_TAG = "AppraisalContainerPresenter";
    /**
     * Supplies templates and the tab config when caching is off; it is set by field injection
     * after construction, not by the constructor.
     */
    @Inject
    AppraiseGatewayRepository mAppraiseGatewayRepository;
    /**
     * Supplies label counts and star statistics when caching is off.
     */
    @Inject
    AppraiseApiRepository mAppraiseApiRepository;
    /**
     * Written inside the template chain just before statistics are fetched, and read by the
     * success subscriber when it shows the tabs, so it holds the result of the latest start call.
     */
    private TabWrapper mTabWrapper;
    /**
     * Set once the template passes its check and null until then, which clearStatisticsCache uses
     * to tell whether the page ever loaded its template.
     */
    private AppraiseTemplates mAppraiseTemplates;

    /**
     * Empty constructor so the factory can create the presenter; the repositories arrive
     * afterwards through field injection.
     */
    @Inject
    public AppraisalContainerPresenter() {
    }

    /**
     * 开始评价，请求并展示数据
     *
     * @param bizId 业务 ID 与 bizCode 不能同时为空
     * @param bizCode 业务 code 与 bizId 不能同时为空
     * @param objectId 评价对象 ID
     * @param groupCode 分组 code
     * @param bizContainer 业务容器
     * @param containerType 容器类型
     * @param isShowAppraiseEntrance 是否允许显示评价入口
     */
    public void start(String bizId, String bizCode, String objectId, String groupCode,
            String bizContainer, int containerType, boolean isShowAppraiseEntrance) {
        // Both requests below start at once; only the statistics chain turns the indicator off,
        // and only on success.
        getView().setLoadingIndicator(true);
        getStartAppraisalStatisticsAndTabCount(bizId, bizCode, objectId, groupCode,
                bizContainer, containerType);
        // The entrance check does not wait for the template request, so its result may arrive
        // before or after the tabs.
        isHaveBeenCommented(bizId, bizCode, objectId, bizContainer, isShowAppraiseEntrance);
    }

    /**
     * Builds the chain templates → tab wrapper → star statistics and subscribes to it. Any failure
     * in a step, including the checker exceptions, reaches the error consumer.
     */
    private void getStartAppraisalStatisticsAndTabCount(final String bizId, final String bizCode,
            final String objectId, final String groupCode, final String bizContainer,
            final int containerType) {
        // Read once per call so every step in this chain uses the same source, cache DAO or
        // repository.
        final boolean isCacheDaoEnable = CacheDaoConfig.INSTANCE().isCacheDaoEnable();
        final boolean isRoleTab = IsRoleTabUtil.isRoleTab(containerType);
        // For example containerType 2 gives type 3 for the tab-config request, and an unknown type
        // such as 0 gives 1.
        final int type = transferType(containerType);
        final Function<AppraiseTemplates, ObservableSource<TabWrapper>> appraiseTemplates2TabWrapper = new Function<AppraiseTemplates, ObservableSource<TabWrapper>>() {
            @Override
            public ObservableSource<TabWrapper> apply(@io.reactivex.annotations.NonNull AppraiseTemplates appraiseTemplates) throws Exception {
                CommonUtils.logIsMainThread(LOG_TAG,
                        "getStartAppraisalStatisticsAndTabCount :: appraiseTemplates2TabWrapper");
                // Stored before branching so the statistics step and the success subscriber can
                // read this template's operation.
                mAppraiseTemplates = appraiseTemplates;
                // The label path needs a role tab, downgrade limiting off, a non-empty group code
                // and a template that displays labels; otherwise the tab config path below is
                // used.
                if (isRoleTab && !ConfigData.getInstance().isDowngradeLimit() && !TextUtils.isEmpty(groupCode)
                        && mAppraiseTemplates.dataAssess != null && mAppraiseTemplates.dataAssess.isDisplayLabel()) { // 角色 tab 且模板要求显示标签时，按标签统计构建 tab
                    // A null or empty label list becomes a BizException, which fails the whole
                    // chain rather than falling back to the tab config.
                    Consumer<List<LabelInfo>> labelsChecker = new Consumer<List<LabelInfo>>() {
                        @Override
                        public void accept(List<LabelInfo> childBizLabels) throws Exception {
                            if (childBizLabels == null || childBizLabels.isEmpty()) {
                                throw new BizException(AppContextUtil.getString(R.string.apc_load_fail_text));
                            }
                        }
                    };
                    List<LabelInfo> labelInfoList;
                    if (isCacheDaoEnable) {
                        // blockingFirst waits for the first emission on the current thread and
                        // rethrows a checker exception, so apply fails.
                        labelInfoList = new RoleBizLabelsCountCacheDao(objectId, bizContainer).
                                getCatalogs(groupCode, UCManagerUtil.getUserId(),
                                        mAppraiseTemplates.id).doOnNext(labelsChecker).blockingFirst();
                    } else {
                        labelInfoList = mAppraiseApiRepository.getBizLabelsCount(objectId, bizContainer,
                                UCManagerUtil.getUserId(), groupCode, mAppraiseTemplates.id).doOnNext(labelsChecker).blockingFirst();
                    }
                    // Once the checker has passed, the list is non-empty, so a label-based wrapper
                    // is returned.
                    if (labelInfoList != null && !labelInfoList.isEmpty()) {
                        return Observable.just(new TabWrapper(true, labelInfoList));
                    }
                }
                // Reached when the label path does not apply; the tab config is requested with the
                // type derived from containerType.
                TabConfig tabConfig;
                if (isCacheDaoEnable) {
                    tabConfig = new TabStatisticsCacheDao(bizId, bizCode, objectId, bizContainer)
                            .getTabConfig(type).blockingFirst();
                } else {
                    tabConfig = mAppraiseGatewayRepository.getTabConfig(type, bizId, bizCode, objectId,
                            bizContainer).blockingFirst();
                }
                return Observable.just(new TabWrapper(tabConfig));
            }
        };
        final Function<TabWrapper, ObservableSource<List<StartAppraisalStatistics>>> tabWrapper2StartAppraisalStatistics = new Function<TabWrapper, ObservableSource<List<StartAppraisalStatistics>>>() {
            @Override
            public ObservableSource<List<StartAppraisalStatistics>> apply(@io.reactivex.annotations.NonNull TabWrapper tabWrapper) throws Exception {
                CommonUtils.logIsMainThread(LOG_TAG,
                        "getStartAppraisalStatisticsAndTabCount :: tabWrapper2StartAppraisalStatistics");
                mTabWrapper = tabWrapper;
                // A missing template or operation leads to the empty-list branch below.
                final Operation operation = mAppraiseTemplates == null ? null : mAppraiseTemplates.getOperation();
                // containerType 1, and any type the operation does not mark as stat-able, emit an
                // empty list, so the subscriber shows tabs but no star rows.
                if (containerType == 1 || operation == null || !operation.isStatAble(containerType)) {
                    return Observable.just(new ArrayList<StartAppraisalStatistics>());
                }
                // For example containerType 2 gives kind 2; other stat-able types give kind 1.
                int kind = transferKind(containerType);
                // Uses the same key rule as the template request: bizCode when non-empty,
                // otherwise bizId.
                String primaryKey = TextUtils.isEmpty(bizCode) ? bizId : bizCode;
                Consumer<List<StartAppraisalStatistics>> statisticsChecker = new Consumer<List<StartAppraisalStatistics>>() {
                    @Override
                    public void accept(List<StartAppraisalStatistics> startAppraisalStatistics) throws Exception {
                        // Only null is rejected; an empty list passes and simply shows no
                        // statistics.
                        if (startAppraisalStatistics == null) {
                            throw new BizException(AppContextUtil.getString(R.string.apc_load_fail_text));
                        }
                    }
                };
                if (isCacheDaoEnable) {
                    return new StartStatisticsCacheDao(primaryKey, objectId, bizContainer).getStartAppraisalStatistics(kind).doOnNext(statisticsChecker);
                }
                return mAppraiseApiRepository.getStartAppraisalStatistics(primaryKey, kind, objectId, bizContainer).doOnNext(statisticsChecker);
            }
        };
        // For example bizCode "" and bizId "b1" give the key "b1", while a non-empty bizCode is
        // used as is.
        String primaryKey = TextUtils.isEmpty(bizCode) ? bizId : bizCode;
        Consumer<AppraiseTemplates> templatesChecker = new Consumer<AppraiseTemplates>() {
            @Override
            public void accept(AppraiseTemplates appraiseTemplates) throws Exception {
                // A template without an id counts as a load failure, since the label request later
                // passes that id.
                if (appraiseTemplates == null || TextUtils.isEmpty(appraiseTemplates.id)) {
                    throw new BizException(AppContextUtil.getString(R.string.apc_load_fail_text));
                }
            }
        };
        Observable<List<StartAppraisalStatistics>> appraisalStatisticsObservable;
        CommonUtils.logIsMainThread(LOG_TAG, "getStartAppraisalStatisticsAndTabCount :: getBizTemplates");
        if (isCacheDaoEnable) {
            // The checker runs before the flatMaps, so appraiseTemplates2TabWrapper never sees a
            // null template or one without an id.
            appraisalStatisticsObservable = new BizTemplatesCacheDao().getBizTemplates(primaryKey)
                    .doOnNext(templatesChecker)
                    .flatMap(appraiseTemplates2TabWrapper)
                    .flatMap(tabWrapper2StartAppraisalStatistics)
                    .compose(RxUtil.applySchedulers());
        } else {
            appraisalStatisticsObservable = mAppraiseGatewayRepository.getBizTemplates(primaryKey)
                    .doOnNext(templatesChecker)
                    .flatMap(appraiseTemplates2TabWrapper)
                    .flatMap(tabWrapper2StartAppraisalStatistics)
                    .compose(RxUtil.applySchedulers());
        }
        addToDestroyDisposables(appraisalStatisticsObservable.subscribe(new Consumer<List<StartAppraisalStatistics>>() {
            @Override
            public void accept(List<StartAppraisalStatistics> startAppraisalStatistics) throws Exception {
                // Reached only on success; mTabWrapper and mAppraiseTemplates were set by the
                // flatMap steps before this emission.
                getView().setLoadingIndicator(false);
                CommonUtils.logIsMainThread(LOG_TAG, "getStartAppraisalStatisticsAndTabCount :: showTabLayout");
                getView().showTabLayout(mTabWrapper, mAppraiseTemplates);
                if (startAppraisalStatistics == null) {
                    return;
                }
                // Rows map by position: index 0 to the first, 1 to the second and 2 to the third
                // star view; rows beyond three are ignored.
                for (int i = 0; i < startAppraisalStatistics.size(); i++) {
                    StartAppraisalStatistics statistics = startAppraisalStatistics.get(i);
                    switch (i) {
                        case 0:
                            getView().showFirstStarStatistics(statistics);
                            break;
                        case 1:
                            getView().showSecondStarStatistics(statistics);
                            break;
                        case 2:
                            getView().showThirdStarStatistics(statistics);
                            break;
                        default:
                            break;
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e(LOG_TAG, "getStartAppraisalStatisticsAndTabCount :: error-->", throwable);
                // Maps the throwable, including a BizException from a checker, to a message the
                // view can show.
                getView().showErrorIndicator(ErrorHandlerUtil.errorHandle(throwable));
            }
        }));
    }

    /**
     * 是否评价过，取不到结果时按已评价处理
     */
    private void isHaveBeenCommented(final String bizId, final String bizCode, final String objectId,
            final String bizContainer, final boolean isShowAppraiseEntrance) {
        // When the entrance is not allowed, no event is fired and the entrance is hidden at once.
        if (!isShowAppraiseEntrance) {
            getView().hideAppraiseEntrance();
            return;
        }
        // These four keys form the event payload; a null argument is put in as a null value.
        final MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("biz_id", bizId);
        param.put("biz_code", bizCode);
        param.put("object_id", objectId);
        param.put("biz_container", bizContainer);
        addToDestroyDisposables(Observable.create(new ObservableOnSubscribe<MapScriptable[]>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<MapScriptable[]> e) throws Exception {
                // Fires the event synchronously and collects each handler's reply map; a null
                // reply becomes an empty array, so the next step always gets an array.
                MapScriptable[] paramList = AppFactory.instance().getIApfEvent().triggerEventSync(AppContextUtils
                        .getContext(), "APPRAISE_PRO_EVENT_HAVE_BEEN_COMMENTED", param);
                if (paramList == null) {
                    paramList = new MapScriptable[0];
                }
                e.onNext(paramList);
                e.onComplete();
            }
        }).flatMap(new Function<MapScriptable[], ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(@io.reactivex.annotations.NonNull final MapScriptable[] mapScriptables) throws Exception {
                return new ObservableSource<Boolean>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull Observer<? super Boolean> observer) {
                        CommonUtils.logIsMainThread(LOG_TAG, "isHaveBeenCommented :: flatMap");
                        // Defaults to true, which the subscriber treats as already commented. The
                        // entrance therefore stays hidden unless the first reply holds a Boolean
                        // have_been_commented of false.
                        boolean needShowAppraiseEntrance = true;
                        // Only the first handler reply is consulted; later replies are ignored.
                        if (mapScriptables != null && mapScriptables.length > 0 && mapScriptables[0] != null) {
                            MapScriptable param = mapScriptables[0];
                            Object haveBeenCommented = param.get("have_been_commented");
                            if (param.containsKey("have_been_commented") && haveBeenCommented instanceof Boolean) {
                                needShowAppraiseEntrance = (boolean) mapScriptables[0].get("have_been_commented");
                            }
                        }
                        observer.onNext(needShowAppraiseEntrance);
                        observer.onComplete();
                    }
                };
            }
        }).compose(RxUtil.<Boolean>applySchedulers()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean needShowAppraiseEntrance) throws Exception {
                // The emitted value is the have_been_commented flag and is passed as the first
                // argument.
                isShowAppraiseEntrance(needShowAppraiseEntrance, isShowAppraiseEntrance);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors are printed, and the unresolved result is treated as already commented.
                throwable.printStackTrace();
                isShowAppraiseEntrance(true, isShowAppraiseEntrance);
            }
        }));
    }

    /**
     * 决定是否展示评价入口，被评价过或不允许显示入口时都不展示
     *
     * @param haveBeenCommented 是否被评价过
     * @param isShowAppraiseEntrance 是否允许显示评价入口
     */
    private void isShowAppraiseEntrance(boolean haveBeenCommented, boolean isShowAppraiseEntrance) {
        // For example: allowed, with a reply of false, shows the entrance; allowed with no reply,
        // or not allowed at all, hides it.
        if (isShowAppraiseEntrance && !haveBeenCommented) {
            getView().showAppraiseEntrance();
        } else {
            getView().hideAppraiseEntrance();
        }
    }

    /**
     * 清除取得评价首页标签与星级数据缓存
     */
    public void clearStatisticsCache(String bizId, String bizCode, String objectId, String bizContainer) {
        if (mAppraiseTemplates != null) { //mAppraiseTemplates 可能为 null，要看评价首页是否加载成功了
            CacheDaoClearManager.clearCacheDaoForCatalogs(objectId, bizContainer);
        }
        // The tab config and star statistics caches are cleared regardless; the statistics cache
        // uses the same bizCode-else-bizId key as the load.
        CacheDaoClearManager.clearCacheDaoForTabConfig(bizId, bizCode, objectId, bizContainer);
        CacheDaoClearManager.clearCacheDaoForStartAppraisalStatistics(!TextUtils.isEmpty(bizCode) ? bizCode : bizId, objectId, bizContainer);
    }

    /**
     * 清除所有评价列表项缓存
     */
    public void clearAppraisalListCache(String bizId, String bizCode, String objectId, String bizContainer) {
        // Clears the template-label, appraisal-list and label-appraisal-list caches for this
        // object and container, whether or not the page has loaded.
        CacheDaoClearManager.clearCacheDaoForTemplateLabels(objectId, bizContainer);
        CacheDaoClearManager.clearCacheDaoForAppraisalList(bizId, bizCode, objectId, bizContainer);
        CacheDaoClearManager.clearCacheDaoForLabelAppraisalList(bizId, bizCode, objectId, bizContainer);
    }

    /**
     * 把容器类型转成星级统计接口需要的 kind
     * @param containerType 容器类型
     * @return 容器类型为 2 时返回 2，其余返回 1
     */
    private int transferKind(int containerType) {
        // Only containerType 2 changes the default; 1 and any other value keep kind 1.
        int kind = 1;//默认1
        switch (containerType) {
            case 1:
                kind = 1;
                break;
            case 2:
                kind = 2;
                break;
            default:
                break;
        }
        return kind;
    }

    /**
     * 把容器类型转成 tab 配置接口需要的 type
     * @param containerType 容器类型
     * @return 容器类型 1 返回 2，2 返回 3，其余返回 1
     */
    private int transferType(int containerType) {
        // Known types shift up by one (1 → 2, 2 → 3); any other value, such as 0 or 5, gives 1.
        int type = 1;//默认1
        switch (containerType) {
            case 1:
                type = 2;
                break;
            case 2:
                type = 3;
                break;
            default:
                break;
        }
        return type;
    }
}
