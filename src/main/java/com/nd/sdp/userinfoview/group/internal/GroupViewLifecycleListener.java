/*
 * Keeps the group views tied to one lifecycle and, as a data callback, decides which of them the
 * incoming user data belongs to. A view matches when its request's template id and uid equal the
 * callback's, with extra params also compared as flattened strings except for non-normal data that
 * has no RELATION entry. Matching views get particles built through the injected factory and are
 * bound with ready. Failure callbacks use the three-part match to tell views their data could not
 * be fetched. onDestroy clears the list and unregisters this object from both managers.
 */
package com.nd.sdp.userinfoview.group.internal;

import android.util.Log;

import com.nd.ent.lifecycle.manager.LifecycleListener;
import com.nd.sdp.userinfoview.group.BuildConfig;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizTemplate;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;
import com.nd.sdp.userinfoview.sdk.internal.util.UIVSUtil;
import com.nd.sdp.userinfoview.single.internal.GroupViewCallback;
import com.nd.sdp.userinfoview.single.internal.GroupViewCallbackManager;
import com.nd.sdp.userinfoview.single.internal.LifecycleListenerManager;
import com.nd.sdp.userinfoview.single.internal.view.types.IFactory;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;
import com.nd.sdp.userinfoview.single.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 与指定生命周期绑定的组合视图信息回调处理
 */
public class GroupViewLifecycleListener implements LifecycleListener, GroupViewCallback {

    public static final String TAG = "GroupLifecycleListener";

    private List<UserInfoGroupView> mGroupViewList;

    @Inject
    IFactory mIFactory;

    /**
     * Injection runs first so mIFactory is set before any callback reaches groupViewReady.
     */
    GroupViewLifecycleListener() {
        UserInfoGroupDagger.instance.getUserInfoGroupCmp().inject(this);

        mGroupViewList = new ArrayList<>();
    }

    /**
     * Duplicates are found with contains, so a view registered twice still gets one bind per
     * callback.
     */
    void addGroupView(UserInfoGroupView view) {
        if (mGroupViewList.contains(view)) {
            return;
        }

        mGroupViewList.add(view);
    }

    @Override
    public void groupBizUserInfoCallback(boolean refresh, BizTemplate bizTemplate, BizUserData bizUserData) {

        // This event fires even when no group view is registered, because the empty checks come
        // after it.
        if (!"normal".equals(bizUserData.getRequestSourceType())) {
            Util.triggerRefreshFinishEvent(true, String.valueOf(bizUserData.getUid()), bizUserData.getRequestSourceType());
        }

        if (null == mGroupViewList) {
            return;
        }

        if (mGroupViewList.isEmpty()) {
            return;
        }

        for (UserInfoGroupView groupView : mGroupViewList) {

            String templateId = groupView.getMyRequest().getInfoKey().getTemplateId();
            long uid = groupView.getMyRequest().getInfoKey().getUid();
            Map<String, String> extraParam = groupView.getMyRequest().getInfoKey().getExtraParams();

            // Any source other than "normal" takes this branch. The finish event fires once per
            // callback, before the loop.
            if (!"normal".equals(bizUserData.getRequestSourceType())) {
                //
                // 判断这条数据我需不需要刷新
                // 数据来源：非 normal 的请求来源
                //

                boolean isRelationType = false;
                // The scan does not stop early: any single RELATION entry among the user data
                // switches on the extra-params comparison.
                for (DBUserData dataBaseUserData : bizUserData.getUserDataList()) {
                    if ("RELATION".equals(dataBaseUserData.getSourceType())) {
                        isRelationType = true;
                    }
                }

                boolean needToRefresh;

                //
                // 关系类型还需比较扩展参数，
                // 其它来源只比较模板ID和用户ID
                //
                if (isRelationType) {
                    needToRefresh = templateId.equals(bizTemplate.getTemplateId())
                            && uid == bizUserData.getUid()
                            && UIVSUtil.flatMapToString(extraParam).equals(UIVSUtil.flatMapToString(bizUserData.getExtParams()));
                } else {
                    needToRefresh = templateId.equals(bizTemplate.getTemplateId())
                            && uid == bizUserData.getUid();
                }
                // Unlike the normal path, isUpdated is not checked here, so a matching view is
                // rebound even if it was already filled.
                if (needToRefresh) {
                    groupViewReady(bizTemplate, bizUserData, groupView, refresh);
                }

                continue;
            }

            //
            // 判断这条数据我需不需要刷新
            // 数据来源：主逻辑数据刷新
            //
            boolean needToRefresh
                    = (templateId.equals(bizTemplate.getTemplateId())
                    && uid == bizUserData.getUid()
                    && UIVSUtil.flatMapToString(extraParam).equals(UIVSUtil.flatMapToString(bizUserData.getExtParams()))
                    && !groupView.isUpdated());

            // A normal callback skips a view already marked updated; for example, after one
            // non-refresh bind, a second normal callback with the same key changes nothing.
            if (!needToRefresh) {
                continue;
            }

            groupViewReady(bizTemplate, bizUserData, groupView, refresh);
        }
    }

