/*
 * Retrieves the appraisal templates for a business code and returns them as an Observable that
 * emits one item. The constructor gives the base no parameters, so the business code arrives only
 * per call, as the biz_code request argument that matches the ${biz_code} placeholder in the
 * gateway URI. The connectivity flag is fixed at true whatever the network or downgrade state, and
 * the listener keeps the last non-null cache or server data until done.
 */
package com.nd.sdp.android.appraise.cachedao;

import android.os.Handler;

import com.nd.sdp.android.appraise.cachedao.abs.EleAppraisalAbsCacheDao;
import com.nd.sdp.android.appraise.cachedao.args.RequestParamsBuilder;
import com.nd.sdp.android.appraise.cachedao.args.URLBuilder;
import com.nd.sdp.android.appraise.model.dto.AppraiseTemplates;
import com.nd.sdp.android.appraise.utils.component.Environment;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.model.DataSourceDefine;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BizTemplatesCacheDao extends EleAppraisalAbsCacheDao<AppraiseTemplates> {
    /**
     * No constructor parameters are passed; the business code is supplied with each
     * getBizTemplates call instead.
     */
    public BizTemplatesCacheDao() {
        super(null);
    }

    @Override
    protected String getResourceUri() {
        return Environment.getGatewayUrl() + "/v1/biz_templates/${biz_code}";
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // No query parameters are added; the URL is just the resource URI passed through the
        // builder.
        String url = URLBuilder.create()
                .setBaseUrl(getResourceUri())
                .build();

        return newDetailDefine().withApi(url);
    }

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

    public Observable<AppraiseTemplates> getBizTemplates(String bizCode) {
        return Observable.create(new ObservableOnSubscribe<AppraiseTemplates>() {
            @Override
            public void subscribe(ObservableEmitter<AppraiseTemplates> e) {
                // The business code is the only request argument.
                Map<String, Object> argsMap = RequestParamsBuilder.create()
                        .addStringNoEmpty("biz_code", bizCode)
                        .build();

                get(new IDataRetrieveListener<AppraiseTemplates>() {
                    // A default empty templates object, emitted if done arrives without any data.
                    AppraiseTemplates result = new AppraiseTemplates();
                    boolean hasDone = false;

                    @Override
                    public void onCacheDataRetrieve(AppraiseTemplates data, boolean inMemory) {
                        if (!hasDone && data != null) {
                            result = data;
                        }
                    }

                    @Override
                    public void onServerDataRetrieve(AppraiseTemplates data) {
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

                    // Errors are ignored here: nothing is logged or emitted, so the Observable
                    // emits only if done() is called afterwards.
                    @Override
                    public void onException(Exception ex) {
                    }

                    @Override
                    public Handler getCallBackLooperHandler() {
                        return null;
                    }
                }, argsMap, true);
            }
        });
    }

    @Override
    public void clearCache() {
        clearDetailCache();
    }

    @Override
    protected String getCacheDaoSceneName() {
        return "get_biz_templates";
    }
}
