/*
 * Stores and queries organization tree nodes in a local ORMLite database, along with the related
 * org, node_user and user tables. Sync batches come in through increase, which upserts or deletes
 * node rows and their org rows, and getUpdateTimeMax reports the newest stored update_time. Child
 * listings are paged QueryBuilder queries on parent_id. The tag-filtered lookups build raw SQL
 * strings whose tag clauses come from appendTags and read each result row by column position.
 * Methods that touch the database first check for a null DAO, then return empty, zero or false, do
 * nothing, or throw SQLException.
 */
package com.nd.social3.org.internal.database.dao.impl;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.nd.ent.ILog;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.social3.org.internal.bean.NodeInfoInternal;
import com.nd.social3.org.internal.data.DbBeanNodeInfo;
import com.nd.social3.org.internal.data.DbBeanNodeUser;
import com.nd.social3.org.internal.data.DbBeanOrgInfo;
import com.nd.social3.org.internal.data.DbBeanUserInfo;
import com.nd.social3.org.internal.database.DbUtil;
import com.nd.social3.org.internal.database.core.Database;
import com.nd.social3.org.internal.database.dao.NodeDao;
import com.nd.social3.org.internal.database.dao.OrgBaseDao;
import com.nd.social3.org.internal.di.OrgDagger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能描述：DAO接口的实现类
 *
 */
public class NodeDaoImpl extends OrgBaseDao<DbBeanNodeInfo, Long> implements NodeDao {

    /**
     * Shared by every instance and fetched once from the dependency component when the class
     * loads; every message in this class uses the tag "Org".
     */
    private static final ILog Log = OrgDagger.instance.getOrgCmp().getILog();

    /**
     * Looks up the org table's DAO through the base class's per-class getDao; callers check the
     * result for null before use.
     */
    private RuntimeExceptionDao<DbBeanOrgInfo, String> getOrgDao() throws SQLException {
        return getDao(DbBeanOrgInfo.class);
    }

    /**
     * DAO for the node_user link table; only the delete methods below use it.
     */
    private RuntimeExceptionDao<DbBeanNodeUser, String> getNodeUserDao() throws SQLException {
        return getDao(DbBeanNodeUser.class);
    }

    /**
     * DAO for the user table; only the delete methods below use it.
     */
    private RuntimeExceptionDao<DbBeanUserInfo, String> getUserDao() throws SQLException {
        return getDao(DbBeanUserInfo.class);
    }

    /**
     * 构造
     *
     * @param dao
     * @param orgManager
     */
    public NodeDaoImpl(RuntimeExceptionDao<DbBeanNodeInfo, Long> dao, Database orgManager) {
        // The no-argument getDao() used throughout this class is typed as the node table DAO keyed
        // by Long.
        super(dao, orgManager);
    }


    /**
     * Applies a sync batch in list order. Flagged entries are deleted by node id; all others have
     * their embedded org info upserted first and then the node itself. Returns false only for a
     * null or empty list or a missing DAO, and true otherwise. Example: [A with isDeleted 1, B
     * carrying an org] deletes A, upserts B's org and then upserts B.
     */
    @Override
    public boolean increase(List<DbBeanNodeInfo> nodeInfos) throws SQLException {
        if (nodeInfos == null || nodeInfos.isEmpty()) {
            return false;
        }
        RuntimeExceptionDao<DbBeanNodeInfo, Long> dao = getDao();

        if (dao == null) {
            return false;
        }

        for (DbBeanNodeInfo nodeInfo : nodeInfos) {
            // A deleted entry skips both org and node writes. Because entries are handled in
            // order, a later entry with the same node id in the same batch would write the row
            // again.
            if (nodeInfo.getIsDeleted() == 1) {
                // 删除节点
                deleteById(nodeInfo.getNodeId());
                continue;
            }

            // The org row is written before its node, so an org attached to a kept node is stored
            // even if the node write then fails.
            DbBeanOrgInfo organization = nodeInfo.getDbBeanOrgInfo();
            if (organization != null) {
                insertOrgInfo(organization);
            }

            // createOrUpdate inserts when no row has this id and updates it otherwise, so
            // resending a node is not a duplicate.
            createOrUpdate(nodeInfo);
        }

        return true;
    }


