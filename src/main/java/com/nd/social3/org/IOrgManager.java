package com.nd.social3.org;

import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.User;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 组织接口, 提供了获取Org组织、节点与用户数据的支持.<br>
 * 同时,提供了更新当前用户信息及账号绑定信息的方法.<br>
 * </p>
 */
public interface IOrgManager {

    /**
     * Interface fields are implicitly public, static and final, so every implementer and caller
     * shares this one value. Java inlines such compile-time constants into the code that uses
     * them, so dependent code must be rebuilt to pick up a changed value. No unit is stated here.
     */
    static final int DEFAULT_EXPIRE = 86400;
    /**
     * Nothing in this interface enforces this limit. getUserInfos(List<Long>) and
     * getNodes(List<Long>) accept lists of any length.
     */
    static final int MAX_MULTI_USER_INFO_LIST = 50;
    /**
     * This is a long so it can be compared directly with the long nodeId parameters below. Like
     * the other constants, its value is inlined into code compiled against it.
     */
    static final long OPTIONAL_NODE_ID = 0L;

    /**
     * 将人员列表转换为接口列表数据
     * @param list 人员数据列表
     * @return 返回人员接口数据列表
     */
    List<UserInfo> convertUserListToUserInfoList(List<User> list);

    /**
     * 将节点数据转换为节点接口数据
     * @param list 节点数据列表
     * @return 返回节点接口数据列表
     */
    List<NodeInfo> convertNodeListToNodeInfoList(List<Node> list);

    /**
     * 将组织列表转换为节点接口数据
     * @param list 组织接口数据列表
     * @return 返回节点接口数据列表类型
     */
    List<NodeInfo> convertOrgListToNodeInfoList(List<com.nd.uc.account.bean.Org> list);

    /**
     * 根据nodeId获取该node下的用户列表
     * @param nodeId 节点记录Id号
     * @return 返回用户记录Id列表
     * @throws OrgException  获取子节点数据错误信息表
     * @throws DaoException  获取子节点数据错误信息表
     */
    List<Long> getAccountUser(long nodeId)throws OrgException, DaoException;

    /**
     * 获取当前用户的AccountId
     * @return 返回AccountId
     * @throws OrgException 获取AccountId失败
     * @throws ResourceException 请求失败
     */
    long getAccountIdByUid() throws OrgException, ResourceException;
    /**
     * 获取UC中节点拥有的的孩子节点个数
     *
     * <p> 网络操作
     * @param nodeId - 节点唯一标识
     * @return 返回孩子数量
     * @throws OrgException  获取子节点孩子数量错误信息表
     * @throws DaoException  获取子节点孩子数量错误信息表
     */
    long getChildNodeCount(long nodeId) throws OrgException, DaoException;

    /**
     * 获取UC中节点下的孩子节点<br>
     * 可以实现翻页查询
     *
     * <p> 网络操作
     * @param nodeId - 父节点ID
     * @param offset - 起始位置
     * @param count  - 请求的个数
     * @return 返回孩子数据列表,包含部门群等节点
     * @throws OrgException  获取子节点数据错误信息表
     * @throws DaoException  获取子节点数据错误信息表
     */
    List<NodeInfo> getChildNodes(long nodeId,int offset,int count)
            throws OrgException, DaoException;

    /**
     * 获取UC中节点下的所有孩子节点的人数
     * 可以实现翻页查询
     *
     * <p> 网络操作
     * @param nodeId - 父节点ID
     * @param offset - 起始位置
     * @param count  - 请求的个数
     * @return 返回孩子数据列表，map中的每项是nodeId->childNodeUserNum;
     * @throws OrgException  获取子节点数据错误信息表
     * @throws DaoException  获取子节点数据错误信息表
     */
    @Deprecated
    Map<Long, Integer> getChildNodesUserAmount(long nodeId, int offset, int count)
            throws OrgException, DaoException;

    /**
     * 根据自己id 获取父节点Ids
     *
     * @param nodeId - 获取父节点的节点id
     * @return 返回父节点Id列表
     * @throws OrgException  获取父节点数据错误信息表
     * @throws DaoException  获取父节点数据错误信息表
     */
    List<Long> getParentNodes(long nodeId)
            throws OrgException, DaoException;

    /**
     * 根据自己id获取parent路径
     *
     * @param nodeId - 获取父节点的节点id
     * @return 父节点路径列表
     * @throws OrgException  获取父节点数据错误信息表
     * @throws DaoException  获取父节点数据错误信息表
     */
    @Deprecated
    List<List<NodeInfo>> getUserParentNodes(long nodeId)
            throws OrgException, DaoException;

