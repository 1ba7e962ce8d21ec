package com.nd.uc.account.interfaces;

import android.util.Pair;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.BizAttributeConfig;
import com.nd.uc.account.bean.Identity;
import com.nd.uc.account.bean.Institution;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.bean.UserAccessed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

/**
 * 组织和用户相关管理器<br/>
 *
 */
public interface IOrgManager {
    /**
     * Declared as int, while every orgId and nodeId parameter in this interface is long. It widens
     * to long without loss when passed there. A long field that is never set also holds 0, so a
     * default-initialised id reads the same as ROOT_ID.
     */
    int ROOT_ID = 0;

    /** 以组织id方式获取 */
    String TYPE_ORG_ID = "org_id";

    /** 以组织代码方式获取 */
    String TYPE_ORG_CODE = "org_code";

    /** 以组织身份号方式获取 */
    String TYPE_ORG_IDENTITY = "org_identity";

    /** 获取组织信息的方式 */
    @Retention(RetentionPolicy.SOURCE)
    @interface TypeOrg {
    }

    /**
     * 获取条件查询管理器
     *
     * @return 条件查询管理器
     */
    IConditionManager getIConditionManager() throws NdUcSdkException;

    //完整信息接口
    /**
     * 获取某个组织的信息 TYPE_ORG_ID : 组织id 参数为Long
     * (TYPE_ORG_CODE) : 组织代码 参数为String
     * (TYPE_ORG_IDENTITY) : 组织身份 参数为Identity
     *
     * @param orgId  组织id
     * @param params 扩展参数 暂未定义
     * @return 某个组织的信息
     * @throws NdUcSdkException 异常拦截
     * @see #getOrgInfoDegrade(long, Map)
     */
    Org getOrgInfo(long orgId, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 同{@link IOrgManager#getOrgInfo(long, Map)} , 如果服务端返回异常留白，则返回已缓存数据及错误码
     *
     * @param orgId  组织id
     * @param params 扩展参数 参见 {@link IUCNepUrl#KEY_PARAM_GID}
     * @return 某个组织的信息
     * @throws NdUcSdkException 异常拦截
     * @see #getOrgInfo(long, Map)
     */
    Org getOrgInfoDegrade(long orgId, final Map<String, Object> params) throws NdUcSdkException;

    /**
     * 根据当前登录用户的组织身份获取组织信息
     *
     * @return 当前用户所在的组织
     * @throws NdUcSdkException 异常拦截
     */
    List<Org> getOrgInfosByInstitution() throws NdUcSdkException;

    /**
     * 获取 某个组织的子组织列表<br/>
     * 支持多个身份认证,如检索学校:institution = 111；foo_identity = 333
     * <p>扩展参数：height, width(伸缩后的宽与高(｜分割))<br>
     * show_original(是否返回原图扩展：0或1)
     * </p>
     *
     * @param orgId    组织id
     * @param page     页数
     * @param pageSize 每页个数
     * @param params   分页扩展参数
     * @return 子组织列表
     * @throws NdUcSdkException 异常拦截
     */
    List<Org> getChildOrgInfos(long orgId, int page, int pageSize,
                               Map<String, Object> params) throws NdUcSdkException;

    /**
     * 获取 某个组织的子组织信息
     * <p>扩展参数：height, width(伸缩后的宽与高(｜分割))<br>
     * show_original(是否返回原图扩展：0或1)
     * </p>
     *
     * @param orgId    组织id
     * @param page     页数
     * @param pageSize 每页个数
     * @param params   分页扩展参数
     * @return 子组织信息列表
     * @throws NdUcSdkException 异常拦截
     */
    List<Org> getChildOrgPublicInfos(long orgId, int page, int pageSize, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 批量获取组织信息
     * <p>扩展参数：show_subdepartment(是否含有子组织简略描述)<br>
     * height , width（伸缩后的宽与高）
     * </p>
     *
     * @param orgIds 检索id列表
     * @param params 扩展参数
     * @return
     * @throws NdUcSdkException
     * @see #getOrgPublicInfos(String, List)
     */
    List<Org> getOrgInfos(List<Long> orgIds, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 批量获取组织信息<br/>
     * 支持多个身份认证,如检索学校:institution = 111；foo_identity = 333
     *
     * @param orgCode  组织代码(逗号分割)
     * @param identity 扩展身份信息 <br/>
     *                 关键字作为key，与值作为value
     * @return 组织信息
     */
    List<Org> getOrgPublicInfos(String orgCode, List<String> identity) throws NdUcSdkException;

    /**
     * 更新某个用户的信息
     *
     * @param userId 用户id
     * @param params 参数
     * @return 更新后的用户信息
     * @throws NdUcSdkException 异常拦截
     */
    User updateUserInfo(long userId, Map<String, Object> params) throws NdUcSdkException;

    //查询友好性的接口
    /**
     * 统一搜索所在组织的关键字<br/>
     * 检索节点
     * <p>扩展参数：show_userinfo show_dep<br>
     * height , width（伸缩后的宽与高)<br>
     * fetch_position_only(仅获取用户的职务信息: true or false)
     * </p>
     *
     * @param orgId    组织id
     * @param nodeId   节点id
     * @param keywords 关键字
     * @param param    扩展参数
     * @return 节点信息列表
     * @throws NdUcSdkException 异常拦截
     */
    List<Node> searchNodeWithinOrg(long orgId, long nodeId, String keywords, Map<String, Object> param) throws NdUcSdkException;

    /**
     * 统一搜索所在组织的关键字
     * 检索成员
     * <p>扩展参数：show_dep,height , width（伸缩后的宽与高）<br>
     * is_search_child（包括子类进行检索: 0或1）<br>
     * fetch_position_only(仅获取用户的职务信息: true or false)
     * </p>
     *
     * @param orgId    组织id
     * @param nodeId   节点id
     * @param keywords 关键字
     * @param page     页数
     * @param pageSize 每页个数
     * @param param    分页扩展参数,
     * @return 用户信息列表
     * @throws NdUcSdkException 异常拦截
     */
    List<User> searchUserWithinNode(long orgId, long nodeId,
                                    String keywords, int page,
                                    int pageSize, Map<String, Object> param) throws NdUcSdkException;

    /**
     * 在组织中检索成员
     *
     * @param keywords 关键字
     * @param orgId    组织id
     * @param nodeId   节点id
     * @param page     页数
     * @param pageSize 每页个数
     * @param params   分页扩展参数
     * @return 用户信息列表
     * @throws NdUcSdkException 异常拦截
     */
    List<User> searchUserWithinOrg(String keywords, long orgId, long nodeId, int page,
                                   int pageSize, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 统一搜索所在机构的关键字(不支持：加密分组)
     * 检索成员
     * <p>扩展参数如下：<br>
     * sort_method:0:使用默认的相关性排序，1:字母表排序<br>
     * height , width（伸缩后的宽与高)<br>
     * fetch_position_only(仅获取用户的职务信息: true or false)
     * </p>
     *
     * @param keywords 关键字
     * @param page     页数
     * @param pageSize 每页个数
     * @param params   分页扩展参数
     * @return 用户信息列表
     * @throws NdUcSdkException 异常拦截
     */
    List<User> searchUserWithinInst(String keywords, int page, int pageSize,
                                    Map<String, Object> params) throws NdUcSdkException;

    /**
     * 在组织中搜索节点<br/>
     * 1.这里OrgCode是节点code<br/>
     * 2.在当前org机构树中搜索
     * <p>扩展参数如下：<br>
     * 扩展参数：show_userinfo(// 返回creator的相关信息 0.不返回 1.返回（包括头像url**注**：expand_fields也有返回头像url）)<br>
     * height , width（伸缩后的宽与高)<br>
     * fetch_position_only(仅获取用户的职务信息: true or false)
     * </p>
     *
     * @param companyId 公司id
     * @param orgCode   组织代码
     * @param params   扩展参数
     * @return 该机构的所有组织与节点
     */
    List<Org> searchOrgWithinInst(String orgCode, String companyId, Map<String, Object> params) throws NdUcSdkException;

    /**
     * (安全密码验证)查询当前机构的所有结点(可扩展查询多个信息)
     * <p>扩展参数：show_dir_children_count(扩展到下级节点个数)<br>
     * height , width（伸缩后的宽与高)<br>
     * </p>
     *
     * @param page     页数
     * @param pageSize 每页个数
     * @param param    分页扩展参数
     * @return 该机构的所有组织与节点
     * @throws NdUcSdkException
     */
    Pair<List<Org>, List<Node>> searchNodeWithinInst(String keyId, int page, int pageSize, Map<String,
            Object> param) throws NdUcSdkException;


    /**
     * 检索组织信息<br/>
     * 获取orgCode对应的认证模式:: 支持多个身份认证,如检索学校:institution = 111；foo_identity = 333
     *
     * @return orgCode对应的认证模式
     * @throws NdUcSdkException 异常拦截
     */
    List<Identity> getIdentitiesWithinInstitution(Map<String, Object> params) throws NdUcSdkException;

    /**
     * 获取机构属性 <br/>
     * 获取orgCode对应的机构属性:: 支持多个身份认证,如检索学校:institution = 111；foo_identity = 333<br/>
     * <p>扩展参数<br/>
     * with_default_values : 带有默认值标记, true代表需要默认信息,否则根据version正常返回属性信息</p>
     *
     * @param version  服务版本
     * @return 机构属性
     * @throws NdUcSdkException 异常拦截
     */
    List<? extends BizAttributeConfig> getOrgAttributeConfigs(long version, Map<String,
            Object> params) throws NdUcSdkException;

    /**
     * 头像信息
     *
     * @param orgId 组织id
     * @param size  头像尺寸
     */
    String getAvatarUrl(long orgId, int size);

    /**
     * 获取用户信息
     * <p>指示所求组织为用户的所属组织</p>
     *
     * @param userId 用户id
     * @param params 扩展参数
     * @return 用户信息
     */
    User getUserInfo(long userId, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 同{@link IOrgManager#getUserInfo(long, Map)} , 如果服务端返回异常留白，则返回已缓存数据及错误码
     *
     * @param userId 用户id
     * @param params 扩展头像参数
     * @return 用户信息
     * @throws NdUcSdkException 异常拦截
     */
    User getUserInfoDegrade(long userId, final Map<String, Object> params) throws NdUcSdkException;

    /**
     * 批量获取用户扩展子类<br/>
     * <p>扩展参数<br/>
     * org_id: 指定用户所属机构, 如果此值为空, 则认为该用户就是本机构的用户<br>
     * height , width（伸缩后的宽与高)<br>
     * show_dep:是否带有部门照相信息<br>
     * fetch_position_only(仅获取用户的职务信息: true or false)
     * </p>
     */
    List<User> getUserInfos(List<Long> uids, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 获取多个用户信息
     * <p>默认情况下, 该方法获取用户, 仅用于获取用户头像关键地址</p>
     *
     * @param uids 用户id列表
     * @return 用户信息
     * @throws NdUcSdkException 异常拦截
     */
    @Deprecated
    List<User> getUserInfos(List<Long> uids) throws NdUcSdkException;

    //查指定节点下的信息
    /**
     * 获取node信息
     * <p>扩展参数<br/>
     * show_userinfo(创建者信息: 0或1 )<br/>
     * height , width（伸缩后的宽与高)<br/>
     * show_dep（结点创建时的部门信息）
     * </p>
     *
     * @param orgId  组织id
     * @param nodeId 节点id
     * @param params 扩展参数
     * @return node对象
     * @throws NdUcSdkException 异常拦截
     * @see #getNodeInfoDegrade(long, long, Map)
     */
    Node getNodeInfo(long orgId, long nodeId,
                     Map<String, Object> params) throws NdUcSdkException;

    /**
     * 同{@link IOrgManager#getNodeInfo(long, long, Map)} , 如果服务端返回异常留白，则返回已缓存数据及错误码
     *
     * @param orgId  组织id
     * @param nodeId 节点id
     * @param params 扩展参数
     * @return node信息
     * @throws NdUcSdkException 异常拦截
     * @see #getNodeInfo(long, long, Map)
     */
    Node getNodeInfoDegrade(long orgId, long nodeId, final Map<String, Object> params) throws NdUcSdkException;

    /**
     * 获取多个节点信息<br/>
     * 根据节点id获取
     * <p>multi_field:预留,暂时无用
     * <p>扩展参数
     * height , width（伸缩后的宽与高)
     * </p>
     *
     * @param orgId   组织id
     * @param nodeIds 节点id列表
     * @param params  扩展参数
     * @return node对象
     * @throws NdUcSdkException 异常拦截
     * @see #getOrgPublicInfos(String, List)
     */
    List<Node> getNodeInfos(long orgId, List<Long> nodeIds, Map<String,
            Object> params) throws NdUcSdkException;

    /**
     * 批量获取组织和节点信息
     * <p>扩展参数：show_subdepartment(是否含有子组织简略描述)<br>
     * height , width（伸缩后的宽与高）<br>
     * show_userinfo：是否获取node创建者信息（id,orgCode,name,displayname,imgkey,headurl, 或空<br>
     * show_dep：获取node创建者相关部门信息
     * </p>
     *
     * @param orgIds 检索id列表
     * @param params 扩展参数
     * @return
     * @throws NdUcSdkException
     */

    Pair<List<Org>, List<Node>> getOrgInfosAndNodeInfos(List<Long> orgIds, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 获取根组织和根节点（不提供是否缓存，以免数据不一致）
     * <p>扩展参数：show_subdepartment(是否含有子组织简略描述)<br>
     * height , width（伸缩后的宽与高）<br>
     * show_userinfo：是否获取node创建者信息（id,orgCode,name,displayname,imgkey,headurl, 或空<br>
     * show_dep：获取node创建者相关部门信息
     * </p>
     *
     * @return 组织信息
     * @throws NdUcSdkException 异常拦截
     */
    List<? extends Org> getOrgInfosWithinInstitution(Map<String, Object> params) throws NdUcSdkException;

    /**
     * 根据组织id， 获取固定组织下, 所有成员的数量
     * <p>扩展参数：groupkey_from:从哪个组件发起的请求，如cloud/document等<br>
     * is_nogroupkey: true或false,是否需要groupkey</p>
     *
     * @param orgId 组织id
     * @return 成员的数量
     * @throws NdUcSdkException 异常拦截
     */
    int getCountOfUsersWithinOrg(long orgId, Map<String, Object> params) throws NdUcSdkException;


    /**
     * 根据组织id与节点id，获取当前组织下所有子节点的数量<br/>
     * 返回node下的部门总数(包换子部门中的部门个数)
     * <p>扩展参数：groupkey_from:从哪个组件发起的请求，如cloud/document等<br>
     * is_nogroupkey: true或false,是否需要groupkey</p>
     *
     * @param orgId  组织id
     * @param nodeId 节点id
     * @param params 扩展参数
     * @return 子节点的数量
     * @throws NdUcSdkException 异常拦截
     */
    int getCountOfNodesWithinOrg(long orgId, long nodeId, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 获取当前机构下节点的数量
     *
     * @param nodeId 节点id
     * @param params 扩展参数
     * @return 节点的数量
     * @throws NdUcSdkException 异常拦截
     */
    int getCountOfNodesWithinInst(long nodeId, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 根据节点ID和组织ID，获取当前组织下节点下的用户数量
     *
     * @param orgId  组织id
     * @param nodeId 节点id
     * @param params 扩展参数,{@link HttpForUC.ReqParamKey#KEY_PARAM_REQUEST_FROM}
     * @return 用户数量
     * @throws NdUcSdkException 异常拦截
     */
    int getCountOfUserWithinNode(long orgId, long nodeId, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 根据组织ID列表, 批量获取组织下的人数
     * <p>扩展参数：groupkey_from:从哪个组件发起的请求，如cloud/document等<br>
     * is_nogroupkey: true或false,是否需要groupkey</p>
     *
     * @param orgIds 组织id列表
     * @return 每个组织的ID及其组织下的用户数量
     * @throws NdUcSdkException 异常拦截
     */
    Map<Long, Integer> getCountsOfUserWithinOrg(List<Long> orgIds, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 根据节点ID列表和组织ID，在组织下，批量获取各节点下的人数
     * <p>扩展参数：groupkey_from:从哪个组件发起的请求，如cloud/document等<br>
     * is_nogroupkey: true或false,是否需要groupkey</p>
     *
     * @param orgId   组织id
     * @param nodeIds 节点id
     * @return 每个节点的Id及对应节点下的用户数量
     * @throws NdUcSdkException 异常拦截
     */
    Map<Long, Integer> getCountsOfUserWithinNode(long orgId, List<Long> nodeIds, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 根据id获取多个机构的基本信息(getUserInfo接口<br/>
     * 根据用户所在的机构列表
     * <p>扩展参数<br/>
     * height，width（伸缩后的宽与高)：<br/>
     * entype：确定取用户相应的简要信息<br/>
     * 仅仅使用account_training_android时使用: from_me: true或者false，简要信息是否过滤自己
     * show_identity:仅entype为account_training_android时支持，显示identity等字段
     * </p>
     *
     * @return 用户列表
     * @throws NdUcSdkException 异常拦截
     * @see #getOrgInfosByInstitution()
     */
    List<? extends Identity> getUserIdentities(long id, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 获取单个机构信息,只需机构简要信息<br/>
     * 根据机构代码获取
     * <p>扩展参数<br>
     * show_userinfo(是否显示用户的基本信息)
     * </p>
     *
     * @return 机构简要信息
     * @throws NdUcSdkException 异常拦截
     */
    Institution getInstitutionInfo(String instId)
            throws NdUcSdkException;

    /**
     * Description：根据orgId获取子组织的祖先组织列表
     *
     * @return
     * @throws NdUcSdkException
     */
    List<Long> getAncestorOrgIds(long orgId, Map<String, Object> params) throws NdUcSdkException;

    /**
     * Description：根据orgId获取子组织的祖先组织列表 封装
     *
     * @return
     * @throws NdUcSdkException 异常拦截
     */
    List<List<Org>> getAncestorOrgInfos(long orgId, Map<String, Object> params) throws NdUcSdkException;

    /**
     * Description：获取orgId子节点nodeId的祖先节点列表
     *
     * @return
     * @throws NdUcSdkException 异常拦截
     */
    List<Long> getAncestorNodeIdsWithinOrg(long orgId, long nodeId, Map<String, Object> params) throws NdUcSdkException;

    /**
     * Description：根据orgId，与子节点nodeId列表获取每个子节点的祖先结点
     *
     * @param nodeId 子节点id
     * @param params 扩展参数
     * @return 返回所有的祖先节点
     * @throws NdUcSdkException 异常拦截
     */
    List<Node> getAncestorNodeInfosWithinOrg(long orgId, long nodeId, Map<String, Object> params) throws NdUcSdkException;

    /**
     * Description：批量获取节点信息
     * <p>映射自创建者信息获取接口之上</p>
     *
     * @param nodeId 节点id
     * @param params 列表
     * @return 结点信息
     * @throws NdUcSdkException 异常拦截
     */
    List<Node> getChildNodeInfos(long orgId, long nodeId, int page, int pageSize, Map<String, Object> params) throws NdUcSdkException;

    /**
     * Description：获取子节点列表
     * <p>是否提供Degrade方式获取数据</p>
     *
     * @param nodeId 节点id
     * @param params 扩展参数
     * @return 列表
     * @throws NdUcSdkException 异常拦截
     */
    List<? extends Node> getChildNodePublicInfos(long orgId, long nodeId, int page, int pageSize, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 批量获取用户信息
     * <p>采用服务端返回数据长度（服务端接口已支持更多数据），请注意数据长度</p>
     *
     * @param nodeId   节点id
     * @param page     页数
     * @param pageSize 每页个数
     * @param params   扩展参数
     * @throws NdUcSdkException 异常拦截
     * @see #getUserInfos(List, Map)
     */
    List<User> getUserInfosWithinNode(long orgId, long nodeId, int page, int pageSize, Map<String, Object> params) throws NdUcSdkException;

    /**
     * The parameter is named tag but is a Map, like the params of the other methods. The call is
     * declared to throw NdUcSdkException, so callers must handle a clear that fails.
     */
    void clearInstitutionDataCache(Map<String, Object> tag) throws NdUcSdkException;

    /**
     * 添加拓展功能，以完成用户对用户信息的特殊处理
     */
    void addModifyUserFunction(Func1<UserAccessed, User> modifyUserFunction);


    /**
     * A sub-manager accessor, paired with getIConditionManager. Both declare NdUcSdkException, so
     * getting the manager can itself fail and needs the same handling as the data calls.
     */
    ICustomGroupManager getICustomGroupManager() throws NdUcSdkException;
}
