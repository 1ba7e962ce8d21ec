/*
 * Carries out group operations by forwarding network requests to the GroupHttpCom singleton,
 * storing groups and members through a DbUtils obtained from GroupDbUtils for GroupCore's context,
 * and keeping sync revisions and times in GroupConfig. Network results arrive as GroupDetail or
 * node lists and become Group objects through GroupOperation.getNewGroupInstance or
 * Group.groupNodes2Groups before they are returned or saved. getListenGroupByConversationID is
 * where both paths meet: it fetches a group's detail and saves the group locally. Local searches
 * and listings build raw SQL expressions from the string constants below, while simple lookups use
 * Selector and WhereBuilder conditions. Some database methods throw DbException to the caller,
 * while others log it and return null or an empty list.
 */
package nd.sdp.android.im.contact.group;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.model.BatchModifyGroupNickParam;
import nd.sdp.android.im.contact.group.model.GroupConfig;
import nd.sdp.android.im.contact.group.model.GroupDetail;
import nd.sdp.android.im.contact.group.model.GroupNotice;
import nd.sdp.android.im.contact.group.model.GroupRequest;
import nd.sdp.android.im.contact.group.model.GroupUserConf;
import nd.sdp.android.im.contact.group.model.InterestGroupDetail;
import nd.sdp.android.im.contact.group.model.PatchGroupApproveCont;
import nd.sdp.android.im.contact.group.model.PostGroupNotice;
import nd.sdp.android.im.contact.group.model.ResultGetGroupMemberList;
import nd.sdp.android.im.contact.group.model.ResultGetGroupNoticeList;
import nd.sdp.android.im.contact.group.model.ResultGetInterestGroupList;
import nd.sdp.android.im.contact.group.model.ResultGetRecomGroupList;
import nd.sdp.android.im.contact.group.model.ResultGroupInvite;
import nd.sdp.android.im.contact.group.model.ResultGroupMemberSyn;
import nd.sdp.android.im.contact.group.model.ResultGroupRequestList;
import nd.sdp.android.im.contact.group.model.ResultGroupSyn;
import nd.sdp.android.im.contact.group.model.ResultGroupSynInfoRev;
import nd.sdp.android.im.contact.group.model.ResultGroupSynRev;
import nd.sdp.android.im.contact.group.model.ResultSearchGroupList;
import nd.sdp.android.im.contact.group.model.ResultUserReq;
import nd.sdp.android.im.contact.group.model.UserConfirmGroupInviteesCont;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupDbUtils;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.GroupOperation;
import nd.sdp.android.im.sdk.group.InterestGroup;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.enumConst.GroupMessageConfig;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

import rx.Observable;
import rx.Subscriber;

/**
 * Group operations backed by the group HTTP service and the local database.
 */

public class GroupOperatorImpl implements GroupOperator
{
    /**
     * SQL fragments used to build raw expressions in dbSearchGroup and dbGetGroupList; most carry
     * their own surrounding spaces, so concatenating them needs no extra padding.
     */
    public static final String SQL_INSERT_INTO = "INSERT INTO ";
    public static final String SQL_LIKE_WILDCARD = "%";
    public static final String SQL_SINGLE_QUOTE = "'";
    public static final String SQL_OPEN_PARENTHESIS = " ( ";
    public static final String SQL_CLOSE_PARENTHESIS = " ) ";
    public static final String SQL_OPERATOR_EQUAL = " = ";
    public static final String SQL_OPERATOR_GRATER_THAN = " > ";
    public static final String SQL_OPERATOR_LIKE = " LIKE ";
    public static final String SQL_COMMA = " , ";
    public static final String SQL_VALUES = " VALUES ";
    public static final String SQL_ORDER_BY = " ORDER BY ";
    public static final String SQL_ASC = " ASC ";
    public static final String SQL_OPERATOR_AND = " AND ";
    public static final String SQL_OPERATOR_OR = " OR ";
    public static final String SQL_OPERATOR_LIMIT = " LIMIT ";
    public static final String SQL_OPERATOR_OFFSET = " OFFSET ";
    public static final String SQL_COLLATE = " COLLATE ";
    public static final String SQL_NOCASE = " NOCASE ";
    public static final int RELATED_GROUP_FIRST_ORDER = 1;
    private static final String TAG = "GroupOperatorImpl";
    /**
     * Both the default and the upper bound for a page in getGroupMemberListDb: a limit of 0, -1 or
     * 800 becomes 500, while 20 stays 20.
     */
    private static final int PAGE_SIZE = 500;
    /**
     * HTTP client used by most network methods, set from the singleton in the constructor. It is
     * protected, so a subclass can assign another instance, but the sync, recommendation and
     * interest-group methods call GroupHttpCom.getInstance() directly and do not use this field.
     */
    protected GroupHttpCom nGroupHttpCom = null;
    