    /**
     * 根据群或部门的nodeId获取群或部门的成员
     *
     * <p> 网络操作
     * @param nodeId - 群或部门的nodeId
     * @param offset - 起始位置
     * @param count  - 请求的个数
     * @return 返回用户数据列表
     * @throws OrgException  获取用户数据错误信息表
     * @throws DaoException  获取用户数据错误信息表
     */
    List<UserInfo> getUserInfos(long nodeId, int offset, int count)
            throws OrgException, DaoException;
    /**
     * 根据群或部门的nodeId获取群或部门的成员个数
     *
     * <p> 网络操作
     * @param nodeId - 群或部门的nodeId
     * @return 返回成员个数
     * @throws OrgException  获取用户数据错误信息表
     * @throws DaoException  获取用户数据错误信息表
     */
    long getUserInfoCount(long nodeId)
            throws OrgException, DaoException;

    /**
     * 根据usersId获取用户数据信息
     *
     * <p> 网络操作
     * @param userIds - 获取用户数据的用户Id集
     * @return 返回用户数据信息集合
     * @throws OrgException  获取用户数据错误信息表
     * @throws DaoException  获取用户数据错误信息表
     */
    List<UserInfo> getUserInfos(List<Long> userIds)
            throws OrgException, DaoException;

    /**
     * <p>
     * 从缓存中根据userId获取用户数据信息,缓存没有,则通过网络获取,否则从缓存获取.<br>
     * </p>
     * @param userId - 用户Id
     * @return 返回用户数据信息数据
     * @throws OrgException  获取用户数据错误信息表
     * @throws DaoException  获取用户数据错误信息表
     */
    UserInfo getUserInfoFromMemory(long userId)
            throws OrgException, DaoException;

    /**
     * 从缓存中根据userId获取用户数据信息,缓存没有,则通过网络获取,否则从缓存获取.<br>
     * @param userId - 用户Id
     * @param needRefresh 是否需要通过网络刷新数据缓存
     * @return 返回用户数据信息
     * @throws OrgException  获取用户数据错误信息表
     * @throws DaoException  获取用户数据错误信息表
     */
    UserInfo getUserInfoFromMemory(long userId,boolean needRefresh)
            throws OrgException, DaoException;
    /**
     * <p>
     * 根据userId获取用户数据信息,直接通过网络获取.<br>
     * </p>
     * @param userId - 用户Id
     * @return 返回用户数据信息
     * @throws OrgException  获取用户数据错误信息表
     * @throws DaoException  获取用户数据错误信息表
     */
    UserInfo getUserInfoFromNet(long userId) throws OrgException, DaoException;

    /**
     * 根据nodeId和userId获取用户数据信息
     * @param nodeId 节点Id, 可传0
     * @param uid 用户Id
     * @return 返回用户数据信息
     * @throws OrgException  获取用户数据错误信息表
     * @throws DaoException  获取用户数据错误信息表
     */
    UserInfo getUserInfo(long nodeId, long uid) throws OrgException, DaoException;

    /**
     * 根据userId获取用户数据信息
     * @param uid 用户Id
     * @return 返回用户数据信息
     * @throws OrgException  获取用户数据错误信息表
     * @throws DaoException  获取用户数据错误信息表
     */
    UserInfo getUserInfo(long uid) throws OrgException, DaoException;

    /**
     * 根据群或部门的nodeId获取群或部门的成员数
     *
     * <p> 网络操作
     * @param nodeId - 群或部门的nodeId
     * @return 成员数量
     * @throws OrgException  获取用户数据错误信息表
     * @throws DaoException  获取用户数据错误信息表
     */
    long getUserAmount(long nodeId)
            throws OrgException, DaoException;

    /**
     * 根据nodeId获取该节点下的节点数
     *
     * <p> 网络操作
     * @param nodeId - 节点Id
     * @return 节点数量
     * @throws OrgException  获取节点数据错误信息表
     * @throws DaoException  获取节点数据错误信息表
     */
    long getNodeAmount(long nodeId)
            throws OrgException, DaoException;

    /**
     * 获取组织结构数据信息
     *
     *<p> 网络操作
     * @return 返回组织结构接口数据
     * @throws OrgException 获取组织结构信息错误表
     * @throws DaoException 获取组织结构信息错误表
     */
    InstitutionInfo getInstitutionInfo() throws  OrgException, DaoException;

