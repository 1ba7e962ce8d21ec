/*
 * Loads a page of appraisal contents for one business label as an RxJava Observable of
 * NewAppraisalList, using the cache framework. The data is keyed by business id, business code,
 * root object id and business container. getLabelAppraiseList stores a URL parameter template that
 * getDefaultDetailDefine appends to the API URI. Each subscription then builds request parameters
 * and calls get, and its listener keeps the last non-null page from cache or server and emits it
 * once on done(). An error reaches the subscriber only when no items are held yet, and clearCache
 * empties the detail cache.
 */
package com.nd.sdp.android.appraise.cachedao;

import android.os.Handler;

import com.nd.sdp.android.appraise.cachedao.abs.EleAppraisalAbsCacheDao;
import com.nd.sdp.android.appraise.cachedao.args.ConstructorParamMapBuilder;
import com.nd.sdp.android.appraise.cachedao.args.RequestParamsBuilder;
import com.nd.sdp.android.appraise.cachedao.args.URLBuilder;
import com.nd.sdp.android.appraise.config.ConfigData;
import com.nd.sdp.android.appraise.model.appraisal.NewAppraisalList;
import com.nd.sdp.android.appraise.utils.component.Environment;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.model.DataSourceDefine;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Works as a detail-style DAO: the whole page arrives as a single NewAppraisalList object through
 * get, not through list callbacks.
 */
public class RoleBizLabelCustomerContentsCacheDao extends EleAppraisalAbsCacheDao<NewAppraisalList> {

    /**
     * Url param template.
     */
    private String mParamTemplate = "";

    /** 业务唯一标识 */
    private String mBizId;
    /** 业务类型唯一标识 */
    private String mBizCode;
    /** 根对象标识 */
    private String mObjectId;
    /** 业务类型容器 */
    private String mBizContainer;

    /**
     * All four identifiers and the fixed type go to the base class. The fields keep the same
     * values so each call can build the URL template and the request parameters.
     */
    public RoleBizLabelCustomerContentsCacheDao(String bizId, String bizCode, String objectId, String bizContainer) {
        super(ConstructorParamMapBuilder.create()
                .addString("biz_id", bizId)
                .addString("biz_code", bizCode)
                .addString("object_id", objectId)
                .addString("biz_container", bizContainer)
                .addString("type", "type_common_appraisal")
                .build());

        mBizId = bizId;
        mBizCode = bizCode;
        mObjectId = objectId;
        mBizContainer = bizContainer;
    }

    @Override
    protected String getResourceUri() {
        // This is the base URI. getDefaultDetailDefine appends the identity, label, paging and
        // user-info parameters to it from mParamTemplate.
        return Environment.getApiUrl() + "/v1/biz_Label/customer_contents";
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // The template is empty until getLabelAppraiseList has run. After that, the api carries
        // the template from the most recent call on this instance.
        String api = getResourceUri() + mParamTemplate;
        return newDetailDefine().withApi(api);
    }

    @Override
    protected List<String> getInjectApiNameParams(Map<String, Object> injectArgs) {
        List<String> injectApiNameParams = new ArrayList<>();

        // The scene name comes first, then any arguments from getArgumentList. With no arguments
        // the list is just ["get_label_appraisal_list"].
        injectApiNameParams.add(getCacheDaoSceneName());

        List<String> innerParams = getArgumentList(injectArgs);
        if (innerParams != null && !innerParams.isEmpty()) {
            injectApiNameParams.addAll(innerParams);
        }

        return injectApiNameParams;
    }

