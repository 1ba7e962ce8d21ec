/*
 * Connects the org-tree UI module to the social org service. User and node lookups call the
 * IOrgManager taken at construction or the OrgTreeUtils search helpers, and wrap each UserInfo or
 * NodeInfo in OrgUser, NodeTreeNode or NodeInfoNode. The launch methods forward to the static
 * start methods of the orgtree_ui activities, each choosing which click or select action class the
 * opened screen gets. Display-name and birthday helpers read IUser fields, and birthday checks
 * compare against the current account's service time. Config calls go to OrgTreeConfig, which
 * getDisplayName later reads back.
 */
package com.nd.android.im.orgtree_adapter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.nd.android.im.orgtree_adapter.INode;
import com.nd.android.im.orgtree_adapter.IOrgCfgProvider;
import com.nd.android.im.orgtree_adapter.IOrgTreeAdapter;
import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.impl.org_impl.CurUser;
import com.nd.android.im.orgtree_adapter.impl.org_impl.NodeInfoNode;
import com.nd.android.im.orgtree_adapter.impl.org_impl.NodeTreeNode;
import com.nd.android.im.orgtree_adapter.impl.org_impl.OrgUser;
import com.nd.android.im.orgtree_ui.IOrgConfigProvider;
import com.nd.android.im.orgtree_ui.OrgTreeConfig;
import com.nd.android.im.orgtree_ui.action.impl.SelectUsersAction_returnUsers;
import com.nd.android.im.orgtree_ui.action.impl.UserClickAction_ToChat;
import com.nd.android.im.orgtree_ui.action.impl.UserClickAction_returnUser;
import com.nd.android.im.orgtree_ui.activity.OrgTreeActivity;
import com.nd.android.im.orgtree_ui.activity.SelectNodeActivity;
import com.nd.android.im.orgtree_ui.activity.SelectNodesActivity;
import com.nd.android.im.orgtree_ui.activity.SelectUsersActivity;
import com.nd.android.im.orgtree_ui.activity.TagSelectorActivity;
import com.nd.android.im.orgtree_ui.util.OrgTreeUtils;
import com.nd.sdp.im.common.utils.calendar2.LunarCalendar;
import com.nd.sdp.im.common.utils.calendar2.LunarUtils;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social3.org.IOrgManager;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The only state is the manager handle set in the constructor, which getUser, getUsers and getNode
 * share. Keyword searches and subnode listing go through OrgTreeUtils instead.
 */
public class OrgAdapterImpl implements IOrgTreeAdapter {
    private IOrgManager mOrgManager;

    public OrgAdapterImpl() {
        mOrgManager = Org.getIOrgManager();
    }

    @Override
    public void setOrgConfigProvider(final IOrgCfgProvider configProvider) {
        // The anonymous provider keeps the given configProvider and asks it on every call rather
        // than copying its answers. Later changes inside that provider are therefore seen, and
        // configProvider must not be null.
        OrgTreeConfig.initConfigProvider(new IOrgConfigProvider() {
            @Override
            public boolean isOrgCodeVisible() {
                return configProvider.isOrgCodeVisible();
            }

            @Override
            public boolean isOrgUserNameNeedRealName() {
                return configProvider.isOrgUserNameNeedRealName();
            }

            @Override
            public boolean isOrgUserCellClickSupportConfig() {
                return configProvider.isOrgUserCellClickSupportConfig();
            }

            @Override
            public boolean isSupportIncrement() {
                return configProvider.isSupportIncrement();
            }

            @Override
            public boolean isRootUserVisible() {
                return configProvider.isRootUserVisible();
            }

            @Override
            public Map<String, String> getUserInfoConfigParam() {
                return configProvider.getUserInfoConfigParam();
            }
        });
    }

    @Override
    public List<IUser> search(String keyword, int offset, int count) throws Exception {
        // Same as the four-argument search with isMember set to false.
        return search(keyword, offset, count, false);
    }

    @Override
    public List<IUser> search(String keyword, int offset, int count, boolean isMember) throws Exception {
        List<IUser> users = new ArrayList<>();
        // A null or empty result gives an empty list, never null, and the wrapped users keep the
        // order the helper returned.
        List<UserInfo> userInfos = OrgTreeUtils.searchUserInfos(keyword, offset, count, isMember);

        if (userInfos != null && !userInfos.isEmpty()) {
            for (UserInfo userInfo : userInfos) {
                users.add(new OrgUser(userInfo));
            }
        }
        return users;
    }

    @Override
    public IUser getUser(long uid, boolean fromDb) throws Exception {
        // A missing user gives null here rather than an exception. The first argument is always 0
        // and fromDb is not passed on.
        UserInfo userInfo = mOrgManager.getUserInfo(0, uid);
        if (userInfo != null) {
            return new OrgUser(userInfo);
        }
        return null;
    }

