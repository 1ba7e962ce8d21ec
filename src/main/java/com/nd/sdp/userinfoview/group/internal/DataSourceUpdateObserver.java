/*
 * Reacts to a change in a user's data source by clearing the matching cached user data and asking
 * live views to refresh. refreshDataSource reads the database on an IO thread, turns the affected
 * item ids into Request objects, deletes their cached rows and delivers the list on the main
 * thread. When there are requests, one refreshNetData overload finds live group and single views
 * through LifecycleListenerManager and posts refresh events to the matching managers. When there
 * are none and force refresh is set, the other overload re-fetches from the server and then calls
 * refreshDataSource again, unforced.
 */
package com.nd.sdp.userinfoview.group.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.ent.lifecycle.manager.LifecycleListener;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.Request;
import com.nd.sdp.userinfoview.sdk.TemplateRequest;
import com.nd.sdp.userinfoview.sdk.internal.dao.RefreshUserDataDao;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.provider.DbProvider;
import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;
import com.nd.sdp.userinfoview.single.IUserInfoViewManager;
import com.nd.sdp.userinfoview.single.UserInfoView;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.internal.LifecycleListenerManager;
import com.nd.sdp.userinfoview.single.internal.UIVInternalLifecycleListener;
import com.nd.sdp.userinfoview.single.internal.view.IUserInfoViewInternal;
import com.nd.sdp.userinfoview.single.utils.Util;
import com.nd.smartcan.frame.exception.DaoException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 观察数据源的变化
 */
public class DataSourceUpdateObserver {

    private static final String TAG = "DataSourceUpdateObserve";
    /**
     * Posts refresh events to group views; also the only target when no lifecycle listeners are
     * registered.
     */
    @Inject
    IViewManagerG mViewManagerG;
    @Inject
    IUserInfoViewManager mViewManager;

    /**
     * Both fields are filled here from the component held by UserInfoGroupDagger, before any
     * method can run.
     */
    public DataSourceUpdateObserver() {
        UserInfoGroupDagger.instance.getUserInfoGroupCmp().inject(this);
    }

