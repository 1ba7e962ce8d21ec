/*
 * Builds the room control message that starts a stream, with the command passed in at construction
 * rather than fixed.
 */
package com.torsavio.chatroom.core.im.controlbody;

import java.util.HashMap;

/**
 * <h2>开始生产流的body</h2>
 */

public class BroadcastRoomLivingStartBody extends RoomControlBaseBody {

    /* header关键参数 */
    private String from_uid;
    private String roomid;
    private String sessionid;
    /**
     * Returned as the command name by getCmd.
     */
    private String cmp;


    public BroadcastRoomLivingStartBody(String cmp, String from_uid, String roomid, String sessionid) {
        this.cmp = cmp;
        this.roomid = roomid;
        this.sessionid = sessionid;
        this.from_uid = from_uid;
    }

    @Override
    protected String getCmd() {
        return cmp;
    }

    /**
     * Adds the room, session and sender ids to the header. The room id is repeated in the message
     * under roomid.
     */
    @Override
    public HashMap<String, String> getHeadSupplementMap() {
        HashMap<String, String> map = new HashMap<>();

        map.put("liveroom_id", roomid);
        map.put("sessionid", sessionid);
        map.put("from_uid", from_uid);

        return map;
    }

    @Override
    public HashMap<String, String> getMessageMap() {

        HashMap<String, String> map = new HashMap<>();

        map.put("roomid", roomid);

        return map;
    }
}