    @Override
    public List<IUser> getUsers(List<Long> uids) throws Exception {
        List<IUser> users = new ArrayList<>();
        // Each returned UserInfo is wrapped in the manager's order, and a null or empty result
        // gives an empty list.
        List<UserInfo> userInfos = mOrgManager.getUserInfos(uids);
        if (userInfos != null && !userInfos.isEmpty()) {
            for (UserInfo userInfo : userInfos) {
                users.add(new OrgUser(userInfo));
            }
        }
        return users;
    }

    @Override
    public List<IUser> getAllUser(int offset, int count, boolean hasMoreInfo) throws Exception {
        // 暂时不支持查看全司人员
        return new ArrayList<>();
    }

    @Override
    public List<INode> searchNode(String keyword, int offset, int count) throws Exception {
        List<INode> nodes = new ArrayList<>();
        // Matches are wrapped as NodeTreeNode, the same type getSubNodes uses, while getNode uses
        // NodeInfoNode.
        List<NodeInfo> nodeInfos = OrgTreeUtils.searchNodesAndOrgs(keyword, offset, count);
        if (!CollectionUtils.isEmpty(nodeInfos)) {
            for (NodeInfo nodeInfo : nodeInfos) {
                nodes.add(new NodeTreeNode(nodeInfo));
            }
        }
        return nodes;
    }

    @Override
    public void startSelNodesActivity_VOrg(Activity activity, int requestCode, int threshold, ArrayList<String> tags, ArrayList<String> selected, String title) {
        // The VOrg, VOrgMerge and plain node selectors all open SelectUsersActivity with
        // SelectUsersAction_returnUsers and identical arguments, so the three behave the same.
        SelectUsersActivity.start(activity, requestCode, threshold, tags, selected, title, SelectUsersAction_returnUsers.class);
    }

    @Override
    public void startSelNodesActivity_VOrgMerge(Activity activity, int requestCode, int threshold, ArrayList<String> tags, ArrayList<String> selected, String title) {
        SelectUsersActivity.start(activity, requestCode, threshold, tags, selected, title, SelectUsersAction_returnUsers.class);
    }

    @Override
    public void startSelNodesActivity(Activity activity, int requestCode, int threshold, ArrayList<String> tags, ArrayList<String> selected, String title) {
        SelectUsersActivity.start(activity, requestCode, threshold, tags, selected, title, SelectUsersAction_returnUsers.class);
    }

    @Override
    public void startSelUsersActivity(Activity activity, int requestCode, int threshold, ArrayList<String> tags, ArrayList<String> selected, String title, boolean isMultiple, String validateReason) {
        // The same selector, with isMultiple and validateReason passed on. The overload below also
        // adds params.
        SelectUsersActivity.start(activity, requestCode, threshold, tags, selected, title, SelectUsersAction_returnUsers.class, isMultiple, validateReason);
    }

    @Override
    public void startSelUsersActivity(Activity activity, int requestCode, int threshold, ArrayList<String> tags, ArrayList<String> selected, String title, boolean isMultiple, String validateReason, Map<String, Object> params) {
        SelectUsersActivity.start(activity, requestCode, threshold, tags, selected, title, SelectUsersAction_returnUsers.class, isMultiple, validateReason, params);
    }

    @Override
    public void startOrgTree(Context context, long nodeId) {
        // Opens the tree at nodeId with the same chat click action that getOrgTreeActivityWrapper
        // sets. Both overloads pass true as the third argument.
        OrgTreeActivity.start(context, nodeId, true, UserClickAction_ToChat.class);
    }

    @Override
    public void startOrgTree(Context context, long nodeId, Map<String, Object> params) {
        OrgTreeActivity.start(context, nodeId, true, UserClickAction_ToChat.class, params);
    }

    @Override
    public void startSelectUser(Activity activity, int requestCode) {
        // An empty mutable map is passed instead of null, so the params overload always gets a
        // usable map.
        startSelectUser(activity, requestCode, new HashMap<String, Object>());
    }

    @Override
    public void startSelectUser(Activity activity, int requestCode, Map<String, Object> params) {
        // Started for a result with UserClickAction_returnUser, so the picked user comes back to
        // activity under requestCode.
        OrgTreeActivity.startForResult(activity, requestCode, UserClickAction_returnUser.class, params);
    }

    @Override
    public void startSelOrgNodesActivity(Activity activity, int requestCode, ArrayList<Long> preSelectedNodeIds, String startNodeName, String action, int threshold) {
        SelectNodesActivity.start(activity, requestCode, preSelectedNodeIds, startNodeName, action, threshold);
    }