    /**
     * 获取两个用户所在节点的交集
     *
     * <p> 网络操作
     * @param userId 用户记录Id号
     * @param amicId 另一用户记录Id号
     * @param regex 匹配条件
     * @return 返回节点接口数据列表
     * @throws OrgException 获取用户组织接口数据错误表
     * @throws DaoException 获取用户组织接口数据错误表
     */
    @Deprecated
    List<List<NodeInfo>> getIntersections(long userId, long amicId, String regex)
            throws OrgException, DaoException;

    /**
     * 根据nodeId获取该node的信息
     *
     * <p> 网络操作
     * @param nodeId 节点记录Id号
     * @return 返回节点接口数据
     * @throws OrgException  获取子节点数据错误信息表
     * @throws DaoException  获取子节点数据错误信息表
     */
    NodeInfo getNode(long nodeId)throws OrgException, DaoException;

    /**
     * 根据nodeId的批量获取节点的信息
     * <p> 网络操作
     * @param nodeIds 节点记录Id号集
     * @return 返回节点接口数据
     * @throws OrgException  获取子节点数据错误信息表
     * @throws DaoException  获取子节点数据错误信息表
     */
    List<NodeInfo> getNodes(List<Long> nodeIds)throws OrgException, DaoException;

    /**
     * 根据orgId 获取附加信息
     *
     * <p> 网络操作
     * @param orgId 节点对应的orgId
     * @return 返回附加信息
     * @throws OrgException  获取子节点数据错误信息表
     * @throws DaoException  获取子节点数据错误信息表
     */
    @Deprecated
    Map<String,Object> getNodeExtraInfo(long orgId) throws OrgException, DaoException;

    /**
     * 获取当前选中的组织类型节点
     *
     * <p> 网络操作
     * @return 返回节点接口数据
     * @throws OrgException  获取子节点数据错误信息表
     * @throws DaoException  获取子节点数据错误信息表
     */
    NodeInfo getSelectedOrgTypeNode() throws OrgException, DaoException;

    /**
     * 校验当前用户
     *
     * <p> 网络操作
     * @return 返回校验信息
     * @throws OrgException  获取子节点数据错误信息表
     * @throws DaoException  获取子节点数据错误信息表
     */
    @Deprecated
    ValidInfo validUser() throws OrgException, DaoException;

    /**
     * 获取当前登陆用户的绑定信息
     *
     * <p> 网络操作
     * @return 返回绑定信息
     * @throws OrgException  获取绑定信息错误表
     * @throws ResourceException 请求失败
     */
    ThirdAccounts getThirdAccounts() throws OrgException, ResourceException;

    /**
     * 获取业务的关于某租户下组织的用户Id
     * @param orgId - 组织Id
     * @return 业务UID
     * @throws OrgException 获取业务的关于某租户下组织的用户Id错误表
     */
    long getBizUid(String orgId) throws OrgException;

    /**
     * 设置业务UID
     * @param orgId - 组织Id
     * @param tUid - 业务的Uid
     * @throws OrgException 设置业务UID错误表
     */
    void setBizUid(String orgId, long tUid) throws OrgException;

    /**
     * 设置业务选择的节点
     * @param orgId - 组织Id
     * @param nodeId - 节点 Id
     * @param tUid - 业务的Uid
     * @throws OrgException 设置业务选择数据错误表
     */
    void setBizSelected(String orgId,long nodeId, long tUid) throws OrgException;

    /**
     * 更新当前用户扩展信息
     *
     * <p> 网络操作
     * @param userInfoMap 用户信息map
     * @return 返回当前用户数据
     * @throws OrgException 更新当前用户数据信息表错误表
     * @throws DaoException 更新当前用户数据信息表错误表
     */
    UserInfo updateCurrentUserExtInfo(Map<String,Object> userInfoMap)
            throws OrgException, DaoException;

    /**
     * 更新当前用户的昵称数据信息
     *
     * <p> 网络操作
     * @param nickName 需要更新的新的昵称数据
     * @return 返回当前用户数据
     * @throws OrgException 更新当前用户数据信息表错误表
     * @throws DaoException 更新当前用户数据信息表错误表
     */
    UserInfo updateCurrentNickName(String nickName)
            throws OrgException, DaoException;

    /**
     * 更新当前用户的签名数据信息
     *
     * <p> 网络操作
     * @param signature 需要更新的新的签名
     * @return 返回当前用户信息
     * @throws OrgException 更新当前用户数据信息表错误表
     * @throws DaoException 更新当前用户数据信息表错误表
     */
    UserInfo updateCurrentSignature(String signature) throws OrgException, DaoException;