    /**
     * Returns the largest update_time among stored nodes, or 0 when the table is empty or the DAO
     * is missing.
     */
    @Override
    public long getUpdateTimeMax() throws SQLException {

        Log.d("Org", "NodeDaoImpl getUpdateTimeMax() execute.");

        RuntimeExceptionDao<DbBeanNodeInfo, Long> dao = getDao();

        if (dao == null) {
            Log.e("Org", "NodeDaoImpl getUpdateTimeMax() RuntimeExceptionDao is null. return");
            return 0;
        }

        QueryBuilder<DbBeanNodeInfo, Long> builder = dao.queryBuilder();
        // false means descending order, so the first row holds the newest update_time, e.g. rows
        // with 100, 250 and 180 give 250.
        builder.orderBy("update_time", false);

        DbBeanNodeInfo firstRow2 = builder.queryForFirst();

        if (firstRow2 != null) {
            return firstRow2.getUpdateTime();
        }

        return 0;
    }

    /**
     * 实现通过组织id获取其子节点
     *
     * @param orgId
     * @param pageIndex
     * @param pageSize
     * @return
     * @throws SQLException
     */
    @Override
    public List<NodeInfoInternal> getChildNode(long orgId, int pageIndex, int pageSize) throws SQLException {
        // Lists nodes whose parent_id is orgId and converts them to NodeInfoInternal. pageIndex is
        // passed straight to offset as a row count and is not multiplied by pageSize: pageIndex 20
        // with pageSize 10 returns rows 21 to 30.
        RuntimeExceptionDao<DbBeanNodeInfo, Long> dao = getDao();

        if (dao == null) {
            return Collections.emptyList();
        }

        // Wall-clock timing around the query and conversion, reported only in the debug log below.
        long start = System.currentTimeMillis();

        QueryBuilder<DbBeanNodeInfo, Long> builder = dao.queryBuilder();
        Where<DbBeanNodeInfo, Long> where = builder.where();
        where.eq("parent_id", orgId);

        // seq comes first and node_id breaks ties, so nodes with equal seq keep a stable order
        // from page to page.
        builder.orderBy("seq", true);
        builder.orderBy("node_id", true);

        builder.offset((long) pageIndex);
        builder.limit((long) pageSize);

        List<DbBeanNodeInfo> dbBeanNodeInfos = builder.query();
        // Stays null if the query yields null, in which case the method returns null rather than
        // an empty list.
        List<NodeInfoInternal> nodeInfos = null;

        if (dbBeanNodeInfos != null) {
            nodeInfos = DbUtil.toNodeInfo(dbBeanNodeInfos);
        }

        long end = System.currentTimeMillis();
        long runningTime = end - start;

        Log.d("Org", "NodeDaoImpl getChildNode use time: " + runningTime);

        return nodeInfos;
    }

    @Override
    public List<DbBeanNodeInfo> getChildOrgNode(long orgId, int pageIndex, int pageSize) throws SQLException {
        // Runs the same parent_id query, ordering and paging as getChildNode but returns the
        // stored beans without conversion to NodeInfoInternal.
        RuntimeExceptionDao<DbBeanNodeInfo, Long> dao = getDao();

        if (dao == null) {
            return Collections.emptyList();
        }

        long start = System.currentTimeMillis();

        QueryBuilder<DbBeanNodeInfo, Long> builder = dao.queryBuilder();
        Where<DbBeanNodeInfo, Long> where = builder.where();
        where.eq("parent_id", orgId);

        builder.orderBy("seq", true);
        builder.orderBy("node_id", true);

        builder.offset((long) pageIndex);
        builder.limit((long) pageSize);

        List<DbBeanNodeInfo> nodeInfos = builder.query();

        long end = System.currentTimeMillis();
        long runningTime = end - start;

        Log.d("Org", "NodeDaoImpl getChildNode use time: " + runningTime);

        return nodeInfos;
    }

