/*
 * Builds a room control message that reports an audience member's charging for a broadcast. The
 * header gets the room id and sender uid on top of the base fields. The message carries the uid,
 * broadcast id, platform, start time and resource list.
 */
package com.torsavio.chatroom.core.im.controlbody;

import com.alibaba.fastjson.JSON;
import com.torsavio.chatroom.core.im.bean.ReportChargeResources;

import java.util.ArrayList;
import java.util.HashMap;

public class AudienceBroadcastRoomReportChargingBody extends RoomControlBaseBody {

    /**
     * Always sent as the string "1"; no setter changes it.
     */
    private int plat = 1;

    /* header关键参数 */
    private String from_uid;
    private String roomid;
    private String cmd;

    /* message动态变化关键参数 */
    private String hid;
    private long begin_time;
    private ReportChargeResources resources;

    /* 可以在这里定义key */
    public static final String KEY_MAP_UID = "uid";                 // 观众的Uid
    public static final String KEY_MAP_PLAT = "plat";
    public static final String KEY_MAP_HID = "hid";                 // 广播ID
    public static final String KEY_MAP_BEGIN_TIME = "begin_time";
    public static final String KEY_MAP_RESOURCES = "resources";


    public AudienceBroadcastRoomReportChargingBody(String cmd, String roomid, String from_uid, long begin_time, String hid, ReportChargeResources resources) {
        this.cmd = cmd;
        this.roomid = roomid;
        this.hid = hid;
        this.from_uid = from_uid;
        this.begin_time = begin_time;
        this.resources = resources;
    }

    @Override
    protected String getCmd() {
        return cmd;
    }

    @Override
    HashMap<String, String> getHeadSupplementMap() {
        HashMap<String, String> map = new HashMap<>();

        map.put("liveroom_id", roomid);
        map.put("from_uid", from_uid);

        return map;
    }

    @Override
    HashMap<String, String> getMessageMap() {

        HashMap<String, String> map = new HashMap<>();

        map.put(KEY_MAP_UID, from_uid);
        map.put(KEY_MAP_HID, hid);
        map.put(KEY_MAP_PLAT, String.valueOf(plat));
        // Sent as decimal text, so 1500 becomes "1500".
        map.put(KEY_MAP_BEGIN_TIME, String.valueOf(begin_time));


        // Message map values are strings, so fastjson serializes the list into a JSON array string
        // rather than a nested array. A null wrapper or a null list gives "[]".
        if (this.resources != null && this.resources.resourceList != null) {
            map.put(KEY_MAP_RESOURCES, JSON.toJSONString(this.resources.resourceList));
        }else{
            //没有资源时传空数组
            map.put(KEY_MAP_RESOURCES, JSON.toJSONString(new ArrayList<>()));
        }

        return map;
    }
}
