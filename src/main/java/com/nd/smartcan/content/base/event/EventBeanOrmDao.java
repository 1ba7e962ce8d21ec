package com.nd.smartcan.content.base.event;

import com.nd.smartcan.frame.dao.OrmDao;

/**
 * 内容服务SDK日志事件（CsLogTable）的数据库访问
 */
public class EventBeanOrmDao extends OrmDao<EventBean, Integer> {
}