    /**
     * 数据源变化
     */
    public void refreshDataSource(final String pUid, final String pSourceType, final boolean pForceRefresh) {

        // pUid must parse as a long; a non-numeric uid throws NumberFormatException inside the
        // try, which goes to the error consumer as a failed refresh.
        Observable.create(new ObservableOnSubscribe<List<Request>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Request>> pEmitter) throws Exception {
                DbProvider dbProvider = new DbProvider();
                try {
                    //1 获取数据源相关联的 itemId
                    List<DBUserData> userDataList = dbProvider.getUserDataBySourceType(Long.parseLong(pUid), pSourceType);
                    // Duplicates are dropped and first-seen order is kept; for example item ids a,
                    // b, a become the list a, b.
                    List<String> updateItemIdList = new ArrayList<>(userDataList.size());
                    for (DBUserData userData : userDataList) {
                        if (!updateItemIdList.contains(userData.getItemId())) {
                            updateItemIdList.add(userData.getItemId());
                        }
                    }
                    List<Request> localRequestList = new ArrayList<>();
                    /**
                     * 获取数据源更新对应的模板
                     */
                    List<String> relateTemplateList = dbProvider.getTemplateIdList(updateItemIdList);
                    // If no template list comes back, localRequestList stays empty, nothing is
                    // deleted and an empty list is emitted.
                    if (relateTemplateList != null) {
                        // An empty source type clears the name cache, then rebuilds the requests
                        // from each related template, loaded as a TemplateRequest with 2 as its
                        // second argument.
                        if (CommonUtils.isEmpty(pSourceType)) {
                            //删除名称缓存
                            dbProvider.deleteRefreshCacheName(Long.parseLong(pUid));
                            List<TemplateRequest> templateRequestList = new ArrayList<>();
                            for (String templateId : relateTemplateList) {
                                templateRequestList.add(new TemplateRequest(templateId, 2));
                            }
                            localRequestList = Util.getRequestsFromTemplate(userDataList, dbProvider.getRefreshTemplates(templateRequestList));
                        } else {//通过数据源类型去查找刷新的模板, 并生成新的Request
                            // Only these three name source types clear the name cache; other types
                            // only clear the per-request user data below.
                            if (isNameSourceType(pSourceType)) { //如果刷新源类型是名称类型, 那么刷新的是名称缓存.
                                dbProvider.deleteRefreshCacheName(Long.parseLong(pUid));
                            }
                            localRequestList = Util.getRequestsFromSourceData(userDataList, relateTemplateList);
                        }
                    }
                    // Cached rows for every request are removed on the IO thread before the list
                    // is emitted, so the main thread receives requests whose cache is already
                    // cleared.
                    for (Request localRequest : localRequestList) {
                        dbProvider.deleteRefreshCacheUserData(localRequest.mTemplateId, Long.parseLong(pUid), localRequest.mItemIdList, localRequest.mExtraParams);
                    }
                    pEmitter.onNext(localRequestList);
                } catch (Exception e) {
                    // Once onError has ended the stream, the onComplete call in finally reaches no
                    // subscriber.
                    pEmitter.onError(e);
                } finally {
                    pEmitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Request>>() {
            @Override
            public void accept(List<Request> pRequests) throws Exception {

                // An empty list with pForceRefresh false ends here with no refresh event at all.
                if (pRequests == null || pRequests.isEmpty()) {
                    if (pForceRefresh) {
                        Log.d(TAG, "forceRefresh no local data");
                        refreshNetData(Long.parseLong(pUid), pSourceType, pForceRefresh);
                    }
                } else {
                    //本地有刷新的数据
                    Log.d(TAG, "Refresh has local data");
                    refreshNetData(pRequests, Long.parseLong(pUid), pSourceType);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable pThrowable) throws Exception {
                //获取本地数据失败, 通知刷新结束
                Util.triggerRefreshFinishEvent(false, pUid, pSourceType);
            }
        });
    }

    private boolean isNameSourceType(String pSourceType) {
        // Exact, case-sensitive match; a null source type returns false.
        return "UC_USER_NAME".equals(pSourceType) || "UC_NICKNAME".equals(pSourceType) || "REMARK_NAME_DISPLAY_NAME".equals(pSourceType);
    }

    /**
     * 刷新网络数据
     */
    private void refreshNetData(final long pUid, final String pSourceType, final boolean pForceRefresh) {
        Log.d(TAG, "forceRefresh = " + pForceRefresh);
        // Unforced calls return without touching the server.
        if (!pForceRefresh) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                try {
                    List<Long> uidList = new ArrayList<>(1);
                    uidList.add(pUid);
                    // For an empty or null source type, null is passed to refreshServiceData in
                    // place of a one-item list.
                    List<String> sourceTypeList = null;
                    if (!TextUtils.isEmpty(pSourceType)) {
                        sourceTypeList = new ArrayList<>(1);
                        sourceTypeList.add(pSourceType);
                    }
                    new RefreshUserDataDao().refreshServiceData(uidList, sourceTypeList);
                    emitter.onNext(true);
                } catch (DaoException e) {
                    // A DaoException from the server call skips onNext and goes to the error
                    // consumer, which reports a failed refresh.
                    emitter.onError(e);
                } finally {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                //网络刷新完成后, 不强制地重新刷新本地数据
                Log.i(TAG, "Force refresh source_type");
                // The second pass is unforced, so if the database still yields no requests the
                // chain stops instead of going back to the server.
                refreshDataSource(String.valueOf(pUid), pSourceType, false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A network failure is logged and reported as a failed refresh.
                Log.e(TAG, "", throwable);
                Util.triggerRefreshFinishEvent(false, String.valueOf(pUid), pSourceType);
            }
        });

    }

    /**
     * 需要刷新的数据,有改变
     */
    private void refreshNetData(List<Request> pRequestList, long pUid, String pSourceType) {
        // Registered lifecycle listeners, keyed by Context, show which kinds of view are currently
        // alive.
        Map<Context, List<LifecycleListener>> lifecycleListenerMap = LifecycleListenerManager.get().getLifecycleListenerMap();
        // With no listeners, the refresh is reported as successful first, and every request then
        // goes to the group manager only.
        if (lifecycleListenerMap == null || lifecycleListenerMap.isEmpty()) {
            Util.triggerRefreshFinishEvent(true, String.valueOf(pUid), pSourceType);
            for (Request request : pRequestList) {
                InfoKey mainInfoKey = new InfoKey(request.mTemplateId, pUid, request.mExtraParams);
                GroupViewManager.MyRequest myRequest = new GroupViewManager.MyRequest(mainInfoKey, null, null, 1, pSourceType);
                mViewManagerG.postEventRefresh(myRequest, request.mItemIdList);
            }
        } else {
            for (Request request : pRequestList) {
                // Both flags reset for each request; they record whether any group or single-view
                // listener exists, not whether one shows this template.
                boolean hasGroupView = false;
                boolean hasUserView = false;
                for (Map.Entry<Context, List<LifecycleListener>> entry : lifecycleListenerMap.entrySet()) {
                    List<LifecycleListener> lifecycleListeners = entry.getValue();
                    for (LifecycleListener lifecycleListener : lifecycleListeners) {
                        if (lifecycleListener instanceof GroupViewLifecycleListener) {
                            List<UserInfoGroupView> viewList = ((GroupViewLifecycleListener) lifecycleListener).getGroupViewList();
                            for (UserInfoGroupView groupView : viewList) {
                                // Group views for this uid and template are marked not updated
                                // before the refresh event is posted.
                                if (groupView.getMyRequest().getInfoKey().getUid() == pUid
                                        && groupView.getMyRequest().getInfoKey().getTemplateId().equals(request.mTemplateId)) {
                                    groupView.setUpdated(false);
                                }
                            }
                            hasGroupView = true;
                        } else if (lifecycleListener instanceof UIVInternalLifecycleListener) {
                            List<List<UserInfoView>> viewList = ((UIVInternalLifecycleListener) lifecycleListener).getViewInternalList();
                            for (List<UserInfoView> userInfoViews : viewList) {
                                // Only the first view of each list is checked; empty lists and
                                // views not implementing IUserInfoViewInternal are skipped.
                                if (userInfoViews.isEmpty()) {
                                    continue;
                                }
                                UserInfoView userInfoView = userInfoViews.get(0);
                                if (!(userInfoView instanceof IUserInfoViewInternal)) {
                                    continue;
                                }
                                IUserInfoViewInternal internal = (IUserInfoViewInternal) userInfoView;
                                if (internal.getInfoKey().getUid() == pUid
                                        && internal.getInfoKey().getTemplateId().equals(request.mTemplateId)) {
                                    // This break leaves only the inner loop; hasUserView below is
                                    // set whether or not a match was found.
                                    break;
                                }
                            }
                            hasUserView = true;
                        }
                    }
                }
                // A request goes to both managers when both kinds of listener are registered.
                if (hasGroupView) {
                    InfoKey mainInfoKey = new InfoKey(request.mTemplateId, pUid, request.mExtraParams);
                    GroupViewManager.MyRequest myRequest = new GroupViewManager.MyRequest(mainInfoKey, null, null, 1, pSourceType);
                    mViewManagerG.postEventRefresh(myRequest, request.mItemIdList);
                }
                if (hasUserView) {
                    // Single views get the template id, uid and extra params directly, with -1 as
                    // the fourth argument.
                    mViewManager.postEventRefresh(request.mTemplateId, pUid, request.mExtraParams, -1, pSourceType, request.mItemIdList);
                }
            }
        }
    }


}