    /**
     * 组合 view
     *
     * @param bizTemplate 模板数据
     * @param bizUserData 成员数据
     * @param groupView   需要绑定的 GroupView
     * @param refresh     是单次的刷新
     */
    private void groupViewReady(BizTemplate bizTemplate, BizUserData bizUserData,
                                UserInfoGroupView groupView, boolean refresh) {
        // Particles are built from the template and user data, reusing the view's current user
        // info views.
        ArrayList<IParticle> particles = ViewUtil.getParticleList(bizTemplate, bizUserData,
                groupView.getContext(), groupView.getUserInfoViews(), mIFactory);

        // The view's own extra params are passed, not those in the user data, which may differ
        // when the non-relation match ignored them.
        groupView.ready(bizTemplate.getTemplateId(), bizUserData.getUid(),
                groupView.getMyRequest().getInfoKey().getExtraParams(), particles, groupView.getUserInfoViews());

        // Only a non-refresh bind sets the flag, so refresh binds leave the view open to later
        // normal callbacks.
        if (!refresh) {
            groupView.setUpdated(true);
        }
    }

    @Override
    public void groupBizUserInfoFailCallback(String templateId, long uid, Map<String, String> ext) {

        if (null == mGroupViewList) {
            return;
        }

        if (mGroupViewList.isEmpty()) {
            return;
        }

        for (UserInfoGroupView groupView : mGroupViewList) {
            String myTemplateId = groupView.getMyRequest().getInfoKey().getTemplateId();
            long myUid = groupView.getMyRequest().getInfoKey().getUid();
            Map<String, String> myExt = groupView.getMyRequest().getInfoKey().getExtraParams();

            if (BuildConfig.DEBUG) {
                Log.d(TAG, "groupBizUserInfoFailCallback cmp=" + templateId + ", uid=" + uid + ", ext=" + UIVSUtil.logFlatMapToString(myExt));
            }
            // Only views whose template id, uid and flattened extra params all equal the failed
            // request's are notified.
            if (myTemplateId.equals(templateId) && myUid == uid
                    && UIVSUtil.flatMapToString(myExt).equals(UIVSUtil.flatMapToString(ext))) {
                groupView.notifyGetDataFail();
            }
        }

    }

    /**
     * Start and stop need no action here.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Clearing the list first means any callback still delivered finds it empty and returns.
        mGroupViewList.clear();
        LifecycleListenerManager.get().removeLifecycleListener(this);
        GroupViewCallbackManager.get().removeCallback(this);
    }

    /**
     * Returns the live list, not a copy, so changes by callers alter which views get callbacks.
     */
    List<UserInfoGroupView> getGroupViewList(){
        return mGroupViewList;
    }
}
