/*
 * Folds conversations of department groups into a single community entry in the
 * recent-conversation list. The department groups are held in mDepartmentGroup, filled either from
 * the group cache or through GroupUtil, and mCacheReliable decides whether process refills them. A
 * group-change observer, registered only when community is enabled, refreshes or clears that state
 * and asks the IM manager to rebuild the list, which leads back into process. While group sync has
 * not finished, folding falls back to FoldHelper and the fold tag written on earlier passes.
 */
package com.nd.module_im.im.processorService;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.im.util.FoldHelper;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.RecentConversationFactory;
import com.nd.module_im.plugin.service.IRecentConversationListProcessorService;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.contact.group.GroupInnerUtil;
import nd.sdp.android.im.sdk.SynState;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupCacheManager;
import nd.sdp.android.im.sdk.group.GroupChangeObserverAdapter;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * 社区组织相关的会话，把它们整合为一个代理组展示
 */
public class CommunityConversationProcessorService implements IRecentConversationListProcessorService {

    /**
     * Department groups used for matching; null means not loaded yet or invalidated. Observer
     * callbacks reassign it, which is why isDepartmentGroup copies the reference before iterating.
     */
    private List<Group> mDepartmentGroup;
    /**
     * When true, process keeps the current department list instead of reloading it; it is set
     * after a cache load or from the reliable flag GroupUtil reports.
     */
    private boolean mCacheReliable = false;
    /**
     * Last uri seen by process; it starts null, so the first call always resets the cache, and any
     * later change of uri resets it again.
     */
    private String mCurUri;

    public CommunityConversationProcessorService() {
        // Without the community feature no observer is registered, so invalidation then relies
        // only on the uri check in process.
        if (!CompPage_ChatList.isCommunityEnabled()) {
            return;
        }
        MyGroups.INSTANCE.addGroupChangedObserver(mObserverAdapter);
    }

    private GroupChangeObserverAdapter mObserverAdapter = new GroupChangeObserverAdapter() {
        @Override
        public void onGroupListInit() {
            // Once the group list has initialised, the cached department groups are taken as
            // complete and reuse is allowed.
            updateDepartmentGroupFromCache();
            mCacheReliable = true;
            _IMManager.instance.notifyConversationListChanged();  //刷新最近会话列表
        }

        @Override
        public void onGroupInitFailed(Throwable e) {
            // On init failure the list is rebuilt through GroupUtil, which sets mCacheReliable
            // from its own result.
            updateDepartmentGroup();
            _IMManager.instance.notifyConversationListChanged();  //刷新最近会话列表
        }

        @Override
        public void onAddGroup(Group group) {
            if (group == null) return;

            // Only groups tagged as department change the fold, so other additions leave the cache
            // alone.
            if (group.getTag() != GroupTag.DEPARTMENT.getValue()) {
                return;
            }

            // A list that was never loaded has nothing to invalidate; the next process call loads
            // it anyway.
            if (mDepartmentGroup == null)  return;

            resetCache();
            _IMManager.instance.notifyConversationListChanged();  //刷新最近会话列表
        }

        @Override
        public void onRemoveGroup(long gid) {
            // A removal matters only if the gid belongs to a cached department group; the first
            // match resets the cache, refreshes and stops scanning.
            if (mDepartmentGroup == null || mDepartmentGroup.isEmpty()) {
                return;
            }
            for (Group group : mDepartmentGroup) {
                if (group.getGid() == gid) {
                    resetCache();
                    _IMManager.instance.notifyConversationListChanged();  //刷新最近会话列表
                    break;
                }
            }
        }
    };

