/*
 * Static helpers for IM group screens and data. Display names get a coloured tag label appended:
 * generateGroupIcon matches the group's tag against the enabled tag list, looks up text and colour
 * resources in three lazily built maps, and wraps a RadiusBackgroundSpan in a short spannable.
 * Member lookups try the local database first and fall back to the server. Department-group lists
 * are chosen from the offline database, the completed sync cache, a successful local load or a
 * paged server fetch, and GroupsInfo reports whether the result is reliable. Permission checks
 * compare requested permission words with the role info of the current user.
 */
package com.nd.module_im.group.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.nd.android.im.extend.factory.NameDecoratorFactory;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupList;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.common.transmit.request.groupFile.GroupFileTransmitConfig;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupInnerUtil;
import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupCacheManager;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 群组相关工具类
 */
public final class GroupUtil {

    /**
     * Maps each tag to its label string resource id; filled together with the two colour maps by
     * initGroupLabel the first time any getter finds its map null.
     */
    protected static Map<GroupTag, Integer> groupTagMapping;  //群标签
    /**
     * Tag to border-colour resource id, used by getGroupLabelBorderColor and resolved into a real
     * colour in generateGroupIcon.
     */
    protected static Map<GroupTag, Integer> groupBorderColor; //群标签边框颜色
    /**
     * Tag to text-colour resource id, used by getGroupLabelTextColor and resolved into a real
     * colour in generateGroupIcon.
     */
    protected static Map<GroupTag, Integer> groupTextColor;   //群标签文字颜色

    /**
     * CharSequence数据结构的群名称（非text）
     *
     * @param group
     * @return
     */
    public static CharSequence getGroupNameWithTag(Group group, boolean isAddTag) {
        // A null group yields null here, whereas generateGroupIcon yields "" for the same input.
        if (group == null) {
            return null;
        }

        CharSequence groupName = group.getGroupName();
        return getGroupNameWithTag(groupName, group, isAddTag);

    }

    public static CharSequence getGroupNameWithTag(Group group) {
        return getGroupNameWithTag(group, true);
    }

    public static CharSequence getGroupNameWithTag(CharSequence groupTag, Group group) {
        return getGroupNameWithTag(groupTag, group, true);
    }

    /**
     * 拼接群名与群标签
     *
     * @param groupName
     * @param group
     * @return
     */
    public static CharSequence getGroupNameWithTag(CharSequence groupName, Group group, boolean isAddTag) {
        if (group == null) {
            return null;
        }
        CharSequence groupIcon = null;
        if (isAddTag) {
            groupIcon = generateGroupIcon(AppFactory.instance().getApplicationContext(), group);
        }

        // Only the isAddTag=false path gives null here. A group with no matching tag gets "" from
        // generateGroupIcon, so it still goes through the builder and comes back as the bare name
        // inside a SpannableStringBuilder.
        if (groupIcon == null) {
            return groupName;
        }
        SpannableStringBuilder groupNameWithTag = new SpannableStringBuilder(groupName);
        groupNameWithTag.append(groupIcon);
        return groupNameWithTag;
    }


