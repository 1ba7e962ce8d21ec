/*
 * Keeps a map from node id to check state and keeps it consistent across a tree whose shape it
 * reads only through the NodeCheckStateDataIter. Setting a node first stores its own state, then
 * walks up its ancestors, then walks down its descendants. Going up, each parent is recomputed
 * from its children. Going down, every descendant gets the same state in breadth-first order. Ids
 * with no entry read as uncheck everywhere. getTopLevelSelIds reduces the checked ids to the
 * highest checked ancestor of each chain.
 */
package com.nd.android.mycontact.bean;

import com.nd.android.mycontact.inter.NodeCheckStateDataIter;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class NodeCheckStateCollection<T> {

    /**
     * Only nodes that have been set hold entries; checkState turns a missing id into uncheck.
     */
    private Map<Long, CheckNodeState> mNodeStateMap = new HashMap<Long, CheckNodeState>();
    private NodeCheckStateDataIter<T> mNodeDataIter;

    public NodeCheckStateCollection(NodeCheckStateDataIter nodeDataIter) {
        mNodeDataIter = nodeDataIter;
    }

    public void setNodeCheck(long nodeId, boolean checked) {

        // The node's own entry is stored before the parents are recomputed, so the sibling
        // comparison in checkFatherState already sees the new state.
        mNodeStateMap.put(nodeId, checked ? CheckNodeState.check : CheckNodeState.uncheck);

        recalculateFathers(nodeId, checked);
        recalculateSons(nodeId, checked);
    }

    /**
     * Fills in only a node with no entry yet and leaves any existing state alone. A father state
     * of check gives check; soncheck or uncheck gives uncheck.
     */
    public void setNodeCheckByFatherWhenNodeUnreach(CheckNodeState state, long nodeId) {
        CheckNodeState nodeState = mNodeStateMap.get(nodeId);
        if (nodeState == null) {
            if (state == CheckNodeState.check) {
                mNodeStateMap.put(nodeId, CheckNodeState.check);
            } else {
                mNodeStateMap.put(nodeId, CheckNodeState.uncheck);
            }
        }
    }

    /**
     * Overwrites any state except check, so a checked node stays checked. For example, a node
     * holding soncheck with father state uncheck becomes uncheck.
     */
    public void setNodeCheckByFather(CheckNodeState state, long nodeId) {
        CheckNodeState nodeState = mNodeStateMap.get(nodeId);
        if (nodeState == null || nodeState != CheckNodeState.check) {
            if (state == CheckNodeState.check) {
                mNodeStateMap.put(nodeId, CheckNodeState.check);
            } else {
                mNodeStateMap.put(nodeId, CheckNodeState.uncheck);
            }
        }
    }

    private void recalculateFathers(long nodeId, boolean checked) {
        T nodeCs = mNodeDataIter.getParent(nodeId);
        if (nodeCs == null) {
            return;
        }

        CheckNodeState fatherState = checkFatherState(nodeCs);

        if (fatherState == null) {
            return;
        }

        // Stops at the root, at a parent with no sons (computed state null), or at the first
        // parent whose stored state already equals the computed one, since nothing above it can
        // change.
        while (nodeCs != null && fatherState != null
                && checkState(mNodeDataIter.getId(nodeCs)) != fatherState) {
            mNodeStateMap.put(mNodeDataIter.getId(nodeCs), fatherState);
            nodeCs = mNodeDataIter.getParent(nodeCs);
            fatherState = checkFatherState(nodeCs);
        }
    }

    /**
     * 根据子节点的状态，计算父节点的状态
     */
    private CheckNodeState checkFatherState(T father) {
        if (father == null) {
            return null;
        }
        // Starts from the first son's state and switches to soncheck on the first son that
        // differs. Sons check, check give check; sons check, uncheck give soncheck. No sons gives
        // null.
        CheckNodeState finalState = null;
        List<T> sons = mNodeDataIter.getSons(father);
        if (sons != null && sons.size() != 0) {
            finalState = checkState(mNodeDataIter.getId(sons.get(0)));
            for (T son : sons) {
                if (finalState != checkState(mNodeDataIter.getId(son))) {
                    finalState = CheckNodeState.soncheck;
                    break;
                }
            }
        } else {
            Logger.e("checkFatherState", mNodeDataIter.getId(father) + " is no sons");
        }

        return finalState;
    }

    private void recalculateSons(long id, boolean checked) {
        CheckNodeState state = checked ? CheckNodeState.check : CheckNodeState.uncheck;

        // Breadth-first queue of ids whose children still need the new state.
        Queue<Long> queue = new LinkedList<Long>();

        queue.offer(id);

        while (queue.size() > 0) {
            id = queue.poll();

            List<T> nodesCS = mNodeDataIter.getSonsByPid(id);
            if (nodesCS == null || nodesCS.isEmpty()) {
                continue;
            }

            for (T nodeCs : nodesCS) {
                long nodeId = mNodeDataIter.getId(nodeCs);
                // A son already in the target state is neither rewritten nor queued, so its own
                // subtree is not visited.
                if (checkState(nodeId) == state) {
                    continue;
                }
                mNodeStateMap.put(nodeId, state);
                queue.offer(nodeId);
            }
        }

    }

    /**
     * 获取选中栏目列表的顶层的列表，只需要将第一层的作为参数，构造节点树即可
     */
    public ArrayList<Long> getTopLevelSelIds() {
        // Ids already climbed from, so no chain is walked or reported twice.
        Set<Long> alreadyInIds = new HashSet<>();
        ArrayList<Long> list = new ArrayList<>();

        for (Map.Entry<Long, CheckNodeState> entry : mNodeStateMap.entrySet()) {
            if (entry.getValue() != CheckNodeState.check) {
                continue;
            }
            long nodeId = entry.getKey();
            if (alreadyInIds.contains(nodeId)) {
                continue;
            }
            // Climbs while the parent is checked and reports the topmost checked id. Example:
            // checked A with checked child B; starting at B it climbs to A and adds A, and later
            // entry A is skipped.
            while (true) {
                alreadyInIds.add(nodeId);
                T nodeCs = mNodeDataIter.getParent(nodeId);
                if (nodeCs == null || checkState(mNodeDataIter.getId(nodeCs)) != CheckNodeState.check) {
                    list.add(nodeId);
                    break;
                } else if (alreadyInIds.contains(mNodeDataIter.getId(nodeCs))) {
                    // Reaching an id from an earlier climb means that chain's top was already
                    // added.
                    break;
                } else {
                    nodeId = mNodeDataIter.getId(nodeCs);
                }
            }

        }

        return list;
    }

    public CheckNodeState checkState(long nodeId) {
        CheckNodeState state = mNodeStateMap.get(nodeId);
        if (state == null) {
            return CheckNodeState.uncheck;
        }
        return state;
    }

    public void copyToMap(Map<Long, CheckNodeState> map) {
        // Copies every stored entry, uncheck and soncheck included; ids never set are not written.
        map.putAll(mNodeStateMap);
    }

}
