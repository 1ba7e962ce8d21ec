package nd.sdp.android.im.sdk.group;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.ContactGroupOperator;
import nd.sdp.android.im.contact.group.model.BatchModifyGroupNickParam;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupCreatorFactory;
import nd.sdp.android.im.reconstruct.interfaces.IGroup;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupPrivacy;
import nd.sdp.android.im.sdk.group.enumConst.GroupSearchType;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

import rx.Observable;

/**
 * 群组列表代理类
 * <ul>
 *  <li> {@link MyGroups#approveGroupInvitation}  同意/忽略别人的邀请接口
 *  <li> {@link MyGroups#dismissGroup}  删除群接口
 *  <li> {@link MyGroups#quitGroup}  退出群接口
 *  <li> {@link MyGroups#getGroupEx}  获取群对象接口
 *  <li> {@link MyGroups#searchGroup}  搜索群接口
 * </ul>
 */
public enum MyGroups {
	/**
	 * Enum singleton. Every call delegates to MyGroupsProxy, which holds the observer lists.
	 */
	INSTANCE;

	/**
	 * These limits are exposed to callers. Nothing in this class enforces them.
	 */
	public static final int GROUP_NAME_MAX_LENGTH = 64;
	public static final int GROUP_MEMBER_MAX_COUNT = 500;
	public static final int INVIATE_GROUP_MEMBER_MAX_COUNT_PER_FRAME=500;
	public static final int DISCUSSION_MEMBER_MAX_COUNT = 30;
	

	/** 
	 * 添加群组变化监听者
	 * @param observer 监听者
	 */
	public void addGroupChangedObserver(final IGroupChangedObserver observer) {
		MyGroupsProxy.getInstance().addGroupChangedObserver(observer);
	}
	
	/** 
	 * 移除群组变化监听者
	 * @param observer 监听者
	 */
	public void removeGroupChangedObserver(final IGroupChangedObserver observer) {
		MyGroupsProxy.getInstance().groupChangedListeners.remove(observer);
	}

	/** 
	 * 添加群成员变化监听者
	 * @param observer 监听者
	 */
	public void addGroupMemberChangedObserver(final IGroupMemberChangedObserver observer) {
		MyGroupsProxy.getInstance().groupMemberChangedListeners.add(observer);
	}
	
	/** 
	 * 移除群成员变化监听者
	 * @param observer 监听者
	 */
	public void removeGroupMemberChangedObserver(final IGroupMemberChangedObserver observer) {
		MyGroupsProxy.getInstance().groupMemberChangedListeners.remove(observer);
	}
	
	/**
	 * 获取全局群组对象
	 */
	public static MyGroups getInstance() {
		return INSTANCE;
	}

	/**
	 * 获取群组隐私设置
	 * @return 群组隐私设置
	 */
	public GroupPrivacy getMyGroupsPrivacy(){
		return MyGroupsProxy.getInstance().getMyGroupsPrivacy();
	}
	
	/**
	 * 设置群组隐私设置
	 * @param privacy 群组隐私设置
	 * @return 群组隐私设置
	 */
	public GroupPrivacy setMyGroupsPrivacy(final GroupPrivacy privacy)throws GroupException{
		return MyGroupsProxy.getInstance().setMyGroupsPrivacy(privacy);
	}
	
	/**
	 * 获取我的群组数据列表
	 */
	public List<Group> getGroupList() {
		return MyGroupsProxy.getInstance().getGroupList();
	}

	public List<IGroup> getIGroupList(){
		// Groups the factory cannot map come back as null and are left out, so this list can be
		// shorter than getGroupList.
		List<Group> list = getGroupList();
		List<IGroup> resultList = new ArrayList<>();
		for (Group group : list){
			IGroup iGroup = GroupCreatorFactory.createGroup(group);
			if (iGroup != null){
				resultList.add(iGroup);
			}
		}
		return resultList;
	}
	
	/**
	 * 通过会话编号取得群对象
	 * @param converstationId 会话编号
	 */
	public Group getGroupByConversationId(String converstationId) {
		return MyGroupsProxy.getInstance().getGroupByConversationId(converstationId);
	}

	public IGroup getIGroupByConversationId(String conversationId) {
		Group group = MyGroupsProxy.getInstance().getGroupByConversationId(conversationId);
		return GroupCreatorFactory.createGroup(group);
	}

