/*
 * Stores per-user badge records in an ORM table through a DAO that the constructor obtains, and
 * applies insert, delete or add operations built from a map. Each record's key is
 * "<userId>,<badgeId>", so every lookup, write and count is limited to the current user.
 * queryForId reads one record but treats the settings-app entry as missing when its saved version
 * differs from the running version. countRows counts how many of a given set of badges should show
 * a dot, which is what the tab controller uses to decide visibility.
 */
package com.nd.pbl.pblcomponent.base.badge;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.nd.pbl.pblcomponent.base.util.PackageUtil;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.orm.OrmDatabaseHelper;
import com.nd.smartcan.frame.orm.OrmHandler;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 挂件数据管理层
 * */
public class BudgeDb {

    /** 消息 dao 操作实例 */
    private RuntimeExceptionDao<BudgeInfo, String> dao = null;   

    /**
     * Gets the shared ORM helper and initializes OrmHandler with the context only when no helper
     * exists yet, then registers BudgeInfo to obtain its DAO; the constructor declares
     * SQLException, so callers must handle a failed registration.
     */
    public BudgeDb(Context context) throws SQLException {
        OrmDatabaseHelper helper = OrmHandler.getOrmDatabaseHelper();

        if (helper == null) {
            OrmHandler.initialize(context);
            helper = OrmHandler.getOrmDatabaseHelper();
        }        
        dao = helper.registerOrmClass(BudgeInfo.class);
    }
    
    /**
     * 按照 挂件id 分类查询数据
     * @param badgeId
     */
    public BudgeInfo queryForId(String badgeId) {
		// Both setters rebuild the key from user id and badge id, so after the two calls the key
		// is complete, e.g. user 7 and badge "x" give "7,x".
		BudgeInfo info = new BudgeInfo();
        info.setUser_id(URLParam.getUserId());
        info.setBadge_id(badgeId);
		BudgeInfo curInfo = dao.queryForSameId(info);
		// "设置"应用只在同一个版本生效一次，升级后缓存失效
		if("cmp://com.nd.social.appsetting/appsetting".equals(badgeId) && curInfo != null && PackageUtil.getVersionName() != null) {
			// When the running version name is null, this check is skipped and the stored row is
			// returned unchanged.
			boolean isThisVersion = PackageUtil.getVersionName().equals(curInfo.getVersion_name());
			curInfo = isThisVersion ? curInfo : null;
		}
		
		return curInfo;        
    }

    /**
     * 保存信息，id相同时将会覆盖
     * @param info
     */
    public void createOrUpdate(BudgeInfo info) {
        dao.createOrUpdate(info);
    }
    
    /**
     * 从数据库中删除挂件数据信息 
     */
    public Integer deleteById(BudgeInfo info) {
        return dao.deleteById(info.getId());
    }
    
    
    /**
     * 往消息列表中添加一条消息，并更新总的消息数
     */
    public void add(BudgeInfo info) {
        // Only the stored row's type is checked: a stored type 1 row with count 3 plus an incoming
        // count of 2 saves 5; otherwise the incoming row overwrites the stored one as it is.
        BudgeInfo curInfo = dao.queryForSameId(info);

        //当前为数字消息
        if(curInfo != null && curInfo.getBadge_type() == 1) {
            //增量操作时，只对数字消息有效
            info.setBadge_message(info.getBadge_message() + curInfo.getBadge_message());      
        }
               
        createOrUpdate(info);
    }
    
    /**
     *  使用 Map 创建 BudgeInfo 对象，根据 badge_operator 属性值 对其进行更新操作
     * @return 数据库操作后，返回 BudgeInfo 对象的 badge_id 属性。 
     */
    public String operator(Map map) {
        BudgeInfo info = BudgeInfo.from(map);

        // A null operator and any unrecognised value both reach the default branch and save like
        // insert; the badge id is returned even after a delete so callers can still notify
        // listeners.
        String operator = info.getBadge_operator() == null ? "" : info.getBadge_operator();
        switch (operator) {
		case "insert":
			createOrUpdate(info);
			break;
		case "delete":
			deleteById(info);
			break;
		case "add":
			add(info);
			break;
		default:
			createOrUpdate(info);
			break;
		}
        return info.getBadge_id();
    }
    
    /**
     * 统计指定数据需要展示小红点的行数，返回给调用者
     */
    public long countRows(List<String> badgeIds) {
        QueryBuilder<BudgeInfo, String> queryBuilder = null;
        List<String> ids = new ArrayList<>();

        long userId = URLParam.getUserId();
        for (String badgeId: badgeIds) {
            // Ids are built like BudgeInfo's primary key, so the IN clause matches rows of the
            // current user only.
            ids.add(BudgeInfo.createId(userId, badgeId));
        }

        try {
            queryBuilder = dao.queryBuilder();
            // (数字消息且个数大于0) 或 (无数字消息，且不是"设置"应用或为当前版本)，并限定在指定id范围内
			queryBuilder.where().eq("badge_type", 1).gt("badge_message", 0)
            			.and(2).eq("badge_type", 0)
            			.ne("badge_id", "cmp://com.nd.social.appsetting/appsetting").eq("version_name", PackageUtil.getVersionName()).or(2)
            			.and(2).or(2).in("id", ids).and(2);
            return queryBuilder.countOf();
        } catch (SQLException e) {
            String errorMsg = e.getMessage();
            Logger.w(BudgeDb.class, "countRows SQLException: " + errorMsg);
            e.printStackTrace();
        }

        // A failed query is logged and counted as zero, so the caller sees it as no badges to
        // show.
        return 0;
    }
}
