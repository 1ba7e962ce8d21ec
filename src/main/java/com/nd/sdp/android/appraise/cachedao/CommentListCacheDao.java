/*
 * Loads a page of comments for one content and returns it as an Observable that emits one item, or
 * an error when nothing could be loaded. getCommentList writes the paging query template to
 * mParamTemplate, and getDefaultDetailDefine appends it to the comments URI, which holds the
 * ${content_id} placeholder. The content id and paging values travel as request arguments. The
 * listener keeps the latest non-null cache or server page and emits it on completion.
 */
package com.nd.sdp.android.appraise.cachedao;

import android.os.Handler;

import com.nd.sdp.android.appraise.cachedao.abs.EleAppraisalAbsCacheDao;
import com.nd.sdp.android.appraise.cachedao.args.ConstructorParamMapBuilder;
import com.nd.sdp.android.appraise.cachedao.args.RequestParamsBuilder;
import com.nd.sdp.android.appraise.cachedao.args.URLBuilder;
import com.nd.sdp.android.appraise.config.ConfigData;
import com.nd.sdp.android.appraise.model.appraisal.CommentList;
import com.nd.sdp.android.appraise.utils.component.Environment;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.model.DataSourceDefine;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommentListCacheDao extends EleAppraisalAbsCacheDao<CommentList> {
    private String mContentId;
    /**
     * Written by getCommentList and read by getDefaultDetailDefine; empty until the first call.
     */
    private String mParamTemplate = "";

    public CommentListCacheDao(String contentId) {
        super(ConstructorParamMapBuilder.create()
                .addString("content_id", contentId)
                .build());

        mContentId = contentId;
    }

    @Override
    protected String getResourceUri() {
        return Environment.getGatewayUrl() + "/v1/contents/${content_id}/comments";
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

    public Observable<CommentList> getCommentList(int pageNum, int pageSize, boolean showUserInfo) {
        // Set when getCommentList is called, on the shared instance, so calling it again before
        // subscribing replaces the template the earlier Observable will use.
        mParamTemplate = URLBuilder.create()
                .addReplaceableParamSame("page_num")
                .addReplaceableParamSame("page_size")
                .addReplaceableParamSame("show_user_info")
                .build();

        return Observable.create(new ObservableOnSubscribe<CommentList>() {
            @Override
            public void subscribe(ObservableEmitter<CommentList> e) {
                // show_user_info is sent as the string "true" or "false"; the page values are
                // added as integers.
                Map<String, Object> argsMap = RequestParamsBuilder.create()
                        .addStringNoEmpty("content_id", mContentId)
                        .addNotNull("page_num", pageNum)
                        .addNotNull("page_size", pageSize)
                        .addNotNull("show_user_info", showUserInfo ? "true" : "false")
                        .build();

                get(new IDataRetrieveListener<CommentList>() {
                    // A fresh CommentList whose items onException checks to tell whether anything
                    // was loaded.
                    CommentList result = new CommentList();
                    boolean hasDone = false;

                    @Override
                    public void onCacheDataRetrieve(CommentList data, boolean inMemory) {
                        if (!hasDone && data != null) {
                            result = data;
                        }
                    }

                    @Override
                    public void onServerDataRetrieve(CommentList data) {
                        // A non-null delivery overwrites any page stored before it, whether that
                        // page came from the cache or the server.
                        if (!hasDone && data != null) {
                            result = data;
                        }
                    }

                    @Override
                    public void done() {
                        // This and onException are the only places the Observable emits. hasDone
                        // keeps it to a single terminal event.
                        if (!hasDone) {
                            hasDone = true;
                            e.onNext(result);
                            e.onComplete();
                        }
                    }

                    // Unlike the appraisal DAOs, an error with no items held ends the Observable
                    // with onError rather than with a result flagged unavailable.
                    @Override
                    public void onException(Exception ex) {
                        // Data already held (a cached page) is left to done().
                        if (!hasDone && result.getItems() == null) {
                            hasDone = true;
                            e.onError(ex);
                        }
                    }

                    @Override
                    public Handler getCallBackLooperHandler() {
                        return null;
                    }
                }, argsMap, !ConfigData.getInstance().isDowngradeLimit());
            }
        });
    }

    @Override
    public void clearCache() {
        clearDetailCache();
    }

    @Override
    protected String getCacheDaoSceneName() {
        return "get_comment_list";
    }
}