    /**
     * 获取org的祖先组织Id列表
     * @param orgId 组织Id
     * @return 返回祖先组织Id列表
     */
    List<Long> getAncestorOrgIds(long orgId)
            throws OrgException;

    /**
     * 根据orgId获取对应的org的信息
     * @param orgId 组织Id
     * @return 返回OrgInfo对象
     */
    OrgInfo getOrgInfo(long orgId, boolean includeOff)
            throws  OrgException;

    /**
     * 根据多个orgId获取对应的org的信息
     * @param orgIds 多个orgId
     * @return 返回多个OrgInfo信息
     */
    List<? extends OrgInfo> getOrgInfosByOrgIds(List<Long> orgIds, boolean includeOff)
            throws  OrgException;

    /**
     * 根据orgId和nodeId获取对应的orgNode的信息
     * @param orgId 组织Id
     * @param nodeId 节点Id
     * @return 返回OrgNodeInfo对象
     */
    OrgNodeInfo getOrgNodeInfo(long orgId, long nodeId)
            throws  OrgException;

    /**
     * 获取某个org下的子组织列表
     * @param orgId
     * @param offset
     * @param limit
     * @return 返回OrgInfo列表
     */
    List<? extends OrgInfo> getChildOrgInfos(long orgId, int offset, int limit, boolean includeOff, boolean recursive)
            throws  OrgException;

    /**
     * 根据orgId和nodeId获取对应的org下的子节点列表
     * @param orgId
     * @param parentNodeId
     * @param offset
     * @param limit
     * @return 返回OrgNodeInfo列表
     */
    List<? extends OrgNodeInfo> getChildOrgNodeInfosWithinOrg(long orgId, long parentNodeId, int offset, int limit, boolean includeOff, boolean includeAsNode)
            throws  OrgException;

    /**
     * 根据orgId和nodeId获取对应的org下的子节点个数
     * @param orgId
     * @param parentNodeId
     * @return
     */
    int getCountOfChildOrgNodesWithinOrg(long orgId, long parentNodeId)
            throws  OrgException;

    /**
     * 根据orgId和nodeId获取对应的org下的节点个数
     * @param orgId
     * @param nodeId
     * @param includeOff
     * @return
     */
    int getCountOfOrgNodesWithinOrg(long orgId, long nodeId, boolean includeOff)
            throws  OrgException;

    /**
     * 获取org内某个节点的祖先节点Id列表
     * @return
     */
    List<Long> getAncestorNodeIdsWithinOrg(long orgId, long nodeId) throws  OrgException;

    /**
     * 获取org内某个节点的祖先节点列表
     * @return
     */
    List<? extends OrgNodeInfo> getAncestorOrgNodeInfosWithinOrg(long orgId, long nodeId, boolean includeOrg) throws  OrgException;

    /**
     * 获取某个org的祖先组织列表
     * @return
     */
    List<List<OrgInfo>> getAncestorOrgInfos(long orgId, boolean includeDisabled) throws  OrgException;

    /**
     * 根据orgId和nodeId列表获取节点数据
     * @param orgId
     * @param parentNodeId 节点Id列表
     * @return
     */
    List<? extends OrgNodeInfo> getOrgNodeInfosByIds(long orgId, List<Long> parentNodeId, boolean includeOff)
            throws  OrgException;

    /**
     * 获取节点的父节点路径
     * @return
     * @throws  OrgException
     */
    List<NodePath> getParentNodePaths(long nodeId) throws OrgException, DaoException;

    /**
     * <p>
     * 获得某个组织节点下的用户列表<br>
     * @param orgId
     * @param offset
     * @param limit
     * @return
     */
    List<? extends UserInfo> getUserInfosWithinOrgNode(long orgId, long nodeId, int offset, int limit, boolean includeOff, boolean recrusive)
            throws  OrgException;

    /**
     * <p>
     * 获取某个OrgNode的叶子节点用户的个数<br>
     * @param orgId
     * @param nodeId
     * @param includeOff
     * @return
     */
    int getCountOfUsersWithinOrgNode(long orgId, long nodeId, boolean includeOff)
            throws  OrgException;

    /**
     * 获取某个Org的叶子节点用户的个数<br>
     * @param orgId
     * @param includeOff
     * @return
     */
    int getCountOfUsersWithinOrg(long orgId, boolean includeOff)
            throws  OrgException;

    /**
     * 获取多个org下的叶子节点用户的个数列表对应的map<br>
     * @param orgIds
     * @param includeDisabled
     * @return Map<Long orgId, Integer counts>
     */
    Map<Long, Integer> getCountsOfUserWithinOrg(List<Long> orgIds, boolean includeDisabled)
            throws  OrgException;