	/**
	 * 创建群
	 * @param groupNme      群名称
	 * @param introduction  群简介
	 * @param requestPolicy 入群验证策略
	 * @param members       群成员
	 * @param policy        群消息接收设置
	 * @param str_ext_info  群扩展信息
	 */
	public Group createGroup(String groupNme, String introduction,
	                         GroupJoinRequestPolicy requestPolicy, List<String> members, GroupMsgPolicy policy,String str_ext_info) throws Exception {
		// This overload takes the join policy and a string ext_info. The other takes ext_info as a
		// map plus a sequencer and tag names.
		return MyGroupsProxy.getInstance().createGroup(groupNme, introduction, requestPolicy, members,
				policy, str_ext_info);
	}

	/**
	 * 添加群验证的创建群
	 * @param groupNme      群名称
	 * @param introduction  群简介
	 * @param members       群成员
	 * @param policy        群消息接收设置
	 * @param ext_info      群扩展信息
	 * @param fullSequencer 全序列
	 * @param tagNames 标签名称列表
	 */
	public Group createGroup(String groupNme, String introduction,
	                         List<String> members, GroupMsgPolicy policy,Map<String,Object> ext_info, String fullSequencer,
							 String tagNames) throws Exception {
		return MyGroupsProxy.getInstance().createGroup(groupNme, introduction, members,
				policy, ext_info, fullSequencer, tagNames);
	}

	/**
	 * 加入群
	 * @param gid   群编号
	 * @param uri   用户Uri
	 * @return 加入群的结果
	 */
	public GroupJoinResult joinGroup(long gid,String uri) throws Exception {
	    return MyGroupsProxy.getInstance().joinGroup(gid, uri);
	}

	/**
	 * 加入兴趣群
	 */
	public void joinInterestGroup(long gid,long nickId) throws Exception {
	    MyGroupsProxy.getInstance().joinInterestGroup(gid, nickId);
	}
	
	  /**
     * 同意/忽略别人加入到某个群组中的邀请
     * @param gid 群ID
     * @param invitedUri 被邀请人
     * @param isConfirm 同意/忽略标志 ture 同意，false 拒绝
     * @return 是否同意加入群成功
     * */
    public boolean approveGroupInvitation(long gid, String invitedUri, boolean isConfirm) throws GroupException {
        return MyGroupsProxy.getInstance().approveGroupInvitation(gid, invitedUri, isConfirm);
    }
    
    /**
	 * 删除群组
	 * @param groupId 群组ID
	 */
	public boolean dismissGroup(long groupId) throws Exception {
	    return MyGroupsProxy.getInstance().dismissGroup(groupId);
	}
	
	/**
	 * 退出群
	 * @param groupId 群组ID
	 */
	public boolean quitGroup(long groupId) {
		// Reports failure only as false. Use quitGroupWithException when the cause is needed.
		return MyGroupsProxy.getInstance().quitGroup(groupId);
	}

	/**
	 * 退出群，失败时抛出异常
	 * @param groupId 群组ID
	 */
	public void quitGroupWithException(long groupId) throws Exception{
		MyGroupsProxy.getInstance().quitGroupWithException(groupId);
	}

	/**
	 * 通过会话id获取已经监听的群组
	 * @param conversationId
	 * @return 监听的群组
	 */
	public Group getListenGroup(String conversationId){
		// Reads from ContactGroupOperator, not from the proxy.
		return ContactGroupOperator.getListenGroup(conversationId);
	}