    /**
     * The span covers index 1 to 2, the '#', so the ReplacementSpan draws the label in place of
     * that character. The spaces on either side act as gaps between the name and the label.
     */
    private static SpannableStringBuilder generateIconSpannable(ReplacementSpan span) {
        SpannableStringBuilder spIcon = new SpannableStringBuilder(" # ");
        spIcon.setSpan(span, 1, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spIcon;
    }

    /**
     * 显示多种群标签
     *
     * @param group
     * @return
     */
    public static CharSequence generateGroupTags(Group group) {
        // Uses the application context, so callers need no Context; a null group or an unlabelled
        // tag gives "".
        return generateGroupIcon(AppFactory.instance().getApplicationContext(), group);
    }

    /**
     * 初始化集合
     * 存储群标签对应的文本、边框color、文字color
     */
    private static void initGroupLabel() {
        // The same eight tags go into all three maps and into getTagResource, so a new tag must be
        // added in all four places to get text and colours.
        groupTagMapping = new HashMap<>();
        groupTagMapping.put(GroupTag.GROUP, R.string.im_chat_group_tip_normal);
        groupTagMapping.put(GroupTag.DISCUSSION, R.string.im_chat_group_tip_discussion);
        groupTagMapping.put(GroupTag.DEPARTMENT, R.string.im_chat_group_tip_department);
        groupTagMapping.put(GroupTag.RECOMMEND, R.string.im_chat_group_tip_recommend);
        groupTagMapping.put(GroupTag.COURSE, R.string.im_chat_group_tip_course);
        groupTagMapping.put(GroupTag.AiService, R.string.im_chat_group_tip_aiservice);
        groupTagMapping.put(GroupTag.CLASS_GROUP, R.string.im_chat_group_tip_class);
        groupTagMapping.put(GroupTag.HOME_SCHOOL, R.string.im_chat_group_tip_home_school);

        groupBorderColor = new HashMap<>();
        groupBorderColor.put(GroupTag.GROUP, R.color.im_chat_group_tag_border_color_normal);
        groupBorderColor.put(GroupTag.DISCUSSION, R.color.im_chat_group_tag_border_color_discussion);
        groupBorderColor.put(GroupTag.DEPARTMENT, R.color.im_chat_group_tag_border_color_department);
        groupBorderColor.put(GroupTag.RECOMMEND, R.color.im_chat_group_tag_border_color_recommend);
        groupBorderColor.put(GroupTag.COURSE, R.color.im_chat_group_tag_border_color_course);
        groupBorderColor.put(GroupTag.AiService, R.color.im_chat_group_tag_border_color_aiservice);
        groupBorderColor.put(GroupTag.CLASS_GROUP, R.color.im_chat_group_tag_border_color_class);
        groupBorderColor.put(GroupTag.HOME_SCHOOL, R.color.im_chat_group_tag_border_color_school);

        groupTextColor = new HashMap<>();
        groupTextColor.put(GroupTag.GROUP, R.color.im_chat_group_tag_text_color_normal);
        groupTextColor.put(GroupTag.DISCUSSION, R.color.im_chat_group_tag_text_color_discussion);
        groupTextColor.put(GroupTag.DEPARTMENT, R.color.im_chat_group_tag_text_color_department);
        groupTextColor.put(GroupTag.RECOMMEND, R.color.im_chat_group_tag_text_color_recommend);
        groupTextColor.put(GroupTag.COURSE, R.color.im_chat_group_tag_text_color_course);
        groupTextColor.put(GroupTag.AiService, R.color.im_chat_group_tag_text_color_aiservicel);
        groupTextColor.put(GroupTag.CLASS_GROUP, R.color.im_chat_group_tag_text_color_class);
        groupTextColor.put(GroupTag.HOME_SCHOOL, R.color.im_chat_group_tag_text_color_school);
    }

    /**
     * 根据群标签值获取标签文本资源ID，未知值按普通群处理
     */
    public static int getTagResource(int tag) {
        // Compares the raw int against each tag value in turn; an unlisted value, for example one
        // not matching any of the eight tags, falls through to the normal-group string.
        if (tag == GroupTag.GROUP.getValue()) {
            return R.string.im_chat_group_tip_normal;
        } else if (tag == GroupTag.DISCUSSION.getValue()) {
            return R.string.im_chat_group_tip_discussion;
        } else if (tag == GroupTag.DEPARTMENT.getValue()) {
            return R.string.im_chat_group_tip_department;
        } else if (tag == GroupTag.RECOMMEND.getValue()) {
            return R.string.im_chat_group_tip_recommend;
        } else if (tag == GroupTag.COURSE.getValue()) {
            return R.string.im_chat_group_tip_course;
        } else if (tag == GroupTag.AiService.getValue()) {
            return R.string.im_chat_group_tip_aiservice;
        } else if (tag == GroupTag.CLASS_GROUP.getValue()) {
            return R.string.im_chat_group_tip_class;
        } else if (tag == GroupTag.HOME_SCHOOL.getValue()) {
            return R.string.im_chat_group_tip_home_school;
        } else {
            return R.string.im_chat_group_tip_normal;
        }
    }


    /**
     * 获取群标签文本
     *
     * @param context
     * @param groupTag
     * @return
     */
    public static CharSequence getGroupLabel(Context context, GroupTag groupTag) {
        if (groupTagMapping == null) {
            initGroupLabel();
        }
        int labelId = groupTagMapping.get(groupTag);
        // Only a positive resource id is resolved through the context; otherwise an empty label is
        // returned.
        if (labelId > 0) {
            return context.getResources().getString(labelId);
        }
        return "";
    }

    /**
     * 获取群标签边框颜色
     *
     * @param groupTag
     * @return
     */
    public static int getGroupLabelBorderColor(GroupTag groupTag) {
        if (groupBorderColor == null) {
            initGroupLabel();
        }
        // A tag missing from the map falls back to the normal border colour rather than 0.
        if (groupBorderColor.containsKey(groupTag)) {
            return groupBorderColor.get(groupTag);
        }

        return R.color.im_chat_group_tag_border_color_normal;
    }

    /**
     * 获取群标签文字颜色
     *
     * @param groupTag
     * @return
     */
    public static int getGroupLabelTextColor(GroupTag groupTag) {
        if (groupTextColor == null) {
            initGroupLabel();
        }
        // A tag missing from the map falls back to the normal text colour.
        if (groupTextColor.containsKey(groupTag)) {
            return groupTextColor.get(groupTag);
        }

        return R.color.im_chat_group_tag_text_color_normal;
    }

    /**
     * 根据群ID生成群ICON，如果不是特殊群，返回空字符串
     *
     * @param context
     * @param gid     群ID
     * @return
     */
    public static CharSequence generateGroupIcon(Context context, String gid) {
        // The gid string must be numeric, otherwise Long.parseLong throws NumberFormatException.
        // Only the local group store is searched, and a missing group becomes null, which
        // generateGroupIcon turns into "".
        return generateGroupIcon(context, _IMManager.instance.getMyGroups().getLocalGroupByGid(Long.parseLong(gid)));
    }

    /**
     * 生成群ICON，如果不是特殊群，返回空字符串
     *
     * @param context
     * @param group   Group对象
     * @return 带群标签背景的Spannable
     */
    public static CharSequence generateGroupIcon(Context context, Group group) {

        // These are the tags enabled for the group list page; a group whose tag is not in this
        // list never gets a label, even if the maps know the tag.
        List<GroupTag> groupTagList = CompPage_GroupList.getIMGroupTypeMenuArray();

        if (group != null) {
            for (GroupTag groupTag : groupTagList) {
                // A tag value of 0 is never labelled. For example, a group whose tag equals
                // DEPARTMENT's value, with DEPARTMENT in the enabled list, gets the department
                // label and colours; the first matching entry wins.
                if (group.getTag() == groupTag.getValue() && group.getTag() != 0) {
                    // The maps hold colour resource ids, which ChatPartialSkinUtils converts into
                    // actual colour values before they reach the span.
                    int borderColor = ChatPartialSkinUtils.getColor(context, GroupUtil
                            .getGroupLabelBorderColor(groupTag));
                    int textColor = ChatPartialSkinUtils.getColor(context, GroupUtil
                            .getGroupLabelTextColor(groupTag));
                    // The result is the three-character " # " spannable whose middle character is
                    // drawn as the bordered label.
                    return generateIconSpannable(new RadiusBackgroundSpan(context, borderColor, textColor, GroupUtil
                            .getGroupLabel(context, groupTag)));
                }
            }
        }

        // Returned for a null group and for any tag that matched nothing.
        return "";
    }

    /**
     * 根据SDK的Group构建群标签
     */
    @Deprecated
    public static CharSequence getGroupTag(String mGid) {
        Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(Long.parseLong(mGid));
        CharSequence tag = generateGroupTags(group);
        if (tag == null) {
            return "";
        } else {
            return tag;
        }
    }

    /**
     * 异常是否被处理
     *
     * @param exception
     * @return
     */
    public static boolean isDealtMessage(Throwable exception, Context mContext) {
        // An exception counts as handled only if its message exactly equals the localized
        // not-found text; a missing message is compared as "".
        String dealtMessage = mContext.getString(R.string.IMG_REQUEST_NOT_FOUND);
        return GroupExceptionUtil.getExceptionMessage(exception, "").equals(dealtMessage);
    }

    /**
     * 判断是否为部门群
     *
     * @param mGid
     * @return
     */
    public static boolean isDepartmentGroup(long mGid) {
        // Only the local group store is consulted, so a group not yet cached reads as not a
        // department group.
        Group group = MyGroups.getInstance().getLocalGroupByGid(mGid);
        if (group == null) {
            return false;
        }

        return group.getTag() == GroupTag.DEPARTMENT.getValue();
    }

    /**
     * 获取群成员
     *
     * @param mGid
     * @param count
     * @return
     * @throws Exception
     */
    public static List<GroupMember> getGroupMemberBySize(long mGid, long count) throws Exception {
        // Caps the request at 100; for example, count 250 becomes 100, so both the database and
        // the page request ask for at most 100 members.
        if (count > 100) {//最多取100个
            count = 100;
        }

        // A null group from getGroup means null is returned, which callers must tell apart from an
        // empty list.
        Group group = _IMManager.instance.getMyGroups().getGroup(mGid);
        if (group == null) {
            return null;
        }

        // Database first, starting at offset 0. Only when that gives null or an empty list is the
        // first page fetched through getMembersByPage, whose result is returned as is.
        List<GroupMember> groupMembers = group.getMembersFromDb(0, (int) count);
        if (groupMembers != null && groupMembers.size() > 0) {
            return groupMembers;
        }

        return group.getMembersByPage(0, (int) count);
    }

    /**
     * 获取群成员(先本地数据库，再后台通过uid查询)
     */
    public static GroupMember getGroupMember(long mGid, String uid) {
        // An empty uid short-circuits to null without touching the local store or the server.
        if (TextUtils.isEmpty(uid)) {
            return null;
        }

        GroupMember memberData = getGroupMemberFromLocal(mGid, uid);
        if (memberData != null) {
            return memberData;
        }

        return getGroupMemberFromServer(mGid, uid);
    }

    /**
     * 从本地获取群成员
     */
    public static GroupMember getGroupMemberFromLocal(long mGid, String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }

        // A Group built from the id alone is used to query the member by uid, without loading the
        // group through MyGroups.
        Group group = new Group(mGid);
        return group.getGroupMemberByUid(uid);
    }