    @Override
    public List<DbBeanNodeInfo> getOrgNodes(List<Long> orgTags, List<Long> orgUserTags, int startIndex, int requestCount) throws SQLException {
        // n1 is the node the org tags filter on. n2 is either n1 itself or any node whose org_id
        // is n1, so the result is each matching node plus every node belonging to a matching org.
        // With user tags, n2 must also have a node_user row whose user matches. Rows are unique
        // per n2.node_id and ordered by node_path, with node_type descending inside equal paths.
        RuntimeExceptionDao<DbBeanNodeInfo, Long> nodeDao = getDao();
        if (nodeDao == null) {
            return Collections.emptyList();
        }

        String sql = "";
        String tag_part_sql;
        String userTag_part_sql;

        // appendTags returns an empty string for null or empty lists, so missing org tags leave n1
        // unfiltered and every node qualifies.
        tag_part_sql = appendTags(orgTags, "n1");
        userTag_part_sql = appendTags(orgUserTags, "u");

        // 构造sql语句
        if (orgUserTags != null && !orgUserTags.isEmpty()) {
            // The node_user and user joins are added only when user tags exist, because only then
            // is there a u alias for the user tag clause to filter on.
            sql = sql + "select distinct n2.node_id, n2.node_type, n2.org_id, n2.node_path from node n1, node n2, node_user nu, user u where (n1.node_id = n2.org_id or n1.node_id = n2.node_id) ";
            sql = sql + "and n2.node_id = nu.node_id and nu.user_id = u.user_id ";
        } else {
            sql = sql + "select distinct n2.node_id, n2.node_type, n2.org_id, n2.node_path from node n1, node n2 where (n1.node_id = n2.org_id or n1.node_id = n2.node_id) ";
        }

        sql += tag_part_sql + userTag_part_sql;
        sql += "group by n2.node_id order by n2.node_path asc, n2.node_type desc ";
        // startIndex is a row offset and requestCount a row limit, written into the SQL text as
        // numbers.
        sql += "limit " + requestCount + " offset " + startIndex;

        GenericRawResults<String[]> orgNodeRawResults = nodeDao.queryRaw(sql);

        List<DbBeanNodeInfo> dataList = new ArrayList<>();
        // Columns are read by position in select order: 0 node_id, 1 node_type, 2 org_id, 3
        // node_path. Other fields of the bean stay unset.
        for (String[] columnNames : orgNodeRawResults) {
            DbBeanNodeInfo orgNode = new DbBeanNodeInfo();
            orgNode.setNodeId(Long.parseLong(columnNames[0]));
            orgNode.setNodeType(columnNames[1]);
            orgNode.setOrgId(Long.valueOf(columnNames[2]));
            orgNode.setNodePath(columnNames[3]);
            dataList.add(orgNode);
        }
        return dataList;
    }

    @Override
    public void deleteOrgs(List<Long> orgIds) throws SQLException {
        // All four DAOs are required, and this check comes before the empty-list check, so a
        // missing DAO throws even when orgIds is empty.
        RuntimeExceptionDao<DbBeanNodeInfo, Long> nodeDao = getDao();
        RuntimeExceptionDao<DbBeanOrgInfo, String> orgDao = getOrgDao();
        RuntimeExceptionDao<DbBeanNodeUser, String> nodeUserDao = getNodeUserDao();
        RuntimeExceptionDao<DbBeanUserInfo, String> userDao = getUserDao();

        if (nodeDao == null || orgDao == null || nodeUserDao == null || userDao == null) {
            throw new SQLException("dao is null");
        }

        if (orgIds == null || orgIds.isEmpty()) {
            return;
        }
        // Deletes run one table at a time (nodes, orgs, node_user, users), each matching org_id
        // against the whole list. Each is its own statement, so a failure partway leaves the
        // earlier tables already cleared unless the caller wraps this in a transaction.
        DeleteBuilder<DbBeanNodeInfo, Long> deleteNodeBuilder = nodeDao.deleteBuilder();
        Where<DbBeanNodeInfo, Long> aWhere = deleteNodeBuilder.where();
        aWhere.in("org_id", orgIds);
        deleteNodeBuilder.delete();

        DeleteBuilder<DbBeanOrgInfo, String> deleteOrgBuilder = orgDao.deleteBuilder();
        Where<DbBeanOrgInfo, String> bWhere = deleteOrgBuilder.where();
        bWhere.in("org_id", orgIds);
        deleteOrgBuilder.delete();

        DeleteBuilder<DbBeanNodeUser, String> deleteNodeUserBuilder = nodeUserDao.deleteBuilder();
        Where<DbBeanNodeUser, String> cWhere = deleteNodeUserBuilder.where();
        cWhere.in("org_id", orgIds);
        deleteNodeUserBuilder.delete();

        DeleteBuilder<DbBeanUserInfo, String> deleteUserBuilder = userDao.deleteBuilder();
        Where<DbBeanUserInfo, String> dWhere = deleteUserBuilder.where();
        dWhere.in("org_id", orgIds);
        deleteUserBuilder.delete();

    }

