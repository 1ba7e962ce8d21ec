/*
 * Loads a paged list of appraisals into an AppraisalListView and handles praising and unpraising
 * single items. start records whether the container is a role tab and calls refresh. refresh
 * resets paging and, on a role tab without the downgrade limit, loads the template labels first
 * and then chains the list load. Otherwise it passes null labels and loads the list at once. Each
 * list load reads the config, picks one of four data sources, and shares mPageNum with onLoadMore,
 * so a result either replaces or appends to the shown items. clearAppraisalListCache drops the
 * three cache groups the loads read from.
 */
package com.nd.sdp.android.appraise.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.cachedao.AppraisalContentsCacheDao;
import com.nd.sdp.android.appraise.cachedao.RoleBizLabelCustomerContentsCacheDao;
import com.nd.sdp.android.appraise.cachedao.RoleLabelsCountCacheDao;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoClearManager;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoConfig;
import com.nd.sdp.android.appraise.config.ConfigData;
import com.nd.sdp.android.appraise.constract.AppraisalListView;
import com.nd.sdp.android.appraise.fragment.AppraisalListFragment;
import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.LabelVo;
import com.nd.sdp.android.appraise.model.appraisal.NewAppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.PraiseBody;
import com.nd.sdp.android.appraise.service.BizException;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.ErrorHandlerUtil;
import com.nd.sdp.android.appraise.utils.IsRoleTabUtil;
import com.nd.sdp.android.appraise.utils.RxUtil;
import com.nd.sdp.android.appraise.utils.dataConvert.AppraisalDataConvertUtil;
import com.nd.sdp.android.appraise.utils.dataConvert.AppraisalListItemTemplateConvertUtil;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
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
 * Each subscription made here is registered through addToDestroyDisposables, and every result or
 * error is delivered to the view returned by getView.
 */
public class AppraisalListPresenter extends LemonRxPresenter<AppraisalListView> {

    private static final String LOG_TAG = "AppraisalListPresenter";

    /* *************************  分页参数  ************************* */
    private static final int FIRST_PAGE_NUM = 1; // 初始化页码
    /**
     * The page size is chosen per request: a nested config asks for 5 items per page and any other
     * config asks for 20.
     */
    private static final int PAGE_SIZE = 20; // 普通页面 页容量
    private static final int PRE_PAGE_SIZE = 5; // 嵌套页面 页容量

    /* *************************  当前的页码数  ************************* */
    private int mPageNum = FIRST_PAGE_NUM;
    /**
     * Label filter for the label-based query, read at request time rather than passed in; refresh
     * sets it to "" and a successful label load overwrites it with the first label's code.
     */
    private String mLabelId;
    private String mLabelCode;


    @Inject
    public AppraisalListPresenter() {
    }

    /**
     * Total reported by the last non-empty page; onLoadMore compares the shown item count against
     * it, and an empty result leaves the previous value in place.
     */
    private int mTotalCount;

    /**
     * Set only by start, so refresh relies on start having run first; before that it is false and
     * the label path is never taken.
     */
    private boolean mIsRoleTab;

    public void setLabelId(String labelId) {
        this.mLabelId = labelId;
    }

    public void setLabelCode(String labelCode) {
        this.mLabelCode = labelCode;
    }

    @Inject
    AppraiseGatewayRepository mAppraiseGatewayRepository;

    @Inject
    AppraiseApiRepository mAppraiseApiRepository;

    /**
     * 启动presenter
     */
    public void start(AppraisalListFragment.Config config) {
        mIsRoleTab = IsRoleTabUtil.isRoleTab(config.getContainerType());
        // The success handler of the list load is the place that turns this indicator off again.
        getView().setLoadingIndicator(true);
        refresh(config);
    }

    /**
     * 刷新List Data
     */
    public void refresh(AppraisalListFragment.Config config) {
        // Going back to page 1 makes isLoadingMore false, so the next successful result clears the
        // list instead of appending to it.
        mPageNum = FIRST_PAGE_NUM;
        mLabelId = "";
        // The downgrade limit switches off the label path here and again in the request overload,
        // so that labels and list stay on the same path.
        if (mIsRoleTab && !ConfigData.getInstance().isDowngradeLimit()) {
            getTemplateLabels(config, mPageNum);
        } else {
            getView().setLabels(null);
            getAppraisalList(config, mPageNum);
        }
    }

