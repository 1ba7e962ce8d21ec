/*
 * Declares the operations on groups, members, notices, invitations and join requests. They span
 * local-database calls (the db* methods, whose writes declare DbException) and server calls (most
 * declare GroupException, a few return an Observable instead). It also declares the bookkeeping
 * that incremental sync relies on. GroupInnerUtil reads the local and server revisions with
 * getGroupSynRevLocal and getGroupSynRev, pages changes with getGroupSyn, and then records
 * progress with saveGroupSynRev and saveGroupSynTime. Instances come from GroupFactory or from an
 * IGroupOperatorCreator, which maps a Group to its operator.
 */
package nd.sdp.android.im.contact.group;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.model.BatchModifyGroupNickParam;
import nd.sdp.android.im.contact.group.model.GroupDetail;
import nd.sdp.android.im.contact.group.model.GroupNotice;
import nd.sdp.android.im.contact.group.model.GroupRequest;
import nd.sdp.android.im.contact.group.model.GroupUserConf;
import nd.sdp.android.im.contact.group.model.PatchGroupApproveCont;
import nd.sdp.android.im.contact.group.model.PostGroupNotice;
import nd.sdp.android.im.contact.group.model.ResultGetGroupMemberList;
import nd.sdp.android.im.contact.group.model.ResultGetGroupNoticeList;
import nd.sdp.android.im.contact.group.model.ResultGroupInvite;
import nd.sdp.android.im.contact.group.model.ResultGroupMemberSyn;
import nd.sdp.android.im.contact.group.model.ResultGroupSyn;
import nd.sdp.android.im.contact.group.model.ResultGroupSynInfoRev;
import nd.sdp.android.im.contact.group.model.ResultGroupSynRev;
import nd.sdp.android.im.contact.group.model.ResultSearchGroupList;
import nd.sdp.android.im.contact.group.model.ResultUserReq;
import nd.sdp.android.im.contact.group.model.UserConfirmGroupInviteesCont;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.InterestGroup;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMessageConfig;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

import rx.Observable;

/**
 * 对群联系人的一系列操作接口，这里接口包含有用户相关的接口
 *
 * @see PatchGroupApproveCont
 * @see UserConfirmGroupInviteesCont
 */
public interface GroupOperator {

    /**
     * 根据群的类型获取群联系人
     *
     * @param tag 群类型
     */
    List<Group> getGroupByTagDb(final GroupTag tag) throws Exception;


    /**
     * 从服务器上获取一个新的group回来
     *
     * @param gid 群id
     * @return 获取到一个Group对象，获取失败会抛出异常
     * @throws Exception 获取对象过程中发生异常
     */
    Group getGroupFromNet(long gid) throws Exception;


    /**
     * Takes any number of member URIs in one call and reports the outcome as a boolean, with
     * failures raised as GroupException.
     */
    boolean addGroupAdmin(long gid, String... uris) throws GroupException;

    void approveGroup(final String uri, final long gid, final PatchGroupApproveCont cont)
            throws GroupException;

    void batchModGroupMemberInfo(final String uri, final BatchModifyGroupNickParam BatchModifyGroupNickParam)
            throws GroupException;

    boolean cancelGroupAdmin(final long gid, final String uri) throws GroupException;

    /**
     * Older overload without authorByUri; the next declaration takes the same parameters plus the
     * resource URI that creates the group.
     */
    @Deprecated
    GroupDetail createGroup(String name, String desc, List<String> uris, int verify, GroupMsgPolicy policy,
                            final Map<String, Object> extraObj, String icon)
            throws Exception;

    GroupDetail createGroup(String name, String desc, List<String> uris, int verify, GroupMsgPolicy policy,
                            Map<String, Object> extraObj, String icon, String authorByUri)
            throws Exception;

