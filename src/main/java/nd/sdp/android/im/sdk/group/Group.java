/*
 * Models one group as a database row, a JSON-mapped object and a Parcelable, and also serves as
 * the entry point for operations on that group. Most operation methods look up a GroupOperator by
 * gid through GroupFactory and forward the call. Some then write the outcome into the local
 * database, such as fetched member lists, owner roles after a transfer, and renamed groups.
 * Inviting members also starts a background refresh whose result reaches
 * IGroupMemberChangedObserver listeners on the main thread. Every constructor records the current
 * user's uri, and equality and hashing use gid alone.
 */
package nd.sdp.android.im.sdk.group;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.sdp.android.proxylayer.uploadProxy.DefaultUploadFile;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadProxy;
import com.nd.sdp.android.proxylayer.uploadProxy.UploadProxyFactory;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.encrypt.MD5ArithmeticUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.contact.group.model.GroupNode;
import nd.sdp.android.im.contact.group.model.GroupNotice;
import nd.sdp.android.im.contact.group.model.GroupRequest;
import nd.sdp.android.im.contact.group.model.PatchGroupApproveCont;
import nd.sdp.android.im.contact.group.model.PostGroupNotice;
import nd.sdp.android.im.contact.group.model.ResultGetGroupMemberList;
import nd.sdp.android.im.contact.group.model.ResultGetGroupNoticeList;
import nd.sdp.android.im.contact.group.model.ResultGroupInvite;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.enumConst.GroupMessageConfig;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Rows live in contack_sdk_group_list with a unique index on _gid, so each group id has at most
 * one row; unknown JSON properties are skipped when deserializing.
 */