    @Override
    public void deleteNodesAndUsersWithinOrg(long orgId) throws SQLException {
        // Clears one org's membership data but keeps its org-level nodes (is_org other than 0) and
        // its org table row. Node_user and user rows for the org are removed in full.
        RuntimeExceptionDao<DbBeanNodeInfo, Long> nodeDao = getDao();
        RuntimeExceptionDao<DbBeanNodeUser, String> nodeUserDao = getNodeUserDao();
        RuntimeExceptionDao<DbBeanUserInfo, String> userDao = getUserDao();
        if (nodeDao == null || nodeUserDao == null || userDao == null) {
            throw new SQLException("dao is null");
        }
        DeleteBuilder<DbBeanNodeInfo, Long> deleteNodeBuilder = nodeDao.deleteBuilder();
        // The is_org = 0 condition limits the node delete to non-org nodes; the org_id condition
        // alone would also remove the org's own tree nodes.
        deleteNodeBuilder.where().eq("org_id", orgId).and().eq("is_org", 0);
        deleteNodeBuilder.delete();

        DeleteBuilder<DbBeanNodeUser, String> deleteNodeUserBuilder = nodeUserDao.deleteBuilder();
        deleteNodeUserBuilder.where().eq("org_id", orgId);
        deleteNodeUserBuilder.delete();

        DeleteBuilder<DbBeanUserInfo, String> deleteUserBuilder = userDao.deleteBuilder();
        deleteUserBuilder.where().eq("org_id", orgId);
        deleteUserBuilder.delete();

    }


    @Override
    public List<DbBeanNodeInfo> getOrgNodeList(List<Long> orgTags, List<Long> orgUserTags, int startIndex, int requestCount) throws SQLException {
        // n is a member node, org is the node its org_id points to, and node_user and user link n
        // to its users. Because these are inner joins, only orgs with at least one linked user
        // appear. Org tags filter the org alias and user tags filter u. Results have one row per
        // org node and are ordered by level ascending.
        RuntimeExceptionDao<DbBeanNodeInfo, Long> nodeDao = getDao();
        if (nodeDao == null) {
            return Collections.emptyList();
        }

        String sql = "";
        String tag_part_sql;
        String userTag_part_sql;
        // The org tags target the alias org, not n, so they filter the organization node rather
        // than the member nodes.
        tag_part_sql = appendTags(orgTags, "org");
        userTag_part_sql = appendTags(orgUserTags, "u");

        // 构造sql语句
        sql = sql + "select org.node_id, org.node_name, org.node_type, org.node_name_py, org.node_name_pinyin, org.seq, org.org_id, org.level ";
        sql = sql + "from node n, node org, node_user nu, user u ";
        sql += "where ";
        sql += "n.org_id = org.node_id and ";
        sql += "n.node_id=nu.node_id and ";
        sql += "nu.user_id=u.user_id ";

        sql += tag_part_sql + userTag_part_sql;
        sql += "group by org.node_id order by org.level asc ";

        // Paging is applied after grouping, so startIndex and requestCount count organizations,
        // not joined rows.
        sql += "limit " + requestCount + " offset " + startIndex;

        GenericRawResults<String[]> orgNodeRawResults = nodeDao.queryRaw(sql);

        List<DbBeanNodeInfo> dataList = new ArrayList<DbBeanNodeInfo>();
        // Positional mapping: 0 node_id, 1 node_name, 2 node_type, 3 node_name_py, 4
        // node_name_pinyin, 5 seq, 6 org_id, 7 level. Org_id and level are parsed as longs.
        for (String[] columnNames : orgNodeRawResults) {
            DbBeanNodeInfo orgNode = new DbBeanNodeInfo();
            orgNode.setNodeId(Long.parseLong(columnNames[0]));
            orgNode.setNodeName(columnNames[1]);
            orgNode.setNodeType(columnNames[2]);
            orgNode.setNodeNamePy(columnNames[3]);
            orgNode.setNodeNamePinyin(columnNames[4]);
            orgNode.setSeq(columnNames[5]);
            orgNode.setOrgId(Long.valueOf(columnNames[6]));
            orgNode.setLevel(Long.parseLong(columnNames[7]));
            dataList.add(orgNode);
        }
        return dataList;
    }

    @Override
    public void insertOrgInfo(DbBeanOrgInfo dbBeanOrgInfo) throws SQLException {
        // Upserts by the org DAO's id; a null bean or a missing DAO makes this a silent no-op.
        RuntimeExceptionDao<DbBeanOrgInfo, String> dao = getOrgDao();

        if (dao != null && dbBeanOrgInfo != null) {
            dao.createOrUpdate(dbBeanOrgInfo);
        }
    }


