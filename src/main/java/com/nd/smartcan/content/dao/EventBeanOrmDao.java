package com.nd.smartcan.content.dao;

import com.nd.smartcan.content.model.EventBean;
import com.nd.smartcan.frame.dao.OrmDao;

/**
 * 数据采集事件（dataCollectionTable）的数据库访问
 */
public class EventBeanOrmDao extends OrmDao<EventBean, Integer> {
}
