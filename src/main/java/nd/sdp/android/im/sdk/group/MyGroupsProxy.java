/*
 * Manages the logged-in user's IM groups as one shared instance. Reads go to a memory cache first
 * and then to the local database. Server actions (create, join, quit, dismiss, search, member
 * sync) go through the shared operator mOper or through one looked up per gid from GroupFactory,
 * and the results are written back to the database. Listener lists are filled once from the
 * service loader in the constructor, and callers can add to them at run time. Group add and remove
 * events go to groupChangedListeners; member sync and change events go to their own lists. Member
 * sync is throttled per group by a 30-minute timestamp map and serialised by per-group lock
 * objects. Many calls read GroupCore.getCurrentUri(), so IM login must come first.
 */
package nd.sdp.android.im.sdk.group;

import android.os.SystemClock;
import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.ContactGroupOperator;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.contact.group.GroupOperatorImpl;
import nd.sdp.android.im.contact.group.http.GroupDaoManager;
import nd.sdp.android.im.contact.group.model.BatchModifyGroupNickParam;
import nd.sdp.android.im.contact.group.model.GroupDetail;
import nd.sdp.android.im.contact.group.model.GroupUserConf;
import nd.sdp.android.im.contact.group.model.UserConfirmGroupInviteesCont;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.reconstruct.GroupSyncUtil;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupPrivacy;
import nd.sdp.android.im.sdk.group.enumConst.GroupSearchType;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 *
 * 作用（用途）：
 * <pre>
 * 1、负责管理自己所在IM中的群组。
 * 2、When use this class ,must use login IM。
 * </pre>
 */
public enum  MyGroupsProxy {
    /**
     * The only instance; the enum constructor runs once, so the service-loader listeners are
     * registered a single time.
     */
    INSTANCE;
    /**
     *  内存中缓存的成员同步过期时间
     */
    private static final long GROUP_MEMBER_SYN_EXPIRED_TIME = 30 * 60 * 1000;

    /**
     * Sync listeners are filled from the service loader and called by notifyGroupMembersSyn;
     * copy-on-write lets iteration run while other threads change the list.
     */
    private final List<IGroupMemberSynListener> mGroupMemberSynListeners = new CopyOnWriteArrayList<IGroupMemberSynListener>();
    /**
     * Change listeners are called by notifyGroupMembersChange and notifyGroupMembersRemove, on the
     * caller's thread.
     */
    private final List<IGroupMemberChangeListener> mGroupMemberChangeListeners  = new CopyOnWriteArrayList<IGroupMemberChangeListener>();

    /**
     * The key is the gid as a decimal string; the value is SystemClock.elapsedRealtime() at the
     * end of a sync run with saveTime set.
     */
    private final Map<String, Long> mGroupMemberSynTimeMap = new ConcurrentHashMap<String, Long>();
    /**
     * Holds one monitor object per gid key, created lazily by updateGroupMember; entries are
     * removed only by clear().
     */
    private final Map<String, Object> mGroupMemberSynLockMap = new ConcurrentHashMap<String, Object>();

    /**
     * 分页大小
     */
    private static final int PAGE_SIZE = 100;
    public static final int RELATED_GROUP_HTTP_MAX_SIZE = 100;
    /**
     * Observers of group add and remove; addGroupChangedObserver skips an observer already
     * present.
     */
    public List<IGroupChangedObserver> groupChangedListeners = new CopyOnWriteArrayList<IGroupChangedObserver>();
    /**
     * Assigned in the constructor; unlike groupChangedListeners, additions are not checked for
     * duplicates.
     */
    public List<IGroupMemberChangedObserver> groupMemberChangedListeners;
    /**
     * Shared operator for calls not bound to one gid; gid-bound calls go through getOper instead.
     */
    private GroupOperator mOper;

    /**
     * Forgets every sync time, so the next updateGroupMember for any group passes the 30-minute
     * check; the lock objects are kept.
     */
    public void clearGroupMemberCache(){
        this.mGroupMemberSynTimeMap.clear();
    }

    /**
     * Resets both per-group maps, the sync times and the lock objects.
     */
    public void clear() {
        this.mGroupMemberSynTimeMap.clear();
        this.mGroupMemberSynLockMap.clear();
    }

    /**
     * Asks GroupFactory on every call, so operators may differ per gid, whereas mOper is fixed.
     */
    private GroupOperator getOper(long gid) {
        return GroupFactory.getGroupOperator(gid);
    }