    /**
     * 获取某个org下多个节点的叶子节点用户的个数列表对应的map<br>
     * @param orgId
     * @param includeOff
     * @return
     */
    Map<Long, Integer> getCountsOfUserWithinOrgNode(long orgId, List<Long> nodeIds, boolean includeOff)
            throws  OrgException;

    /**
     * 获取机构下的组织个数
     * @param instId
     * @param includeDisabled
     * @return
     */
    int getCountOfOrgsWithinInst(long instId, boolean includeDisabled)
            throws  OrgException;

    /**
     * <p>
     * 搜索满足orgName条件的组织
     * @param orgName - 模糊查询的条件
     * @param includeDisabled 表示是否包含disabled的org
     * @return OrgInfo - 返回搜索到的组织
     * @throws OrgException
     */
    List<? extends OrgInfo> searchOrgInfosWithinInst(String orgName, boolean includeDisabled)
            throws  OrgException;

    /**
     * <p>
     * 获得org的节点下满足名称模糊查询的节点的列表<br>
     * @param orgId
     * @param parentNodeId
     * @return
     * @throws OrgException
     */
    List<? extends OrgNodeInfo> searchOrgNodeInfosWithinOrg(long orgId, long parentNodeId, String keywords, boolean inlcudeOff, boolean includeAsNode)
            throws OrgException;

    /**
     * <p>
     * 获得org的节点下满足模糊查询的用户列表<br>
     * @param orgId
     * @param parentNodeId
     * @return
     * @throws OrgException
     */
    List<? extends UserInfo> searchUserInfosWithinOrg(long orgId, long parentNodeId, String keywords, boolean inlcudeOff, boolean includeAsNode)
            throws  OrgException;

    /**
     * <p>
     * 获得org的节点下满足模糊查询的用户列表,支持翻页<br>
     * @param orgId
     * @param parentNodeId
     * @return
     * @throws OrgException
     */
    List<? extends UserInfo> searchUserInfosWithinOrg(long orgId, long parentNodeId, String keywords, int offset, int limit, boolean inlcudeOff, boolean includeAsNode, boolean recursive )
            throws  OrgException;

    /**
     * 搜索某个节点下的节点
     * @param parentNodeId 母节点
     * @param keywords 支持模糊查询
     * @return
     */
    List<NodeInfo> searchChildNodeTrees(long parentNodeId, String keywords, boolean containsSelf, int offset, int pageSize) throws OrgException, DaoException;

    /**
     * 搜索某个节点的所有子孙节点中的用户
     * @param parentNodeId 母节点
     * @param keywords 支持模糊查询
     * @return
     */
    List<UserInfo> searchChildUserInfo(long parentNodeId, String keywords, boolean containsSelf, int offset, int pageSize) throws OrgException, DaoException;

    /**
     * 搜索某个节点的子节点中的用户
     * @param parentNodeId 母节点
     * @param keywords 支持模糊查询
     * @return
     */
    List<UserInfo> searchChildUserInfo(long parentNodeId, String keywords, boolean containsSelf, int offset, int pageSize, boolean onlyDirectChildren) throws OrgException, DaoException;

    /**
     * 更新密码
     * @param oldPassword  旧密码
     * @param newPassword  新密码
     */
    public LoginResult updatePassword(String oldPassword, String newPassword) throws OrgException, ResourceException;

    /**
     * 发送短信验证码
     * @param mobile
     * @throws OrgException
     * @throws ResourceException
     */
    public void sendSmsCode( String mobile) throws OrgException, ResourceException;

    /**
     * 验证旧手机号
     * @param code
     * @throws OrgException
     * @throws ResourceException
     */
    public void validOldMobile(String code) throws OrgException, ResourceException;

    /**
     * 更新和绑定手机号相关
     * @param password
     * @param code
     * @param repeatNewPassword
     * @throws OrgException
     * @throws ResourceException
     */
    public  void updateMobile(String password, String code, String repeatNewPassword) throws OrgException, ResourceException;

    /**
     * 更新邮箱, op为操作标志位
     * @param op
     * @param email
     * @param password
     * @throws OrgException
     * @throws ResourceException
     */
    public  void updateEmail( int op, String email, String password) throws OrgException, ResourceException;

    /**
     * 解除邮箱绑定
     * @throws OrgException
     * @throws ResourceException
     */
    public  void unbindEmail() throws OrgException, ResourceException;


}