    /**
     * 从服务器获取群成员
     */
    public static GroupMember getGroupMemberFromServer(long mGid, String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }

        return GroupMember.reflashGroupMember(mGid, uid);
    }

    /**
     * 设置群成员的排序字段，首字为汉字时转为不带声调的拼音
     *
     * @param groupMember
     * @param srcStr
     */
    public static void setPinyinValue(GroupMember groupMember, String srcStr) {
        // Only the first character decides. For example, "张三" is stored as "zhangsan", with
        // toneless pinyin and no separator, while "Tom张" is stored unchanged. Null and empty
        // strings are stored unchanged through the else branch.
        if (!TextUtils.isEmpty(srcStr) && ChineseHelper.isChinese(srcStr.charAt(0))) {
            try {
                groupMember.setNameSimpleSequencer(PinyinHelper.convertToPinyinString(srcStr, "", PinyinFormat
                        .WITHOUT_TONE));
            } catch (PinyinException e) {
                // jpinyin 1.1 declares PinyinException; the text is then stored as it is
                groupMember.setNameSimpleSequencer(srcStr);
            }
        } else {
            groupMember.setNameSimpleSequencer(srcStr);
        }
    }

    /**
     * 群成员中查看uid的下标
     *
     * @param members
     * @param uid
     * @return
     */
    public static int uidIndexOf(List<GroupMember> members, String uid) {
        // Linear scan comparing each member's getUri with uid; the first match's index is
        // returned, and -1 means no member matched.
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getUri().equals(uid)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 是否是阅后即焚群
     *
     * @param mGid
     * @return
     */
    public static boolean isBurnMsgGroup(long mGid) {
        Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(mGid);
        // True only when the group is cached locally and its message policy is Burn; an uncached
        // group reads as false.
        return group != null && (group.getMsgPolicy() == GroupMsgPolicy.Burn);
    }

    /**
     * 是否在群列表中
     *
     * @param gid
     * @param groups
     * @return
     */
    public static boolean inGroupList(long gid, List<Group> groups) {
        // An empty list gives false before any comparison of group ids.
        if (ParamUtils.isListEmpty(groups)) {
            return false;
        }
        for (Group group : groups) {
            if (gid == group.getGid()) {
                return true;
            }
        }

        return false;
    }

    /**
     * 返回部门群list：无网络或已加载成功时取本地数据，同步完成时取缓存，否则从服务器获取
     *
     * @return
     */
    @Deprecated
    public static List<Group> getDepartGroups() throws Exception {
        // The checks run in order and the first one that applies decides the source: offline means
        // the local database, completed sync means the cache, an unfinished or failed load means
        // the server, and otherwise the local database.
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        if (!NetWorkUtils.isNetworkAvaiable(context)) {
            return _IMManager.instance.getMyGroups().getGroupByTagDb(GroupTag.DEPARTMENT);
        }

        //同步完成优先返回同步的服务器数据
        if (GroupCacheManager.getInstance().isSynerOk()) {
            // Filters the whole synced cache down to department-tagged groups in a new list, so
            // the cache itself is not modified.
            List<Group> departGroups = new ArrayList<>();
            for (Group group : GroupCacheManager.getInstance().getMyAllGroup()) {
                if (group.getTag() == GroupTag.DEPARTMENT.getValue()) {
                    departGroups.add(group);
                }
            }
            return departGroups;
        }

        // Still loading, or the last load did not succeed, so local data may be incomplete and all
        // department groups are fetched page by page from the server and saved locally.
        if (GroupInnerUtil.INSTANCE.isLoading() || !GroupInnerUtil.INSTANCE.isLoadSuccess()) {
            return getAllGroupsByTagNetSaveLocal(GroupTag.DEPARTMENT);
        }

        return _IMManager.instance.getMyGroups().getGroupByTagDb(GroupTag.DEPARTMENT);
    }

    @Deprecated
    public static Observable<List<Group>> getDepartmentGroups() {
        // getDepartGroups runs on whatever thread subscribes, as this Observable sets no
        // scheduler. A result is emitted once followed by completion, and any exception goes to
        // onError instead.
        return Observable.create(new Observable.OnSubscribe<List<Group>>() {
            @Override
            public void call(Subscriber<? super List<Group>> subscriber) {
                try {
                    List<Group> groups = getDepartGroups();
                    subscriber.onNext(groups);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * True only when the cache sync has finished and the inner loader is both idle and reports its
     * last load as successful.
     */
    public static boolean isGroupSynOk() {
        if (!GroupCacheManager.getInstance().isSynerOk()) {
            return false;
        }

        if (GroupInnerUtil.INSTANCE.isLoading() || !GroupInnerUtil.INSTANCE.isLoadSuccess()) {
            return false;
        }
        return true;
    }

    /**
     * Result of getDepartGroupsInfo: groups may be null or empty, and reliable tells whether the
     * list can be treated as complete.
     */
    public static class GroupsInfo {
        public List<Group> groups;
        /**
         * Set true for synced, loaded or server-fetched data, and false for offline data or
         * partial local data read during an unfinished sync.
         */
        public boolean reliable;//true可信
    }

    /**
     * 返回部门群list
     *
     * @return
     */
    public static GroupsInfo getDepartGroupsInfo(boolean needLocalInfoWhenGroupSyn) throws Exception {
        // The branches mirror getDepartGroups, with one addition: the local database may be used
        // during an unfinished sync when the caller asks for it.
        GroupsInfo groupsInfo = new GroupsInfo();
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        if (!NetWorkUtils.isNetworkAvaiable(context)) {
            groupsInfo.reliable = false;
            groupsInfo.groups = _IMManager.instance.getMyGroups().getGroupByTagDb(GroupTag.DEPARTMENT);
            return groupsInfo;
        }

        //同步完成优先返回同步的服务器数据
        if (GroupCacheManager.getInstance().isSynerOk()) {
            List<Group> departGroups = new ArrayList<>();
            for (Group group : GroupCacheManager.getInstance().getMyAllGroup()) {
                if (group.getTag() == GroupTag.DEPARTMENT.getValue()) {
                    departGroups.add(group);
                }
            }
            groupsInfo.reliable = true;
            groupsInfo.groups = departGroups;
            return groupsInfo;
        }

        if (!GroupInnerUtil.INSTANCE.isLoading() && GroupInnerUtil.INSTANCE.isLoadSuccess()) {
            groupsInfo.reliable = true;//已加载成功，本地数据可信
            groupsInfo.groups = _IMManager.instance.getMyGroups().getGroupByTagDb(GroupTag.DEPARTMENT);
            return groupsInfo;
        }

        // A positive local sync revision means some sync has happened; only then, and only if the
        // caller opts in, is possibly partial local data used and marked unreliable.
        if (GroupFactory.getDefaultOperator().getGroupSynRevLocal() > 0 && needLocalInfoWhenGroupSyn) {
            //有同步，但未同步完，并且需要使用本地信息
            groupsInfo.reliable = false;
            groupsInfo.groups = _IMManager.instance.getMyGroups().getGroupByTagDb(GroupTag.DEPARTMENT);
        }

        // Reached with groups null when the previous branch was skipped, or with an empty local
        // list. For example, if needLocalInfoWhenGroupSyn is false, the server fetch always runs
        // here, and its result is marked reliable.
        if (ParamUtils.isListEmpty(groupsInfo.groups)) {
            groupsInfo.reliable = true;
            groupsInfo.groups = getAllGroupsByTagNetSaveLocal(GroupTag.DEPARTMENT);
        }
        return groupsInfo;

    }

    /**
     * Same wrapping as getDepartmentGroups: work runs on the subscribing thread, and exceptions
     * are printed and passed to onError.
     */
    public static Observable<GroupsInfo> getDepartmentGroupsInfoObs(final boolean needLocalInfoWhenGroupSyn) {
        return Observable.create(new Observable.OnSubscribe<GroupsInfo>() {
            @Override
            public void call(Subscriber<? super GroupsInfo> subscriber) {
                try {
                    GroupsInfo groupsInfo = getDepartGroupsInfo(needLocalInfoWhenGroupSyn);
                    subscriber.onNext(groupsInfo);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    public static boolean isBurnMsgGroupMsg(ISDPMessage message) {
        // The message's conversation is looked up and, for group conversations, its chatter URI is
        // parsed as the group id.
        IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
        if (!ConversationUtils.isGroupConversation(conversation)) {
            return false;
        } else {

            // The chatter URI of a group conversation must be numeric for Long.parseLong.
            return GroupUtil.isBurnMsgGroup(Long.parseLong(conversation.getChatterURI()));
        }
    }

    /**
     * 判断该群是否是部门群
     *
     * @param conversation
     * @return
     */
    public static boolean isDepartGroupConversation(IConversation conversation) {
        if (conversation == null) {
            return false;
        }

        // The group is found through the conversation id rather than a gid, so a conversation with
        // no cached group gives false.
        Group group = MyGroups.getInstance().getGroupByConversationId(conversation.getConversationId());
        return group != null && group.getTag() == GroupTag.DEPARTMENT.getValue();
    }

    /**
     * 分页获取带tag的全部群数据，出错的页视为结束
     *
     * @param tag
     * @return
     */
    public static List<Group> getAllGroupsByTagNet(GroupTag tag) {
        // Page errors are printed and swallowed. A failed page counts as the end, so the result
        // may be partial and is never an exception.
        List<Group> allGroup = new ArrayList<>();

        int page = 0;
        int pageSize = 100;
        while (true) {
            List<Group> groups = null;
            try {
                groups = MyGroups.INSTANCE.getGroupsByTagNet(page, pageSize, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (groups != null) {
                allGroup.addAll(groups);
            }

            // page is passed as an offset, growing by pageSize: 0, 100, 200.
            page += pageSize;

            // Stops on a failed or short page. For example, 250 groups take three requests of 100,
            // 100 and 50. Exactly 200 groups take a third request that returns fewer than 100 and
            // ends the loop.
            if (groups == null || groups.size() < pageSize) {
                break;
            }
        }
        return allGroup;
    }

    /**
     * 分页获取带tag的全部群数据并保存到本地
     *
     * @param tag
     * @return
     */
    public static List<Group> getAllGroupsByTagNetSaveLocal(GroupTag tag) throws Exception {
        // Same paging as getAllGroupsByTagNet, but each page is also saved locally. An exception
        // on any page propagates and discards the pages already collected.
        List<Group> allGroup = new ArrayList<>();

        int page = 0;
        int pageSize = 100;
        while (true) {
            List<Group> groups = null;

            groups = MyGroups.INSTANCE.getGroupsByTagNetSaveLocal(page, pageSize, tag);

            if (groups != null) {
                allGroup.addAll(groups);
            }

            page += pageSize;

            if (groups == null || groups.size() < pageSize) {
                break;
            }
        }
        return allGroup;
    }

    public static String getGroupFileServiceName(String groupId) {
        String serviceName = GroupFileTransmitConfig.getGroupServiceName(groupId);
        // An empty or null service name from the transmit config is replaced by "fake_share".
        if (TextUtils.isEmpty(serviceName)) {
            serviceName = "fake_share";
        }
        return serviceName;
    }

    private static RoleInfo getRoleInfo(Group group) {
        // Role info from the SDK group object is tried first; GroupRoleManager is asked by gid
        // string and role id only if that is null.
        RoleInfo roleInfo = group.getMyRoleInfo();
        if (roleInfo == null) {
            //先读取SDK中的，为null再去读取本地的
            roleInfo = GroupRoleManager.INSTANCE.getRoleById(AppFactory.instance().getIApfApplication()
                    .getApplicationContext(), "" + group.getGid(), group.getRoleID());
        }

        if (roleInfo == null) {
            // Both sources missing is logged with the group id; callers then treat the group as
            // granting no permissions.
            Logger.e("isPermissAllowCheck", "roleinfo is null " + group.getGid());
        }
        return roleInfo;
    }

    /**
     * 判断某群是否有权限
     *
     * @param permissions 权限字
     * @param group       当前群
     * @return 只要权限里有一个在角色的定义范围内，就返回true
     */
    public static boolean hasPermssionInGroup(List<String> permissions, Group group) {
        // Nothing requested means nothing to check, so a null or empty permissions list is always
        // allowed, even without role info.
        if (permissions == null || permissions.isEmpty()) {
            return true;
        }

        RoleInfo roleInfo = getRoleInfo(group);
        if (roleInfo == null) {
            return false;
        }

        List<String> list = roleInfo.getPermList();

        // A role with no permission list grants nothing.
        if (list == null || list.isEmpty()) {
            return false;
        }

        // Any single requested permission present in the role's list is enough. For example,
        // asking for A and B with a role holding only B returns true.
        for (String role : permissions) {
            if (list.contains(role)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 获取装饰图标与，等级名称特殊字符(空格)的CharSequence
     *
     * @param context
     * @param groupId          群ID
     * @param leftPadding      图标左填充
     * @param height           图标高度
     * @param isShowLevelName  是否显示等级名称
     * @return
     */
    public static Observable<CharSequence> getGroupLevelIconSpannableString(final Context context, final String groupId,
                                                                            final int leftPadding,
                                                                            final int height,
                                                                            final boolean isShowLevelName) {
        // Merges an immediate "" with the decorated text. Subscribers first get an empty value at
        // once, then the decorations built on the network scheduler, delivered on the main thread.
        return Observable.merge(Observable.just(""),
                Observable.create(new Observable.OnSubscribe<CharSequence>() {
                    @Override
                    public void call(Subscriber<? super CharSequence> subscriber) {
                        // Keys expected by NameDecoratorFactory: left padding and height of the
                        // drawable, and whether the level name is shown.
                        Map<String, Object> options = new HashMap<String, Object>();
                        options.put("drawableLeftPadding", leftPadding);
                        options.put("isShowLevelName", isShowLevelName);
                        options.put("drawableHeight", height);
                        List<CharSequence> presetList = NameDecoratorFactory.decorate(context,
                                EntityGroupType.GROUP.getValue(), groupId, options);

                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        // All decorations returned for the group are joined in the order the
                        // factory gave them.
                        for (CharSequence charSequence : presetList) {
                            builder.append(charSequence);
                        }
                        subscriber.onNext(builder);
                        subscriber.onCompleted();

                    }
                }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * return true if group share valid, otherwise return false
     *
     * @param message
     * @return
     */
    public static boolean isGroupShareValid(ISDPMessage message) {

        // A null message is invalid, but a message whose conversation is not found counts as
        // valid.
        if (message == null) {
            return false;
        }

        String conversationId = message.getConversationId();

        IConversation conversation = _IMManager.instance.getConversation(conversationId);
        if (conversation == null) {
            return true;
        }

        return isGroupShareValid(conversation);
    }

    /**
     * return true if group share valid, otherwise return false
     *
     * @param conversation
     * @return
     */
    public static boolean isGroupShareValid(IConversation conversation) {
        if (conversation == null) {
            return false;
        }
        int conversationGroupType = conversation.getEntityGroupTypeValue();
        // Only conversations whose entity group type value is 1 or 6 are checked further; any
        // other value counts as valid.
        if (conversationGroupType != 1 && conversationGroupType != 6) {//如果是其他类型的群，返回valid
            return true;
        } else {
            String conversationId = conversation.getConversationId();
            // A group that cannot be found by conversation id also counts as valid.
            Group group = MyGroupsProxy.getInstance().getGroupByConversationId(conversationId);
            if (group == null) {
                return true;
            }
            // Otherwise validity depends on whether the group's tag enables the
            // "ENABLE_GROUP_FILE" business feature.
            return GroupCore.isBusinessValid(group.getTag(), "ENABLE_GROUP_FILE");
        }
    }

}