    /**
     * The service-loader results come back as raw Lists and are added unchecked into the typed
     * listener lists.
     */
    MyGroupsProxy(){
        List groupChangedObservera = ServiceLoaderUtils.getFromServiceLoader(IGroupChangedObserver.class);
        groupChangedListeners.addAll(groupChangedObservera);

        this.groupMemberChangedListeners = new CopyOnWriteArrayList<IGroupMemberChangedObserver>();

        List memberListeners = ServiceLoaderUtils.getFromServiceLoader(IGroupMemberChangedObserver.class);
        groupMemberChangedListeners.addAll(memberListeners);
        this.mOper = new GroupOperatorImpl();

        // 初始化群成员同步监听
        this.mGroupMemberSynListeners.addAll(ServiceLoaderUtils.getFromServiceLoader(IGroupMemberSynListener.class));

        // 初始化群成员变化监听
        this.mGroupMemberChangeListeners.addAll(ServiceLoaderUtils.getFromServiceLoader(IGroupMemberChangeListener.class));
    }

    /**
     * contains uses equals, so an equal observer added a second time is ignored.
     */
    public void addGroupChangedObserver(IGroupChangedObserver obs){
        if(this.groupChangedListeners.contains(obs)) return;
        this.groupChangedListeners.add(obs);
    }

    public void removeGroupChangedObserver(IGroupChangedObserver obs){
        this.groupChangedListeners.remove(obs);
    }

    /**
     * There is no duplicate check, so the same observer added twice is called twice.
     */
    public void addGroupMemberChangedObserver(IGroupMemberChangedObserver obs){
        this.groupMemberChangedListeners.add(obs);
    }

    public void removeGroupMemberChangedObserver(IGroupMemberChangedObserver obs){
        this.groupMemberChangedListeners.remove(obs);
    }

    /**
     * 获取单例代理对象
     * @return MyGroupsProxy
     */
    public static MyGroupsProxy getInstance() {
            return INSTANCE;
    }

    /**
     * 获取我的群组信息隐私配置。
     * <pre>
     * User is not permitted to modify others group-user.
     * </pre>
     * @return  如果返回null表示出错。
     */
    public GroupPrivacy getMyGroupsPrivacy() {
        // Reads the current user's group settings; a null from the operator becomes a null result
        // here.
        GroupUserConf userConf = mOper.getGroupUserConf(GroupCore.getCurrentUri());
        if(userConf != null){
            return GroupPrivacy.getGroupPrivacyByValue(userConf.getPrivacy());
        }
        return null ;
    }

    /**
     * 设置我的群组信息隐私配置。
     * @param privacy 隐私配置
     * @throws GroupException When set fails.
     * @return 返回设置后的结果 。
     */
    public GroupPrivacy setMyGroupsPrivacy(GroupPrivacy privacy) throws GroupException {
        // Only privacy is set on the object sent. The method returns its argument unchanged rather
        // than a value read back. A null privacy throws on getIntValue.
        GroupUserConf userConf = new GroupUserConf();
        userConf.setPrivacy(privacy.getIntValue());
        mOper.putGroupUserConf(GroupCore.getCurrentUri(), userConf);
        return privacy ;
    }

    /**
     * 获取自己的群组列表。
     * @return Group of List .
     */
    public List<Group> getGroupList(){
        // Pages through the database 100 rows at a time. With 250 groups, pages of 100, 100 and 50
        // are read, and the short third page ends the loop. A null page also ends it.
        List<Group> gl = new ArrayList<Group>() ;
        int start = 0 ;
        final int step = 100 ;
        List<Group> subGl = null;
        while((subGl = mOper.dbGetGroupList(start, step)) != null){
            for(Group one:subGl){
                // Each group is stamped with the current user's uri, since the database query does
                // not supply it here.
                one.uri = GroupCore.getCurrentUri();
            }
            gl.addAll(subGl) ;
            if(subGl.size() < step){
                break ;
            }
            start += step ;
        }
        return gl ;
    }

