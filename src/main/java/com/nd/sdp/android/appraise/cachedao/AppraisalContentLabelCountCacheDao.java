/*
 * Fetches label-and-count entries for one object and business container through the shared cache
 * DAO base and returns them as a list Observable that emits once. Both ids go into the base
 * constructor's parameter map, and getDefaultListDefine also adds them as query parameters on the
 * gateway count endpoint. When subscribed, getAppraisalLabelAndCount calls list with a listener
 * that keeps the latest non-null cache or server data and emits it once, when retrieval finishes
 * or fails. clearCache empties only the list cache.
 */
package com.nd.sdp.android.appraise.cachedao;

import android.os.Handler;
import android.util.Log;

import com.nd.sdp.android.appraise.cachedao.abs.EleAppraisalAbsCacheDao;
import com.nd.sdp.android.appraise.cachedao.args.ConstructorParamMapBuilder;
import com.nd.sdp.android.appraise.cachedao.args.RequestParamsBuilder;
import com.nd.sdp.android.appraise.cachedao.args.URLBuilder;
import com.nd.sdp.android.appraise.config.ConfigData;
import com.nd.sdp.android.appraise.model.appraisal.LabelAndCountVo;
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

public class AppraisalContentLabelCountCacheDao extends EleAppraisalAbsCacheDao<LabelAndCountVo> {
    private static final String LOG_TAG = "AppraisalContentLabelCountCacheDao";

    /**
     * Kept as fields because getDefaultListDefine needs them again after construction to build the
     * request URL.
     */
    private String mObjectId;
    private String mBizContainer;

    public AppraisalContentLabelCountCacheDao(String objectId, String bizContainer) {
        super(ConstructorParamMapBuilder.create()
                .addString("object_id", objectId)
                .addString("biz_container", bizContainer)
                .build());

        mObjectId = objectId;
        mBizContainer = bizContainer;
    }

    @Override
    protected String getResourceUri() {
        return Environment.getGatewayUrl() + "/v1/labels/customer_contents/count";
    }

    @Override
    protected DataSourceDefine getDefaultListDefine() {
        String url = URLBuilder.create()
                .setBaseUrl(getResourceUri())
                .addParam("object_id", mObjectId)
                .addParam("biz_container", mBizContainer)
                .build();

        return newListDefine().withApi(url);
    }

    /**
     * The injected name starts with the scene name and then appends whatever getArgumentList
     * yields from the path parameters; a null or empty list leaves just the scene name.
     */
    @Override
    protected List<String> getInjectApiNameParams(Map<String, Object> objectPathParams) {
        List<String> injectApiNameParams = new ArrayList<>();
        injectApiNameParams.add(getCacheDaoSceneName());

        List<String> objectIdList = getArgumentList(objectPathParams);
        if (objectIdList != null && !objectIdList.isEmpty()) {
            injectApiNameParams.addAll(objectIdList);
        }

        return injectApiNameParams;
    }

    public Observable<List<LabelAndCountVo>> getAppraisalLabelAndCount() {
        return Observable.create(new ObservableOnSubscribe<List<LabelAndCountVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LabelAndCountVo>> e) {
                // The flag is true only when the network is up and the downgrade limit is off.
                boolean connected = SdkEnvironment.isNetworkAvailable()
                        && !ConfigData.getInstance().isDowngradeLimit();

                // No request arguments are added; the identifying values travel in the URL built
                // by getDefaultListDefine.
                Map<String, Object> argsMap = RequestParamsBuilder.create()
                        .build();

                list(new IListDataRetrieveListener<LabelAndCountVo>() {
                    // Starts as an empty list, so an error or a retrieval without data still emits
                    // a non-null list.
                    List<LabelAndCountVo> result = new ArrayList<>();
                    boolean hasDone = false;

                    // Each non-null delivery replaces the previous one, so the last one to arrive
                    // before completion is what gets emitted.
                    @Override
                    public void onCacheDataRetrieve(List<LabelAndCountVo> data, Map<String, Object> objectPathParams, boolean inMemory) {
                        if (!hasDone && data != null) {
                            result = data;
                        }
                    }

                    @Override
                    public void onServerDataRetrieve(List<LabelAndCountVo> data, Map<String, Object> objectPathParams) {
                        if (!hasDone && data != null) {
                            result = data;
                        }
                    }

                    // hasDone lets only the first of done or onException emit; any later callback
                    // is ignored.
                    @Override
                    public void done() {
                        if (!hasDone) {
                            hasDone = true;
                            e.onNext(result);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void onException(Exception ex) {
                        Log.e(LOG_TAG, "getStartAppraisalStatistics :: error-->", ex);
                        if (!hasDone) {
                            hasDone = true;
                            e.onNext(result);
                            e.onComplete();
                        }
                    }

                    @Override
                    public Handler getCallBackLooperHandler() {
                        return null;
                    }
                }, argsMap, connected);
            }
        });
    }

    @Override
    public void clearCache() {
        Log.i(LOG_TAG, "clearCache");

        clearListCache();
    }

    @Override
    protected String getCacheDaoSceneName() {
        return "get_appraisal_list_content_label_count";
    }
}
