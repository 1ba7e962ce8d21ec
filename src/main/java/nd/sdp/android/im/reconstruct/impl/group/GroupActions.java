/*
 * Pairs a group with the action names it supports. Both are fixed at construction.
 */
package nd.sdp.android.im.reconstruct.impl.group;

import java.io.Serializable;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

/**
 * 群组管理行为
 *
 */

public class GroupActions implements Serializable {

    private final Group mGroup;

    /**
     * The list is stored as passed in, not copied, so later changes by the caller show through.
     */
    private final List<String> mSupportActions;

    public GroupActions(Group group, List<String> supportActions) {
        mGroup           = group;
        mSupportActions  = supportActions;
    }
}
