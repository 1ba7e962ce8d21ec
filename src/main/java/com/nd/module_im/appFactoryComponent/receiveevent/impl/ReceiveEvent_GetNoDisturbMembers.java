/*
 * Returns the uris of the members of a group conversation whose policies mark them as no-disturb.
 * getNoDisturbMembers takes the conversation id from the parameters or, failing that, from the
 * local group found by gid. getNoDisturbGroupMembers fetches member policies through
 * EntityGroupCom and filters them. The reply holds the uri list under the key nd, and that list
 * may be empty.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.entityGroup.EntityGroupCom;
import nd.sdp.android.im.core.entityGroup.EntityGroupMember;
import nd.sdp.android.im.core.entityGroup.EntityGroupMemberPolicies;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

public class ReceiveEvent_GetNoDisturbMembers extends ReceiveEvent_Base {

    private static final String CHECK_NO_DISTURB = "getNoDisturbMembers";

    public ReceiveEvent_GetNoDisturbMembers() {
        super(CHECK_NO_DISTURB, CHECK_NO_DISTURB, false);
    }

    private MapScriptable getNoDisturbMembers(Context contetx, MapScriptable par) {
        if (par == null) {
            Logger.w("imComponent", "checkNoDisturb par is null or empty");
            return null;
        }

        if (par.isEmpty()) {
            Logger.w("imComponent", "checkNoDisturb par is null or empty");
            return null;
        }

        Logger.i("imComponent", "checkNoDisturb par="+par.toString());
        try {
            // conversationId wins when present; gid is read only when it is absent.
            Object conversationId = par.get("conversationId");
            if (conversationId != null) {
                return getNoDisturbGroupMembers(conversationId.toString());
            }

            // A missing gid makes toString throw, and the catch below turns that into a null
            // reply; a gid with no local group also ends in null.
            String gid = par.get("gid").toString();
            Group group = MyGroups.getInstance().getLocalGroupByGid(StringUtils.getLong(gid));
            if (group != null) {
                return getNoDisturbGroupMembers(group.getConvid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable par) {
        return getNoDisturbMembers(context, par);
    }

    private MapScriptable getNoDisturbGroupMembers(String conversationId)
    {
        MapScriptable ndMapScrip = new MapScriptable();
        List<String> usersNoDisturb = new ArrayList<String>();
        // The list is put into the map before it is filled, so later additions appear in the
        // reply. A ResourceException still returns the map with whatever was collected.
        ndMapScrip.put("nd", usersNoDisturb);

        try {
            EntityGroupMemberPolicies group = EntityGroupCom.getEntityGroupMemberPolicies(conversationId, 0, 0);
            if (group != null) {
                List<EntityGroupMember> entityGroupMembers = group.getGroupMembers();
                for (EntityGroupMember egm :entityGroupMembers) {

                    if (egm != null) {
                        // A member counts as no-disturb when its policies contain "nd" or "ND";
                        // null members are skipped.
                        if (egm.getPolicies().contains("nd") || egm.getPolicies().contains("ND")){
                            usersNoDisturb.add(egm.getUri());
                        }
                    }
                }
            }
        } catch (ResourceException e) {
            e.printStackTrace();
        }

        return ndMapScrip;
    }
}
