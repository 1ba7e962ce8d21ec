/*
 * Maps a group's join-request policy value to the action class that handles it. Each call builds a
 * new instance, so every caller gets its own action to use and later release.
 */
package com.nd.module_im.group.impl.joinRequest;

import com.nd.sdp.im.common.utils.reflect.ReflectUtils;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;

public class GroupJoinRequestFactory {

    private static Map<Integer, Class<? extends IGroupJoinAction>> mJoinActions =
            new HashMap<Integer, Class<? extends IGroupJoinAction>>();
    static{
        // -1 is a key outside the policy enum and maps to the action that opens the group chat
        // directly.
        mJoinActions.put(-1, SelfGroupAction.class);
        mJoinActions.put(GroupJoinRequestPolicy.AUTOMATIC_GRANT.getValue(), AutoGrantAction.class);
        mJoinActions.put(GroupJoinRequestPolicy.AUTOMATIC_REJECT.getValue(), AutoRejectAction.class);
        mJoinActions.put(GroupJoinRequestPolicy.MANUAL_GRANT.getValue(), ManualGrantAction.class);
        mJoinActions.put(GroupJoinRequestPolicy.NEW_POLICY_NEED.getValue(), NewJoinAction.class);
    }

    /**
     * 获取具体的处理方式
     */
    public static IGroupJoinAction getRequest(int joinPolicyValue) {
        IGroupJoinAction joinRequest = null;

        // An unknown policy value finds no class, and the method then returns null, so callers
        // must check the result.
        Class<? extends IGroupJoinAction> groupJoinActionClass = mJoinActions.get(joinPolicyValue);

        if (groupJoinActionClass != null) {
            // Instances are built by reflection from the no-argument constructor, so every mapped
            // class needs one.
            joinRequest = (IGroupJoinAction) ReflectUtils.createNoArgumentInstanceFromClass(groupJoinActionClass);
        }

        return joinRequest;

    }



}