    @Override
    public List<Long> getOrgIds() throws SQLException {
        // Returns each distinct org_id found in the node table, or an empty list when there are
        // none.
        RuntimeExceptionDao<DbBeanNodeInfo, Long> dao = getDao();

        if (dao == null) {
            return Collections.emptyList();
        }

        QueryBuilder<DbBeanNodeInfo, Long> queryBuilder = dao.queryBuilder();
        // Only org_id is selected, so every other field of the returned beans is unset. Distinct
        // collapses repeats: node rows with org ids 5, 5 and 7 yield [5, 7].
        queryBuilder.selectColumns("org_id").distinct();
        List<DbBeanNodeInfo> node = queryBuilder.query();
        List<Long> orgIds = new ArrayList<Long>();

        if (node != null && !node.isEmpty()) {

            for (DbBeanNodeInfo dbBeanNodeInfo : node) {
                // Null result entries are skipped and not turned into ids.
                if (dbBeanNodeInfo == null) {
                    continue;
                }
                orgIds.add(dbBeanNodeInfo.getOrgId());
            }
        }

        return orgIds;
    }


    @Override
    public List<DbBeanNodeInfo> getOrgsByTags(List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, int startIndex, int requestCount) throws SQLException {
        // Four tag combinations are accepted, and userTags must be non-empty in all of them. Any
        // other combination, such as empty userTags, throws an SQLException with no message. Each
        // branch returns org nodes ordered by node_name_pinyin and paged by startIndex and
        // requestCount.
        RuntimeExceptionDao<DbBeanNodeInfo, Long> nodeDao = getDao();
        if (nodeDao == null) {
            return Collections.emptyList();
        }

        String sql = "";
        String orgTag_part_sql;
        String nodeTag_part_sql;
        String userTag_part_sql;
        // With all three tag lists, users reach an org through a member node n whose org_id is the
        // org. Org, node and user tags each filter their own alias.
        if (!CollectionUtils.isEmpty(orgTags) && !CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
            orgTag_part_sql = appendTags(orgTags, "org");
            nodeTag_part_sql = appendTags(nodeTags, "n");
            userTag_part_sql = appendTags(userTags, "u");
            // SQL
            sql += "select org.node_id, org.node_name, org.node_type, org.node_name_py, org.node_name_pinyin, org.seq, org.org_id, org.level ";
            sql += "from node n, node org, node_user nu, user u ";
            sql += "where n.node_id = nu.node_id and n.org_id = org.node_id and nu.user_id = u.user_id ";
            sql += orgTag_part_sql + nodeTag_part_sql + userTag_part_sql;
            sql += "group by org.node_id ";
            sql += "order by org.node_name_pinyin asc ";
            // 根据分页条件添加的参数
            sql += "limit ";
            sql += requestCount;
            sql += " offset ";
            sql += startIndex;
        } else if (CollectionUtils.isEmpty(orgTags) && !CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
            orgTag_part_sql = "";
            nodeTag_part_sql = appendTags(nodeTags, "n");
            userTag_part_sql = appendTags(userTags, "u");
            // SQL
            sql += "select org.node_id, org.node_name, org.node_type, org.node_name_py, org.node_name_pinyin, org.seq, org.org_id, org.level ";
            sql += "from node n, node org, node_user nu, user u ";
            sql += "where n.node_id = nu.node_id and nu.user_id = u.user_id and n.org_id = org.node_id ";
            sql += orgTag_part_sql + nodeTag_part_sql + userTag_part_sql;
            sql += "group by org.node_id ";
            sql += "order by org.node_name_pinyin asc ";
            // 根据分页条件添加的参数
            sql += "limit ";
            sql += requestCount;
            sql += " offset ";
            sql += startIndex;
        } else if (!CollectionUtils.isEmpty(orgTags) && CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
            orgTag_part_sql = appendTags(orgTags, "org");
            nodeTag_part_sql = "";
            userTag_part_sql = appendTags(userTags, "u");
            // SQL
            sql += "select org.node_id, org.node_name, org.node_type, org.node_name_py, org.node_name_pinyin, org.seq, org.org_id, org.level ";
            sql += "from node org, node_user nu, user u ";
            sql += "where org.node_id = nu.node_id and nu.user_id = u.user_id ";
            sql += orgTag_part_sql + nodeTag_part_sql + userTag_part_sql;
            sql += "group by org.node_id ";
            sql += "order by org.node_name_pinyin asc ";
            // 根据分页条件添加的参数
            sql += "limit ";
            sql += requestCount;
            sql += " offset ";
            sql += startIndex;
        } else if (CollectionUtils.isEmpty(orgTags) && CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
            orgTag_part_sql = "";
            nodeTag_part_sql = "";
            userTag_part_sql = appendTags(userTags, "u");
            // SQL
            sql += "select org.node_id, org.node_name, org.node_type, org.node_name_py, org.node_name_pinyin, org.seq, org.org_id, org.level ";
            sql += "from node org, node_user nu, user u ";
            sql += "where org.node_id = nu.org_id and nu.user_id = u.user_id ";
            sql += orgTag_part_sql + nodeTag_part_sql + userTag_part_sql;
            sql += "group by org.org_id ";
            sql += "order by org.node_name_pinyin asc ";
            // 根据分页条件添加的参数
            sql += "limit ";
            sql += requestCount;
            sql += " offset ";
            sql += startIndex;
        } else {
            throw new SQLException();
        }

        GenericRawResults<String[]> orgNodeRawResults = nodeDao.queryRaw(sql);

        List<DbBeanNodeInfo> dataList = new ArrayList<DbBeanNodeInfo>();
        // Same positional mapping as getOrgNodeList, since every branch selects the same eight
        // columns in the same order.
        for (String[] columnNames : orgNodeRawResults) {
            DbBeanNodeInfo orgNode = new DbBeanNodeInfo();
            orgNode.setNodeId(Long.parseLong(columnNames[0]));
            orgNode.setNodeName(columnNames[1]);
            orgNode.setNodeType(columnNames[2]);
            orgNode.setNodeNamePy(columnNames[3]);
            orgNode.setNodeNamePinyin(columnNames[4]);
            orgNode.setSeq(columnNames[5]);
            orgNode.setOrgId(Long.valueOf(columnNames[6]));
            orgNode.setLevel(Long.parseLong(columnNames[7]));
            dataList.add(orgNode);
        }
        return dataList;
    }