    @Override
    public void startSelOrgNodesActivity(Activity activity, int requestCode, ArrayList<Long> preSelectedNodeIds, String startNodeName, String action, int threshold, Map<String, Object> params) {
        SelectNodesActivity.start(activity, requestCode, preSelectedNodeIds, startNodeName, action, threshold, params);
    }

    @Override
    public void startSelOrgNodeActivity(Activity activity, int requestCode, long startNodeId, String startNodeName, String action) {
        // canSelectEmpty defaults to false. Both the five- and six-argument forms end in
        // SelectNodeActivity.start, with null in its fourth position.
        startSelOrgNodeActivity(activity, requestCode, startNodeId, startNodeName, action, false);
    }

    @Override
    public void startSelOrgNodeActivity(Activity activity, int requestCode, long startNodeId, String startNodeName, String action, boolean canSelectEmpty) {
        SelectNodeActivity.start(activity, requestCode, startNodeId, startNodeName, null, action, canSelectEmpty);
    }

    @Override
    public void startSelOrgNodeActivity(Activity activity, int requestCode, long startNodeId, String startNodeName, String action, boolean canSelectEmpty, Map<String, Object> params) {
        SelectNodeActivity.start(activity, requestCode, startNodeId, startNodeName, null, action, canSelectEmpty, params);
    }

