/*
 * Moves collected event records into the database. save drains the whole deque, copies each
 * non-null EventInfo into an EventBean, and inserts the batch through a DAO created on the first
 * call. The insert is skipped when the stored trace log count is above 10000, and database errors
 * are only logged.
 */
package com.nd.smartcan.content;

import com.nd.android.smartcan.datacollection.EventSave;
import com.nd.android.smartcan.datacollection.help.EventInfo;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.dao.EventBeanOrmDao;
import com.nd.smartcan.content.model.EventBean;
import com.nd.smartcan.content.utils.Utils;

import java.sql.SQLException;
import java.util.Deque;
import java.util.LinkedList;

public class EventSaveImpl implements EventSave {
    private EventBeanOrmDao mOrmDao = null;

    @Override
    public void save(Deque<EventInfo> infos) {
        // The DAO is created lazily and kept for later calls.
        if(null == mOrmDao) {
            mOrmDao = new EventBeanOrmDao();
        }

        if (!infos.isEmpty()) {
            EventBean event;
            EventInfo info;
            final LinkedList<EventBean> list = new LinkedList<EventBean>();
            // Polling empties the caller's deque even when the batch is later skipped or fails, so
            // those events are not kept anywhere.
            while (!infos.isEmpty()) {
                info = infos.poll();
                if (info != null) {
                    event = new EventBean();
                    event.setEventName(info.getEventName());
                    event.setTraceName(info.getTraceName());
                    event.setType(info.getType());
                    event.setExtendInfo(info.getExtendInfo());
                    event.setCurrentTimeMillis(info.getCurrentTimeMillis());
                    list.add(event);
                }
            }

            try {
                long count = Utils.getCsLogTraceDataCount();
                // The limit is inclusive: at 10000 stored rows the batch is still inserted, at
                // 10001 it is dropped and logged.
                if(count <= 10000) {
                    mOrmDao.insert(list, true);
                } else {
                    Logger.d("DataCollectionHandler", "异常日志超过10000条，不做入库处理");
                }
            } catch (SQLException e) {
                // On failure the batch is lost; no exception reaches the caller.
                Logger.w("DataCollectionHandler", "消息插入数据库异常" + e.getMessage());
            }
        }
    }
}