    public GroupOperatorImpl()
    {
        nGroupHttpCom = GroupHttpCom.getInstance();
    }
    
    /**
     * Generates a fresh random UUID as the request id on every call, so two calls never share an
     * id. msgPolicy is converted to its int value here, so it must not be null.
     */
    @Override
    public GroupDetail createGroup(String groupName, String tagName, GroupJoinRequestPolicy policy, List<String> members, int type, GroupMsgPolicy msgPolicy, String extra)
            throws Exception {
        return nGroupHttpCom.createGroup(groupName, tagName, policy, members, type, msgPolicy.getIntValue(), extra, 
                UUID.randomUUID().toString());
    }
    /**
     * Same request as the overload above, but the caller's requestId is forwarded unchanged
     * instead of a generated one.
     */
    @Override
    public GroupDetail createGroup(String groupName, String tagName, GroupJoinRequestPolicy policy, List<String> members, int type, GroupMsgPolicy msgPolicy, String extra, String requestId)
        throws Exception {
        return nGroupHttpCom.createGroup(groupName, tagName, policy, members, type, msgPolicy.getIntValue(), extra, requestId);
    }
    
    /**
     * Variant that takes extra creation parameters as a map instead of a join policy; like the
     * first overload, it makes a new random UUID request id on each call.
     */
    @Override
    public GroupDetail createGroup(String groupName, String tagName, List<String> members, int type, GroupMsgPolicy msgPolicy,
            Map<String, Object> params, String extra) throws Exception {
        return nGroupHttpCom.createGroup(groupName, tagName, members, type, msgPolicy.getIntValue(), params, extra, 
                UUID.randomUUID().toString());
    }

    @Override
    public GroupDetail createGroup(String groupName, String tagName, List<String> members, int type, GroupMsgPolicy msgPolicy,
            Map<String, Object> params, String extra, String requestId) throws Exception {
        return nGroupHttpCom.createGroup(groupName, tagName, members, type, msgPolicy.getIntValue(), params, extra, requestId);   
    }
    
    @Override
    public GroupUserConf getGroupUserConf(String conversationId) {
        return nGroupHttpCom.getGroupUserConf(conversationId);
    }

    @Override
    public Map<String, Object> getGroupDetail(long gid) throws GroupException {
        return nGroupHttpCom.getGroupDetail(gid);
    }
    
