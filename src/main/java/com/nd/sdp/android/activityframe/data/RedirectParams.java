/*
 * A serializable holder of ids and an access type, read and written through public fields with no
 * logic of its own.
 */
package com.nd.sdp.android.activityframe.data;

import java.io.Serializable;

public class RedirectParams implements Serializable {
    public String context_id;//课件id
    public String activity_set_instance_id;//教案id
    public String activity_instance_id; //环节id
    public String node_id;
    public String access_type;//进入环节ACTIVITY_ENTER:首次进入环节;ACTIVITY_CONTINUE:进入已有环节
}