    @Override
    public int getOrgAmountByTags(long orgId, List<Long> orgTags, List<Long> nodeTags, List<Long> userTags) throws SQLException {
        // Counts distinct users for one org given by orgId. The branch rules match getOrgsByTags,
        // but orgTags only choose the branch and never add a filter: no branch calls appendTags on
        // them. Example: only userTags [3] takes the last branch, which joins node_user on
        // org.org_id and filters u by tag 3.
        RuntimeExceptionDao<DbBeanNodeInfo, Long> nodeDao = getDao();
        if (nodeDao == null) {
            return 0;
        }

        String sql = "";
        String nodeTag_part_sql;
        String userTag_part_sql;
        if (!CollectionUtils.isEmpty(orgTags) && !CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
            nodeTag_part_sql = appendTags(nodeTags, "n");
            userTag_part_sql = appendTags(userTags, "u");
            // SQL
            sql += "select count(distinct u.user_id) as user_amount ";
            sql += "from node n, node org, node_user nu, user u ";
            // orgId is written into the SQL text, and the following space keeps it apart from the
            // first appended tag clause.
            sql += "where n.node_id = nu.node_id and n.org_id = org.node_id and nu.user_id = u.user_id and org.node_id = ";
            sql += orgId;
            sql += " ";
            sql += nodeTag_part_sql + userTag_part_sql;
        } else if (CollectionUtils.isEmpty(orgTags) && !CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
            nodeTag_part_sql = appendTags(nodeTags, "n");
            userTag_part_sql = appendTags(userTags, "u");
            // SQL
            sql += "select count(distinct u.user_id) as user_amount ";
            sql += "from node n, node org, node_user nu, user u ";
            sql += "where n.node_id = nu.node_id and nu.user_id = u.user_id and n.org_id = org.node_id and org.node_id = ";
            sql += orgId;
            sql += " ";
            sql += nodeTag_part_sql + userTag_part_sql;
        } else if (!CollectionUtils.isEmpty(orgTags) && CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
            nodeTag_part_sql = "";
            userTag_part_sql = appendTags(userTags, "u");
            // SQL
            sql += "select count(distinct u.user_id) as user_amount ";
            sql += "from node org, node_user nu, user u ";
            sql += "where org.node_id = nu.node_id and nu.user_id = u.user_id and org.node_id = ";
            sql += orgId;
            sql += " ";
            sql += nodeTag_part_sql + userTag_part_sql;
        } else if (CollectionUtils.isEmpty(orgTags) && CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
            nodeTag_part_sql = "";
            userTag_part_sql = appendTags(userTags, "u");
            // SQL
            sql += "select count(distinct u.user_id) as user_amount ";
            sql += "from node org, node_user nu, user u ";
            sql += "where org.org_id = nu.org_id and nu.user_id = u.user_id and org.node_id = ";
            sql += orgId;
            sql += " ";
            sql += nodeTag_part_sql + userTag_part_sql;
        } else {
            throw new SQLException();
        }

        // The mapper turns the single count column into an Integer. A count query without group by
        // returns exactly one row, which get(0) reads below.
        GenericRawResults<Integer> usersRawResults = nodeDao.queryRaw(sql, new RawRowMapper<Integer>() {
            @Override
            public Integer mapRow(String[] columnNames, String[] resultColumns)
                    throws SQLException {
                return Integer.valueOf(resultColumns[0]);
            }
        });
        List<Integer> indexList = usersRawResults.getResults();

        return indexList.get(0);
    }

