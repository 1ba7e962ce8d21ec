/*
 * Fetches one page of praises for a fixed link id through the cache framework and returns it as an
 * RxJava Observable. getPraiseList first stores a URL parameter template in mParamTemplate, which
 * getDefaultDetailDefine appends to the gateway praise URI. Each subscription then builds the
 * request parameters and calls get with a listener. That listener keeps the latest non-null cached
 * or server page and emits it once from done(). clearCache drops the detail cache that this DAO
 * reads through.
 */
package com.nd.sdp.android.appraise.cachedao;

import android.os.Handler;

import com.nd.sdp.android.appraise.cachedao.abs.EleAppraisalAbsCacheDao;
import com.nd.sdp.android.appraise.cachedao.args.ConstructorParamMapBuilder;
import com.nd.sdp.android.appraise.cachedao.args.RequestParamsBuilder;
import com.nd.sdp.android.appraise.cachedao.args.URLBuilder;
import com.nd.sdp.android.appraise.config.ConfigData;
import com.nd.sdp.android.appraise.model.appraisal.PraiseList;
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
 * Cache DAO for the praise list of one link id. Each subscription to getPraiseList emits exactly
 * one PraiseList and then completes, or signals the request error.
 */
public class PraiseListCacheDao extends EleAppraisalAbsCacheDao<PraiseList> {

    /**
     * Url param template.
     */
    private String mParamTemplate = "";

    /** 关联标识 */
    private String mLinkId;

    /**
     * The link id and the fixed type "type_common_appraisal" go to the base class as constructor
     * parameters. mLinkId keeps the same id for the URL template and the request parameters.
     */
    public PraiseListCacheDao(String linkId) {
        super(ConstructorParamMapBuilder.create()
                .addString("link_id", linkId)
                .addString("type", "type_common_appraisal")
                .build());

        mLinkId = linkId;
    }

    @Override
    protected String getResourceUri() {
        return Environment.getGatewayUrl() + "/v1/praises";
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // mParamTemplate is empty until getPraiseList runs, so before then the api is the bare
        // resource URI. After that it carries the template from the most recent call on this
        // instance.
        String api = getResourceUri() + mParamTemplate;
        return newDetailDefine().withApi(api);
    }

    @Override
    protected List<String> getInjectApiNameParams(Map<String, Object> injectArgs) {
        List<String> injectApiNameParams = new ArrayList<>();

        // The scene name always comes first, followed by whatever getArgumentList derives from
        // injectArgs. A null or empty argument list leaves only the scene name, e.g.
        // ["get_praise_list"].
        injectApiNameParams.add(getCacheDaoSceneName());

        List<String> innerParams = getArgumentList(injectArgs);
        if (innerParams != null && !innerParams.isEmpty()) {
            injectApiNameParams.addAll(innerParams);
        }

        return injectApiNameParams;
    }

    /**
     * 获取交互信息点赞列表
     * @param kind 所属范围
     * @param pageNum 请求第几页
     * @param pageSize 每页取多少条
     * @param showUserInfo 是否显示用户信息
     */
    public Observable<PraiseList> getPraiseList(final int kind, final int pageNum, final int pageSize, final boolean showUserInfo) {
        // The template is written when the method is called, not on subscription, and one instance
        // holds only one. A later getPraiseList call therefore replaces the template that an
        // earlier, not yet subscribed Observable would use. It names the same keys that subscribe
        // puts into params.
        mParamTemplate = URLBuilder.create()
                .addReplaceableParamSame("kind")
                .addReplaceableParamIfNeed("link_id", mLinkId)
                .addReplaceableParamSame("page_num")
                .addReplaceableParamSame("page_size")
                .addReplaceableParamSame("show_user_info")
                .build();

        return Observable.create(new ObservableOnSubscribe<PraiseList>() {
            @Override
            public void subscribe(final ObservableEmitter<PraiseList> emitter) {
                // The params are built again on each subscription. The autoboxed ints are never
                // null, and showUserInfo is sent as the string "true" or "false". The refresh flag
                // passed to get is true unless the downgrade limit is on.
                final Map<String, Object> params = RequestParamsBuilder.create()
                        .addNotNull("kind", kind)
                        .addStringNoEmpty("link_id", mLinkId)
                        .addNotNull("page_num", pageNum)
                        .addNotNull("page_size", pageSize)
                        .addNotNull("show_user_info", showUserInfo ? "true" : "false")
                        .build();

                get(new IDataRetrieveListener<PraiseList>() {
                    // This state lives in the anonymous listener, so every subscription gets its
                    // own hasDone flag and its own result.
                    boolean hasDone = false;

                    // Starts as an empty PraiseList so that done() still emits a value when
                    // neither the cache nor the server returned data.
                    PraiseList result = new PraiseList();

                    @Override
                    public void onException(Exception e) {
                        // Data already held (a cached page) is left to done().
                        if (!hasDone && result.getItems() == null) {
                            hasDone = true;
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onCacheDataRetrieve(PraiseList data, boolean b) {
                        if (!hasDone) {
                            // A null page never replaces what is already held. The last non-null
                            // page that arrives before done() is the one emitted.
                            if (data != null) {
                                result = data;
                            }
                        }
                    }

                    @Override
                    public void onServerDataRetrieve(PraiseList data) {
                        if (!hasDone) {
                            if (data != null) {
                                result = data;
                            }
                        }
                    }

                    @Override
                    public void done() {
                        if (!hasDone) {
                            // The flag is set before emitting, so any later callback, onException
                            // included, is ignored and the emitter gets exactly one terminal
                            // signal.
                            hasDone = true;

                            emitter.onNext(result);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public Handler getCallBackLooperHandler() {
                        return null;
                    }
                }, params, !ConfigData.getInstance().isDowngradeLimit());
            }
        });
    }

    @Override
    public void clearCache() {
        // Only the detail cache is cleared, which matches the detail define this DAO reads
        // through.
        clearDetailCache();
    }

    @Override
    protected String getCacheDaoSceneName() {
        return "get_praise_list";
    }

}