    /**
     * 加载更多
     *
     * @param totalItemsCount 总数
     */
    public void onLoadMore(AppraisalListFragment.Config config, int totalItemsCount) {
        // Example: with mTotalCount 45 and 40 items shown, another page is requested; with 45
        // shown, the indicator is hidden and no request is made.
        if (totalItemsCount < mTotalCount) {
            getView().setLoadingMoreIndicator(true);
            // The page number is raised before the request so that the success handler sees a
            // later page and appends; the error handler lowers it again if this page fails.
            mPageNum++;
            getAppraisalList(config, mPageNum);
        } else {
            getView().setLoadingMoreIndicator(false);
        }
    }

    /**
     * 获取对象评价列表数据
     *
     * @param config 配置
     */
    public void getAppraisalList(AppraisalListFragment.Config config) {
        // Unlike refresh, this resets only the page and leaves mLabelId and mLabelCode as the
        // setters left them, so a chosen label filter still applies.
        mPageNum = FIRST_PAGE_NUM;
        getAppraisalList(config, mPageNum);
    }

    /**
     * 获取对象评价列表数据
     *
     * @param config  配置
     * @param pageNum 页码
     */
    private void getAppraisalList(AppraisalListFragment.Config config, int pageNum) {
        // A null config returns silently, leaving any loading indicator the caller set unchanged.
        if (null == config) {
            return;
        }
        boolean isRoleTab = IsRoleTabUtil.isRoleTab(config.getContainerType());

        String bizId = null;
        String bizCode = null;
        String objectId = null;
        // Only the role-tab queries use a group code; other container types send null.
        String groupCode = isRoleTab ? config.getGroupCode() : null;
        String rateUid = null;
        String bizContainer = config.getBizContainer();

        // 容器类型决定查询所用的 id，其他类型不带 id 查询
        switch (config.getContainerType()) {
            case 0:
                bizId = config.getBizId();
                bizCode = config.getBizCode();
                objectId = config.getObjectId();
                break;
            case 1:
                bizId = config.getBizId();
                bizCode = config.getBizCode();
                objectId = config.getObjectId();
                rateUid = UCManagerUtil.getUserId();
                break;
            case 2:
                bizId = config.getBizId();
                bizCode = config.getBizCode();
                objectId = UCManagerUtil.getUserId();
                break;
            case 3:
                bizId = config.getBizId();
                bizCode = config.getBizCode();
                objectId = config.getObjectId();
                break;
        }

        int hotFlag = 0;
        int newFlag = 0;
        // Role tabs and an empty list type keep the default order, with both flags 0.
        if (isRoleTab || TextUtils.isEmpty(config.getListType())) {
            hotFlag = 0;
            newFlag = 0;
        } else {
            // A list type that is not a number makes Integer.valueOf throw NumberFormatException
            // out of this method before any request is made.
            int listType = Integer.valueOf(config.getListType());
            // 列表类型决定排序方式
            switch (listType) {
                case 0:
                    hotFlag = 0;
                    newFlag = 0;
                    break;
                case 1:
                    hotFlag = 1;
                    newFlag = 0;
                    break;
                case 2:
                    hotFlag = 0;
                    newFlag = 1;
                    break;
                case 3:
                    hotFlag = 0;
                    newFlag = 2;
                    break;
                case 4:
                    hotFlag = 0;
                    newFlag = 3;
                    break;
            }
        }

        // Example: a nested config loading page 2 asks for items 6 to 10, with a page size of 5.
        getAppraisalList(isRoleTab, bizId, bizCode, objectId, groupCode, rateUid,
                bizContainer, hotFlag, newFlag, pageNum, config.isNested() ? PRE_PAGE_SIZE : PAGE_SIZE);
    }

