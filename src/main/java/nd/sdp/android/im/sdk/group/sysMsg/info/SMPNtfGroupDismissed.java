/*
 * Handles the group-dismissed notice: it runs the shared removal path and then broadcasts an event
 * carrying the gid as a string to other components; unlike the base, these messages are stored.
 */
package nd.sdp.android.im.sdk.group.sysMsg.info;

import com.nd.sdp.android.proxylayer.eventProxy.EventProxy;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.sdk.group.sysMsg.base.BaseSMPGroupMemerExit;

public class SMPNtfGroupDismissed extends BaseSMPGroupMemerExit {

    public final static String Command = "NTF_GRP_DISMISSED";

    private static final String Event_Dismissed = "im_event_group_dismissed";

    @Override
    public void procSelfBusiness() {
        super.procSelfBusiness();
    }

    @Override
    protected void onRemoveGroup(long gid) {
        super.onRemoveGroup(gid);
        // The event is sent after the base cleanup and after the main-thread notice is scheduled,
        // e.g. gid 42 sends {gid: "42"}.
        notifyOtherComponentGroupDismissed(gid);
    }

    private void notifyOtherComponentGroupDismissed(long gid) {
        Map<String, String> data = new HashMap<>();
        data.put("gid", "" + gid);
        EventProxy.sendEvent(GroupCore.getContext(), Event_Dismissed, data);
    }

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public boolean needStore() {
        return true;
    }
}