@Table(name = "contack_sdk_group_list", execAfterTableCreated = "CREATE UNIQUE INDEX IF NOT EXISTS contack_sdk_group_list_idx ON contack_sdk_group_list(_gid ASC)")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Group implements Parcelable {

    /**
     * Compared in milliseconds against System.currentTimeMillis in isRoleExpired: 172,800,000 ms
     * is 48 hours.
     */
    private static final long CHECK_ROLE_UPDATE_INTERVAL = 172800000;

    /**
     * Page size for both paged member loops; a page shorter than this ends the loop.
     */
    private static final int MAX_SIZE = 500;

    /**
     * Raw policy value from JSON msg_policy; getMsgPolicy turns it into the enum on each call.
     */
    @JsonProperty("msg_policy")
    @Column(column = "_msg_policy")
    int mMsgPolicy;

	/**
	 * Primary key taken from the server's gid rather than generated by the database.
	 */
	@Id(column="_gid")
	@JsonProperty("gid")
    @NoAutoIncrement
    long gid;

    @Column(column="_gno")
    String gno;

    @Column(column="_grade")
    public int grade;

    /**
     * Integer form of the message configuration; setGroupMessageConfig keeps it and messageConfig
     * in step.
     */
    @Column(column="_messageConfig")
    int groupMessageConfig;

    /**
     * Read by isRoleExpired; it defaults to 0, so a group whose role time was never set always
     * counts as expired.
     */
    @Column(column="_role_update_time")
    private long mRoleUpdateTime;
    
    @JsonProperty("convid")
    @Column(column = "_convid")
    String convid;

    @JsonProperty(GROUP_NAME)
    @Column(column = "_groupName")
    String groupName;

    @Column(column = "_role_id")
    public int roleID;

    @Column(column = "_default_role_system")
    private int mDefaultRoleSystem = 0;

    /**
     * Filled from JSON grade_id but stored under the _level_id column.
     */
    @JsonProperty("grade_id")
    @Column(column = "_level_id")
    private int mLevelID = 0;

    /**
     * Stored but not mapped from JSON, so it only changes through setLastLevelID.
     */
    @Column(column = "_last_level_id")
    private int mLastLevelID = 0;

    /**群版本信息**/
    @JsonProperty("full_sequencer")
    @Column(column = "_fullSequencer")
    String fullSequencer;

    @JsonProperty("simple_sequencer")
    @Column(column = "_sequencer")
    String sequencer;


    /**
     * Enum form of groupMessageConfig; no constructor sets it, only setGroupMessageConfig does, so
     * it stays null until that call.
     */
    GroupMessageConfig messageConfig;


    public static final String COLUMN_GRADE = "_grade";
    public static final String COLUMN_ROLE_ID = "_role_id";
    public static final String COLUMN_CONVERSATION_ID = "_convid";
    public static final String COLUMN_GROUP_NAME = "_groupName";
    public static final String COLUMN_GID = "_gid";
    public static final String COLUMN_GROUP_NUMBER = "_gno";
    public static final String COLUMN_TAG = "_tag";
    public static final String COLUMN_SEQUENCER = "_sequencer";
    public static final String COLUMN_FULL_SEQUENCER = "_fullSequencer";
    public static final String COLUMN_MSG_POLICY = "_msg_policy";
    public static final String COLUMN_DEFAULT_ROLE_SYSTEM = "_default_role_system";
    public static final String COLUMN_ROLE_UPDATE_TIME = "_role_update_time";
    
    
    /**
     * JSON key of groupName; modifyGroupDetail also reads this same key from the server's reply.
     */
    public static final String GROUP_NAME = "gname";


    /**
     * Not stored in the table; every constructor sets it to the current user's uri, and it travels
     * through the parcel.
     */
    @Transient
    String uri;

    @JsonProperty("tag")
    @Column(column = "_tag")
    int tag;

    /**
     * 群详情
     */
    private Map<String, Object> mGroupDetail;

    public Group(){
        uri = GroupCore.getCurrentUri();
    }

	public Group(long gid){
        this.gid = gid;
        uri = GroupCore.getCurrentUri();
    }

    public Group(long gid, String groupName) {
        this.gid = gid;
        this.groupName = groupName;
        uri = GroupCore.getCurrentUri();
    }

    @Deprecated
    public Group(long gid, String groupName, GroupMessageConfig groupMessageConfig) {
        this.gid = gid;
        this.groupName = groupName;
        uri = GroupCore.getCurrentUri();
    }

    public int getRoleID() {
        return roleID;
    }

    public void setRoleID(int roleID) {
        this.roleID = roleID;
    }

    public long getGid() {
        return gid;
    }

    public String getGroupName() {
        return groupName;
    }


    public String getGno() {
        return gno;
    }

    public String getConvid() {
        return convid;
    }

    /**
     * Fetched through the operator on every call; the result is not cached in mGroupDetail.
     */
    public Map<String, Object> getGroupExtInfo() throws GroupException {
    	return GroupFactory.getGroupOperator(gid)
    			.getGroupDetail(gid);
    }

    /**
     * Fetches one page from the server, saves that page to the database, then returns the same
     * list.
     */
    public List<GroupMember> getMembersByPage(int offset, int limit) throws Exception {
        GroupOperator operator = GroupFactory.getGroupOperator(gid);
        ResultGetGroupMemberList list = operator.getGroupMemberList(gid, offset, limit);
        operator.dbSaveGroupMemberList(gid, list.getList());
        return list.getList();
    }

    /**
     * Requests pages of MAX_SIZE until one comes back shorter; e.g. 1,000 members give pages of
     * 500 and 500, then a third request returns 0 and the loop stops.
     */
    public List<GroupMember> getMembersAll() throws Exception {
        GroupOperator operator = GroupFactory.getGroupOperator(gid);
        List<GroupMember> list = new ArrayList<>();
        int offset = 0;
        ResultGetGroupMemberList result = null;
        do {
            result = operator.getGroupMemberList(gid, offset, MAX_SIZE);
            // A null result ends the loop and keeps the members gathered so far.
            if (result != null) {
                list.addAll(result.getList());
                offset += MAX_SIZE;
            }
        } while (result != null && result.getList().size() >= MAX_SIZE);
        // The whole collected list is saved in one call, after paging ends.
        operator.dbSaveGroupMemberList(gid, list);
        return list;
    }

    /**
     * Database counterpart of getMembersAll that writes nothing back; e.g. 1,200 stored members
     * are read as 500, 500 and 200.
     */
    public List<GroupMember> getMembersAllFromDb() throws GroupException {
        GroupOperator operator = GroupFactory.getGroupOperator(gid);
        List<GroupMember> list = new ArrayList<>();
        int offset = 0;
        List<GroupMember> result = null;
        do {
            result = operator.getGroupMemberListDb(gid, offset, MAX_SIZE);
            // An empty page is not added, and because its size is below MAX_SIZE it also ends the
            // loop.
            if (result != null && result.size() > 0) {
                list.addAll(result);
                offset += MAX_SIZE;
            }
        } while (result != null && result.size() >= MAX_SIZE);
        return list;
    }

    public List<GroupMember> getMembersFromDb(int offset, int num) throws GroupException {
        // Bad paging arguments return null without querying the database.
        if(offset < 0 ||  num <= 0){
            return null;
        }

        GroupOperator operator = GroupFactory.getGroupOperator(gid);
        return operator.getGroupMemberListDb(gid, offset, num);
    }

    /**
     * Reads only the local database, matching the member's uri within this group.
     */
    public GroupMember getGroupMemberByUid(String uid) {
        GroupOperator operator = GroupFactory.getGroupOperator(gid);
        return operator.dbGetGroupMemberByUri(gid, uid);
    }

    /**
     * 将群成员同步请求网络，然后通知监听者新增的群成员
     *
     * @param added_uids
     */
    private void synGroupMember(final List<String> added_uids) {
        // Runs on the network scheduler: refreshes this group's members from the server, then
        // reads each added uid back from the database.
        Observable<List<GroupMember>> getMemberObservable = Observable
                .create(new Observable.OnSubscribe<List<GroupMember>>() {
                    @Override
                    public void call(Subscriber<? super List<GroupMember>> eventSubscriber) {
                        // A failed server refresh is only printed; the lookup still runs against
                        // whatever the database already holds.
                        try {
                            MyGroupsProxy.INSTANCE.updateGroupMember(gid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        List<GroupMember> addedMembers = new ArrayList<>();
                        for (String uid : added_uids) {
                            GroupMember groupMember = getGroupMemberByUid(uid);
                            // Uids not found locally are skipped, so listeners may get fewer
                            // members than were added, or an empty list.
                            if (groupMember == null) {
                                continue;
                            }
                            addedMembers.add(groupMember);
                        }
                        eventSubscriber.onNext(addedMembers);
                        eventSubscriber.onCompleted();
                    }
                });

        // Subscribes at once, so the caller returns before the refresh ends; errors go to the
        // empty onError and are dropped.
        getMemberObservable
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<GroupMember>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<GroupMember> eventResult) {
                        // Runs on the Android main thread; each registered listener gets this
                        // group's gid and the members found.
                        List<IGroupMemberChangedObserver> observers = MyGroupsProxy.getInstance().groupMemberChangedListeners;
                        for (IGroupMemberChangedObserver observer : observers) {
                            observer.onAddGroupMember(gid, eventResult);
                        }

                    }
                });
    }

    /**
     * 邀请用户加入群
     *
     * @param uids
     * @return
     * @throws GroupException
     */
    public Map<GroupJoinResultType, List<String>> inviteMembers(String... uids)
            throws GroupException {
        // Start time for the two tracer logs, which time the invite request alone and then the
        // whole call.
        long l1 = System.currentTimeMillis();
        ResultGroupInvite invite = GroupFactory.getGroupOperator(gid).inviteGroup(
                gid, uids);
        GroupLogUtils.i("tracer2  invite cost:"
                + (System.currentTimeMillis() - l1));
        // A null invite result makes the method return null instead of a map.
        if (invite != null) {
            // Only accepted uids start the background member sync; pending and rejected uids are
            // just reported.
            if (invite.getAdded_uids() != null) {
                synGroupMember(invite.getAdded_uids());
            }

            // All three result types are always keys, but each value is the server's list as given
            // and may be null.
            Map<GroupJoinResultType, List<String>> joinResultMap = new HashMap<GroupJoinResultType, List<String>>();
            joinResultMap.put(GroupJoinResultType.GroupJoinAccepted, invite.getAdded_uids());
            joinResultMap.put(GroupJoinResultType.GroupJoinPendingApprove,
                    invite.getUnconfirmed());
            joinResultMap.put(GroupJoinResultType.GroupJoinRejected, invite.getUnaccepted_uids());
            GroupLogUtils.i("tracer2 total:"
                    + (System.currentTimeMillis() - l1));
            return joinResultMap;
        }
        return null;
    }

    /**
     * 踢人
     *
     * @param uid
     * @return
     * @throws GroupException
     */
    public boolean removeMember(String uid) throws GroupException {
        return GroupFactory.getGroupOperator(gid).removeGroupMember(gid, uid);
    }

    /**
     * 批准或拒绝
     *
     * @param uid
     * @param action
     * @return
     * @throws GroupException
     */
    public boolean approveMember(String uid, boolean action)
            throws GroupException {
        // The boolean is sent as agree 1 for true and 0 for false.
        PatchGroupApproveCont cont = new PatchGroupApproveCont();
        if (action) {
            cont.setAgree(1);
        } else {
            cont.setAgree(0);
        }
        GroupFactory.getGroupOperator(gid).approveGroup(uid, gid, cont);
        // Returns true whenever approveGroup returns; a failure shows up only as a GroupException.
        return true;
    }

    /**
     * 增加群管理员
     *
     * @param uids
     * @return
     * @throws GroupException
     */
    public boolean addAdmins(String... uids) throws GroupException {
        boolean result = GroupFactory.getGroupOperator(gid).addGroupAdmin(gid, uids);
        // Local member records are refreshed per uid only after the server reports success.
        if (result) {
            for (String uid : uids) {
                GroupMember.reflashGroupMember(gid, uid);
            }
        }

        return result;
    }

    /**
     * 撤销群管理员
     *
     * @param uid
     * @return
     * @throws GroupException
     */
    public boolean removeAdmin(String uid) throws GroupException {
        boolean result = GroupFactory.getGroupOperator(gid).cancelGroupAdmin(gid, uid);
        if (result) {
            GroupMember.reflashGroupMember(gid, uid);
        }
        return result;
    }

    /**
     * 转让群主
     *
     * @param uri
     * @return
     * @throws GroupException
     */
    public boolean transferGroupOwner(String uri) throws GroupException {
        GroupOperator operator = GroupFactory.getGroupOperator(gid);

        boolean result = operator.transferGroup(gid, uri);
        // After a successful transfer, local roles are patched without reloading from the server:
        // role id 1 for the new owner and 2 for the current user.
        if (result) {
            GroupMember newOwner = operator.dbGetGroupMemberByUri(gid, uri);
            if (newOwner != null) {
                // A failed local update is printed and ignored, so the method still returns the
                // server's result.
                try {
                    newOwner.setRoleId(1);
                    operator.dbSaveOrUpdateGroupMember(newOwner);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            // The previous owner is taken to be the current user, found by GroupCore's current
            // uri.
            GroupMember oldOwner = operator.dbGetGroupMemberByUri(gid, GroupCore.getCurrentUri());
            if (oldOwner != null) {
                try {
                    oldOwner.setRoleId(2);
                    operator.dbSaveOrUpdateGroupMember(oldOwner);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * 群发公告
     *
     * @param message
     * @return
     * @throws GroupException
     */
    public GroupNotice postNotice(String message) throws GroupException {
        PostGroupNotice cont = new PostGroupNotice();
        cont.setNotice(message);
        return GroupFactory.getGroupOperator(gid).postGroupNotice(gid, cont);

    }

    public void modifyNotice(long nid, String message) throws GroupException {
        PostGroupNotice cont = new PostGroupNotice();
        cont.setNotice(message);
        GroupFactory.getGroupOperator(gid).modifyGroupNotice(gid, nid, cont);

    }

    public GroupNotice deleteNotice(long nid , String s) throws GroupException {
        PostGroupNotice cont = new PostGroupNotice();
        cont.setNotice(s);
        return  GroupFactory.getGroupOperator(gid).deleteGroupNotice(gid, nid, cont);
    }

    /**
     * start and end reach the operator unchanged.
     */
    public ResultGetGroupNoticeList getNoticebyPage(int start, int end) {
        return GroupFactory.getGroupOperator(gid).getGroupNoticeList(gid, start, end);
    }

    /**
     * 群创建者修改群信息
     * @param groupModifyCont
     * @return 修改后的群信息
     */
    public Map<String, Object> modifyGroupDetail(Map<String, Object> groupModifyCont)
            throws Exception {
        GroupOperator operator = GroupFactory.getGroupOperator(gid);
        // On a non-null reply, the local group row is loaded and its name and both sequencers are
        // replaced with the reply's values, read under the same keys as the JSON properties, then
        // saved.
        Map<String, Object> result = operator.modifyGroupDetail(gid, groupModifyCont);
        if (result != null) {
            String groupName = String.valueOf(result.get("gname"));
            String fullSequencer = String.valueOf(result.get("full_sequencer"));
            String sequencer = String.valueOf(result.get("simple_sequencer"));

            Group group = operator.dbGetGroup(gid);
            group.groupName = groupName;
            group.fullSequencer = fullSequencer;
            group.sequencer = sequencer;
            operator.dbSaveGroup(group);
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match createFromParcel exactly; only these eight fields travel, so
        // message policy, sequencers, level ids, role time, message config and detail come back at
        // their defaults.
        parcel.writeLong(gid);
        parcel.writeString(gno);
        parcel.writeInt(tag);
        parcel.writeInt(grade);
        parcel.writeInt(roleID);
        parcel.writeString(groupName);
        parcel.writeString(convid);
        parcel.writeString(uri);
    }

    public static final Parcelable.Creator<Group> CREATOR = new Parcelable.Creator<Group>() {
        public Group createFromParcel(Parcel in) {

            // The no-arg constructor sets uri to the current user; the parcelled uri then
            // overwrites it.
            Group group = new Group();
            group.gid = in.readLong();
            group.gno = in.readString();
            group.tag = in.readInt();
            group.grade = in.readInt();
            group.roleID = in.readInt();
            group.groupName = in.readString();
            group.convid = in.readString();
            group.uri = in.readString();
            return group;
        }

        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    public List<GroupRequest> getGroupJoinRequestListByPage(int pageNo, int perPage) {

        return GroupFactory.getGroupOperator(gid).getGroupJoinRequestListByPage(gid, pageNo, perPage);
    }

    /**
     * get group's message config
     *
     * @return message config value
     */
    public int getGroupMessageConfig() {
        return groupMessageConfig;
    }

    /**
     * set group message config
     *
     * @param value - group's message config value
     */
    public void setGroupMessageConfig(int value) {
        // Converts the int through GroupMessageConfig so both forms agree.
        groupMessageConfig = value;
        messageConfig = GroupMessageConfig.getGroupMessageConfigByValue(value);
    }

    public GroupMessageConfig getMessageConfig() {
        return messageConfig;
    }

    /**
     * 不修改消息配置，始终返回 null
     */
    public GroupMessageConfig setMessageConfig(GroupMessageConfig config){
        return null;
    }

    public String getFullSequencer() {
		return fullSequencer;
	}

	public String getSequencer() {
		return sequencer;
	}

    public void setGroupAvatar(String src
            , Context context
            , IUploadCallback onSimpleUploadCallback)throws Exception{

        // The upload is named after the gid, e.g. gid 123 gives "123.jpg", and the gid is also
        // attached as an extra field.
        String fileName = gid + ".jpg";
        DefaultUploadFile file = new DefaultUploadFile();
        file.addExt("gid", gid);
        file.setName(fileName);
        file.setLocalPath(src);
        // The local file's MD5 is computed before the proxy lookup, so a bad path fails before any
        // upload starts.
        file.setMd5(MD5ArithmeticUtils.getFileEncryptString(new File(src)));
        // The uploader is found under the GROUP_AVATAR key; the upload result comes through the
        // callback, not a return value.
        IUploadProxy client = UploadProxyFactory.getProxy("GROUP_AVATAR");
        if(client == null){
            throw new GroupException("can't find upload proxy");
        }
        client.upload(context, file, onSimpleUploadCallback);
    }

    public int getTag(){
        return tag;
    }

    /**
     * 设置群详情
     * @param mGroupDetail 群详情
     */
    public void setGroupDetail(Map<String, Object> mGroupDetail) {
        this.mGroupDetail = mGroupDetail;
    }

    /**
     * 获取群详情
     * @return 群详情
     */
    public Map<String, Object> getGroupDetail() {
        // Created on first read, so the returned map is never null and writes into it stay on this
        // Group.
        if (mGroupDetail == null) {
            mGroupDetail = new HashMap<>();
        }
        return mGroupDetail;
    }

    /**
     * 获取群类型
     * @return GroupMsgPolicy
     */
    public GroupMsgPolicy getMsgPolicy() {
        return GroupMsgPolicy.getGroupMsgPolicyByValue(mMsgPolicy);
    }

    /**
     * 判断2个group 是否相同，判断依据为gid是否相等
     * @param o groupitem
     * @return 是否相同
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Group group = (Group) o;
        // Only gid is compared; name, role and every other field are ignored.
        return (gid == group.gid);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit gid into 32 bits; e.g. gid 4,294,967,301 (2^32 + 5) is XORed with 1,
        // leaving low bits 4.
        return (int) (gid ^ (gid >>> 32));
    }

    /**
     * 获取权限更新时间
     *
     * @return 权限更新时间
     */
    public long getRoleUpdateTime() {
        return mRoleUpdateTime;
    }

    /**
     * 设置权限更新时间
     *
     * @param roleUpdateTime 权限更新时间
     */
    public void setRoleUpdateTime(long roleUpdateTime) {
        mRoleUpdateTime = roleUpdateTime;
    }

    /**
     * 权限是否过期：如果当前时间与权限更新时间的差别超过48小时，
     * 则认为权限已经过期。
     *
     * @return 权限是否过期，true：权限已经过期，否则：false
     */
    public boolean isRoleExpired() {
        long currentTime = System.currentTimeMillis();
        // Strict comparison: updated 49 hours ago gives 176,400,000 > 172,800,000, so expired;
        // exactly 48 hours is not.
        return (currentTime - getRoleUpdateTime()) > CHECK_ROLE_UPDATE_INTERVAL;
    }

    /**
     * 获取群默认角色体系ID
     *
     * @return 默认角色体系ID
     */
    public int getDefaultRoleSystem() {
        return mDefaultRoleSystem;
    }

    /**
     * 设置群默认角色体系ID
     *
     * @param defaultRoleSystem 默认角色体系ID
     */
    public void setDefaultRoleSystem(int defaultRoleSystem) {
        mDefaultRoleSystem = defaultRoleSystem;
    }

    public RoleInfo getMyRoleInfo() {
        // Reads the role from the local database using this group's gid and its roleID field.
        return GroupRoleManager.INSTANCE.getRoleInfoByIDFromDb(GroupCore.getContext(),
                this.getGid(),
                this.getRoleID());
    }

    /**
     * 获取当前群等级ID
     * @return
     */
    public int getLevelID() {
        return mLevelID;
    }

    /**
     * 设置群当前等级ID
     * @param mLevelID 等级ID
     */
    public void setLevelID(int mLevelID) {
        this.mLevelID = mLevelID;
    }

    /**
     * 获取上次进入群时等级ID
     * @return 上次等级ID
     */
    public int getLastLevelID() {
        return mLastLevelID;
    }

    /**
     * 设置上次等级ID
     * @param mLastLevelID 等级ID
     */
    public void setLastLevelID(int mLastLevelID) {
        this.mLastLevelID = mLastLevelID;
    }

    public static List<Group> groupNodes2Groups(List<GroupNode> groupNodes) {
        List<Group> groups = new ArrayList<>();
        // Null or empty input yields a new empty list, never null.
        if (groupNodes == null || groupNodes.isEmpty()) {
            return groups;
        }

        for (GroupNode node : groupNodes) {
            // Reuses and changes the Group embedded in each node, copying in the member's grade,
            // role id and message config from that node.
            Group group = node.getGroup_info();
            group.grade = node.getMember_grade();
            group.setRoleID(node.getMember_role_id());
            group.setGroupMessageConfig(node.getGroupMessageConfig());
            groups.add(group);
        }
        return groups;
    }
}
