/*
 * Fetches star-appraisal statistics as a list for one business code, object and container, using a
 * local cache and the server through the base DAO. The constructor passes its three arguments to
 * the base class, which hashes them with the scene name into the cache API name. It also keeps
 * them in fields for building the URL and the query arguments. getStartAppraisalStatistics wraps
 * the base asynchronous list call in an RxJava Observable that emits one list and then completes,
 * whether retrieval finishes or fails.
 */
package com.nd.sdp.android.appraise.cachedao;

import android.os.Handler;
import android.util.Log;

import com.nd.sdp.android.appraise.cachedao.abs.EleAppraisalAbsCacheDao;
import com.nd.sdp.android.appraise.cachedao.args.ConstructorParamMapBuilder;
import com.nd.sdp.android.appraise.cachedao.args.RequestParamsBuilder;
import com.nd.sdp.android.appraise.cachedao.args.URLBuilder;
import com.nd.sdp.android.appraise.config.ConfigData;
import com.nd.sdp.android.appraise.model.appraisal.StartAppraisalStatistics;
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

public class StartStatisticsCacheDao extends EleAppraisalAbsCacheDao<StartAppraisalStatistics> {
    private static final String LOG_TAG = "StartStatisticsCacheDao";
    private String mBizCode;
    private String mObjectId;
    private String mBizContainer;

    /**
     * The base constructor runs first and calls getInjectApiNameParams before the fields below are
     * assigned, so the cache name comes only from the map built here.
     */
    public StartStatisticsCacheDao(String bizCode, String objectId, String bizContainer) {
        super(ConstructorParamMapBuilder.create()
                .addString("biz_code", bizCode)
                .addString("object_id", objectId)
                .addString("biz_container", bizContainer)
                .build());
        mBizCode = bizCode;
        mObjectId = objectId;
        mBizContainer = bizContainer;
    }

    @Override
    protected String getResourceUri() {
        String url = "/v1/statistics/${biz_code}/actions/count/star";
        // The biz code is substituted straight into the path, so bizCode must not be null, because
        // String.replace throws NullPointerException on a null replacement; for biz code "x" the
        // path becomes /v1/statistics/x/actions/count/star.
        url = url.replace("${biz_code}", mBizCode);
        return Environment.getApiUrl() + url;
    }


    @Override
    protected DataSourceDefine getDefaultListDefine() {
        String paramTemplate = getResourceUri();
        // Starts from the full resource URL and registers kind, object_id and biz_container as
        // replaceable parameters, the same keys that getStartAppraisalStatistics puts in its
        // argument map.
        paramTemplate = URLBuilder.create()
                .setBaseUrl(paramTemplate)
                .addReplaceableParam("kind")
                .addReplaceableParam("object_id")
                .addReplaceableParam("biz_container")
                .build();
        return newListDefine().withApi(paramTemplate);
    }

    @Override
    protected List<String> getInjectApiNameParams(Map<String, Object> constructParamsMap) {
        // Called from the base constructor: the name list is the scene name followed by one
        // "key:value" entry per string argument, in the map's iteration order, e.g.
        // get_start_appraisal_statistics, biz_code:x, object_id:o1, which the base joins with
        // commas and hashes.
        List<String> params = new ArrayList<>();
        params.add(getCacheDaoSceneName());
        List<String> argList = getArgumentList(constructParamsMap);
        if (argList != null && !argList.isEmpty()) {
            params.addAll(argList);
        }
        return params;
    }

    public Observable<List<StartAppraisalStatistics>> getStartAppraisalStatistics(final int kind) {
        return Observable.create(new ObservableOnSubscribe<List<StartAppraisalStatistics>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<StartAppraisalStatistics>> emitter) {
                // Passed to list as its isForce flag; it is true only when the network is
                // available and the downgrade limit is off.
                boolean isAllow2Remote = SdkEnvironment.isNetworkAvailable()
                        && !ConfigData.getInstance().isDowngradeLimit();
                // assembleParam prefixes each value with its separator, so kind 3 becomes
                // "?kind=3" and object id "o1" becomes "&object_id=o1"; an empty id yields null
                // instead.
                Map<String, Object> args = RequestParamsBuilder.create()
                        .addNotNull("kind", assembleParam(true, "kind", String.valueOf(kind)))
                        .addStringNoEmpty("object_id", assembleParam("object_id", mObjectId))
                        .addStringNoEmpty("biz_container", assembleParam("biz_container", mBizContainer))
                        .build();
                list(new IListDataRetrieveListener<StartAppraisalStatistics>() {
                    // Holds the latest non-null list from cache or server; an empty list is
                    // emitted if neither supplies one.
                    List<StartAppraisalStatistics> result = new ArrayList<>();
                    // Guards the emitter so onNext and onComplete run at most once, even if both
                    // done and onException fire.
                    boolean hasDone = false;

                    @Override
                    public void onCacheDataRetrieve(List<StartAppraisalStatistics> startAppraisalStatisticsList, Map<String, Object> map, boolean b) {
                        if (!hasDone && startAppraisalStatisticsList != null) {
                            result = startAppraisalStatisticsList;
                        }
                    }

                    @Override
                    public void onServerDataRetrieve(List<StartAppraisalStatistics> startAppraisalStatisticsList, Map<String, Object> map) {
                        if (!hasDone && startAppraisalStatisticsList != null) {
                            result = startAppraisalStatisticsList;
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
                        // Failures are logged but not passed on as errors: the subscriber still
                        // gets whatever list was collected so far, possibly empty.
                        Log.e(LOG_TAG, "getStartAppraisalStatistics :: error-->", e);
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
                }, args, isAllow2Remote);
            }
        });
    }


    @Override
    public void clearCache() {
        Log.i(LOG_TAG, "clearCache");
        // Clears the list cache, where getStartAppraisalStatistics results are kept.
        clearListCache();
    }

    @Override
    protected String getCacheDaoSceneName() {
        return "get_start_appraisal_statistics";
    }
}