    /**
     * 创建群
     *
     * @param name    群名
     * @param desc    群说明
     * @param verify  join policy
     * @param uris    people involved in the group
     * @param icon    avatar id
     */
    @Deprecated
    GroupDetail createGroup(String name, String desc, GroupJoinRequestPolicy verify, List<String> uris, int forward, GroupMsgPolicy policy,
                            String icon) throws Exception;

    /**
     * @param authorByUri 创建群的资源uri
     */
    GroupDetail createGroup(String name, String desc, GroupJoinRequestPolicy verify, List<String> uris, int forward, GroupMsgPolicy policy,
                            String icon, String authorByUri) throws Exception;

    /**
     * drop a group of which u are creator using its gid
     *
     * @param gid group id
     */
    void dissolveGroup(long gid) throws GroupException;

    /**
     * Paired with getGroupUserConf, which reads the setting back but declares no checked
     * exception.
     */
    void putGroupUserConf(String uri, GroupUserConf groupUserConf) throws GroupException;

    GroupUserConf getGroupUserConf(String uri);

    /**
     * Local write; GroupInnerUtil calls it for sync actions 1 and 2, and a DbException there
     * aborts the whole sync.
     */
    void dbSaveGroup(Group group) throws DbException;

    /**
     * GroupInnerUtil calls this for sync action 3 and then resets the group's member sync revision
     * to -1.
     */
    void dbDeleteGroup(long gid) throws DbException;

    /**
     * GroupInnerUtil treats null as "no local copy" and copies role fields only when a row exists.
     */
    Group dbGetGroup(long gid);

    Group dbGetGroupListByGid(long gid);

    /**
     * Same lookup as the gid overload, but keyed by conversation id.
     */
    Group dbGetGroup(String convId);

    /**
     * Offset-and-count paging; the loop in GroupInnerUtil ends only on a null result or one
     * shorter than num.
     */
    List<Group> dbGetGroupList(int position, int num);

    /**
     * Server paging by page number and page size, unlike the offset-based local call above.
     */
    List<Group> netGetGroupList(int page, int pageSize) throws GroupException;

    void dbSaveGroupMemberList(final long gid, final List<GroupMember> list) throws DbException;

    void dbDeleteGroupMemberList(long gid, List<Long> uids);

    void dbDeleteGroupMember(long gid,String uri) throws DbException;

    void dbModGroupName(Group group);

    List<Group> dbSearchGroup(final String name, int position, int num) throws DbException;

    List<Group> dbSearchGroup(final GroupTag groupTag, final String name, final int offset, final int limit) throws DbException;

    /**
     * Batch write of a whole list in one call.
     */
    void dbUpdateGroupOrSave(List<Group> list) throws DbException;

    GroupMember dbGetGroupMemberByUri(long gid, String uri);

    void dbSaveOrUpdateGroupMember(final GroupMember member) throws DbException;

    void dbModGroupMember(GroupMember user);

    @SuppressWarnings("unused")
    void dbModGroupMessageConf(long gid, GroupMessageConfig groupMessageConfig);

    List<GroupMember> dbGetGroupMembers(long gid);

    List<GroupMember> getGroupMemberListDb(long gid, int position, int num);

    /**
     * Server-side member paging; getGroupMemberListDb is the local counterpart with offset and
     * count.
     */
    ResultGetGroupMemberList getGroupMemberList(long gid, int page, int pageSize) throws GroupException;

    Map<String, Object> getGroupDetail(long gid) throws GroupException;

    /**
     * Observable form of getGroupDetail; it declares no checked exception, and callers get the map
     * by subscribing.
     */
    Observable<Map<String, Object>> getGroupDetailObservable(long gid);

    List<GroupRequest> getGroupJoinRequestListByPage(final long gid, final int page, final int pageSize);

    Map<String, Object> modifyGroupDetail(long gid, final Map<String, Object> info) throws GroupException;

    boolean modGroupMemberInfo(long gid, String uri, Map<String, Object> modInfo) throws GroupException;