    @Override
    public List<DbBeanUserInfo> getUsersByTags(long orgId, List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, int startIndex, int requestCount) throws SQLException {
        // Returns distinct users of one org filtered by tags, using the same four-branch rules as
        // getOrgAmountByTags. orgTags again only choose the branch. Results are ordered by
        // nick_name_pinyin and paged by startIndex and requestCount.
        RuntimeExceptionDao<DbBeanNodeInfo, Long> nodeDao = getDao();
        if (nodeDao == null) {
            return Collections.emptyList();
        }

        String sql = "";
        String nodeTag_part_sql;
        String userTag_part_sql;
        if (!CollectionUtils.isEmpty(orgTags) && !CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
            nodeTag_part_sql = appendTags(nodeTags, "n");
            userTag_part_sql = appendTags(userTags, "u");
            // SQL
            sql += "select distinct u.user_id, u.real_name, u.real_name_py, u.real_name_pinyin, u.nick_name, u.nick_name_py, u.nick_name_pinyin, u.org_user_code, u.country_code, u.mobile, ";
            sql += "u.email, u.passport, u.telephone, u.id_card, u.birthday, u.gender, u.is_enable ";
            sql += "from node n, node org, node_user nu, user u ";
            sql += "where n.node_id = nu.node_id and n.org_id = org.node_id and nu.user_id = u.user_id and org.node_id = ";
            sql += orgId;
            sql += " ";
            sql += nodeTag_part_sql + userTag_part_sql;
            // 根据分页条件添加的参数
            sql += "order by u.nick_name_pinyin ";
            sql += "limit ";
            sql += requestCount;
            sql += " offset ";
            sql += startIndex;
        } else if (CollectionUtils.isEmpty(orgTags) && !CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
            nodeTag_part_sql = appendTags(nodeTags, "n");
            userTag_part_sql = appendTags(userTags, "u");
            // SQL
            sql += "select distinct u.user_id, u.real_name, u.real_name_py, u.real_name_pinyin, u.nick_name, u.nick_name_py, u.nick_name_pinyin, u.org_user_code, u.country_code, u.mobile, ";
            sql += "u.email, u.passport, u.telephone, u.id_card, u.birthday, u.gender, u.is_enable ";
            sql += "from node n, node org, node_user nu, user u ";
            sql += "where n.node_id = nu.node_id and nu.user_id = u.user_id and n.org_id = org.node_id and org.node_id = ";
            sql += orgId;
            sql += " ";
            sql += nodeTag_part_sql + userTag_part_sql;
            // 根据分页条件添加的参数
            sql += "order by u.nick_name_pinyin ";
            sql += "limit ";
            sql += requestCount;
            sql += " offset ";
            sql += startIndex;
        } else if (!CollectionUtils.isEmpty(orgTags) && CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
            nodeTag_part_sql = "";
            userTag_part_sql = appendTags(userTags, "u");
            // SQL
            sql += "select distinct u.user_id, u.real_name, u.real_name_py, u.real_name_pinyin, u.nick_name, u.nick_name_py, u.nick_name_pinyin, u.org_user_code, u.country_code, u.mobile, ";
            sql += "u.email, u.passport, u.telephone, u.id_card, u.birthday, u.gender, u.is_enable ";
            sql += "from node org, node_user nu, user u ";
            sql += "where org.node_id = nu.node_id and nu.user_id = u.user_id and org.node_id = ";
            sql += orgId;
            sql += " ";
            sql += nodeTag_part_sql + userTag_part_sql;
            // 根据分页条件添加的参数
            sql += "order by u.nick_name_pinyin ";
            sql += "limit ";
            sql += requestCount;
            sql += " offset ";
            sql += startIndex;
        } else if (CollectionUtils.isEmpty(orgTags) && CollectionUtils.isEmpty(nodeTags) && !CollectionUtils.isEmpty(userTags)) {
            nodeTag_part_sql = "";
            userTag_part_sql = appendTags(userTags, "u");
            // SQL
            sql += "select distinct u.user_id, u.real_name, u.real_name_py, u.real_name_pinyin, u.nick_name, u.nick_name_py, u.nick_name_pinyin, u.org_user_code, u.country_code, u.mobile, ";
            sql += "u.email, u.passport, u.telephone, u.id_card, u.birthday, u.gender, u.is_enable ";
            sql += "from node org, node_user nu, user u ";
            sql += "where org.org_id = nu.org_id and nu.user_id = u.user_id and org.node_id = ";
            sql += orgId;
            sql += " ";
            sql += nodeTag_part_sql + userTag_part_sql;
            // 根据分页条件添加的参数
            sql += "order by u.nick_name_pinyin ";
            sql += "limit ";
            sql += requestCount;
            sql += " offset ";
            sql += startIndex;
        } else {
            throw new SQLException();
        }

        GenericRawResults<String[]> usersRawResults = nodeDao.queryRaw(sql);
        // getResults reads every row into memory at once; the page size bounds how many rows that
        // is.
        List<String[]> indexList = usersRawResults.getResults();

        List<DbBeanUserInfo> dataList = new ArrayList<DbBeanUserInfo>();
        // Positional mapping of the 17 selected columns in select order. user_id is read as a Long
        // and gender and is_enable as Integers; the rest stay strings.
        for (String[] columnNames : indexList) {
            DbBeanUserInfo user = new DbBeanUserInfo();
            user.setUid(Long.valueOf(columnNames[0]));
            user.setRealName(columnNames[1]);
            user.setRealNamePy(columnNames[2]);
            user.setRealNamePinyin(columnNames[3]);
            user.setNickName(columnNames[4]);
            user.setNickNamePy(columnNames[5]);
            user.setNickNamePinyin(columnNames[6]);
            user.setOrgUserCode(columnNames[7]);
            user.setCountryCode(columnNames[8]);
            user.setMobile(columnNames[9]);
            user.setEmail(columnNames[10]);
            user.setPassport(columnNames[11]);
            user.setTelephone(columnNames[12]);
            user.setIdCard(columnNames[13]);
            user.setBirthday(columnNames[14]);
            user.setGender(Integer.valueOf(columnNames[15]));
            user.setIsEnable(Integer.valueOf(columnNames[16]));
            dataList.add(user);
        }
        return dataList;

    }

