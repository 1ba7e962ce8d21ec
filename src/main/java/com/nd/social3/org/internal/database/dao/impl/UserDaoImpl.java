/*
 * Stores organisation users and their node memberships with ORMLite, keeping the user table and
 * the node_user relation table in step. Writes go through createOrUpdateWithRelation: it stamps
 * uid and orgId onto the incoming relations, deletes stored relations whose node is no longer
 * listed, upserts the rest and then upserts the user. increase runs that sync for each user, or
 * only strips relations for users that are deleted or disabled. Reads either page the relation
 * table and then load the users with their relations, or run raw SQL across node, node_user and
 * user with an optional tag filter. Most public methods return a neutral value when a DAO they
 * need is missing; deleteUsersWithinOrg throws instead.
 */
package com.nd.social3.org.internal.database.dao.impl;

import android.util.Log;

import androidx.collection.LongSparseArray;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.nd.social3.org.internal.data.DbBeanNodeUser;
import com.nd.social3.org.internal.data.DbBeanUserInfo;
import com.nd.social3.org.internal.database.core.Database;
import com.nd.social3.org.internal.database.dao.OrgBaseDao;
import com.nd.social3.org.internal.database.dao.UserDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserDaoImpl extends OrgBaseDao<DbBeanUserInfo, Long> implements UserDao {

    public UserDaoImpl(RuntimeExceptionDao<DbBeanUserInfo, Long> dao, Database db) {
        super(dao, db);
    }

    /**
     * Looked up through the base class on every call rather than held in a field, so each caller
     * checks it for null before use.
     */
    private RuntimeExceptionDao<DbBeanNodeUser, String> getRelationDao() throws SQLException {
        return getDao(DbBeanNodeUser.class);
    }

    @Override
    public boolean increase(List<DbBeanUserInfo> userInfos) throws SQLException {
        RuntimeExceptionDao<DbBeanUserInfo, Long> dao = getDao();
        RuntimeExceptionDao<DbBeanNodeUser, String> relationDao = getRelationDao();
        if (dao == null || relationDao == null) {
            return false;
        }
        // A null list returns false, the same as missing DAOs, while an empty list returns true
        // with nothing written.
        if (userInfos == null)
            return false;
        // A user marked deleted (isDeleted 1) or disabled (isEnable 0) only loses the relations
        // listed in its own node items. They are matched by the uid and nodeId carried on each
        // item, and the user row itself stays. Any other user goes through the full relation sync.
        for (DbBeanUserInfo itemOrgUserInfo : userInfos) {
            if (itemOrgUserInfo.getIsDeleted() == 1 || itemOrgUserInfo.getIsEnable() == 0) {
                deleteRelation(itemOrgUserInfo.getNodeItems());
            } else {
                createOrUpdateWithRelation(itemOrgUserInfo);
            }
        }
        return true;
    }

    @Override
    public long getUpdateTimeMax() throws SQLException {
        if (getDao() == null) {
            return 0;
        }
        QueryBuilder<DbBeanUserInfo, Long> qb = getDao().queryBuilder();
        // Sorting update_time descending and taking the first row gives the largest value; an
        // empty table yields 0, the same as a missing DAO.
        qb.orderBy("update_time", false);
        DbBeanUserInfo node = qb.queryForFirst();
        if (node != null) {
            return node.getUpdateTime();
        } else
            return 0;
    }

    @Override
    public int deleteById(Long id) throws SQLException {
        if (getRelationDao() == null) {
            return 0;
        }
        // The user's relation rows are removed before the user row so no node_user entry is left
        // pointing at a removed user; the returned count comes only from the base class delete.
        DeleteBuilder<DbBeanNodeUser, String> deleteBuilder = getRelationDao().deleteBuilder();
        deleteBuilder.where().eq("user_id", id);
        deleteBuilder.delete();
        return super.deleteById(id);
    }

    @Override
    public List<DbBeanUserInfo> query(long nodeId, int pageIndex, int pageSize) throws SQLException {
        if (getDao() == null || getRelationDao() == null) {
            return null;
        }
        long start = System.currentTimeMillis();
        QueryBuilder<DbBeanNodeUser, String> qbRelation = getRelationDao().queryBuilder();
        qbRelation.where().eq("node_id", nodeId);
        // Ordering by user_seq and then user_id keeps paging stable when sequence values tie.
        qbRelation.orderBy("user_seq", true);
        qbRelation.orderBy("user_id", true);
        // pageIndex goes straight into offset, so it is a number of rows to skip, not a page
        // number: pageIndex 40 with pageSize 20 returns relation rows 41 to 60.
        qbRelation.offset((long) pageIndex);
        qbRelation.limit((long) pageSize);
        List<DbBeanNodeUser> oldRelations = qbRelation.query();
        if (oldRelations == null) {
            return null;
        }
        List<Long> userIds = new ArrayList<>();
        for (DbBeanNodeUser item : oldRelations) {
            userIds.add(item.getUid());
        }
        // The IN query has no ordering, so the returned users are not re-sorted to the user_seq
        // order of the page.
        List<DbBeanUserInfo> result = getDao().queryBuilder()
                .where().in("user_id", userIds)
                .query();
        if (result != null) {
            for (DbBeanUserInfo item : result) {
                // Each user gets all of its relations across every node, not only the nodeId
                // queried, at the cost of one extra query per user.
                List<DbBeanNodeUser> nodeItems = getRelationDao().queryForEq("user_id", item.getUid());
                item.setNodeItems(nodeItems);
            }
        }
        Log.d("Org", "UserDaoImpl query use time: " + (System.currentTimeMillis() - start));
        return result;
    }

    @Override
    public long getUserCount(long nodeId) throws SQLException {
        long userCount = 0;
        if (getRelationDao() == null) {
            return userCount;
        }
        QueryBuilder<DbBeanNodeUser, String> qbRelation = getRelationDao().queryBuilder();
        qbRelation.where().eq("node_id", nodeId);
        // Counts node_user rows for the node, so a user is counted once per relation row it has
        // there.
        userCount = qbRelation.countOf();
        return userCount;
    }

    @Override
    public boolean createOrUpdateWithRelation(DbBeanUserInfo user) throws SQLException {
        RuntimeExceptionDao<DbBeanUserInfo, Long> dao = getDao();
        RuntimeExceptionDao<DbBeanNodeUser, String> relationDao = getRelationDao();
        if (dao == null || relationDao == null || user == null) {
            return false;
        }
        long userId = user.getUid();
        List<DbBeanNodeUser> newRelations = user.getNodeItems();
        // Stamping uid and orgId onto the incoming relations must come before the lookups below,
        // since getRelation and deleteUsersWithinOrg match relation rows on those columns.
        perfectRelations(user, userId, newRelations);

        List<DbBeanNodeUser> oldRelations = queryRelationForUid(user.getUid());
        // Example: stored nodes 10 and 20 with incoming nodes 20 and 30 give lost node 10. The
        // loop deletes (uid, 10), then node 20 is updated in place and node 30 inserted. A null
        // newRelations list deletes every stored relation of the user.
        LongSparseArray<DbBeanNodeUser> lostRelations = findRelationInvalid(newRelations, oldRelations);
        for (int i = 0, size = lostRelations.size(); i < size; i++) {
            DbBeanNodeUser missRelation = lostRelations.valueAt(i);
            deleteRelation(missRelation.getUid(), missRelation.getNodeId());
        }
        if (newRelations != null) {
            for (DbBeanNodeUser item : newRelations) {
                createOrUpdateRelation(item);
            }
        }
        // The user row is written only after its relations have been synced.
        getDao().createOrUpdate(user);
        return true;
    }

    @Override
    public DbBeanNodeUser getRelation(long uid, long nodeId) throws SQLException {
        if (getRelationDao() == null) {
            return null;
        }
        QueryBuilder<DbBeanNodeUser, String> qb = getRelationDao().queryBuilder();
        qb.where().eq("user_id", uid).and().eq("node_id", nodeId);
        return qb.queryForFirst();
    }

    @Override
    public List<DbBeanNodeUser> queryRelationForUid(long uid) throws SQLException {
        if (getRelationDao() == null) {
            return null;
        }
        QueryBuilder<DbBeanNodeUser, String> qb = getRelationDao().queryBuilder();
        qb.where().eq("user_id", uid);
        return qb.query();
    }

    @Override
    public boolean deleteRelation(long uid, long nodeId) throws SQLException {
        if (getRelationDao() == null) {
            return false;
        }
        DeleteBuilder<DbBeanNodeUser, String> deleteBuilder = getRelationDao().deleteBuilder();
        deleteBuilder.where().eq("user_id", uid).and().eq("node_id", nodeId);
        // True only when exactly one row was removed; no match, or several rows for the same pair,
        // gives false.
        return deleteBuilder.delete() == 1;
    }

    @Override
    public boolean deleteRelation(List<DbBeanNodeUser> nodeItems) throws SQLException {
        if (getRelationDao() == null) {
            return false;
        }
        // A null or empty list returns false; otherwise the result is true however many of the
        // deletes matched.
        if (nodeItems == null || nodeItems.isEmpty()) {
            return false;
        }
        for (DbBeanNodeUser nodeItem : nodeItems) {
            deleteRelation(nodeItem.getUid(), nodeItem.getNodeId());
        }
        return true;
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdateRelation(DbBeanNodeUser item) throws SQLException {
        if (getRelationDao() == null) {
            // Without the relation DAO or an item, a status reporting neither create nor update
            // and zero changed lines is returned.
            return new Dao.CreateOrUpdateStatus(false, false, 0);
        }
        if (item == null) {
            return new Dao.CreateOrUpdateStatus(false, false, 0);
        }
        // Copying the stored row's id onto the item makes createOrUpdate update that row by id
        // instead of inserting a second row for the same user and node pair.
        DbBeanNodeUser oldItem = getRelation(item.getUid(), item.getNodeId());
        if (oldItem != null) {
            item.setId(oldItem.getId());
        }
        return getRelationDao().createOrUpdate(item);
    }

    @Override
    public List<DbBeanUserInfo> getUserList(List<Long> tagIds, long currentNodeId, int offset, int limit, boolean isOrgNode) throws SQLException {
        if (getRelationDao() == null) {
            return Collections.emptyList();
        }
        String tagsSqlAdd = appendTags(tagIds);

        // isOrgNode picks whether currentNodeId is matched against the node id itself or against
        // org_id, which spans every node of that org. distinct collapses a user found in several
        // matched nodes, and limit and offset apply after ordering by user_id.
        String sql = "select distinct u.user_id, u.real_name, u.real_name_py, u.real_name_pinyin, u.nick_name, u.nick_name_py, u.nick_name_pinyin, u.org_user_code, u.country_code, mobile, u.email, passport, u.telephone, u.id_card, u.birthday, u.gender, u.is_enable " +
                "from node n, node_user nu, user u where " + (isOrgNode ? "n.node_id = " : "n.org_id = ") + currentNodeId + " and n.node_id = nu.node_id and nu.user_id = u.user_id " +
                tagsSqlAdd +
                "order by u.user_id asc limit " +
                limit +
                " offset " +
                offset;
        Log.e("SQLTest", "sql = " + sql);
        List<DbBeanUserInfo> userItemInfoList = new ArrayList<>();
        GenericRawResults<String[]> list = getRelationDao().queryRaw(sql);
        for (String[] data : list.getResults()) {
            DbBeanUserInfo userItemInfo = new DbBeanUserInfo();
            // Columns are read by position, so the indexes here must follow the select list above;
            // index 9 is mobile and 11 is passport, the two columns selected without the u.
            // prefix.
            userItemInfo.setUid(Long.valueOf(data[0]));
            userItemInfo.setRealName(data[1]);
            userItemInfo.setRealNamePy(data[2]);
            userItemInfo.setRealNamePinyin(data[3]);
            userItemInfo.setNickName(data[4]);
            userItemInfo.setNickNamePy(data[5]);
            userItemInfo.setNickNamePinyin(data[6]);
            userItemInfo.setOrgUserCode(data[7]);
            userItemInfo.setCountryCode(data[8]);
            userItemInfo.setMobile(data[9]);
            userItemInfo.setEmail(data[10]);
            userItemInfo.setPassport(data[11]);
            userItemInfo.setTelephone(data[12]);
            userItemInfo.setIdCard(data[13]);
            userItemInfo.setBirthday(data[14]);
            // Integer.valueOf throws NumberFormatException if gender or is_enable comes back null.
            userItemInfo.setGender(Integer.valueOf(data[15]));
            userItemInfo.setIsEnable(Integer.valueOf(data[16]));
            userItemInfoList.add(userItemInfo);
        }
        return userItemInfoList;
    }

    @Override
    public int getOrgUserAmount(List<Long> tagIds, long currentNodeId, boolean isOrgNode) throws SQLException {
        if (getRelationDao() == null) {
            return 0;
        }
        String tagsSqlAdd = appendTags(tagIds);
        // Uses the same join and tag filter as getUserList without paging, so this count matches
        // the rows getUserList can page through.
        String sql = "select count(distinct u.user_id) as useramount from node n, node_user nu,user u where " + (isOrgNode ? "n.node_id = " : "n.org_id = ") + currentNodeId + " and n.node_id=nu.node_id and nu.user_id=u.user_id " +
                tagsSqlAdd;
        Log.e("SQLTest", "sql = " + sql);
        GenericRawResults<Integer> list = getRelationDao().queryRaw(sql, new RawRowMapper<Integer>() {
            @Override
            public Integer mapRow(String[] strings, String[] strings2) throws SQLException {
                // The second array holds the row values. The count query yields a single row,
                // which get(0) below reads.
                return Integer.valueOf(strings2[0]);
            }
        });
        return list.getResults().get(0);
    }

    @Override
    public void deleteUsersWithinOrg(long orgId) throws SQLException {
        if (getDao() == null || getRelationDao() == null) {
            // Unlike the other methods, this one throws when a DAO is missing, so the caller
            // learns that nothing was deleted.
            throw new SQLException("dao is null");
        }

        DeleteBuilder<DbBeanUserInfo, Long> userDeleteBuilder = getDao().deleteBuilder();
        userDeleteBuilder.where().eq("org_id", orgId);
        userDeleteBuilder.delete();

        DeleteBuilder<DbBeanNodeUser, String> relationDeleteBuilder = getRelationDao().deleteBuilder();
        // Relations are matched on their own org_id column, which perfectRelations fills from the
        // user's orgId.
        relationDeleteBuilder.where().eq("org_id", orgId);
        relationDeleteBuilder.delete();
    }

    private String appendTags(List<Long> tagIds) {
        if (tagIds == null || tagIds.isEmpty()) {
            // No tags means no extra filter clause is added.
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int index = 0, size = tagIds.size(); index < size; index++) {
            if (index == 0) {
                sb.append("and (");
            } else {
                sb.append("or ");
            }
            // %% yields a literal %, so tag id 3 becomes u.tag_ids like '%,3,%', which matches
            // only when 3 sits between commas in tag_ids. Ids [3, 7] give and (u.tag_ids like
            // '%,3,%' or u.tag_ids like '%,7,%' ) with a trailing space before the next clause.
            String tagSql = String.format("u.tag_ids like '%%,%s,%%' ", String.valueOf(tagIds.get(index)));
            sb.append(tagSql);
            if (index == size - 1) {
                sb.append(") ");
            }
        }
        return sb.toString();
    }

    /**
     * 找出老数据中不在新数据里的关系（按 nodeId 比较）
     */
    private LongSparseArray<DbBeanNodeUser> findRelationInvalid(List<DbBeanNodeUser> newRelations, List<DbBeanNodeUser> oldRelations) {
        LongSparseArray<DbBeanNodeUser> lostRelations = new LongSparseArray<DbBeanNodeUser>();
        LongSparseArray<DbBeanNodeUser> joinedRelations = new LongSparseArray<DbBeanNodeUser>();

        if (oldRelations != null) {
            for (DbBeanNodeUser item : oldRelations) {
                // Keyed by nodeId, so several stored rows for the same node keep only the last
                // one; deleteRelation still removes every row for that uid and node pair.
                lostRelations.put(item.getNodeId(), item);
            }
        }
        if (newRelations != null) {
            for (DbBeanNodeUser item : newRelations) {
                joinedRelations.put(item.getNodeId(), item);
                // Removing each incoming nodeId leaves only the stored nodes that the new list no
                // longer names.
                lostRelations.remove(item.getNodeId());
            }
        }
        return lostRelations;
    }

    private void perfectRelations(DbBeanUserInfo user, long uid, List<DbBeanNodeUser> nodeItems) {
        if (nodeItems == null) {
            return;
        }
        for (DbBeanNodeUser item : nodeItems) {
            // The uid argument overwrites whatever uid each item carried, so every incoming
            // relation is tied to this user.
            item.setUid(uid);
            item.setOrgId(user.getOrgId());
        }
    }


    @Override
    public void deleteAll() throws SQLException {
        if (getDao() == null || getRelationDao() == null) {
            return;
        }
        DeleteBuilder<DbBeanUserInfo, Long> userDeleteBuilder = getDao().deleteBuilder();
        // A delete builder with no where clause removes every row in the table.
        userDeleteBuilder.delete();

        DeleteBuilder<DbBeanNodeUser, String> relationDeleteBuilder = getRelationDao().deleteBuilder();
        relationDeleteBuilder.delete();
    }
}
