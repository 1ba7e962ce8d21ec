/*
 * Fetches label counts for a root object and business container as a list of LabelInfo, using the
 * cache framework's list API wrapped in an RxJava Observable. getCatalogs stores a URL parameter
 * template that getDefaultListDefine appends to the API URI. Each subscription decides whether to
 * refresh the cache, builds the request parameters and calls list. The listener keeps the last
 * non-null list and finishes with a single onNext and onComplete even on failure, so it never
 * calls onError.
 */
package com.nd.sdp.android.appraise.cachedao;

import android.os.Handler;
import android.util.Log;

import com.nd.sdp.android.appraise.cachedao.abs.EleAppraisalAbsCacheDao;
import com.nd.sdp.android.appraise.cachedao.args.ConstructorParamMapBuilder;
import com.nd.sdp.android.appraise.cachedao.args.RequestParamsBuilder;
import com.nd.sdp.android.appraise.cachedao.args.URLBuilder;
import com.nd.sdp.android.appraise.config.ConfigData;
import com.nd.sdp.android.appraise.model.appraisal.LabelInfo;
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

public class RoleBizLabelsCountCacheDao extends EleAppraisalAbsCacheDao<LabelInfo>{

    /**
     * The tag used when onException logs a failure.
     */
    private static final String LOG_TAG = "RoleBizLabelsCountCacheDao";
    /**
     * Url param template.
     */
    private String mParamTemplate = "";

    /** 根对象标识 */
    private String mObjectId;
    /** 业务类型容器 */
    private String mBizContainer;

    /**
     * Only the object id and container go to the base class; no fixed type value is added here.
     */
    public RoleBizLabelsCountCacheDao(String objectId, String bizContainer) {
        super(ConstructorParamMapBuilder.create()
                .addString("object_id", objectId)
                .addString("biz_container", bizContainer)
                .build());

        mObjectId = objectId;
        mBizContainer = bizContainer;
    }

    @Override
    protected String getResourceUri() {
        return Environment.getApiUrl() + "/v1/biz_labels_count";
    }

    @Override
    protected DataSourceDefine getDefaultListDefine() {
        // The template stays empty until getCatalogs runs, and then reflects the latest call on
        // this instance.
        String api = getResourceUri() + mParamTemplate;
        return newListDefine().withApi(api);
    }

    @Override
    protected List<String> getInjectApiNameParams(Map<String, Object> injectArgs) {
        List<String> injectApiNameParams = new ArrayList<>();

        // The scene name comes first, then any arguments from getArgumentList, so an empty
        // argument list gives ["get_catalogs"].
        injectApiNameParams.add(getCacheDaoSceneName());

        List<String> innerParams = getArgumentList(injectArgs);
        if (innerParams != null && !innerParams.isEmpty()) {
            injectApiNameParams.addAll(innerParams);
        }

        return injectApiNameParams;
    }

    /**
     * 获取独立标签评价
     * @param groupCode 组织标签
     * @param uid 用户id
     * @param bizTemplateId 模板标识
     */
    public Observable<List<LabelInfo>> getCatalogs(String groupCode, String uid, String bizTemplateId) {
        // The template is set at call time and the instance holds only one. A later getCatalogs
        // call therefore replaces the template an earlier, unsubscribed Observable would use. The
        // keys match those put into params.
        mParamTemplate = URLBuilder.create()
                .addReplaceableParamIfNeed("object_id", mObjectId)
                .addReplaceableParamIfNeed("biz_container", mBizContainer)
                .addReplaceableParamIfNeed("user_id", uid)
                .addReplaceableParamIfNeed("group_code", groupCode)
                .addReplaceableParamIfNeed("biz_template_id", bizTemplateId)
                .build();

        return Observable.create(new ObservableOnSubscribe<List<LabelInfo>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<LabelInfo>> emitter) {
                // This flag is evaluated on each subscription. It is true only when the network is
                // up and the downgrade limit is off, so being offline gives false whatever the
                // config says.
                boolean isRefreshCacheWhenNetAvailable = SdkEnvironment.isNetworkAvailable() && !ConfigData.getInstance().isDowngradeLimit();
                Map<String, Object> params = RequestParamsBuilder.create()
                        .addStringNoEmpty("object_id", mObjectId)
                        .addStringNoEmpty("biz_container", mBizContainer)
                        .addStringNoEmpty("user_id", uid)
                        .addStringNoEmpty("group_code", groupCode)
                        .addStringNoEmpty("biz_template_id", bizTemplateId)
                        .build();

                list(new IListDataRetrieveListener<LabelInfo>() {
                    // A per-subscription guard so the emitter gets exactly one onNext and one
                    // onComplete.
                    boolean hasDone = false;
                    // An empty default, so an exception before any data arrives yields an empty
                    // list rather than an error.
                    List<LabelInfo> result = new ArrayList<>();

                    @Override
                    public void onCacheDataRetrieve(List<LabelInfo> data, Map<String, Object> map, boolean isRetry) {
                        if (!hasDone) {
                            // A null list never replaces data already held, so the last non-null
                            // list wins.
                            if (data != null) {
                                result = data;
                            }
                        }
                    }

                    @Override
                    public void onServerDataRetrieve(List<LabelInfo> data, Map<String, Object> map) {
                        if (!hasDone) {
                            if (data != null) {
                                result = data;
                            }
                        }
                    }

                    @Override
                    public void done() {
                        if (!hasDone) {
                            hasDone = true;

                            emitter.onNext(result);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onException(Exception e) {
                        Log.e(LOG_TAG, "getCatalogs :: error-->", e);

                        // The failure is logged and then turned into normal completion with
                        // whatever list is held, either cached data or the empty default. Callers
                        // therefore cannot tell a failed request from an empty result by the
                        // signal alone.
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
        // Clears the list cache, matching the list define that getCatalogs uses.
        clearListCache();
    }

    @Override
    protected String getCacheDaoSceneName() {
        return "get_catalogs";
    }

}