    /**
     * Builds an OR group of tag matches on the given alias, prefixed with "and" so it can follow
     * an existing where clause. Returns an empty string for null or empty tags. Tags [3, 15] on
     * alias "n" give: and (n.tag_ids like '%,3,%' or n.tag_ids like '%,15,%' ) with a trailing
     * space.
     */
    private String appendTags(List<Long> tags, String tableName) {
        if (tags == null || tags.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        // 查询标签部分的sql
        int size = tags.size();
        for (int i = 0; i < size; i++) {
            // The first tag opens the group with "and (" and later tags join with "or", so a row
            // matches if it carries any listed tag.
            if (i == 0) {
                sb.append("and (");
            } else {
                sb.append("or ");
            }

            // %% in the format becomes a literal %, so the pattern matches the tag wrapped in
            // commas anywhere in tag_ids. This only finds ids that are comma-delimited on both
            // sides, as in ",3,15,".
            sb.append(String.format("%s.tag_ids like '%%,%s,%%' ", tableName, String.valueOf(tags.get(i))));

            // The group closes after the last tag. Every piece ends in a space, so the next SQL
            // fragment can be appended directly.
            if (i == size - 1) {
                sb.append(") ");
            }
        }

        return sb.toString();
    }

    /**
     * 删除所有节点
     */
    @Override
    public void deleteAll() throws SQLException {
        // Empties the node and org tables but leaves node_user and user rows in place. If either
        // DAO is missing, nothing is deleted.
        RuntimeExceptionDao<DbBeanNodeInfo, Long> dao = getDao();
        RuntimeExceptionDao<DbBeanOrgInfo, String> orgDao = getOrgDao();
        if (dao == null | orgDao == null) {
            return;
        }

        DeleteBuilder<DbBeanNodeInfo, Long> nodeDeleteBuilder = dao.deleteBuilder();
        // A delete builder with no where clause removes every row of the table.
        nodeDeleteBuilder.delete();

        DeleteBuilder<DbBeanOrgInfo, String> orgDeleteBuilder = orgDao.deleteBuilder();
        orgDeleteBuilder.delete();

    }
}