    @Override
    public void startTagSelectorActivityForResult(Activity context, int requestCode) {
        // A bare explicit intent with no extras. The result arrives in context's onActivityResult
        // under requestCode.
        Intent intent = new Intent(context, TagSelectorActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public String getDisplayName(IUser user) {
        // Fallback order is nickname, then real name, then org code if visible, then uid. Example:
        // empty nickname, zh locale, empty real name, org code visible and equal to "A01" gives
        // "A01". If the org code is hidden or empty, the uid such as 12345 is returned as "12345".
        String displayName = user.getNickName();
        if (TextUtils.isEmpty(displayName)) {
            // A prefix test, so "zh", "zh-CN" and "zh_TW" all pick the short real name and every
            // other language picks the full one. getCurrSysLanguage must not return null.
            if (OrgTreeUtils.getCurrSysLanguage().startsWith("zh")) {
                displayName = user.getRealName();
            } else {
                displayName = user.getRealNameFull();
            }

            if (TextUtils.isEmpty(displayName)) {
                // OrgTreeConfig is filled by setOrgConfigProvider. When the code is hidden, the
                // chain skips straight to the uid.
                if (OrgTreeConfig.isOrgCodeVisible()) {
                    displayName = user.getOrgCode();
                }
                if (TextUtils.isEmpty(displayName)) {
                    displayName = String.valueOf(user.getUid());
                }
            }
        }
        return displayName;
    }

    @Override
    public String getNickNameShort(IUser user) {
        return user.getNickNameShort();
    }

    @Override
    public String getNickNameFull(IUser user) {
        return user.getNickNameFull();
    }

    @Override
    public String getBirthday(IUser user) {
        // A null user gives null, but a non-null user must return a non-null ex-info map. A
        // non-String value stored under "birthday" makes the cast throw ClassCastException.
        if (user == null) {
            return null;
        }
        return (String) user.getExInfo().get("birthday");
    }

    @Override
    public boolean isBirthdayToday(IUser user) {
        // Uses the account service time from getServiceTime, which is 0 when nobody is logged in.
        long serviceTime = getServiceTime();
        return isBirthdayToday(serviceTime, user);
    }

    @Override
    public long getServiceTime() {
        CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
        if (currentUser == null) {
            return 0;
        } else {
            return currentUser.getServiceTime();
        }
    }

    @Override
    public boolean isBirthdayToday(long serviceTime, IUser user) {
        if (user == null) {
            return false;
        }

        String birthday = getBirthday(user);
        if (TextUtils.isEmpty(birthday)) {
            return false;
        }

        // Only the first two dash-separated parts are read, as month then day. "03-15" gives month
        // 3 and day 15, and "03-15-x" also gives 3 and 15. "0315" has one part and is rejected
        // below.
        String[] birthArr = birthday.split("-");

        // 检查数据是否合法
        if (birthArr.length < 2) {
            Logger.w("isBirthdayToday", "user birth " + birthday);
            return false;
        }

        int month;
        int day;
        try {
            // Text that is not a number parses to -1 instead of throwing. The catch only handles
            // exceptions raised anyway.
            month = StringUtils.parseStringToInt(birthArr[0], -1);
            day = StringUtils.parseStringToInt(birthArr[1], -1);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("birthdaycheck", e.getMessage());
            return false;
        }

        // -1 is the parse sentinel, so a month or day of "abc" ends the check with false.
        if (month == -1 || day == -1) {
            Logger.w("isBirthdayToday", "user birth " + birthday);
            return false;
        }

        // Only a birthday_type of exactly 1 counts as lunar. A missing or other value counts as
        // solar.
        boolean isLunar = MapHelper.getIntValueByKey(user.getExInfo(), "birthday_type", 0) == 1;

        // 生日为公历
        if (!isLunar) {
            Calendar calendar = Calendar.getInstance();
            // The calendar uses the device's default time zone, so the day boundary follows local
            // time rather than UTC.
            calendar.setTimeInMillis(serviceTime);

            // Calendar.MONTH counts from 0, hence the +1. A service time on 15 March gives MONTH
            // 2, which becomes 3, and with a stored "03-15" this returns true.
            return calendar.get(Calendar.DAY_OF_MONTH) == day && (calendar.get(Calendar.MONTH) + 1) == month;
        } else {// 生日为农历
            // The service time is first converted to a lunar date, and that date's month and day
            // are compared with the stored values as they are.
            LunarCalendar lunarCalendar = LunarUtils.getLunarCalendar(new Date(serviceTime));
            return lunarCalendar.getDay() == day && lunarCalendar.getMonth() == month;
        }
    }

    @Override
    public int getLayoutDirection() {
        return OrgTreeUtils.getLayoutDirection();
    }

    @Override
    public String getOrgName(INode orgNode) {
        return orgNode.getNodeName();
    }

    @Override
    public PageWrapper getOrgTreeActivityWrapper() {
        // The activity class is named by a string, so renaming or moving OrgTreeActivity would not
        // cause a compile error here. The extras set below are the only setup this page receives.
        PageWrapper wrapper = new PageWrapper("com.nd.android.im.orgtree_ui.activity.OrgTreeActivity");

        Intent intent = new Intent();
        // 默认展开节点：0
        intent.putExtra("expandNodeId", 0L);
        // 点击用户默认的动作：跟他聊天
        intent.putExtra("onUserClickAction", UserClickAction_ToChat.class);
        // 是否支持“更多”
        intent.putExtra("needMoreItem", true);
        wrapper.setIntent(intent);
        return wrapper;
    }

    @Override
    public IUser getCurrUser() {
        // Needs a logged-in user. Unlike getServiceTime there is no null check, so a null current
        // user throws NullPointerException.
        return new CurUser(UCManager.getInstance().getCurrentUser().getUser());
    }

    @Override
    public INode getNode(long id) throws Exception {
        NodeInfo nodeInfo = mOrgManager.getNode(id);
        // The returned node is a NodeInfoNode over whatever the manager returns, with no null
        // check before wrapping.
        return new NodeInfoNode(nodeInfo);
    }

    @Override
    public List<INode> getSubNodes(long id) throws Exception {
        // The helper's list is iterated directly, so it must be non-null. Each child is wrapped in
        // the helper's order.
        List<NodeInfo> nodeInfos = OrgTreeUtils.getAllChildrenNode(id);
        List<INode> nodes = new ArrayList<>();
        for (NodeInfo nodeInfo : nodeInfos) {
            nodes.add(new NodeTreeNode(nodeInfo));
        }
        return nodes;
    }

    @Override
    public INode getCurOrg() throws Exception {
        // Callers get null here and from getOrgNodeFromSerial and getOrganization, so they must
        // cope with an absent node. getVOrgId and getFriendPolicyOrgId give 0.
        return null;
    }

    @Override
    public long getFriendPolicyOrgId() throws Exception {
        return 0;
    }

    @Override
    public INode getOrgNodeFromSerial(Serializable obj) {
        return null;
    }

    @Override
    public INode getOrganization(long orgId) throws Exception {
        return null;
    }

    @Override
    public long getVOrgId() {
        return 0;
    }

    @Override
    public boolean isVOrgAvailable() {
        // This stays false, and both startSelVOrg overloads below launch nothing.
        return false;
    }

    /**
     * No search scope is kept: setSearchOrg and resetSearchOrg store nothing. Searches therefore
     * depend only on keyword, offset, count and the member flag.
     */
    @Override
    public void resetSearchOrg() {

    }

    @Override
    public void setSearchOrg(long orgId, String code) {

    }

    /**
     * The provider is dropped, so getDisplayName never consults remark names.
     */
    @Override
    public void setUserRemarkNameProvider(FriendNameProvider provider) {

    }

    @Override
    public void startSelVOrg(Activity activity, int requestCode, String startId, int threshold) {

    }

    @Override
    public void startSelVOrg(Fragment fragment, int requestCode, int threshold) {

    }

    /**
     * Both sync methods have empty bodies, so calling them in any order has no effect.
     */
    @Override
    public void startSynOrg(Context context) {

    }

    @Override
    public void stopSynOrg(Context context) {

    }
}
