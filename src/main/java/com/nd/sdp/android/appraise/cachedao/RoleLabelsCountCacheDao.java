/*
 * Fetches template labels as a list of LabelVo through the cache framework's list API, returned as
 * an RxJava Observable. The request is keyed by a root object and business container, with label
 * code, group code, template id and user id as extra parameters. getTemplateLabels stores a URL
 * parameter template that getDefaultListDefine appends to the API URI. Each subscription then
 * computes the cache refresh flag, builds request parameters and calls list. The listener keeps
 * the last non-null list and ends with one onNext and onComplete, whichever of done() or
 * onException comes first.
 */
package com.nd.sdp.android.appraise.cachedao;

import android.os.Handler;
import android.util.Log;

import com.nd.sdp.android.appraise.cachedao.abs.EleAppraisalAbsCacheDao;
import com.nd.sdp.android.appraise.cachedao.args.ConstructorParamMapBuilder;
import com.nd.sdp.android.appraise.cachedao.args.RequestParamsBuilder;
import com.nd.sdp.android.appraise.cachedao.args.URLBuilder;
import com.nd.sdp.android.appraise.config.ConfigData;
import com.nd.sdp.android.appraise.model.appraisal.LabelVo;
import com.nd.sdp.android.appraise.utils.component.Environment;
import com.nd.smartcan.datalayer.tools.SdkEnvironment;
import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;
import com.nd.smartcan.frame.model.DataSourceDefine;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoleLabelsCountCacheDao extends EleAppraisalAbsCacheDao<LabelVo> {

    /**
     * The tag under which onException logs errors.
     */
    private static final String LOG_TAG = "RoleLabelsCountCacheDao";
    /**
     * Url param template.
     */
    private String mParamTemplate = "";

    /** 根对象标识 */
    private String mObjectId;
    /** 业务类型容器 */
    private String mBizContainer;

    /**
     * Only the object id and container reach the base class. The other identifiers arrive per call
     * through getTemplateLabels.
     */
    public RoleLabelsCountCacheDao(String objectId, String bizContainer) {
        super(ConstructorParamMapBuilder.create()
                .addString("object_id", objectId)
                .addString("biz_container", bizContainer)
                .build());

        mObjectId = objectId;
        mBizContainer = bizContainer;
    }

    @Override
    protected String getResourceUri() {
        return Environment.getApiUrl() + "/v1/labels_count";
    }

    @Override
    protected DataSourceDefine getDefaultListDefine() {
        // The template is empty until getTemplateLabels has run, after which it is the one from
        // the most recent call on this instance.
        String api = getResourceUri() + mParamTemplate;
        return newListDefine().withApi(api);
    }

    @Override
    protected List<String> getInjectApiNameParams(Map<String, Object> injectArgs) {
        List<String> injectApiNameParams = new ArrayList<>();

        // The scene name comes first, then any arguments from getArgumentList. With none, the list
        // is ["get_template_labels"].
        injectApiNameParams.add(getCacheDaoSceneName());

        List<String> innerParams = getArgumentList(injectArgs);
        if (innerParams != null && !innerParams.isEmpty()) {
            injectApiNameParams.addAll(innerParams);
        }

        return injectApiNameParams;
    }

    /**
     * 获取模板标签
     * @param bizLabelCode 分类编码
     * @param groupCode 组织标签
     * @param templateId 模板标识
     * @param uid 用户id
     */
    public Observable<List<LabelVo>> getTemplateLabels(final String bizLabelCode, final String groupCode, final String templateId,
                                                    final String uid) {

        // The template is written when the method is called and held once per instance. A second
        // call before the first Observable is subscribed leaves only the second template for both.
        // The keys mirror those placed into params.
        mParamTemplate = URLBuilder.create()
                .addReplaceableParamIfNeed("biz_label_code", bizLabelCode)
                .addReplaceableParamIfNeed("object_id", mObjectId)
                .addReplaceableParamIfNeed("biz_container", mBizContainer)
                .addReplaceableParamIfNeed("group_code", groupCode)
                .addReplaceableParamIfNeed("biz_template_id", templateId)
                .addReplaceableParamIfNeed("user_id", uid)
                .build();

        return Observable.create(new ObservableOnSubscribe<List<LabelVo>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<LabelVo>> emitter) {
                // This flag is recomputed on every subscription. For example, with the network up
                // but the downgrade limit on, it is false and list is called without a refresh.
                boolean isRefreshCacheWhenNetAvailable = SdkEnvironment.isNetworkAvailable() && !ConfigData.getInstance().isDowngradeLimit();
                Map<String, Object> params = RequestParamsBuilder.create()
                        .addStringNoEmpty("biz_label_code", bizLabelCode)
                        .addStringNoEmpty("object_id", mObjectId)
                        .addStringNoEmpty("biz_container", mBizContainer)
                        .addStringNoEmpty("group_code", groupCode)
                        .addStringNoEmpty("biz_template_id", templateId)
                        .addStringNoEmpty("user_id", uid)
                        .build();

                list(new IListDataRetrieveListener<LabelVo>() {
                    // Each subscription has its own listener, so this guard and the result do not
                    // leak between subscriptions.
                    boolean hasDone = false;
                    // An empty default, so a failure before any data arrives is emitted as an
                    // empty list.
                    List<LabelVo> result = new ArrayList<>();

                    @Override
                    public void onCacheDataRetrieve(List<LabelVo> data, Map<String, Object> map, boolean isRetry) {
                        if (!hasDone) {
                            // A null list is skipped, so a callback without data keeps the last
                            // non-null list received.
                            if (data != null) {
                                result = data;
                            }
                        }
                    }

                    @Override
                    public void onServerDataRetrieve(List<LabelVo> data, Map<String, Object> map) {
                        if (!hasDone) {
                            if (data != null) {
                                result = data;
                            }
                        }
                    }

                    @Override
                    public void done() {
                        if (!hasDone) {
                            // The flag is set before emitting so that a later onException cannot
                            // emit a second value.
                            hasDone = true;

                            emitter.onNext(result);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onException(Exception e) {
                        Log.e(LOG_TAG, "getCatalogs :: error-->", e);

                        // Errors never reach the subscriber as onError. The exception is logged
                        // and the held list, which is the empty default if nothing arrived, is
                        // emitted and then completed.
                        if (!hasDone) {
                            hasDone = true;

                            emitter.onNext(result);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public Handler getCallBackLooperHandler() {
                        return null;
                    }
                }, params, isRefreshCacheWhenNetAvailable);
            }
        });

    }


    @Override
    public void clearCache() {
        // Clears the list cache, which is the cache behind the list define used here.
        clearListCache();
    }

    @Override
    protected String getCacheDaoSceneName() {
        // This name is the first entry that getInjectApiNameParams returns.
        return "get_template_labels";
    }


}
