/*
 * Loads one page of appraisal content for a business object through the shared cache DAO base and
 * returns it as an Observable that emits one item. getAppraisalList first builds a query template
 * into mParamTemplate, and getDefaultDetailDefine appends that template to the gateway contents
 * URI, so the URL depends on the last getAppraisalList call on this instance. On subscription, the
 * filter values go into an argument map passed to get, and a listener keeps the latest non-null
 * cache or server result. An error yields a result marked unavailable unless items are already
 * held.
 */
package com.nd.sdp.android.appraise.cachedao;

import android.os.Handler;
import android.util.Log;

import com.nd.sdp.android.appraise.cachedao.abs.EleAppraisalAbsCacheDao;
import com.nd.sdp.android.appraise.cachedao.args.ConstructorParamMapBuilder;
import com.nd.sdp.android.appraise.cachedao.args.RequestParamsBuilder;
import com.nd.sdp.android.appraise.cachedao.args.URLBuilder;
import com.nd.sdp.android.appraise.config.ConfigData;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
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

public class AppraisalContentsCacheDao extends EleAppraisalAbsCacheDao<AppraisalList> {
    private static final String LOG_TAG = "AppraisalContentsCacheDao";

    private String mBizId;
    private String mBizCode;
    private String mObjectId;
    private String mBizContainer;
    /**
     * Stays empty until getAppraisalList runs, and in that case getDefaultDetailDefine uses the
     * bare resource URI.
     */
    private String mParamTemplate = "";

    /**
     * Besides the four ids, a fixed type entry is always added to the constructor parameter map.
     */
    public AppraisalContentsCacheDao(String bizId, String bizCode, String objectId, String bizContainer) {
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
        return Environment.getGatewayUrl() + "/v1/contents";
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        String url = getResourceUri() + mParamTemplate;

        return newDetailDefine().withApi(url);
    }

    /**
     * The injected name is the scene name followed by the argument list taken from the path
     * parameters, if there is one.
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

    public Observable<AppraisalList> getAppraisalList(String userId, int hasPic, int quality, int pageNum, int pageSize,
                                                      boolean templateUnique, boolean showUserInfo) {
        // Built when getAppraisalList is called, not at subscription, and stored on the shared
        // instance, so a second call overwrites the template before an earlier Observable
        // subscribes.
        mParamTemplate = URLBuilder.create()
                .addReplaceableParamIfNeed("biz_id", mBizId)
                .addReplaceableParamIfNeed("biz_code", mBizCode)
                .addReplaceableParamIfNeed("object_id", mObjectId)
                .addReplaceableParamIfNeed("user_id", userId)
                .addReplaceableParamIfNeed("biz_container", mBizContainer)
                .addReplaceableParamSame("has_pic")
                .addReplaceableParamSame("quality")
                .addReplaceableParamSame("page_num")
                .addReplaceableParamSame("page_size")
                .addReplaceableParamSame("template_unique")
                .addReplaceableParamSame("show_user_info")
                .build();

        return Observable.create(new ObservableOnSubscribe<AppraisalList>() {
            @Override
            public void subscribe(ObservableEmitter<AppraisalList> e) {
                // The flag is true only when the network is up and the downgrade limit is off.
                boolean connected = SdkEnvironment.isNetworkAvailable()
                        && !ConfigData.getInstance().isDowngradeLimit();

                // The string ids use the NoEmpty adder and the numbers and flags use addNotNull;
                // both booleans are sent as the strings "true" or "false".
                Map<String, Object> argsMap = RequestParamsBuilder.create()
                        .addStringNoEmpty("biz_id", mBizId)
                        .addStringNoEmpty("biz_code", mBizCode)
                        .addStringNoEmpty("object_id", mObjectId)
                        .addStringNoEmpty("user_id", userId)
                        .addStringNoEmpty("biz_container", mBizContainer)
                        .addNotNull("has_pic", hasPic)
                        .addNotNull("quality", quality)
                        .addNotNull("page_num", pageNum)
                        .addNotNull("page_size", pageSize)
                        .addNotNull("template_unique", String.valueOf(templateUnique))
                        .addNotNull("show_user_info", showUserInfo ? "true" : "false")
                        .build();

                get(new IDataRetrieveListener<AppraisalList>() {
                    // Starts as a fresh AppraisalList, so done() emits a non-null object even when
                    // no data arrived.
                    AppraisalList result = new AppraisalList();
                    boolean hasDone = false;

                    @Override
                    public void onCacheDataRetrieve(AppraisalList data, boolean inMemory) {
                        if (!hasDone && data != null) {
                            result = data;
                        }
                    }

                    @Override
                    public void onServerDataRetrieve(AppraisalList data) {
                        if (!hasDone && data != null) {
                            result = data;
                        }
                    }

                    @Override
                    public void done() {
                        if (!hasDone) {
                            hasDone = true;
                            e.onNext(result);
                            e.onComplete();
                        }
                    }

                    // When a page with items is already held, the error is only logged and done()
                    // is left to emit that page. Otherwise the empty result is flagged unavailable
                    // and emitted normally, so subscribers check availability rather than handling
                    // onError.
                    @Override
                    public void onException(Exception ex) {
                        Log.e(LOG_TAG, "getAppraisalList :: error-->", ex);
                        if (!hasDone && result.getItems() == null) {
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

    /**
     * Only the detail cache is cleared, matching the detail define that this DAO builds.
     */
    @Override
    public void clearCache() {
        Log.i(LOG_TAG, "clearCache");

        clearDetailCache();
    }

    @Override
    protected String getCacheDaoSceneName() {
        return "get_appraisal_list";
    }
}
