package com.nd.cloudatlas.persist.sqlite;

import com.nd.cloudatlas.data.vtrack.BindingEvent;

import java.util.List;

/**
 * 可视化埋点事件绑定的数据库存取
 */
public interface IVTrackDao {

    long insertBindingEvent(BindingEvent event);

    int insertBindingEvents(List<BindingEvent> events);

    int clearBindingEvents();

    List<BindingEvent> queryBindingEvents();

    boolean isBindingEventExist(BindingEvent event);
}
