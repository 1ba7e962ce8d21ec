/*
 * Fetches one tab configuration for statistics, identified by a business id, code, object and
 * container, through the base DAO's cached detail retrieval. getTabConfig first stores a query
 * template in mParamTemplate, which getDefaultDetailDefine appends to the gateway URL. It then
 * returns an Observable whose subscription builds the argument map and calls the base asynchronous
 * get. The Observable emits one TabConfig and completes when retrieval reports done.
 */
package com.nd.sdp.android.appraise.cachedao;

import android.os.Handler;

import com.nd.sdp.android.appraise.cachedao.abs.EleAppraisalAbsCacheDao;
import com.nd.sdp.android.appraise.cachedao.args.ConstructorParamMapBuilder;
import com.nd.sdp.android.appraise.cachedao.args.RequestParamsBuilder;
import com.nd.sdp.android.appraise.cachedao.args.URLBuilder;
import com.nd.sdp.android.appraise.config.ConfigData;
import com.nd.sdp.android.appraise.model.appraisal.TabConfig;
import com.nd.sdp.android.appraise.utils.component.Environment;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.model.DataSourceDefine;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TabStatisticsCacheDao extends EleAppraisalAbsCacheDao<TabConfig> {

    private String mBizId;
    private String mBizCode;
    private String mObjectId;
    private String mBizContainer;
    /**
     * Query template appended to the resource URL; it stays empty until getTabConfig runs, so a
     * detail define built earlier uses the bare URL.
     */
    private String mParamTemplate = "";

    /**
     * The four values go to the base constructor, which hashes them with the scene name into the
     * cache API name before these fields are set.
     */
    public TabStatisticsCacheDao(String bizId, String bizCode, String objectId, String bizContainer) {
        super(ConstructorParamMapBuilder.create()
                .addString("biz_id", bizId)
                .addString("biz_code", bizCode)
                .addString("object_id", objectId)
                .addString("biz_container", bizContainer)
                .build());
        mBizId = bizId;
        mBizCode = bizCode;
        mObjectId = objectId;
        mBizContainer = bizContainer;
    }

    @Override
    protected String getResourceUri() {
        String url = "/v1/stat/tab";
        // No identifier is substituted into this path; the identifiers reach the request through
        // mParamTemplate and the query arguments.
        return Environment.getGatewayUrl() + url;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        String url = getResourceUri() + mParamTemplate;
        return newDetailDefine().withApi(url);
    }

    @Override
    protected List<String> getInjectApiNameParams(Map<String, Object> constructParamsMap) {
        List<String> params = new ArrayList<>();
        params.add(getCacheDaoSceneName());
        List<String> argList = getArgumentList(constructParamsMap);
        if (argList != null && !argList.isEmpty()) {
            params.addAll(argList);
        }
        return params;
    }

    public Observable<TabConfig> getTabConfig(final int statisticsType) {
        // Assigned before the Observable is created, so the template is in place by subscription
        // time; only type is added without a value, and each other key is passed together with its
        // field to addReplaceableParamIfNeed.
        mParamTemplate = URLBuilder.create()
                .addReplaceableParamSame("type")
                .addReplaceableParamIfNeed("biz_id", mBizId)
                .addReplaceableParamIfNeed("biz_code", mBizCode)
                .addReplaceableParamIfNeed("object_id", mObjectId)
                .addReplaceableParamIfNeed("biz_container", mBizContainer)
                .build();
        return Observable.create(new ObservableOnSubscribe<TabConfig>() {
            @Override
            public void subscribe(final ObservableEmitter<TabConfig> emitter) {
                // Type goes in as the raw int, not through assembleParam. The force flag given to
                // get below is true only when the downgrade limit is off, and network availability
                // is not checked here.
                Map<String, Object> argsMap = RequestParamsBuilder.create()
                        .addNotNull("type", statisticsType)
                        .addStringNoEmpty("biz_id", mBizId)
                        .addStringNoEmpty("biz_code", mBizCode)
                        .addStringNoEmpty("object_id", mObjectId)
                        .addStringNoEmpty("biz_container", mBizContainer)
                        .build();
                get(new IDataRetrieveListener<TabConfig>() {
                    // Starts as a new TabConfig, so subscribers get a non-null value even when
                    // neither cache nor server returns one.
                    TabConfig result = new TabConfig();
                    // Ensures onNext and onComplete happen at most once.
                    boolean hasDone = false;

                    @Override
                    public Handler getCallBackLooperHandler() {
                        return null;
                    }

                    @Override
                    public void onCacheDataRetrieve(TabConfig tabConfig, boolean b) {
                        if (!hasDone && tabConfig != null) {
                            result = tabConfig;
                        }
                    }

                    @Override
                    public void onServerDataRetrieve(TabConfig tabConfig) {
                        if (!hasDone && tabConfig != null) {
                            result = tabConfig;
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

                    }
                }, argsMap, !ConfigData.getInstance().isDowngradeLimit());
            }
        });
    }

    @Override
    public void clearCache() {
        // Clears the detail cache, where getTabConfig results are kept.
        clearDetailCache();
    }

    @Override
    protected String getCacheDaoSceneName() {
        return "get_tab_config";
    }
}
