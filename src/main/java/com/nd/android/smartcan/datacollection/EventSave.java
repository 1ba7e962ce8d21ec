package com.nd.android.smartcan.datacollection;

import com.nd.android.smartcan.datacollection.help.EventInfo;

import java.util.Deque;

/**
 * 事件保存: stores the events of a trace, oldest first. The deque is the saver's own; events it
 * leaves in it are dropped.
 */
public interface EventSave {
    void save(Deque<EventInfo> infos);
}
