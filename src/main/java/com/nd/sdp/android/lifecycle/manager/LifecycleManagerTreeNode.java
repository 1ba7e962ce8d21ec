package com.nd.sdp.android.lifecycle.manager;

import java.util.Set;

/**
 * The managers of the child fragments under a manager's fragment.
 */
public interface LifecycleManagerTreeNode {
    Set<LifecycleManager> getDescendants();
}
