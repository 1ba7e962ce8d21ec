/*
 * Fetches the details of one appraisal content by its id and returns them as an Observable that
 * emits one item. The content id goes into the base constructor parameters and the request
 * arguments, and the API URI carries a ${content_id} placeholder for it. getAppraisalDetail resets
 * mParamTemplate from an empty URLBuilder before returning the Observable, and
 * getDefaultDetailDefine appends that template to the URI. Cache or server results are kept until
 * retrieval finishes, and an error produces a result flagged unavailable.
 */
package com.nd.sdp.android.appraise.cachedao;

import android.os.Handler;
import android.util.Log;

import com.nd.sdp.android.appraise.cachedao.abs.EleAppraisalAbsCacheDao;
import com.nd.sdp.android.appraise.cachedao.args.ConstructorParamMapBuilder;
import com.nd.sdp.android.appraise.cachedao.args.RequestParamsBuilder;
import com.nd.sdp.android.appraise.cachedao.args.URLBuilder;
import com.nd.sdp.android.appraise.config.ConfigData;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalDetail;
import com.nd.sdp.android.appraise.utils.component.Environment;
import com.nd.smartcan.datalayer.tools.SdkEnvironment;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.model.DataSourceDefine;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppraisalDetailCacheDao extends EleAppraisalAbsCacheDao<AppraisalDetail> {
    private static final String LOG_TAG = "AppraisalDetailCacheDao";

    private String mContentId;
    /**
     * Read by getDefaultDetailDefine; it starts empty, so the bare URI is used until
     * getAppraisalDetail sets it.
     */
    private String mParamTemplate = "";

    public AppraisalDetailCacheDao(String contentId) {
        super(ConstructorParamMapBuilder.create()
                .addString("content_id", contentId)
                .build());

        mContentId = contentId;
    }

    @Override
    protected String getResourceUri() {
        return Environment.getApiUrl() + "/v3/contents/${content_id}/details";
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        String url = getResourceUri() + mParamTemplate;

        return newDetailDefine().withApi(url);
    }

    /**
     * The injected name is the scene name followed by any arguments taken from the path
     * parameters.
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

    public Observable<AppraisalDetail> getAppraisalDetail() {
        mParamTemplate = URLBuilder.create().build();

        return Observable.create(new ObservableOnSubscribe<AppraisalDetail>() {
            @Override
            public void subscribe(ObservableEmitter<AppraisalDetail> e) {
                // The flag is true only when the network is available and the downgrade limit is
                // off.
                boolean connected = SdkEnvironment.isNetworkAvailable()
                        && !ConfigData.getInstance().isDowngradeLimit();

                Map<String, Object> argsMap = RequestParamsBuilder.create()
                        .addStringNoEmpty("content_id", mContentId)
                        .build();

                get(new IDataRetrieveListener<AppraisalDetail>() {
                    // A fresh AppraisalDetail, so every emission carries a non-null object even
                    // when no data arrived.
                    AppraisalDetail result = new AppraisalDetail();
                    boolean hasDone = false;

                    @Override
                    public void onCacheDataRetrieve(AppraisalDetail data, boolean inMemory) {
                        if (!hasDone && data != null) {
                            result = data;
                        }
                    }

                    @Override
                    public void onServerDataRetrieve(AppraisalDetail data) {
                        if (!hasDone && data != null) {
                            result = data;
                        }
                    }

                    // hasDone lets only the first of done or onException emit.
                    @Override
                    public void done() {
                        if (!hasDone) {
                            hasDone = true;
                            e.onNext(result);
                            e.onComplete();
                        }
                    }

                    // Unlike the contents list DAO, an error that arrives first always emits with
                    // available set to false, even after cached data was stored in result; the
                    // flag is then set on that cached object itself.
                    @Override
                    public void onException(Exception ex) {
                        Log.e(LOG_TAG, "getAppraisalList :: error-->", ex);
                        if (!hasDone) {
                            hasDone = true;
                            result.setAvailable(false);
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

        clearDetailCache();
    }

    @Override
    protected String getCacheDaoSceneName() {
        return "get_appraisal_details";
    }
}