    /**
     * Cold Observable: nothing is fetched until subscription, and each subscriber triggers its own
     * getGroupDetail request on the subscribing thread. Only GroupException is caught and passed
     * to onError.
     */
    @Override
    public Observable<Map<String, Object>> getGroupDetailObservable(final long gid) {
        return Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
            @Override
            public void call(Subscriber<? super Map<String, Object>> t) {
                try {
                    Map<String, Object> detial = getGroupDetail(gid);
                    t.onNext(detial);
                    t.onCompleted();
                } catch (GroupException e) {
                    e.printStackTrace();
                    t.onError(e);
                }
            }
        });
    }

    /**
     * Always fetches the group as seen by the current user, taking the uri from getUri().
     */
    @Override
    public Group getGroupFromNet(long gid) throws Exception {
        return nGroupHttpCom.getGroup(getUri(), gid);
    }
    
    @Override
    public Group getListenGroupByConversationID(String conversationId) throws Exception {
        // The conversation id is parsed to a long with StringUtils.getLong and used as the group
        // id for the detail request.
        Group group = GroupOperation.getNewGroupInstance(nGroupHttpCom.getGroupDetail(StringUtils.getLong(conversationId)));
        // Saves before returning, so the local copy matches what the caller receives; a
        // DbException here propagates and the fetched group is not returned.
        dbSaveGroup(group);
        return group;
    }
    
    @Override
    public void putGroupUserConf(String conversationId, GroupUserConf userConf)
            throws GroupException {
        nGroupHttpCom.putGroupUserConf(conversationId, userConf);        
    }

    /**
     * Paging values skip and limit are passed to the service as given, with no clamping.
     */
    @Override
    public ResultGetGroupNoticeList getGroupNoticeList(long gid, int skip,
            int limit) {
        return nGroupHttpCom.getGroupNoticeList(gid, skip, limit);
    }

    @Override
    public ResultGetGroupMemberList getGroupMemberList(long gid, int skip,
            int limit) throws GroupException {
        return nGroupHttpCom.getGroupMemberList(gid, skip, limit);
    }
    
    @Override
    public Map<String, Object> getGroupMemberDetail(long gid, String uri) {
        return nGroupHttpCom.getGroupMemberDetail(gid, uri);
    }

    @Override
    public Map<String, Object> modifyGroupDetail(long gid, Map<String, Object> changes) throws GroupException {
        return nGroupHttpCom.patchGroupInfo(gid, changes);
    }

    @Override
    public GroupNotice postGroupNotice(long gid, PostGroupNotice content)
            throws GroupException {
        return nGroupHttpCom.postGroupNotice(gid, content);
    }

    @Override
    public void modifyGroupNotice(long gid, long id, PostGroupNotice notice) throws GroupException {
        nGroupHttpCom.modifyGroupNotice(gid, id, notice);
    }
    
    @Override
    public GroupNotice deleteGroupNotice(long gid, long id, PostGroupNotice notice) throws GroupException {
        return nGroupHttpCom.deleteGroupNotice(gid, id, notice);
    }

    @Override
    public void dissolveGroup(long gid) throws GroupException {
        nGroupHttpCom.dissolveGroup(gid);

    }

    @Override
    public void approveGroup(String uri, long gid, PatchGroupApproveCont content) throws GroupException {
        nGroupHttpCom.approveGroup(uri, gid, content);
    }

    @Override
    public ResultGroupInvite inviteGroup(long gid, String... uris) throws GroupException {
        return nGroupHttpCom.inviteGroup(gid, uris);
    }
    
    @Override
    public boolean modGroupMemberInfo(long gid, String uri, Map<String, Object> changes) throws GroupException {
        return nGroupHttpCom.modGroupMemberInfo(gid, uri, changes);
    }
    
    /**
     * Returns true whenever the request returns normally; failure is reported only by
     * GroupException, never by false.
     */
    @Override
    public boolean removeGroupMember(long gid, String uri) throws GroupException {
        nGroupHttpCom.removeGroupMember(gid, uri);
        return true;
    }
    
    /**
     * Same contract as removeGroupMember: true after the call returns, GroupException on failure.
     */
    @Override
    public boolean addGroupAdmin(long gid, String... uris)  throws GroupException {
        nGroupHttpCom.addGroupAdmin(gid, uris);
        return true;
    }
    
    @Override
    public boolean cancelGroupAdmin(long gid, String uri)  throws GroupException {
        nGroupHttpCom.cancelGroupAdmin(gid, uri);
        return true;
    }
    
    @Override
    public void userQuitGroup(long gid, String uri)  throws GroupException {
        nGroupHttpCom.userQuitGroup(gid, uri);
    }
    
    @Override
    public ResultSearchGroupList userSearchGroup(int gid, String sequencer, int skip, int limit) {
        return nGroupHttpCom.userSearchGroup(gid, sequencer, skip, limit);
    }
    
    /**
     * The response is parsed as ResultUserReq, and its raw result value is mapped to a
     * GroupJoinResultType through getGroupJoinResultByValue before being wrapped for the caller.
     */
    @Override
    public GroupJoinResult userJoinGroupReq(long gid, String requestId) throws ClassCastException, GroupException {
    
        ResultUserReq rel = nGroupHttpCom.userJoinGroupReq(gid, requestId, ResultUserReq.class);
        GroupJoinResultType groupResult = GroupJoinResultType.getGroupJoinResultByValue(rel.getResult());
        
        return new GroupJoinResult(groupResult);
    }
    
    /**
     * Unlike userJoinGroupReq, returns the raw ResultUserReq without mapping it to a join result
     * type.
     */
    @Override
    public ResultUserReq userJoinInterestGroupReq(long groupId, long interestGroupId)
            throws ClassCastException, GroupException {
        return nGroupHttpCom.userJoinInterestGroupReq(groupId, interestGroupId, ResultUserReq.class);
    }
    
    @Override
    public void userConfirmGroupInvitees(long gid, UserConfirmGroupInviteesCont cont)
            throws GroupException {
        nGroupHttpCom.userConfirmGroupInvitees(gid, cont);
    }
    
    /**
     * Returns true once the transfer request returns; errors surface only as GroupException.
     */
    @Override
    public boolean transferGroup(long gId, String toUri) throws GroupException {
        nGroupHttpCom.transferGroup(gId, toUri);
        return true;
    }
    
    /**
     * A null group is ignored silently. saveOrUpdate writes the row whether or not it already
     * exists.
     */
    @Override
    public void dbSaveGroup(Group group) throws DbException {
        
        if (group == null) {
            return;
        }
        DbUtils dbUtil = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
        dbUtil.saveOrUpdate(group);
    }
    
    /**
     * Null or empty input does nothing. Each group gets its own DbUtils from the factory, and a
     * DbException on one group stops the loop, leaving the groups before it written, since no
     * transaction wraps the loop.
     */
    @Override
    public void dbUpdateGroupOrSave(List<Group> groups) throws DbException {
        
        if (groups != null && !groups.isEmpty()) {
            
            for (Group group : groups) {
                DbUtils dbUtil = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
                dbUtil.saveOrUpdate(group);
            }
        }
    }

    @Override
    public void dbSaveOrUpdateGroupMember(GroupMember member) throws DbException {

        DbUtils dbUtil = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
        // Writes by REPLACE into the explicitly named table "contack_group_member", the same table
        // name dbSaveGroupMemberList uses.
        dbUtil.replace(member, "contack_group_member");
    }
    
    /**
     * Non-throwing wrapper around dbSaveOrUpdateGroupMember: a DbException is logged as a warning
     * and swallowed, so the caller cannot tell whether the write happened.
     */
    @Override
    public void dbModGroupMember(GroupMember member) {
        try {
            dbSaveOrUpdateGroupMember(member);
        } catch (DbException e) {
            LogProxy.w(TAG, "modify group member to database failed!");
            e.printStackTrace();
        }
    }

    /**
     * Matches on both _gid and _uri and returns the first row, or null when there is no match or
     * the query fails.
     */
    @Override
    public GroupMember dbGetGroupMemberByUri(long gid, String uri) {
        try {
            Selector selector = Selector.from(GroupMember.class);
            selector.where("_gid", "=", gid).and("_uri", "=", uri);
            DbUtils dbUtil = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
            return (GroupMember) dbUtil.findFirst(selector);
        } catch (DbException e) {
            LogProxy.e(TAG, "get group member from database by uri failed!");
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Returns every stored member of the group in no stated order; null means the query failed,
     * not that the group is empty.
     */
    @Override
    public List<GroupMember> dbGetGroupMembers(long gid) {
        try {
            Selector selector = Selector.from(GroupMember.class);
            selector.where("_gid", "=", gid);
            DbUtils dbUtil = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
            return dbUtil.findAll(selector);
        } catch (DbException e) {
            LogProxy.e(TAG, "get group member from database by uri failed!");
            e.printStackTrace();
            return null;
        }
    }
    
    @Override
    public void dbSaveGroupMemberList(long gid, List<GroupMember> members) throws DbException {
        
        // With no members the method returns before deleting, so a null or empty list leaves the
        // group's existing rows untouched rather than clearing them.
        if (members == null || members.size() == 0) {
            return;
        }
        
        // The whole member set of the group is replaced: old rows are deleted first, then the new
        // list is written. No transaction is shown, so if replaceAll fails after the delete, the
        // group has no members stored locally.
        WhereBuilder deleteWhere = WhereBuilder.b("_gid", "=", gid);
        DbUtils dbUtil = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
        dbUtil.delete(GroupMember.class, deleteWhere);

        dbUtil.replaceAll(members, "contack_group_member");
    }
    
    /**
     * Deletes the group's members whose _uri is in the given list through an IN condition;
     * failures are logged and swallowed.
     */
    @Override
    public void dbDeleteGroupMemberList(long gid, List<Long> uris) {
        
        try {
            DbUtils dbUtils = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
            dbUtils.delete(GroupMember.class, WhereBuilder.b("_gid", "=", gid)
                    .and("_uri", "in", uris));
        } catch (DbException e) {
            LogProxy.e(TAG, "delete group member list within database failed!");
            e.printStackTrace();
        }
    }

    @Override
    public void dbDeleteGroupMember(long gid, String uri) throws DbException {
        
        // A null uri widens the delete to every member of the group; otherwise only the one member
        // with that uri is removed.
        if (uri == null) {
            DbUtils dbUtils = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
            dbUtils.delete(GroupMember.class, WhereBuilder.b("_gid", "=", gid));
        } else {
            DbUtils dbUtils = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
            dbUtils.delete(GroupMember.class, WhereBuilder.b("_gid", "=", gid).and("_uri", "=", uri));
        }
    }

    /**
     * Removes the group row and then all its member rows as two separate deletes; if the first
     * delete throws, the member rows are kept.
     */
    @Override
    public void dbDeleteGroup(long gid) throws DbException {
        DbUtils dbUtils = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
        dbUtils.delete(Group.class, WhereBuilder.b("_gid", "=", gid));
        DbUtils dbUtil = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
        dbUtil.delete(GroupMember.class, WhereBuilder.b("_gid", "=", gid));
    }
    
    @Override
    public void dbModGroupMessageConf(long gid, GroupMessageConfig conf) {
        try {
            DbUtils dbUtil = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
            // The group is looked up by primary key; if it is not stored, the configuration change
            // is dropped without logging.
            Group group = dbUtil.findById(Group.class, gid);
            if (group == null) {
                return;
            }
            // Only the integer value of the configuration is stored on the group before it is
            // written back with saveOrUpdate.
            group.setGroupMessageConfig(conf.getIntValue());
            dbUtil = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
            dbUtil.saveOrUpdate(group);
        } catch (DbException e) {
            GroupLogUtils.w(TAG, "modify group message configuration to database failed!");
            e.printStackTrace();
        }
    }
    
    /**
     * Updates only the _groupName column of the row for this group, leaving all other stored
     * columns as they are; errors are logged and swallowed.
     */
    @Override
    public void dbModGroupName(Group group) {
        try {
            DbUtils dbUtil = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
            dbUtil.update(group, "_groupName");
        } catch (DbException e) {
            GroupLogUtils.w(TAG, "modify group name to database failed!");
            e.printStackTrace();
        }
    }
    
    /**
     * Looks up a group by its conversation id column _convid; returns the first match, or null
     * when there is none or the query fails.
     */
    @Override
    public Group dbGetGroup(String convId) {   
        try {
            Selector selector = Selector.from(Group.class);
            selector.where("_convid", "=", convId);
            DbUtils dbUtil = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
            return (Group) dbUtil.findFirst(selector);
            
        } catch (DbException e) {
            GroupLogUtils.w(TAG, "get group from database by conversation id failed!");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same lookup by the _gid column; null on no match or on a DbException.
     */
    @Override
    public Group dbGetGroup(long gid) {
        try {
            Selector selector = Selector.from(Group.class);
            selector.where("_gid", "=", gid);
            DbUtils dbUtil = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
            return (Group) dbUtil.findFirst(selector);
        } catch (DbException e) {
            GroupLogUtils.w(TAG, "get group from database failed!");
            e.printStackTrace();
            return null;
        }
    }

    
    @Override
    public List<Group> dbSearchGroup(GroupTag tag, String keyword, int skip, int limit) throws DbException {
        Selector selector = Selector.from(Group.class);
        // escape the LIKE wildcards, and double single quotes so the keyword stays inside the SQL
        // string literal; each LIKE carries the ESCAPE clause
        String safeKeyword = keyword == null ? null : keyword.replace("\\", "\\\\").replace("%", "\\%")
                .replace("_", "\\_").replace(SQL_SINGLE_QUOTE, "''");
        // The backslash is doubled before % and _ get their escape prefix, so the escapes added
        // later are not doubled again. For example, keyword a_b'c becomes a\_b''c, and the pattern
        // becomes '%a\_b''c%' ESCAPE '\'.
        String pattern = SQL_SINGLE_QUOTE + SQL_LIKE_WILDCARD + safeKeyword + SQL_LIKE_WILDCARD + SQL_SINGLE_QUOTE
                + " ESCAPE '\\'";
        // The tag test is ANDed with the whole parenthesised OR group; without the parentheses AND
        // binds tighter than OR, and the tag would only restrict the name match. With tag value
        // "x", keyword "ab", limit 20 and skip 40, this builds "_tag = 'x' AND (_groupName LIKE
        // '%ab%' ESCAPE '\' OR ... ) LIMIT 20 OFFSET 40".
        selector.expr("_tag = " + SQL_SINGLE_QUOTE + tag.getValue() + SQL_SINGLE_QUOTE + " AND (_groupName LIKE " + pattern
                + SQL_OPERATOR_OR + "_gid" + SQL_OPERATOR_LIKE + pattern
                + SQL_OPERATOR_OR + "_fullSequencer" + SQL_OPERATOR_LIKE + pattern
                + SQL_OPERATOR_OR + "_sequencer" + SQL_OPERATOR_LIKE + pattern + " ) LIMIT " 
                + limit + SQL_OPERATOR_OFFSET + skip);
        // Paging is written into the expression text as LIMIT/OFFSET, so the Selector gets no
        // separate limit or offset. The group id is matched with LIKE as text, so keyword "12"
        // finds gid 3120.
        DbUtils dbUtil = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
        return dbUtil.findAll(selector);
    }

    /**
     * Same four-column match as the tagged search, without the tag condition; the parentheses only
     * group the OR terms before the LIMIT clause.
     */
    @Override
    public List<Group> dbSearchGroup(String keyword, int skip, int limit) throws DbException {
        Selector selector = Selector.from(Group.class);
        // escape the LIKE wildcards, and double single quotes so the keyword stays inside the SQL
        // string literal; each LIKE carries the ESCAPE clause
        String safeKeyword = keyword == null ? null : keyword.replace("\\", "\\\\").replace("%", "\\%")
                .replace("_", "\\_").replace(SQL_SINGLE_QUOTE, "''");
        String pattern = SQL_SINGLE_QUOTE + SQL_LIKE_WILDCARD + safeKeyword + SQL_LIKE_WILDCARD + SQL_SINGLE_QUOTE
                + " ESCAPE '\\'";
        selector.expr("(_groupName" + SQL_OPERATOR_LIKE + pattern 
                + SQL_OPERATOR_OR + "_gid" + SQL_OPERATOR_LIKE + pattern 
                + SQL_OPERATOR_OR + "_fullSequencer" + SQL_OPERATOR_LIKE + pattern
                + SQL_OPERATOR_OR + "_sequencer" + SQL_OPERATOR_LIKE + pattern 
                + " ) LIMIT " + limit + SQL_OPERATOR_OFFSET + skip);
        DbUtils dbUtil = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
        return dbUtil.findAll(selector);
    }

    @Override
    public List<GroupMember> getGroupMemberListDb(long gid, int skip, int limit) {
        try {
            // Clamps the page size to 1..PAGE_SIZE; skip is passed through unchecked.
            limit = (limit <= 0 || limit > PAGE_SIZE) ? PAGE_SIZE : limit;
            Selector selector = Selector.from(GroupMember.class);
            selector.where("_gid", "=", gid);
            selector.offset(skip);
            selector.limit(limit);
            // Ordering by _uri keeps pages stable between calls, so consecutive skip values do not
            // repeat or miss members when the table is unchanged.
            selector.orderBy("_uri");
            DbUtils dbUtil = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
            return dbUtil.findAll(selector);
        } catch (DbException e) {
            GroupLogUtils.w(TAG, "get group member list within database failed!");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fetches one page of the current user's groups and converts the returned nodes to Group
     * objects.
     */
    @Override
    public List<Group> netGetGroupList(int skip, int limit) throws GroupException {
        return Group.groupNodes2Groups(nGroupHttpCom.getGroupList(GroupCore.getCurrentUri(), skip, limit).getList());
    }
    
    @Override
    public List<Group> dbGetGroupList(int skip, int limit) {
        
        List<Group> groups = null;
        try {
            Selector selector = Selector.from(Group.class);
            // Only rows with a positive _gid are listed, sorted by _sequencer ignoring case, then
            // by _gid. With limit 20 and skip 0 the expression is "_gid > 0 ORDER BY _sequencer
            // COLLATE NOCASE , _gid ASC LIMIT 20 OFFSET 0".
            selector.expr("_gid" + SQL_OPERATOR_GRATER_THAN + "0 ORDER BY "
                    + "_sequencer" + SQL_COLLATE + SQL_NOCASE + SQL_COMMA
                    + "_gid" + SQL_ASC + SQL_OPERATOR_LIMIT + limit + SQL_OPERATOR_OFFSET + skip);
            DbUtils dbUtil = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
            groups = dbUtil.findAll(selector);
        } catch (DbException e) {
            GroupLogUtils.w(TAG, "get group list from database failed!");
            e.printStackTrace();
            // On failure this method returns an empty list rather than null, unlike the member
            // queries above.
            groups = new ArrayList<Group>();
        }
        
        return groups;
    }

    /**
     * Returns a single Group found by primary key gid, or null when it is missing or the lookup
     * fails.
     */
    @Override
    public Group dbGetGroupListByGid(long gid) {
        Group group = null;
        try {
            DbUtils dbUtil = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
            group = dbUtil.findById(Group.class, gid);
        } catch (DbException e) {
            GroupLogUtils.w(TAG, "get group list via network failed!");
            e.printStackTrace();
        }
        
        return group;
    }
    

    @Override
    public List<GroupRequest> getGroupJoinRequestListByPage(
            long gid, int skip, int limit) {

        // Returns null when the service returns no result, and otherwise the request list taken
        // from the result.
        ResultGroupRequestList result = nGroupHttpCom.getGroupJoinRequestListByPage(gid, skip, limit);
        if (result != null) {
            return result.getGroupRequests();
        }
        
        return null;
    }

    @Override
    public Group searchGroup(long gid) throws GroupException {
        
        // Only the first detail in the search result is used; null is returned when the search
        // finds nothing.
        ResultSearchGroupList info = nGroupHttpCom.searchGroup(gid);
        List<GroupDetail> results = info.getList();
        if (results != null && !results.isEmpty()) {
            return GroupOperation.getNewGroupInstance(results.get(0));
        }
        
        return null;
    }
    
    @Override
    public boolean netModGroupMessageConfig(long gid, String uri, GroupMessageConfig config) {
        return nGroupHttpCom.netModGroupMessageConfig(gid, uri, config);
    }

    @Override
    public List<Group> searchGroupByKeyword(String keyWord, int skip, int limit)
            throws GroupException {

        // Every returned detail becomes a Group; a null result list yields an empty list, not
        // null.
        ResultSearchGroupList info = nGroupHttpCom.searchGroupByKeyword(keyWord, skip, limit);
        List<GroupDetail> results = info.getList();
        List<Group> groups = new ArrayList<Group>();
        
        if (results != null) {
            
            for (int i = 0; i < results.size(); i++) {
                groups.add(createGroupFromDetails(results.get(i)));
            }
        }
        
        return groups;
    }
    
    private Group createGroupFromDetails(GroupDetail details) {
        return GroupOperation.getNewGroupInstance(details);
    }
    
    /**
     * Current user's uri from GroupCore, used by getGroupFromNet.
     */
    public String getUri() {
        return GroupCore.getCurrentUri();
    }

    /**
     * Unlike getGroupDetailObservable, this catches any Throwable and sends it to onError, so
     * runtime failures also reach the subscriber.
     */
    @Override
    public Observable<Group> getGroupObservableFromNet(final long gid) {
        return Observable.create(new Observable.OnSubscribe<Group>() {
            @Override
            public void call(Subscriber<? super Group> t) {
                
                try {
                    Group group = getGroupFromNet(gid);
                    t.onNext(group);
                    t.onCompleted();
                } catch (Throwable e) {
                    e.printStackTrace();
                    t.onError(e);
                }
            }
        });
    }

    /**
     * The sync methods fetch the singleton each time instead of using nGroupHttpCom.
     */
    @Override
    public ResultGroupSynRev getGroupSynRev(String uri) throws GroupException {
        return GroupHttpCom.getInstance().getGroupSynRev(uri);
    }

    @Override
    public ResultGroupSyn getGroupSyn(String uri, long rev, long page)
            throws GroupException {
        return GroupHttpCom.getInstance().getGroupSyn(uri, rev, page);
    }

    @Override
    public ResultGroupSynInfoRev getGroupSynInfoRev(String uri)
            throws GroupException {
        return GroupHttpCom.getInstance().getGroupInfoRev(uri);
    }

    @Override
    public ResultGroupMemberSyn getGroupMemberSyn(long gid, long rev, long limit) throws GroupException {
        return GroupHttpCom.getInstance().getGroupMemberSyn(gid, rev, limit);
    }

    /**
     * Reads the locally stored group sync revision from GroupConfig, the value written by
     * saveGroupSynRev.
     */
    @Override
    public long getGroupSynRevLocal() {
        return GroupConfig.getInstance().getGroupSynRev();
    }

    @Override
    public long getGroupMemberSynRevLocal(long gid) {
        // Member revisions are keyed by the decimal string of the group id, so gid 42 reads the
        // entry "42"; saveGroupMemberSynRev uses the same key.
        return GroupConfig.getInstance().getGroupMemberSynRev("" + gid);
    }
    
    @Override
    public void saveGroupSynRev(long rev) {
        GroupConfig.getInstance().saveGroupSynRev(rev);
    }

    @Override
    public void saveGroupMemberSynRev(long gid, long rev) {
        GroupConfig.getInstance().saveGroupMemberSynRev("" + gid, rev);
    }
    
    /**
     * Sync time is stored as given; its unit is whatever the caller passes and getGroupSynTime
     * returns it unchanged.
     */
    @Override
    public void saveGroupSynTime(long time) {
        GroupConfig.getInstance().saveSynGroupTime(time);
    }

    @Override
    public long getGroupSynTime() {
        return GroupConfig.getInstance().getSynGroupTime();
    }

    /**
     * Stored separately from the general group sync time, in its own GroupConfig entry.
     */
    @Override
    public void saveGroupLevelSynTime(long time) {
        GroupConfig.getInstance().saveGroupLevelSynTime(time);
    }
    
    @Override
    public long getGroupLevelSynTime() {
        return GroupConfig.getInstance().getGroupLevelSynTime();
    }
    
    @Override
    public List<Group> getHotGroupList(long offset, long limit)
            throws GroupException {
        ResultGetRecomGroupList result = GroupHttpCom.getInstance().getRecomGroupList(
                offset, limit);
        List<Group> gruops = new ArrayList<Group>();
        // The reported total is checked before the list: a result with total 0 yields an empty
        // list even if it carries details. The list is never null.
        if (result != null && result.getTotal() > 0) {
            List<GroupDetail> details = result.getList();
            if (details != null && details.size() > 0) {
                for (GroupDetail detail : details) {
                    gruops.add(createGroupFromDetails(detail));
                }
            }
        }
        return gruops;
    }
    @Override
    public List<InterestGroup> getInterestGroupList(long offset, long limit)
            throws GroupException {
        ResultGetInterestGroupList result = GroupHttpCom.getInstance().getInterestGroupList(
                offset, limit);
        List<InterestGroup> interest = new ArrayList<InterestGroup>();
        // Same guards as getHotGroupList; each detail is wrapped directly in an InterestGroup
        // instead of going through GroupOperation.
        if (result != null && result.getTotal() > 0) {
            List<InterestGroupDetail> resultGroupList = result.getList();
            if (resultGroupList != null && resultGroupList.size() > 0) {
                for (InterestGroupDetail detail : resultGroupList) {
                    interest.add(new InterestGroup(detail));
                }
            }
        }
        return interest;
    }
    
    @Override
    public List<Group> getGroupByTagDb(GroupTag tag) throws Exception {
        Selector selector = Selector.from(Group.class);
        // Exact match of the stored _tag column against the tag's value; unlike the searches, this
        // goes through Selector.where instead of a raw expression.
        selector.where("_tag", " = ", tag.getValue());
        DbUtils dbUtil = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
        return dbUtil.findAll(selector);
    }
    
    /**
     * Returns every stored group with no filter or paging, including rows that dbGetGroupList
     * would exclude for a _gid of 0 or less.
     */
    @Override
    public List<Group> getAllGroupDb() throws Exception {
        DbUtils dbUtil = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext());
        return dbUtil.findAll(Group.class);
    }

    /**
     * Forwards a batch of member changes, built as a BatchModifyGroupNickParam, for the given uri
     * in one request.
     */
    @Override
    public void batchModGroupMemberInfo(String uri, BatchModifyGroupNickParam param)
            throws GroupException {
        nGroupHttpCom.batchModGroupMemberInfo(uri, param);
    }
}
