/*
 * Persists AnnounceJsonBean rows through the ORM, each record identified by its namespace and name
 * pair. The static helpers each create a fresh DAO and look rows up with a namespace plus name
 * query map. They then insert, update or read the first match. Other helpers list local-h5 rows or
 * empty the announce_json table with raw SQL.
 */
package com.nd.smartcan.appfactory.Config.dao;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.OrmDao;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 自动修补版本信息的DAO层
 *
 */
public class AnnounceJsonBeanOrmDao extends OrmDao<AnnounceJsonBean, Integer>{

	private static final String TAG = "AnnounceJsonBeanOrmDao";
	/**
	 * 添加或更新内容
	 *
	 * @param announceJsonBeans 要保存的组件信息列表
	 */
	public static void InsertOrUpdate( List<AnnounceJsonBean> announceJsonBeans ){
		// A null list is ignored. For each bean, an existing row is updated only when the new bean
		// has a non-blank host and is otherwise left untouched; a missing row is inserted.
		if ( announceJsonBeans == null ){
			return;
		}
		//逐条判断数据库是否有，没有则创建，否则仅修改相关特殊属性
		AnnounceJsonBeanOrmDao announceJsonBeanDao = new AnnounceJsonBeanOrmDao();

		for ( AnnounceJsonBean announceJsonBean : announceJsonBeans ){
			Map<String, Object> queryMap = new HashMap<String, Object>();
			queryMap.put("namespace", announceJsonBean.getNamespace());
			queryMap.put("name", announceJsonBean.getName());
			List<AnnounceJsonBean> list = announceJsonBeanDao.query(queryMap);
			// A failed query, or a null first row below, ends the whole call, so later beans in
			// the list are not written.
			if ( list == null ){
				return;
			}
			Iterator<AnnounceJsonBean> iterator = list.iterator();
			if ( iterator.hasNext() ){
				AnnounceJsonBean oldAnnounceJsonBean = iterator.next();
				if ( oldAnnounceJsonBean == null ){
					Logger.e("TAG", "announceJsonBean in db is null");
					return;
				}
				//仅当新的bean带有host时才更新
				if ( announceJsonBean.getHost() != null && announceJsonBean.getHost().trim().length() != 0 ){
					// The update reuses the stored id so it replaces that row, and it keeps the
					// stored updatetime rather than the incoming one.
					announceJsonBean.setId( oldAnnounceJsonBean.getId() );
					//保留数据库中的更新时间
					announceJsonBean.setUpdatetime(oldAnnounceJsonBean.getUpdatetime());
					announceJsonBeanDao.update( announceJsonBean );
				}
				continue;
			}

			announceJsonBeanDao.insert( announceJsonBean );
		}
	}

	/**
	 * 获取所有本地H5组件信息
	 * @return list of AnnounceJsonBean
	 */
	public static List<AnnounceJsonBean> getAllLocalH5(){
		// Matches the type column against the local-h5 literal, the same value as
		// ComponentJsonBean.LOCAL_H5.
		return new AnnounceJsonBeanOrmDao().query("type", "local-h5");
	}

	/**
	 * 更新特定组件的版本状态
	 *
	 * @param bean 要更新的包含版本状态号的bean
	 */
	public static void updateVersionStatus(AnnounceJsonBean bean) {
		String namespace = bean.getNamespace();
		String name = bean.getName();

		if (namespace == null || name == null) {
			Logger.w(TAG, "updateVersionStatus时，namespace/ name 不能为空！");
			return;
		}
		AnnounceJsonBeanOrmDao dao = new AnnounceJsonBeanOrmDao();

		Map<String, Object> queryMap = new HashMap<String, Object>();
		queryMap.put("namespace", namespace);
		queryMap.put("name", name);
		List<AnnounceJsonBean> list = dao.query(queryMap);
		if (list == null) {
			Logger.w(TAG, "updateVersionStatus时，查询失败:" + namespace + "." + name);
			return;
		}

		// Only the first matching row gets the new version status and updatetime. With no match,
		// the given bean is inserted as a new row.
		for (AnnounceJsonBean announceJsonBean : list) {
			announceJsonBean.setVersion_status(bean.getVersion_status());
			announceJsonBean.setUpdatetime(bean.getUpdatetime());
			dao.update(announceJsonBean);
			//只处理第一条记录
			return;
		}

		dao.insert(bean);
	}

	/**
	 * 获取特定组件API信息
	 *
	 * @param namespace 命名空间
	 * @param name 组件名称
	 */
	public static AnnounceJsonBean getAnnounceJsonBean(String namespace, String name) {
		if (namespace == null || name == null) {
			Logger.w(TAG, "getAnnounceJsonBean时，namespace/ name 不能为空！");
			return null;
		}
		AnnounceJsonBeanOrmDao dao = new AnnounceJsonBeanOrmDao();

		Map<String, Object> queryMap = new HashMap<String, Object>();
		queryMap.put("namespace", namespace);
		queryMap.put("name", name);
		List<AnnounceJsonBean> list = dao.query(queryMap);
		if (list == null) {
			Logger.w(TAG, "getAnnounceJsonBean时，数据库中为该h5组件的记录:" + namespace + "." + name);
			return null;
		}
		// Returns the first match, or null when the query finds nothing.
		for (AnnounceJsonBean bean : list) {
			return bean;
		}
		return null;
	}

	/**
	 * 清空表
	 */
	public static void clear(){
        new AnnounceJsonBeanOrmDao().executeRaw("delete from announce_json");
    }
}
