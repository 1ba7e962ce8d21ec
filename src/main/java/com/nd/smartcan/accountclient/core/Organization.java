/*
 * Organization record mapped by Jackson: org_id, org_name and org_exinfo are written in that
 * order, and unknown JSON keys are collected in additionalProperties. The list, search and count
 * methods delegate to DAOs from UCDaoFactory, scoped by orgId with 0 passed as the node id.
 * setLocal and triggerSynchronize change factory-wide state. setLocal switches the factory's data
 * source. While local, both recompute the factory's synchronized flag from hadSynchronize, which
 * requires both the node and the user increment caches to report this org as synchronized.
 */
package com.nd.smartcan.accountclient.core;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.dao.OrgNodeIncrementCacheDao;
import com.nd.smartcan.accountclient.dao.OrganizationIncrementCacheDao;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.accountclient.dao.UserIncrementCacheDao;
import com.nd.smartcan.accountclient.utils.UserUtil;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组织
 */
@Deprecated
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"org_id","org_name","org_exinfo"})
public final class Organization implements Serializable {

  /** id */
  private static final long serialVersionUID = -3002472587346708442L;
  
  /** 组织ID */
  @JsonProperty("org_id")
  private long orgId;
  
  /** 组织名称 */
  @JsonProperty("org_name")
  private String mstrOrgName;
  
  /** 组织扩展信息 */
  @JsonProperty("org_exinfo")
  private Map<String, Object> orgExinfo = new HashMap<>();
  
  /** 附加属性，用于扩展 */
  @JsonIgnore
  private Map<String, Object> additionalProperties = new HashMap<>();

  @JsonProperty("org_id")
  public long getOrgId() {
    return orgId;
  }

  @JsonProperty("org_id")
  public void setOrgId(long orgId) {
    this.orgId = orgId;
  }

  @JsonProperty("org_name")
  public String getOrgName() {
    return mstrOrgName;
  }

  @JsonProperty("org_name")
  public void setOrgName(String orgName) {
    mstrOrgName = orgName;
  }