    /**
     * 根据一个会话ID(CONVERSATION ID) 从本地根据消息会话ID 获取群组 .
     * <pre>
     * 1、在登录IM后，群组信息将被同步后本地。
     * </pre>
     * @param conversationId CONVERSATION ID
     * @return if exist the Group will be not null
     */
    public Group getGroupByConversationId(String conversationId){
        // A null or empty id returns null without touching the cache or the database.
        if(TextUtils.isEmpty(conversationId)) {
            return null;
        }
        // 先从内存中获取，获取不到再从本地获取
        Group group = GroupCacheManager.getInstance().getGroupByConvId(conversationId);
        if (group != null)
            return group;
        // The database fallback does not put the result into the memory cache.
        return mOper.dbGetGroup(conversationId);
    }

    /**
     * 创建一个群组.
     * @param groupName 群名字
     * @param groupIntro 群组介绍
     * @param joinMode 加群策略
     * @param groupUsers 群成员列表（uri）
     * @return Group 返回创建的群实例。可以获取群信息（GNO，GID） <br/>
     * @throws Exception 当创建失败会抛错。
     */
    @Deprecated
    public Group createGroup(String groupName, String groupIntro, GroupJoinRequestPolicy joinMode,
            List<String> groupUsers, GroupMsgPolicy msgPolicy, String category) throws Exception{
        // A random UUID becomes the request id, so every call of this overload is a distinct
        // creation request.
        return createGroup(groupName,groupIntro,joinMode,groupUsers,msgPolicy, category, UUID.randomUUID().toString());
    }
    