    /**
     * 获取标签评论列表
     * @param groupCode 组织标签
     * @param userId 用户id
     * @param pageNum 请求第几页
     * @param pageSize 每页取多少条
     * @param labelCode 标签编码
     * @param labelId 标签id
     * @param showUserInfo 是否显示用户信息
     * @return Observable NewAppraisalList
     */
    public Observable<NewAppraisalList> getLabelAppraiseList(final String groupCode, final String userId,
                                                             final int pageNum, final int pageSize, final String labelCode,
                                                             final String labelId, final boolean showUserInfo) {
        // The template is written at call time, not when the Observable is subscribed, and the
        // instance holds only one. Overlapping calls on one DAO therefore leave the latest
        // template in place for every pending subscription. Each key here matches one that is put
        // into params below.
        mParamTemplate = URLBuilder.create()
                .addReplaceableParamIfNeed("biz_id", mBizId)
                .addReplaceableParamIfNeed("biz_code", mBizCode)
                .addReplaceableParamIfNeed("object_id", mObjectId)
                .addReplaceableParamIfNeed("group_code", groupCode)
                .addReplaceableParamIfNeed("user_id", userId)
                .addReplaceableParamIfNeed("biz_container", mBizContainer)
                .addReplaceableParamSame("page_num")
                .addReplaceableParamSame("page_size")
                .addReplaceableParamIfNeed("biz_label_code", labelCode)
                .addReplaceableParamIfNeed("label_id", labelId)
                .addReplaceableParamSame("show_user_info")
                .build();

        return Observable.create(new ObservableOnSubscribe<NewAppraisalList>() {
            @Override
            public void subscribe(final ObservableEmitter<NewAppraisalList> emitter) {
                // labelCode and labelId go through addNotNull, while the other strings go through
                // addStringNoEmpty. pageNum and pageSize are autoboxed and never null, and
                // showUserInfo becomes "true" or "false". The refresh flag passed to get is the
                // inverse of the downgrade limit.
                Map<String, Object> params = RequestParamsBuilder.create()
                        .addStringNoEmpty("biz_id", mBizId)
                        .addStringNoEmpty("biz_code", mBizCode)
                        .addStringNoEmpty("object_id", mObjectId)
                        .addStringNoEmpty("group_code", groupCode)
                        .addStringNoEmpty("user_id", userId)
                        .addStringNoEmpty("biz_container", mBizContainer)
                        .addNotNull("page_num", pageNum)
                        .addNotNull("page_size", pageSize)
                        .addNotNull("biz_label_code", labelCode)
                        .addNotNull("label_id", labelId)
                        .addNotNull("show_user_info", showUserInfo ? "true" : "false")
                        .build();

                get(new IDataRetrieveListener<NewAppraisalList>() {
                    // A per-subscription guard so that the emitter receives either onNext followed
                    // by onComplete, or onError, and never both.
                    boolean hasDone = false;
                    // An empty default, so done() emits a value even if no page arrived.
                    NewAppraisalList result = new NewAppraisalList();

                    @Override
                    public void onCacheDataRetrieve(NewAppraisalList data, boolean fromCache) {
                        if (!hasDone) {
                            // Null pages are ignored, so a callback carrying no data keeps any
                            // page already held.
                            if (data != null) {
                                result = data;
                            }
                        }
                    }

                    @Override
                    public void onServerDataRetrieve(NewAppraisalList data) {
                        if (!hasDone) {
                            if (data != null) {
                                result = data;
                            }
                        }
                    }

                    @Override
                    public void done() {
                        if (!hasDone) {
                            // The flag is set before emitting so that later callbacks cannot emit
                            // a second time.
                            hasDone = true;

                            emitter.onNext(result);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public Handler getCallBackLooperHandler() {
                        return null;
                    }

                    @Override
                    public void onException(Exception e) {
                        // Data already held (a cached page) is left to done().
                        if (!hasDone && result.getItems() == null) {
                            // hasDone is set even when the emitter is already disposed, so a later
                            // done() emits nothing.
                            hasDone = true;
                            // A disposed emitter would not deliver the error, and RxJava 2 hands
                            // such undeliverable errors to its global handler, so this check keeps
                            // the error from going there.
                            if (!emitter.isDisposed()) {
                                emitter.onError(e);
                            }
                        }
                    }
                }, params, !ConfigData.getInstance().isDowngradeLimit());
            }
        });
    }

    @Override
    public void clearCache() {
        // Clears only the detail cache that get reads through.
        clearDetailCache();
    }

    @Override
    protected String getCacheDaoSceneName() {
        // This name is the first element of the list that getInjectApiNameParams builds.
        return "get_label_appraisal_list";
    }

}