    @Override
    public void process(Pair<List<IConversation>, List<IRecentConversation>> conversations) {
        // Before group sync ends, the department list cannot be relied on, so the fold is rebuilt
        // from conversations tagged on earlier passes; without fold info the list is left
        // untouched.
        if (GroupInnerUtil.INSTANCE.getSynState() == SynState.unstart
                || GroupInnerUtil.INSTANCE.getSynState() == SynState.syning) {
            FoldHelper.FoldInfo foldInfo = FoldHelper.getFoldRecvConv("commnuity", conversations);
            if (foldInfo == null) {
                return;
            }
            conversations.second.removeAll(foldInfo.recentConversations);
            conversations.second.add(RecentConversationFactory.getInstance().createCommunityGroup(foldInfo.lastConversation, foldInfo.convIds));
            return;
        }
        List<IRecentConversation> list = conversations.second;
        List<IRecentConversation> toRemove = new ArrayList<>();

        // The cache is dropped when the current uri differs from the one recorded, so groups
        // loaded under another uri are never matched.
        if (!IMGlobalVariable.getCurrentUri().equals(mCurUri)) {
            resetCache();
            mCurUri = IMGlobalVariable.getCurrentUri();
        }

        // 对于部门群的缓存只需要创建一次就可以了，直到被更新通知回调清除
        if (!mCacheReliable) {
            // If groups have loaded, the cache is read and trusted until invalidated. Otherwise
            // GroupUtil provides a list whose reliable flag decides whether the next call reloads.
            if (GroupInnerUtil.INSTANCE.isLoadSuccess()) {
                updateDepartmentGroupFromCache();
                mCacheReliable = true;
            } else {
                updateDepartmentGroup();
            }
        }

        IConversation last = null;
        List<String> convIds = new ArrayList<>();
        for (IRecentConversation item : list) {
            IConversation conv = item.getConversation();
            if (conv == null)
                continue;
            if (isDepartmentGroup(conv)) {
                // The newest conversation represents the folder; ties keep the first one seen.
                if (last == null || conv.getLastMsgTime() > last.getLastMsgTime()) {
                    last = conv;
                }
                convIds.add(conv.getConversationId());
                toRemove.add(item);
                //临时加入fold属性，用来标识社区文件夹
                conv.setFold("commnuity");
            }
        }
        list.removeAll(toRemove);
        // The community entry is appended on every pass that reaches here, whether or not any
        // conversation matched.
        list.add(RecentConversationFactory.getInstance().createCommunityGroup(last, convIds));
    }

    /**
     * Matches only plain group conversations, comparing the conversation id with each department
     * group's convid. A null list yields false, and groups with an empty convid are logged and
     * skipped.
     */
    private boolean isDepartmentGroup(IConversation conv) {
        if (conv.getEntityGroupTypeValue() == EntityGroupType.GROUP.getValue()) {
            List<Group> departmentGroup = mDepartmentGroup;
            if (departmentGroup != null) {
                for (Group group : departmentGroup) {
                    String convId = group.getConvid();
                    if (TextUtils.isEmpty(convId)) {
                        Logger.w("CommunityConversationProcessorService", "group convId is empty group id is " + group.getGid() + " " + group.getGroupName());
                        continue;
                    }
                    if (convId.equals(conv.getConversationId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Clearing both fields forces the next process call to reload the department groups.
     */
    private void resetCache() {
        mDepartmentGroup = null;
        mCacheReliable = false;
    }

    /**
     * On failure the exception is printed and the previous list stays; callers still mark the
     * cache reliable afterwards.
     */
    private void updateDepartmentGroupFromCache() {
        try {
            mDepartmentGroup = GroupCacheManager.getInstance().getGroupByTag(GroupTag.DEPARTMENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The groups are copied into a CopyOnWriteArrayList so they can be iterated while callbacks
     * replace the field; if GroupUtil throws, both fields keep their previous values.
     */
    private void updateDepartmentGroup() {
        try {
            GroupUtil.GroupsInfo info = GroupUtil.getDepartGroupsInfo(true);
            mCacheReliable = info.reliable;
            mDepartmentGroup = new CopyOnWriteArrayList<>(info.groups);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
