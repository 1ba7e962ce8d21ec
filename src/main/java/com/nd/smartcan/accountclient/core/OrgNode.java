/*
 * Organization tree node mapped by Jackson: named fields map to snake_case JSON keys, and any
 * other key goes through the any-setter into additionalProperties and is written back out by the
 * any-getter. The node's extension info is built on demand from those extra keys. Parent, child,
 * user, search and count methods keep no stored relations. Each call asks UCDaoFactory for a new
 * DAO and passes this node's orgId and nodeId, so the results reflect the DAO's data at the time
 * of the call.
 */
package com.nd.smartcan.accountclient.core;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.dao.OrganizationCacheDao;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.accountclient.utils.MapUtil;
import com.nd.smartcan.accountclient.utils.UserUtil;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组织结构节点
 */
@Deprecated
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class OrgNode implements Serializable {

	/** id */
	private static final long serialVersionUID = 1815022662918060353L;
	/**
	 * 父节点ID
	 */
	@JsonProperty("parent_id")
	private long parentId;
	/**
	 * 节点ID
	 */
	@JsonProperty("node_id")
	private long nodeId;
	/**
	 * 组织ID
	 */
	@JsonProperty("org_id")
	private long orgId;
	/**
	 * 节点名称
	 */
	@JsonProperty("node_name")
	private String nodeName;
	/**
	 * 节点全名
	 */
	@JsonProperty("node_full_name")
	private String nodeFullName;

	/**
	 * 节点扩展信息
	 */
	@JsonProperty("node_exinfo")
	private Map<String, Object> nodeExInfo = new HashMap<>();

	/**
	 * 人员数量
	 */
	@JsonProperty("user_amount")
	private long userAmount;

	/**
	 * 附加属性，用于扩展
	 */
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<>();

	@JsonProperty("parent_id")
	public long getParentId() {
		return parentId;
	}

	@JsonProperty("parent_id")
	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	@JsonProperty("node_id")
	public long getNodeId() {
		return nodeId;
	}

	@JsonProperty("node_id")
	public void setNodeId(long nodeId) {
		this.nodeId = nodeId;
	}

	@JsonProperty("org_id")
	public long getOrgId() {
		return orgId;
	}

	@JsonProperty("org_id")
	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}

	@JsonProperty("node_name")
	public String getNodeName() {
		return nodeName;
	}

	@JsonProperty("node_name")
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	@JsonProperty("node_full_name")
	public String getNodeFullName() {
		return nodeFullName;
	}

	@JsonProperty("node_full_name")
	public void setNodeFullName(String nodeFullName) {
		this.nodeFullName = nodeFullName;
	}

	/**
	 * Kept under an older name and delegates to getNodeExInfo. It is JSON-ignored, so it adds no
	 * second key when the node is serialized.
	 */
	@JsonIgnore
	@Deprecated
	public Map<String, Object> getOrgExinfo() {
		return getNodeExInfo();
	}

	/**
	 * Synchronized so that two first callers do not both run putAll into the same HashMap.
	 */
	@JsonIgnore
	public synchronized Map<String, Object> getNodeExInfo() {
		// Deserializing an explicit JSON null can leave the field null, so it is recreated before
		// use.
		if (nodeExInfo == null) {
			nodeExInfo = new HashMap<>();
		}

		// The map is filled only while it is empty. It takes the extra properties after
		// MapUtil.mapsFilterOrg and then MapUtil.mapsReplaceFirstKeys with the arguments "org."
		// and "". Once the map is non-empty, later changes to additionalProperties are not
		// reflected here. If the filter yields nothing, the work repeats on every call.
		if (nodeExInfo.isEmpty()) {
			nodeExInfo
					.putAll(MapUtil.mapsReplaceFirstKeys(
							MapUtil.mapsFilterOrg(additionalProperties), "org.",
							""));
		}
		return nodeExInfo;
	}

	/**
	 * Returns the live map, so entries a caller adds here are serialized as top-level JSON keys.
	 */
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	@JsonIgnore
	public OrgNode getParentNode() throws DaoException {
		return UCDaoFactory.getInstance().newOrgNodeDao()
				.get(orgId, parentId);
	}
	
	@JsonIgnore
	public List<OrgNode> getSubOrgNodes(int offset, int limit) throws DaoException{
		//首先判断是不是根节点
		if(orgId == nodeId){
			return UCDaoFactory.getInstance().newOrgNodeDao()
					.list(0L, nodeId, offset, limit);
		}
		return UCDaoFactory.getInstance().newOrgNodeDao()
				.list(orgId, nodeId, offset, limit);
	}

	@JsonIgnore
	public List<User> getUsers(int offset, int limit) throws DaoException {
		return UCDaoFactory.getInstance().newUserDao()
				.list(orgId, nodeId, offset, limit);
	}

	@JsonIgnore
	public List<OrgNode> searchOrgNodes(String keyword, int offset, int limit) throws DaoException{
		// Passes 0 for the org id and scopes the search by nodeId only, unlike searchUsers, which
		// also passes orgId.
		return UCDaoFactory.getInstance().newOrgNodeDao()
				.search(keyword, 0, nodeId, offset, limit);
	}
	
	@JsonIgnore
	public List<User> searchUsers(String keyword, int offset, int limit) throws DaoException
	{
		List<User> listUser = UCDaoFactory.getInstance().newUserDao()
				.search(keyword, orgId, nodeId, offset, limit);
		//将结果排序
		UserUtil.sort(listUser, keyword, null, UCManager.getInstance().getSearchUserSortWeight());
		return listUser;
	
	}
	
	@JsonIgnore
	public Organization getOrgnization() throws DaoException{
		// Builds an OrganizationCacheDao directly rather than going through UCDaoFactory, so the
		// factory's data-source settings are not consulted here.
		return new OrganizationCacheDao().get(orgId);
	}
	
	@JsonIgnore
	public long getSubNodeAmount() throws DaoException{
		return UCDaoFactory.getInstance()
        .newOrgNodeDao().getSubNodeAmount(orgId, nodeId);
	}
	
	/**
	 * Returns the count deserialized from user_amount. getUserAmountForDao queries the DAO
	 * instead.
	 */
	@JsonProperty("user_amount")
	public long getUserAmount() {
		return userAmount;
	}

	@JsonProperty("user_amount")
	public void setUserAmount(long userAmount) {
		this.userAmount = userAmount;
	}
	
	@JsonIgnore
	public long getUserAmountForDao() throws DaoException{
		// Queries with org id 0 and this nodeId, so the result can differ from the stored
		// userAmount.
		return UCDaoFactory.getInstance().newOrgNodeDao().getUserAmount(0, nodeId);
	}
	
	@JsonIgnore
	public List<Long> getAllParentNodes() throws ResourceException{
		// Unlike the other lookups, this one declares ResourceException instead of DaoException.
		return UCDaoFactory.getInstance().newOrgNodeDao().getAllParentNodes(0,
				nodeId);
	}
}
