/*
 * Holds collected records in five insertion-ordered linked lists: login history, session status,
 * events, errors and device snapshots. The getters hand out the live lists rather than copies, so
 * anything added through them lands directly in this object. Value equality, hashing and size all
 * span the five lists together.
 */
package com.nd.cloudatlas.data;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class CollectedData {

    private final List<LoginHis> loginHisList = new LinkedList<LoginHis>();
    private final List<SessionStatus> sessionList = new LinkedList<SessionStatus>();
    private final List<Event> eventList = new LinkedList<Event>();
    private final List<Error> errorList = new LinkedList<Error>();
    private final List<DeviceInfo> deviceList = new LinkedList<DeviceInfo>();

    public List<LoginHis> getLoginHisList() {
        return loginHisList;
    }

    public List<SessionStatus> getSessionList() {
        return sessionList;
    }

    public List<Event> getEventList() {
        return eventList;
    }

    public List<Error> getErrorList() {
        return errorList;
    }

    public List<DeviceInfo> getDeviceList() {
        return deviceList;
    }
    /**
     * Walks the login history in order and copies each entry whose session id matches into a new
     * list; the entries themselves are shared, not cloned. TextUtils.equals treats two nulls as
     * equal, so a null argument returns the entries that have no session id, and no match yields
     * an empty list.
     */
    public List<LoginHis> getLoginHisListBySessionId(String sessionId) {
        Iterator<LoginHis> iterator = loginHisList.listIterator();
        List<LoginHis> loginHisListBySessionId=new LinkedList<LoginHis>();
        while(iterator.hasNext()){
            LoginHis loginHis=iterator.next();
            if(TextUtils.equals(loginHis.getSessionId(),sessionId)){
                loginHisListBySessionId.add(loginHis);
            }
        }
        return loginHisListBySessionId;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CollectedData)) return false;

        CollectedData that = (CollectedData) other;

        // Lists compare element by element in order, so the same records added in a different
        // order make two instances unequal.
        if (!sessionList.equals(that.sessionList)) return false;
        if (!loginHisList.equals(that.loginHisList)) return false;
        if (!eventList.equals(that.eventList)) return false;
        if (!errorList.equals(that.errorList)) return false;
        return deviceList.equals(that.deviceList);

    }

    @Override
    public int hashCode() {
        int result = sessionList.hashCode();
        result = 31 * result + loginHisList.hashCode();
        result = 31 * result + eventList.hashCode();
        result = 31 * result + errorList.hashCode();
        result = 31 * result + deviceList.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CollectedData{" +
                "sessionList=" + sessionList +
                ", loginHisList=" + loginHisList +
                ", eventList=" + eventList +
                ", errorList=" + errorList +
                ", deviceList=" + deviceList +
                '}';
    }

    /**
     * Total record count over all five lists, e.g. 2 sessions, 1 login and 3 events give 6.
     */
    public int size() {
        int result = 0;
        result += sessionList.size();
        result += loginHisList.size();
        result += eventList.size();
        result += errorList.size();
        result += deviceList.size();
        return result;
    }

}