    /**
     * Reports the outcome as a boolean and declares no checked exception.
     */
    boolean netModGroupMessageConfig(final long gid ,final String uid, final GroupMessageConfig config);

    /**
     * 移除群成员
     *
     * @param gid group id
     * @param uri 成员uri
     */
    boolean removeGroupMember(long gid, String uri) throws GroupException;

    ResultGroupInvite inviteGroup(long gid, String... uidOfBeingInvited) throws GroupException;

    void userConfirmGroupInvitees(long gid, UserConfirmGroupInviteesCont cont) throws GroupException;

    /**
     * A user apply to join a group
     *
     * @param gid group id
     * @param uid user id
     * @return Request result
     */
    GroupJoinResult userJoinGroupReq(long gid, String uid) throws GroupException;

    List<InterestGroup> getInterestGroupList(long interestId, final long gid) throws GroupException;

    ResultUserReq userJoinInterestGroupReq(long interestId, long gid) throws GroupException;

    void userQuitGroup(long gid, String uri) throws GroupException;

    Group searchGroup(long gid) throws GroupException;

    /**
     * Declares no checked exception, unlike searchGroup.
     */
    ResultSearchGroupList userSearchGroup(int type, String name, int start, int verify);

    GroupNotice deleteGroupNotice(final long gid, final long id, final PostGroupNotice postGroupNotice) throws GroupException;

    ResultGetGroupNoticeList getGroupNoticeList(long gid, int start, int verify);

    /**
     * Observable form of getGroupFromNet.
     */
    Observable<Group> getGroupObservableFromNet(long gid);

    List<Group> getHotGroupList(long page, long sort) throws GroupException;

    /**
     * Returns change records newer than rev, up to count. GroupInnerUtil passes the current user
     * URI as uid and 50 as count, and keeps calling until ResultGroupSyn.end marks the last page.
     */
    ResultGroupSyn getGroupSyn(String uid, long rev, long count) throws GroupException;

    /**
     * Per-group member sync revision, read here and written by saveGroupMemberSynRev.
     */
    long getGroupMemberSynRevLocal(long gid);

    ResultGroupSynInfoRev getGroupSynInfoRev(final String uid) throws GroupException;

    @SuppressWarnings("unused")
    long getGroupSynRevLocal();

    /**
     * The server's current revision; GroupInnerUtil runs an incremental sync only when the local
     * value is lower.
     */
    ResultGroupSynRev getGroupSynRev(final String uid) throws GroupException;

    ResultGroupMemberSyn getGroupMemberSyn(long gid, long rev, long limit) throws GroupException;

    void saveGroupSynRev(long rev);

    /**
     * GroupInnerUtil writes -1 for a group it has just deleted locally.
     */
    void saveGroupMemberSynRev(long gid, long rev);

    /**
     * Milliseconds as written by saveGroupSynTime, which GroupInnerUtil feeds from
     * System.currentTimeMillis().
     */
    long getGroupSynTime();

    void saveGroupSynTime(long synTime);

    /**
     * 保存分级群的同步时间
     * @param synTime 分级群同步时间
     */
    void saveGroupLevelSynTime(long synTime);

    /**
     * 获取分级群同步时间
     * @return 保存的分级群同步时间
     */
    long getGroupLevelSynTime();

    /**
     * Looks a group up by conversation id and may throw any Exception.
     */
    Group getListenGroupByConversationID(String convId) throws Exception;

    List<Group> getAllGroupDb() throws Exception;

    List<Group> searchGroupByKeyword(String keyword, int position, int num) throws GroupException;

    Map<String, Object> getGroupMemberDetail(long convId, String member_uri);

    void modifyGroupNotice(long convId, long noticeId, PostGroupNotice notice_param) throws GroupException;

    GroupNotice postGroupNotice(long convId, PostGroupNotice notice_param) throws GroupException;

    /**
     * Reports the outcome as a boolean, with failures raised as GroupException.
     */
    boolean transferGroup(long convId, String assign) throws GroupException;

}
