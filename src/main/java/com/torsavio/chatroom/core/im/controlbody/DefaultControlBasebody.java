/*
 * Control body whose message holds only a user id and a type, with the command chosen by the
 * caller.
 */
package com.torsavio.chatroom.core.im.controlbody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p><b>Description:</b> 一些MESSAGE中只有简单结构的Body</p>
 */
public class DefaultControlBasebody extends ControlBaseBody {

    private String cmd;
    private String uid;
    private int type;

    /**
     * Leaves uid unset (null) and type 0, for commands that need no user.
     */
    public DefaultControlBasebody(String cmd) {
        super();
        this.cmd = cmd;
    }

    public DefaultControlBasebody(String cmd, String uid, int type) {
        super();
        this.cmd = cmd;
        this.type = type;
        this.uid = uid;
    }

    @Override
    protected String getCmd() {
        return cmd;
    }

    @Override
    protected JSONObject getMessage() {
        JSONObject message = new JSONObject();
        try {
            message.put("user_id", uid);
            message.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }
}