    /**
     * 创建一个群组.
     * <pre>
     * 1、如果创建者是群主，本地群组的角色将被设为群主。
     * </pre>
     * @param groupName 群名字
     * @param groupIntro 群组介绍
     * @param joinMode 加群策略
     * @param groupUsers 群成员列表（uri）
     * @return Group 返回创建的群实例。可以获取群信息（GNO，GID） <br/>
     * @throws Exception 当创建失败会抛错。
     * @param requestId  创建群组请求Id
     */
    public Group createGroup(String groupName, String groupIntro, GroupJoinRequestPolicy joinMode,
                             List<String> groupUsers, GroupMsgPolicy msgPolicy, String category, String requestId) throws Exception{
        // Creates the group on the server with the GROUP tag. The returned detail is copied field
        // by field into a new local Group.
        GroupDetail detail = mOper.createGroup(groupName,groupIntro,joinMode,groupUsers, GroupTag.GROUP.getValue(), msgPolicy, category, requestId);
        final Group group = new Group();
        group.convid = detail.getConversationId();
        // gno is simply the numeric group id rendered as text.
        group.gno = "" + detail.getGroupId();
        group.groupName = detail.getGroupName();
        group.gid = detail.getGroupId();
        group.fullSequencer = detail.getFullSequencer();
        group.sequencer = detail.getSequencer();
        group.tag = detail.getTag();
        group.mMsgPolicy = detail.getMsgPolicy();
        // parseLong throws NumberFormatException if the current uri is not numeric. Only the owner
        // gets role 1.
        if (detail.getOwnerUri() == Long.parseLong(GroupCore.getCurrentUri())) {
            group.setRoleID(1);
        }
        // The group is saved before the member refresh starts and before observers run, so both
        // can find it locally.
        mOper.dbSaveGroup(group);
        // The member refresh runs on the network scheduler without being awaited. Its errors are
        // only printed, and createGroup has already returned by then.
        rx.Observable.create(new rx.Observable.OnSubscribe<Void>(){

            @Override
            public void call(rx.Subscriber<? super Void> subscriber) {
                GroupMember.reflashGroupMember(group.getGid(), group.uri);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(new rx.Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
        // Observers are notified from a snapshot on the calling thread, unlike dismiss and quit,
        // which post to the main thread.
        List<IGroupChangedObserver> temp = new ArrayList<IGroupChangedObserver>();
        temp.addAll(this.groupChangedListeners);

        for(IGroupChangedObserver observer: temp){
            observer.onAddGroup(group);
        }
        return group ;
    }


    public Group createGroup(String groupName, String groupIntro,
                             final List<String> groupUsers, GroupMsgPolicy msgPolicy, Map<String, Object> extInfo, String category, String requestId) throws Exception {
        // With "join_request_policy_old" present, its int value picks a join policy and the
        // deprecated overload runs. That path ignores extInfo and this requestId and uses a random
        // one. A non-Integer value fails the cast.
        if (extInfo.containsKey("join_request_policy_old")) {
            return createGroup(groupName, groupIntro, GroupJoinRequestPolicy.forValue((int) extInfo.get("join_request_policy_old")), groupUsers, msgPolicy,category);
        }
        // This server creation passes extInfo in place of an explicit join policy.
        GroupDetail detail = mOper.createGroup(groupName, groupIntro, groupUsers, GroupTag.GROUP.getValue(), msgPolicy, extInfo, category, requestId);
        final Group group = new Group();
        group.convid = detail.getConversationId();
        group.gno = "" + detail.getGroupId();
        group.groupName = detail.getGroupName();
        group.gid = detail.getGroupId();
        group.fullSequencer = detail.getFullSequencer();
        group.sequencer = detail.getSequencer();
        group.tag = detail.getTag();
        group.mMsgPolicy = detail.getMsgPolicy();

        // The owner gets grade 3 as well as role 1 here; the other overload sets only the role.
        if (detail.getOwnerUri() == Long.parseLong(GroupCore.getCurrentUri())) {
            group.grade = 3;
            group.setRoleID(1);
        }
        // The level id is copied for every creator, owner or not.
        group.setLevelID(detail.getLevelID());
        mOper.dbSaveGroup(group);

        // Same fire-and-forget member refresh as the other overload; errors are printed only.
        rx.Observable.create(new rx.Observable.OnSubscribe<Void>(){

            @Override
            public void call(rx.Subscriber<? super Void> subscriber) {
                GroupMember.reflashGroupMember(group.getGid(), group.uri);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(new rx.Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });

        // Observers are notified from a snapshot on the calling thread.
        List<IGroupChangedObserver> temp = new ArrayList<IGroupChangedObserver>();
        temp.addAll(this.groupChangedListeners);

        for(IGroupChangedObserver observer: temp){
            observer.onAddGroup(group);
        }
        return group;
    }
    
    /**
     * 个人向群发起加入群的请求。
     * <p>
     * 如果请求被直接接受，则从网络获取群信息并保存到本地。</p>
     * @param gid  群ID
     * @param joinReason  加群原因（可以为空）。
     * @return  将返回一个结果类。 {@link GroupJoinResult}
     * @throws Exception 请求失败时抛出
     */
    public GroupJoinResult joinGroup(long gid,String joinReason)throws Exception{
        // Uses the per-gid operator for both the request and the follow-up fetch.
        GroupOperator operator = GroupFactory.getGroupOperator(gid);
        GroupJoinResult result = operator.userJoinGroupReq(gid, joinReason);
        // Only an immediately accepted request fetches the group. Other result types return with
        // no local change. Members are saved before the group row.
        if(result.getType() == GroupJoinResultType.GroupJoinAccepted){
            final Group tempGroup  = operator.getGroupFromNet(gid);
            if(null != tempGroup) {
                operator.dbSaveGroupMemberList(gid,tempGroup.getMembersAll());
                operator.dbSaveGroup(tempGroup);
            }
        }
        return result;
    }

    /**
     * No result is inspected: if the request does not throw, the group is fetched and saved; a
     * null fetch saves nothing.
     */
    public void joinInterestGroup(long gid, long igid) throws Exception {
        GroupOperator operator = GroupFactory.getGroupOperator(gid);
        operator.userJoinInterestGroupReq(gid, igid);
        final Group tempGroup  = operator.getGroupFromNet(gid);
        if(null != tempGroup) {
            operator.dbSaveGroupMemberList(gid,tempGroup.getMembersAll());
            operator.dbSaveGroup(tempGroup);
        }
    }
    
    /**
     * 是否同意进群邀请。
     * <p>YES：同意 NO：拒绝</p>
     * @param invitationId  邀请ID
     * @param agreeIfTrue  同意 YES 与 NO
     * @return <pre>true  表示成功 。</pre>
     */
    public boolean approveGroupInvitation(long gid, String invitationId
            , boolean agreeIfTrue) throws GroupException {
        // The agree flag is encoded as 1 or 0. The method returns true whenever
        // userConfirmGroupInvitees does not throw, and failures surface only as GroupException.
        final UserConfirmGroupInviteesCont cont = new UserConfirmGroupInviteesCont();
        if(agreeIfTrue){
            cont.setAgree(1);
        }else{
            cont.setAgree(0);
        }
        getOper(gid).userConfirmGroupInvitees(gid,cont);
        return true ;
    }

    /**
     * 撤销群
     * @param gid  群ID
     * @return true 表示成功
     */
    public boolean dismissGroup(final long gid) throws Exception{
        // The local lookup only feeds the log line, so a group missing locally logs a null
        // conversation id.
        Group g = getLocalGroupByGid(gid);
        LogProxy.w("GroupCore_", "im-group-android:dismissGroup:" + gid
                + ",conversationId:" + (g != null ? g.getConvid() : null));
        GroupOperator operator = getOper(gid);
        // The server call comes first; if it throws, the local rows stay. After it, the group row
        // and all member rows (null uri) are deleted.
        operator.dissolveGroup(gid);
        operator.dbDeleteGroup(gid);
        operator.dbDeleteGroupMember(gid, null);

        // Observers run later on the main thread, so dismissGroup returns before they do. An
        // exception from one listener is printed and ends delivery to the rest.
        Observable.from(groupChangedListeners).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<IGroupChangedObserver>() {
                    @Override
                    public void call(IGroupChangedObserver listener){
                        listener.onRemoveGroup(gid);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
        );
        return true;
    }

    /**
     * 退出一个群
     *
     * @param gid  群ID
     * @return false 表示失败 ，true 表示成功
     */
    public boolean quitGroup(final long gid){
        // Every exception is printed and turned into false. A server failure leaves the local rows
        // in place.
        try {
            GroupOperator operator = getOper(gid);
            operator.userQuitGroup(gid, GroupCore.getCurrentUri());
            operator.dbDeleteGroup(gid);
            // Deletes only the current user's member row, unlike dismissGroup, which clears all
            // members.
            operator.dbDeleteGroupMember(gid, GroupCore.getCurrentUri());

            Observable.from(groupChangedListeners).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Action1<IGroupChangedObserver>() {
                        @Override
                        public void call(IGroupChangedObserver listener){
                            listener.onRemoveGroup(gid);
                        }
                    },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
            );
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 退出一个群
     * @param gid  群ID
     */
    public void quitGroupWithException(final long gid) throws Exception{
        // Same steps as quitGroup, but failures propagate to the caller instead of becoming false.
        GroupOperator operator = getOper(gid);
        operator.userQuitGroup(gid, GroupCore.getCurrentUri());
        operator.dbDeleteGroup(gid);
        operator.dbDeleteGroupMember(gid, GroupCore.getCurrentUri());

        Observable.from(groupChangedListeners).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<IGroupChangedObserver>() {
                    @Override
                    public void call(IGroupChangedObserver listener){
                        listener.onRemoveGroup(gid);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
        );
    }

    /**
     * 获取加入开放群信息，不需要加入群也可以查看群信息
     *
     * @param conversationId
     * @return  返回当前用户获取的群组信息
     */
    public Group getListenGroup(String conversationId){
        // Delegates to a static lookup keyed by conversation id; membership is not required.
        return ContactGroupOperator.getListenGroup(conversationId);
    }

    /**
     * 从网络获取群信息（注意：网络环境将会加载较长时间）
     * @param gid  群ID
     * @return 将返回一个群实例
     * @throws Exception
     */
    public Group getGroup(long gid) throws Exception {
        // The fetched group is returned without being saved locally.
        return getOper(gid).getGroupFromNet(gid);
    }

    /**
     * 从网络获取我的群信息并把该群保存到本地
     *
     * @param gid
     * @return
     */
    public Group getMyGroupFromNetAndSaveLocal(long gid) throws Exception {
        // getOper is called twice, each time through GroupFactory. A null result is returned
        // unsaved.
        final Group g = getOper(gid).getGroupFromNet(gid);
        if(g != null){
            getOper(gid).dbSaveGroup(g);
        }
        return g ;
    }

    /**
     * 群组搜索。
     * <warring>1、使用过程中必须要登录IM</warring>
     *
     * @param type 查找相关类型的群组。 using {@link nd.sdp.android.im.sdk.group.enumConst.GroupSearchType}
     * @param key 搜索关键字
     * @param page 页码
     * @param pageSize 每页大小
     * @return List of Group
     * @throws GroupException 服务器异常
     */
    public List<Group> searchGroup(GroupSearchType type, String key,
                                   int page, int pageSize) throws GroupException, DbException {
        // An empty key or a negative page or pageSize is rejected; zero values pass. A null type
        // throws at the switch.
        if(TextUtils.isEmpty(key) || page < 0 || pageSize < 0){
            throw new IllegalArgumentException() ;
        }

        List<Group> searchResult = new ArrayList<Group>() ;
        switch (type) {
            case GroupSearchByGroupNumber:{
                // The key must parse as a long, or NumberFormatException is thrown. The single
                // result is wrapped in a list, so a null hit becomes a one-element list holding
                // null.
                searchResult.add(mOper.searchGroup(Long.parseLong(key)));
                break;
            }
            case GroupSearchByKeyword:{
                searchResult = mOper.searchGroupByKeyword(key,page, pageSize);
                break;
            }
            // The database searches filter by tag and page the results.
            case GroupSearchFromDatabase:{
                searchResult = mOper.dbSearchGroup(GroupTag.GROUP, key, page, pageSize);
                break;
            }
            case DiscussionSearchFromDatabase:{
                searchResult = mOper.dbSearchGroup(GroupTag.DISCUSSION, key, page, pageSize);
                break;
            }
            case DepartmentGroupSearchFromDatabase:{
                searchResult = mOper.dbSearchGroup(GroupTag.DEPARTMENT, key, page, pageSize);
                break;
            }
            case CourseGroupSearchFromDatabase: {
                searchResult = mOper.dbSearchGroup(GroupTag.COURSE, key, page, pageSize);
                break;
            }

            // Searches the database without a tag filter.
            case AllTagGroupSearchFromDatabase: {
                searchResult = mOper.dbSearchGroup(key, page, pageSize);
                break;
            }

            // Any other type returns the empty list created above.
            default:
                break;
        }
        return searchResult ;
    }

    /**
     * 从本地获取群组信息.
     *
     * @param gid  群ID
     * @return  群实例，先从内存缓存获取，获取不到再从本地数据库获取。
     */
    public Group getLocalGroupByGid(long gid) {

        // 先从内存中获取，获取不到再从本地获取
        Group group = GroupCacheManager.getInstance().getGroupById(gid);
        // The memory cache is checked first; a miss falls through to the database.
        if (group != null)
            return group;

        return mOper.dbGetGroup(gid);
    }

    /**
     * 从数据库获取群
     * @param gid  群ID
     * @return Group 实例. If exist
     */
    public Group getGroupFromDb(long gid){
        // Bypasses the memory cache and reads the database directly.
        return mOper.dbGetGroup(gid);
    }



    /**
     * 从本地获取群组信息.
     *
     * @param gidList  群ID列表
     * @return  返回群列表,如果本地没有，将忽略的不返回。
     */
    public List<Group> getGroupsByGroupIds(List<Long> gidList){
        // A null or empty list throws rather than returning empty. Ids missing from the database
        // are skipped, so the result can be shorter than the input, in input order.
        if(null == gidList || gidList.size() < 1 ){
            throw new IllegalArgumentException();
        }
        final List<Group> rlt = new ArrayList<Group>();
        for(Long gid : gidList){
            Group tmp = mOper.dbGetGroup(gid);
            if(null != tmp) {
                rlt.add(tmp);
            }
        }
        return rlt;
    }

    /**
     * 请求热点群
     * 如果请求失败，则会抛出异常
     * @return 返回当前用户获取的热点群组
     * @throws GroupException
     */
    public List<Group> getHotGroup(long offset, long limit) throws GroupException {
        // A direct pass-through to the operator; failures surface as GroupException.
        return mOper.getHotGroupList(offset,limit); 
    }

    /**
     * 请求兴趣群
     * 如果请求失败，则会抛出异常
     * @return 返回当前用户获取的兴趣群组
     * @throws GroupException
     */
    public List<InterestGroup> getInterestGroup(long offset, long limit) throws GroupException {
        // A direct pass-through to the operator; failures surface as GroupException.
        return mOper.getInterestGroupList(offset,limit);
    }

    /**
     * 获取群详细信息
     *
     * @return Observable<Map<String, Object>> 群详细信息
     */
    public Observable<Map<String, Object>> getDetailObservable(final long gid){
        // Work is deferred until subscription and runs on the subscriber's thread. Only a
        // GroupException is routed to onError.
        return Observable.create((new Observable.OnSubscribe<Map<String, Object>>() {
            @Override
            public void call(Subscriber<? super Map<String, Object>> subscriber) {
                // Skips the lookup entirely when the subscriber has already unsubscribed.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                try {
                    Group g = getLocalGroupByGid(gid);
                    subscriber.onNext(g.getGroupExtInfo());
                    subscriber.onCompleted();
                } catch (GroupException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }));
    }

    /**
     * On subscription, emits the locally found group, whatever the local lookup returns, then
     * completes.
     */
    public Observable<Group> getGroupObservable(final long gid){
        return Observable.create((new Observable.OnSubscribe<Group>() {
            @Override
            public void call(Subscriber<? super Group> subscriber) {
                Group g = getLocalGroupByGid(gid);
                subscriber.onNext(g);
                subscriber.onCompleted();
            }
        }));
    }

    /**
     * 修改群非管理员信息
     *
     * @param field 待修改字段
     * @param info 待修改信息
     * @return Observable<Map<String, Object>> 群详细信息
     */
    public Observable<Map<String, Object>> getModificationObservable(final long gid, final String field, final String info){
        // Chains the local lookup into a modification. The map sent has one entry, field to info.
        // The emitted value is the map modifyGroupDetail returns, and any exception goes to
        // onError.
        Observable<Group> getGroupObservable = getGroupObservable(gid);
        Observable<Map<String, Object>> modifyObservable = getGroupObservable.flatMap(new Func1<Group, Observable<Map<String, Object>>>() {
            @Override
            public Observable<Map<String, Object>> call(final Group g) {
                 return Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
                    @Override
                    public void call(Subscriber<? super Map<String, Object>> subscriber) {
                        try {
                            Map<String, Object> infoMap  = new HashMap<String, Object>();
                            infoMap.put(field, info);
                            subscriber.onNext(g.modifyGroupDetail(infoMap));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
        return modifyObservable;
    }

    @Deprecated
    public void updateGroupMember(final long gid) throws Exception {
        // Not forced, notifies, and does not record the time, so later calls are not throttled by
        // this one.
        this.updateGroupMember(gid, false, true, false);
    }

    /**
     * 从服务器同步群成员数据
     */
    public void updateGroupMember(final long gid, boolean force, boolean notify, boolean saveTime) throws Exception {
        final String key = "" + gid;
        // Dropping the stored time makes both throttle checks pass, since the default value is a
        // full window in the past.
        if (force){ // Force to synchronize from server
            mGroupMemberSynTimeMap.remove(key);
        }
        // Never synced: a whole window before boot, so a group is synced in the first 30 minutes after boot too.
        long aLong= -GROUP_MEMBER_SYN_EXPIRED_TIME;
        Long lastSynTime = mGroupMemberSynTimeMap.get(key);
        if(lastSynTime != null){
            aLong = lastSynTime;
        }
        // elapsedRealtime is monotonic since boot. With a last sync at 1,000,000 ms and now at
        // 2,500,000, the difference 1,500,000 is under 1,800,000, so the method returns. At
        // 2,900,000 it proceeds.
        long now = SystemClock.elapsedRealtime();
        // 优化接口请求，30分钟内已同步过则不再请求
        if(now - aLong < GROUP_MEMBER_SYN_EXPIRED_TIME){
            return;
        }

        // Double-checked creation under the map's monitor ensures threads syncing the same gid
        // share one lock object.
        Object obj = mGroupMemberSynLockMap.get(key);
        if (obj == null) {
            synchronized (mGroupMemberSynLockMap) {
                obj = mGroupMemberSynLockMap.get(key);
                if (obj == null) {
                    obj = new Object();
                    mGroupMemberSynLockMap.put(key, obj);
                }
            }
        }

        // Syncs of one gid run one at a time; different gids sync in parallel.
        synchronized (obj) {
            long synTime;
            // 拿到锁后再检查一次，其他线程可能刚刚同步过
            Long lockedSynTime = mGroupMemberSynTimeMap.get(key);
            if(lockedSynTime != null){
                synTime = lockedSynTime;
            } else {
                // With no stored time, this reuses the default (or the value read earlier), so a
                // waiting thread behind an unsaved sync syncs again.
                synTime = aLong;
            }
            // 优化接口请求，30分钟内已同步过则不再请求
            if(SystemClock.elapsedRealtime() - synTime < GROUP_MEMBER_SYN_EXPIRED_TIME){
                return;
            }
            // Exceptions propagate without recording a time, so the next call retries.
            GroupSyncUtil.INSTANCE.updateGroupMember(gid, mOper);
            // Only with saveTime set does this run arm the 30-minute throttle.
            if (saveTime) {
                mGroupMemberSynTimeMap.put(key, SystemClock.elapsedRealtime());
            }
        }

        // Notification runs after the lock is released, and only when a sync actually ran; the
        // early returns skip it.
        if (notify) {
            final List<GroupMember> list = mOper.dbGetGroupMembers(gid);
            // A null member list is logged and ends the call without notifying.
            if(list == null){
                GroupLogUtils.e("after syn groupmember get groupmember is null");
                return;
            }
            notifyGroupMembersSyn(key, list);
        }
    }
    
    
    /**
     * 根据群Tag获取对应的群组列表
     * @param tag {@link GroupTag} 群标识
     * @return 返回该群标识所对应的群组列表
     * @throws Exception
     */
    public List<Group> getGroupByTagDb(GroupTag tag) throws Exception{
        // Reads the database only; no network call.
        return mOper.getGroupByTagDb(tag);
    }
    
    /**
     * 获取数据库所有的群组信息
     * @return 返回所有群组信息列表
     * @throws Exception
     */
    public List<Group> getAllGroupDb() throws Exception{
        // Reads the database only; no network call.
        return mOper.getAllGroupDb();
    }
    
    /**
     * 根据群Tag从服务器获取分页的对应的群组信息列表
     * @param startindex 起始查询索引
     * @param limits 每次查询的记录条数
     * @param tag 群tag类型
     * @return 返回群信息列表
     * @throws Exception
     */
    public List<Group> getGroupsByTagNet(int startindex, int limits, GroupTag tag) throws Exception{
        // Fetches one tag page from the server for the current user and converts the nodes to
        // groups, without saving them.
        List<Group> list = Group.groupNodes2Groups(GroupDaoManager.getGroupsByTag(GroupCore.getCurrentUri(), startindex, limits, tag).getList());
        return list;
    }
    
    /**
     * 根据群Tag从服务器获取分页的对应的群组信息列表，并把列表存入本地数据库
     * @param startindex 起始查询索引
     * @param limits 每次查询的记录条数
     * @param tag 群tag类型
     * @return 返回群信息列表
     * @throws GroupException
     * @throws DbException
     */
    public List<Group> getGroupsByTagNetSaveLocal(int startindex, int limits, GroupTag tag) throws GroupException, DbException{
        // Same fetch as getGroupsByTagNet, then updates or inserts the page into the database
        // before returning it.
        List<Group> list = Group.groupNodes2Groups(GroupDaoManager.getGroupsByTag(GroupCore.getCurrentUri(), startindex, limits, tag).getList());
        mOper.dbUpdateGroupOrSave(list);
        return list;
    }

    /**
     * 必须在处理完服务端返回数据之后或者确定不是本次群等级新创建的群之后, 在执行该方法。
     * @param groupId
     */
    public void saveGroupLevelSynTime(long groupId) {
        // A pass-through; the ordering rule in the doc comment is not checked here.
        mOper.saveGroupLevelSynTime(groupId);
    }

    /**
     * 批量修改群成员信息
     *
     * @param gid 群组id
     * @param param 批量修改参数
     */
    public void batchModGroupMemberInfo(String gid, BatchModifyGroupNickParam param) throws GroupException {
        // The group id is passed as a string, unlike most methods here.
        mOper.batchModGroupMemberInfo(gid, param);
    }

    /**
     * Listeners run on the caller's thread over a copy-on-write snapshot; an exception from one
     * stops the rest.
     */
    public void notifyGroupMembersChange(String groupKey, List<GroupMember> members) {
        for(IGroupMemberChangeListener listener : mGroupMemberChangeListeners){
            listener.onGroupMemberChange(groupKey, members);
        }
    }

    /**
     * 通知相关订阅者群成员移除
     * @param groupKey
     * @param members
     */
    public void notifyGroupMembersRemove(String groupKey, List<String> members) {
        // Same delivery as notifyGroupMembersChange, but carries member ids to delete rather than
        // member objects.
        for(IGroupMemberChangeListener listener : mGroupMemberChangeListeners){
            listener.onGroupMemberDelete(groupKey, members);
        }
    }

    /**
     * Called by updateGroupMember after a sync with notify set, using the gid string as groupKey.
     */
    public void notifyGroupMembersSyn(String groupKey, List<GroupMember> members) {
        for(IGroupMemberSynListener listener : mGroupMemberSynListeners){
            listener.onGroupMemberSyn(groupKey, members);
        }
    }
}