    /**
     * 获取对象评价列表数据
     *
     * @param isRoleTab    是否在角色评分Tab下
     * @param bizId        业务id
     * @param bizCode      业务code
     * @param objectId     评价对象 id
     * @param groupCode    角色组 code
     * @param rateUid      发表评价的用户 id
     * @param bizContainer 容器
     * @param hotFlag      排序方式 hot 表示热门
     * @param newFlag      排序方式 new 表示最新
     * @param pageNum      页码
     * @param pageSize     页容量
     */
    private void getAppraisalList(boolean isRoleTab,
                                  String bizId,
                                  String bizCode,
                                  String objectId,
                                  String groupCode,
                                  String rateUid,
                                  String bizContainer,
                                  int hotFlag,
                                  int newFlag,
                                  final int pageNum,
                                  int pageSize) {
        // The source depends on two switches, caching and the label path, which gives four
        // branches. Every branch then fills user names and template data in that order and applies
        // the shared schedulers, so the subscriber always receives an AppraisalList.
        Observable<AppraisalList> observable;
        if (CacheDaoConfig.INSTANCE().isCacheDaoEnable()) {
            if (isRoleTab && !ConfigData.getInstance().isDowngradeLimit()) {
                // The label filter comes from the mLabelCode and mLabelId fields as they are at
                // call time, not from this method's parameters.
                observable = new RoleBizLabelCustomerContentsCacheDao(bizId,
                        bizCode, objectId, bizContainer).getLabelAppraiseList(
                        groupCode, rateUid, pageNum, pageSize, mLabelCode, mLabelId, false)
                        .flatMap(new Function<NewAppraisalList, ObservableSource<AppraisalList>>() {
                            @Override
                            public ObservableSource<AppraisalList> apply(final NewAppraisalList newAppraisalList) throws
                                    Exception {
                                // Unwraps the label response by emitting its inner appraisal list
                                // once and then completing, so the later steps see the same type
                                // as on the plain path.
                                return new ObservableSource<AppraisalList>() {
                                    @Override
                                    public void subscribe(Observer<? super AppraisalList> observer) {
                                        CommonUtils.logIsMainThread(LOG_TAG,
                                                "getAppraisalList :: newAppraisalList2AppraisalList");
                                        observer.onNext(newAppraisalList.getAppraiseList());
                                        observer.onComplete();
                                    }
                                };
                            }
                        }).flatMap(AppraisalDataConvertUtil.fillAppraisalListUserNameFunction())
                        .flatMap(AppraisalListItemTemplateConvertUtil.fillAppraisalListDataFromTemplate())
                        .compose(RxUtil.<AppraisalList>applySchedulers());

            } else {
                // Of the four sources, only this cached plain list checks availability. An
                // unavailable result is turned into a BizException carrying the load-failure text,
                // which reaches the error handler below.
                observable = new AppraisalContentsCacheDao(
                        bizId, bizCode, objectId, bizContainer)
                        .getAppraisalList(rateUid, hotFlag, newFlag, pageNum, pageSize, true, false)
                        .doOnNext(new Consumer<AppraisalList>() {
                            @Override
                            public void accept(AppraisalList appraisalList) throws Exception {
                                if (!appraisalList.isAvailable()) {
                                    throw new BizException(
                                            AppContextUtil.getString(
                                                    R.string.apc_load_fail_text));
                                }
                            }
                        })
                        .flatMap(AppraisalDataConvertUtil.fillAppraisalListUserNameFunction())
                        .flatMap(AppraisalListItemTemplateConvertUtil.fillAppraisalListDataFromTemplate())
                        .compose(RxUtil.<AppraisalList>applySchedulers());

            }
        } else {
            if (isRoleTab && !ConfigData.getInstance().isDowngradeLimit()) {
                // The uncached label query sends the same ids, paging and label filter as the
                // cached label query, but it has no sort flags.
                observable = mAppraiseApiRepository.getBizLabelAppraiseList(
                        bizId,
                        bizCode,
                        objectId,
                        groupCode,
                        rateUid,
                        bizContainer,
                        pageNum,
                        pageSize,
                        mLabelCode,
                        mLabelId)
                        .flatMap(new Function<NewAppraisalList, ObservableSource<AppraisalList>>() {
                            @Override
                            public ObservableSource<AppraisalList> apply(final NewAppraisalList newAppraisalList) throws
                                    Exception {
                                return new ObservableSource<AppraisalList>() {
                                    @Override
                                    public void subscribe(Observer<? super AppraisalList> observer) {
                                        CommonUtils.logIsMainThread(LOG_TAG,
                                                "getAppraisalList :: newAppraisalList2AppraisalList");
                                        observer.onNext(newAppraisalList.getAppraiseList());
                                        observer.onComplete();
                                    }
                                };
                            }
                        })
                        .flatMap(AppraisalDataConvertUtil.fillAppraisalListUserNameFunction())
                        .flatMap(AppraisalListItemTemplateConvertUtil.fillAppraisalListDataFromTemplate())
                        .compose(RxUtil.<AppraisalList>applySchedulers());

            } else {
                // The gateway query receives the sort flags, which the label queries never use.
                observable = mAppraiseGatewayRepository.getAppraisalList(
                        bizId,
                        bizCode,
                        objectId,
                        rateUid,
                        bizContainer,
                        hotFlag,
                        newFlag,
                        pageNum,
                        pageSize,
                        true,
                        false)
                        .flatMap(AppraisalDataConvertUtil.fillAppraisalListUserNameFunction())
                        .flatMap(AppraisalListItemTemplateConvertUtil.fillAppraisalListDataFromTemplate())
                        .compose(RxUtil.<AppraisalList>applySchedulers());
            }
        }

        // The success handler clears the indicator and, on page 1, the old items. It then shows
        // the empty state or appends the page and stores its total.
        addToDestroyDisposables(observable.subscribe(
                new Consumer<AppraisalList>() {
                    @Override
                    public void accept(AppraisalList appraisal) throws Exception {
                        getView().setLoadingIndicator(false);
                        // This reads the field mPageNum when the result arrives, not the pageNum
                        // this request was made for.
                        if (!isLoadingMore()) {
                            getView().clearAppraisalList();
                        }
                        // An empty later page also shows the empty state; because the list was not
                        // cleared, the earlier items are still held by the view.
                        if (isAppraisalListEmpty(appraisal)) {
                            getView().showEmpty();
                        } else {
                            mTotalCount = appraisal.getTotal();
                            getView().addAppraisalList(appraisal);
                        }
                    }
                },

                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(LOG_TAG, "getAppraisalList :: error-->", throwable);
                        // The page is rolled back only when a later page failed and no other call
                        // has moved mPageNum since. Example: page 3 fails while mPageNum is 3, so
                        // it drops to 2 and the next onLoadMore asks for page 3 again; after a
                        // refresh to 1, it is left alone.
                        if (pageNum > FIRST_PAGE_NUM && mPageNum == pageNum) {
                            mPageNum--;
                        }
                        getView().showErrorIndicator(ErrorHandlerUtil.errorHandle(throwable));
                    }
                }));
    }

    /**
     * 获取当前评价对象拥有的评分标签
     *
     * @param config  配置
     * @param pageNum 页码
     */
    private void getTemplateLabels(final AppraisalListFragment.Config config,
                                   final int pageNum) {
        if (null == config) {
            return;
        }
        // Label counts are requested for the current user together with the config's list type,
        // group code and template id.
        String uid = UCManagerUtil.getUserId();
        Observable<List<LabelVo>> observable;
        if (CacheDaoConfig.INSTANCE().isCacheDaoEnable()) {
            observable = new RoleLabelsCountCacheDao(config.getObjectId(),
                    config.getBizContainer()).getTemplateLabels(
                    config.getListType(),
                    config.getGroupCode(),
                    config.getTemplateId(),
                    uid).compose(RxUtil.<List<LabelVo>>applySchedulers());
        } else {
            observable = mAppraiseApiRepository.getLabelsCount(
                    config.getListType(),
                    config.getObjectId(),
                    config.getBizContainer(),
                    config.getGroupCode(),
                    config.getTemplateId(),
                    uid)
                    .compose(RxUtil.<List<LabelVo>>applySchedulers());
        }

        addToDestroyDisposables(observable.subscribe(
                new Consumer<List<LabelVo>>() {
                    @Override
                    public void accept(List<LabelVo> labelVoList) throws Exception {
                        // A null label list is treated as empty so that the "all" entry can still
                        // be shown.
                        if (null == labelVoList) {
                            labelVoList = new ArrayList<>();
                        }
                        // A synthetic "all" entry is put first, with a null code and count -1,
                        // ahead of the real labels.
                        LabelVo allLabelVo = new LabelVo();
                        allLabelVo.setCode(null);
                        allLabelVo.setName(AppContextUtils.getContext().getString(R.string.apc_all));
                        allLabelVo.setCount(-1);
                        labelVoList.add(0, allLabelVo);

                        getView().setLabels(labelVoList);
                        // Index 0 is always the inserted entry, so mLabelId becomes null and the
                        // first list load after a refresh is not filtered by label.
                        mLabelId = labelVoList.get(0).getCode();
                        // The list is loaded only after the labels succeed, so that it uses the
                        // label id set just above.
                        getAppraisalList(config, pageNum);
                    }
                },

                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(LOG_TAG, "getTemplateLabels :: error-->", throwable);
                        // When the labels fail, the list is never requested; the view gets no
                        // labels and an error indicator instead.
                        getView().setLabels(null);
                        getView().showErrorIndicator(ErrorHandlerUtil.errorHandle(throwable));
                    }
                }));
    }

    /**
     * 点赞对象评价
     *
     * @param appraisalId 对象评价 id
     */
    public void onPraise(final String appraisalId) {
        final PraiseBody praiseBody = PraiseBody.createAppraisal(appraisalId);
        addToDestroyDisposables(mAppraiseApiRepository.praise(praiseBody)
                .compose(RxUtil.<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String result) throws Exception {
                                   // The button is marked praised only after the request succeeds;
                                   // on failure a toast is shown and the button is left as it was.
                                   getView().setPraiseBtn(appraisalId, true);
                               }
                           },

                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(LOG_TAG, "onPraise :: error-->", throwable);
                                getView().showToast(ErrorHandlerUtil.errorHandle(throwable));
                            }
                        }));

    }

    /**
     * 取消对象评价点赞
     *
     * @param appraisalId 对象评价 id
     */
    public void onUnPraise(final String appraisalId) {
        // The praise is removed for this appraisal id, and the button is switched back only on
        // success.
        addToDestroyDisposables(mAppraiseApiRepository.deletePraise(1, appraisalId)
                .compose(RxUtil.<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String result) throws Exception {
                                   getView().setPraiseBtn(appraisalId, false);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   Log.e(LOG_TAG, "onUnPraise :: error-->", throwable);
                                   getView().showToast(ErrorHandlerUtil.errorHandle(throwable));
                               }
                           }

                ));
    }

    /**
     * A result counts as empty if it is null, its total is zero or less, or its items are null or
     * empty. Example: total 5 with an empty items list is empty.
     */
    private boolean isAppraisalListEmpty(AppraisalList appraisal) {
        return null == appraisal || appraisal.getTotal() <= 0 || null == appraisal.getItems() || appraisal
                .getItems().isEmpty();
    }

    /**
     * Loading more is derived only from the shared page counter, so any page after 1 counts as
     * loading more.
     */
    private boolean isLoadingMore() {
        return mPageNum > FIRST_PAGE_NUM;
    }


    /**
     * 清除评价列表的缓存
     *
     * @param config 配置
     * @return 清除评价列表缓存结果
     */
    public Observable<Boolean> clearAppraisalListCache(final AppraisalListFragment.Config config) {
        // Nothing is cleared until the returned observable is subscribed, and the clearing then
        // runs on the shared schedulers.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // The template label cache is keyed by object and container only. The plain list
                // cache and the label list cache are keyed by business id, business code, object
                // and container.
                if (null != config) {
                    CacheDaoClearManager.clearCacheDaoForTemplateLabels(
                            config.getObjectId(),
                            config.getBizContainer());

                    CacheDaoClearManager.clearCacheDaoForAppraisalList(
                            config.getBizId(),
                            config.getBizCode(),
                            config.getObjectId(),
                            config.getBizContainer());

                    CacheDaoClearManager.clearCacheDaoForLabelAppraisalList(
                            config.getBizId(),
                            config.getBizCode(),
                            config.getObjectId(),
                            config.getBizContainer());
                }
                // True is emitted even for a null config, when nothing was cleared.
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).compose(RxUtil.<Boolean>applySchedulers());
    }

}