  // Returns the deserialized map as is. Unlike OrgNode, nothing is derived from
  // additionalProperties.
  @JsonProperty("org_exinfo")
  public Map<String, Object> getOrgExinfo() {
    return orgExinfo;
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  @JsonAnySetter
  public void setAdditionalProperty(String name, Object value) {
    this.additionalProperties.put(name, value);
  }
  
  @JsonIgnore
  public List<OrgNode> getSubOrgNodes(int offset, int limit) throws DaoException{
	  return UCDaoFactory.getInstance().newOrgNodeDao()
              .list(orgId, 0, offset, limit);
  }
  
  @JsonIgnore
  public List<User> getUsers(int offset, int limit) throws DaoException{
	  return UCDaoFactory.getInstance().newUserDao()
              .list(orgId, 0, offset, limit);
  }
  
  @JsonIgnore
  public List<OrgNode> searchOrgNodes(String keyword, int offset, int limit) throws DaoException{
	  return UCDaoFactory.getInstance().newOrgNodeDao()
              .search(keyword, orgId, 0, offset, limit);
  }
  
  // Both shorter overloads chain into the five-argument form, with null filters and null fields.
  @JsonIgnore
  public List<User> searchUsers(String keyword, int offset, int limit) throws DaoException{
	  return searchUsers(keyword, null, offset, limit);
  }
  
  @JsonIgnore
  public List<User> searchUsers(String keyword, ATTFilter[] filters, int offset, int limit) throws DaoException{
	  return searchUsers(keyword, filters, offset, limit, null);
  }
  
  /**
   * 根据关键字在组织中搜索用户
   * @param keyword 关键字（Nullable）
   * @param filters 过滤条件，必须满足条件
   * @param offset 偏移量
   * @param limit 一次获取的数量
   * @param fields 指定需要做响应的字段，参数为Nullable
   * @return 用户列表
   * @throws DaoException 可能抛出的异常
   */
  @JsonIgnore
  public List<User> searchUsers(String keyword, ATTFilter[] filters, int offset, int limit, Map<String,String> fields) throws DaoException{
	  // With no filters, an empty string rather than null reaches both the DAO and the sort.
	  String strFilters = "";
	  if(filters != null && filters.length > 0){
		  // Filter values are joined with "|". For example, three filters with values a, b and c
		  // give "a|b|c". The capacity is only an initial estimate, and the builder grows if the
		  // values are longer.
		  StringBuilder sb = new StringBuilder(7 * filters.length);
		  // The first value is appended before the loop, so separators go only between values and
		  // there is none at the end.
		  sb.append(filters[0].getValue());
		  for (int i = 1; i < filters.length; i++) {
			sb.append("|");
			sb.append(filters[i].getValue());
		  }
		  strFilters = sb.toString();
	  }
	  
	  List<User> listUser = UCDaoFactory.getInstance().newUserDao()
              .search(keyword, strFilters, orgId, 0, offset, limit,fields);
	  // The DAO result is sorted in place with the same joined filter string and the weights
	  // configured on UCManager.
	  UserUtil.sort(listUser, keyword, strFilters, UCManager.getInstance().getSearchUserSortWeight());
	  return listUser;
  }
  @JsonIgnore
  public long getSubNodeAmount() throws DaoException{
	  return UCDaoFactory.getInstance()
              .newOrganizationDao().getSubNodeAmount(orgId);
  }
  
  @JsonIgnore
  public long getUserAmount() throws DaoException{
	  return UCDaoFactory.getInstance()
              .newOrganizationDao().getUserAmount(orgId);
  }
  @JsonIgnore
  public void triggerSynchronize() throws DaoException{
      // Does nothing when the factory is not using local data.
      boolean isLocal = UCDaoFactory.getInstance().isLocal();
      if(isLocal  ){
          OrganizationIncrementCacheDao organizationIncrementCacheDao = new OrganizationIncrementCacheDao();
          organizationIncrementCacheDao.triggerSynchronize(orgId);
          //设置同步标识
          boolean hadSynchronize = hadSynchronize();
          UCDaoFactory.getInstance().withSynchronized(hadSynchronize);
      }
  }
  @JsonIgnore
  public boolean hadSynchronize(){
      boolean hadSynchronize = false;
      //按组织ID过滤
      Map<String, Object> filters = new HashMap<String, Object>();
      filters.put("org_id", orgId);
      //判断组织节点是否已经同步数据并且用户是否已经同步数据
      OrgNodeIncrementCacheDao orgNodeIncrementCacheDao = new OrgNodeIncrementCacheDao();
      UserIncrementCacheDao userIncrementCacheDao = new UserIncrementCacheDao();
      // Both caches must report true. Because of short-circuit evaluation, the user cache is not
      // queried when the node cache reports false.
      if(orgNodeIncrementCacheDao.hadSynchronize(filters) && userIncrementCacheDao.hadSynchronize(filters)){
          hadSynchronize = true;
      }
      return hadSynchronize;
  }
  /**
   * 设置组织是否使用用户中心的本地数据，如果设置为true，则使用用户中心的本地数据。
   * @param bLocal 设置数据源
    */
  @JsonIgnore
  public void setLocal(boolean bLocal){
      // Passing false only switches the data source and leaves the factory's synchronized flag as
      // it was.
      UCDaoFactory.getInstance().withLocal(bLocal);
      if(bLocal){
          //设置同步标识
          boolean hadSynchronize = hadSynchronize();
          UCDaoFactory.getInstance().withSynchronized(hadSynchronize);
      }
  }

  /**
   * 获取组织用户，包含子节点用户
   * @param offset 偏移量
   * @param limit 最大获取数量
   * @param withSubnodes 指定是否包含子节点用户
   * @return 用户列表
   * @throws DaoException dao异常
   */
  @JsonIgnore
  public List<User> getAllUsers(int offset, int limit,boolean withSubnodes) throws DaoException{
    // withSubnodes is passed straight to the DAO, which decides whether users of child nodes are
    // included.
    return UCDaoFactory.getInstance().newUserDao().listAll(orgId, offset, limit, withSubnodes);
  }
}