	/**
	 * 通过群ID获取群对象，出错时返回null
	 *
	 * @param gid
	 * @return 群组对象
	 */
	@Deprecated
	public Group getGroup(long gid){
		// Any failure is printed and turned into null, so null means either no group or an error.
		// getGroupEx lets the exception through instead.
		try {
			return MyGroupsProxy.getInstance().getGroup(gid);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * 通过群ID获取群详细信息
	 * @param gid
	 * @return 群组对象
	 */
	public Group getGroupEx(long gid)throws Exception{
		return MyGroupsProxy.getInstance().getGroup(gid);
	}

	public IGroup getIGroup(long gid){
		// Swallows every exception without printing it and returns null.
		try {
			Group group = MyGroupsProxy.getInstance().getGroup(gid);
			return GroupCreatorFactory.createGroup(group);
		}catch (Exception e){
			return null;
		}
	}

	/**
	 * Same lookup as getIGroup, but failures reach the caller.
	 */
	public IGroup getIGroupEx(long gid)throws Exception{
		Group group = MyGroupsProxy.getInstance().getGroup(gid);
		return GroupCreatorFactory.createGroup(group);
	}

	/**
	 * 通过群ID获取群详细信息并存至本地
	 * @param groupId
	 * @return 群对象
	 */
	public Group getMyGroupFromNetAndSaveLocal(long groupId)throws Exception{
		return MyGroupsProxy.getInstance().getMyGroupFromNetAndSaveLocal(groupId);
	}

	/**
	 * 搜索群组
	 * @param searchType 搜索类型
	 * @param keyWord 搜索关键字
	 * @param page 页索引
	 * @param pageSize 每页大小
	 * @return 群列表
	 */
	public List<Group> searchGroup(GroupSearchType searchType, String keyWord,
								   int page, int pageSize) throws GroupException, DbException {
		return MyGroupsProxy.getInstance().searchGroup(searchType, keyWord,page,pageSize);
	}

	/**
	 * 获取本地群信息
	 * @param groupId
	 */
	public Group getLocalGroupByGid(long groupId){
		return MyGroupsProxy.getInstance().getLocalGroupByGid(groupId);
	}

	public IGroup getLocalIGroupByGid(long groupId){
		Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(groupId);
		return GroupCreatorFactory.createGroup(group);
	}
	
	
	
	/**
	 * 批量获取群组
	 * @param groupIdList
	 */	
	public List<Group> getGroupsByGroupIds(List<Long> groupIdList ){
		return MyGroupsProxy.getInstance().getGroupsByGroupIds(groupIdList);
	}
	
	 /**
     * 获取热门群
     * @param max 页索引
     * @param begin       每页大小
     */
	public List<Group> getHotGroup(long max, long begin) throws GroupException{
		return MyGroupsProxy.getInstance().getHotGroup(max, begin);
	}
	
	/**
     * 获取兴趣群
     * @param groupTag 分类标识
     * @param uid mongo_userid
     */
    public List<InterestGroup> getInterestGroup( long groupTag, long uid) throws GroupException{
        return MyGroupsProxy.getInstance().getInterestGroup(groupTag, uid);
    }
	
	/**
	 * 获取订阅详情对象
	 * @param gid 群id
	 */
	public Observable<Map<String,Object>> getDetailObservable(final long gid) {
		return MyGroupsProxy.getInstance().getDetailObservable(gid);
	}
	
	/**
	 * 获取群对象订阅对象
	 * @param gid 群id
	 */
	public Observable<Group> getGroupObservable(final long gid) {
		return MyGroupsProxy.getInstance().getGroupObservable(gid);
	}
	
	/**
	 * 获取群成员信息订阅对象
	 * @param gid 群id
	 * @param uri 群成员uri
	 * @param node 成员节点名称
	 */
	public Observable<Map<String,Object>> getModificationObservable(final long gid,final String uri,final String node) {
		return MyGroupsProxy.getInstance().getModificationObservable(gid, uri, node);
	}
	
	/**
	 * 更新群成员信息
	 * @param gid 群id
	 */
	public void updateGroupMember(long gid) throws Exception{
		MyGroupsProxy.getInstance().updateGroupMember(gid);
	}
	
	/**
	 * 根据标签查询本地群组
	 * @param tag
	 * @throws Exception
	 */
	public List<Group> getGroupByTagDb(GroupTag tag) throws Exception {
		return MyGroupsProxy.getInstance().getGroupByTagDb(tag);
	}

	public List<Group> getAllGroupDb() throws Exception {
		return MyGroupsProxy.getInstance().getAllGroupDb();
	}
	
	/**
	 *  根据标签查询群组
	 * @param page 页索引
	 * @param pageSize 每页数据大小
	 * @param tag 标签
	 */
	public List<Group> getGroupsByTagNet(int page,  int pageSize,  GroupTag tag) throws Exception {
		return MyGroupsProxy.getInstance().getGroupsByTagNet(page, pageSize, tag);
	}

	/**
	 * 根据标签查询群组, 并保存到本地数据库
	 * @param page 页索引
	 * @param pageSize 每页数据大小
	 * @param tag 标签
	 */
	public List<Group> getGroupsByTagNetSaveLocal(int page, int pageSize, GroupTag tag)throws GroupException, DbException {
		// Unlike getGroupsByTagNet, this declares DbException as well as GroupException, because
		// it also writes the result locally.
		return MyGroupsProxy.getInstance().getGroupsByTagNetSaveLocal(page, pageSize, tag);
	}
	
	/**
	 * 修改自己的群昵称
	 */
	public void batchModGroupMemberInfo(String conversationId, BatchModifyGroupNickParam params) throws GroupException {
		MyGroupsProxy.getInstance().batchModGroupMemberInfo(conversationId, params);
	}
	
	public void clear(){
		// Delegates to the proxy's clear. Because this enum is a single shared instance, the
		// effect is seen by every caller.
		MyGroupsProxy.getInstance().clear();
	}

	/**
	 * 保存群接口版本到本地
	 * @param groupId 群组id
	 */
	public void saveGroupLevelSynTime(long groupId) {
		MyGroupsProxy.getInstance().saveGroupLevelSynTime(groupId);
	}
}
