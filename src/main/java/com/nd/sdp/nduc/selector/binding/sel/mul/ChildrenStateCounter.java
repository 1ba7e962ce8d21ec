/*
 * Derives a parent's aggregate state from its children's states by tallying them into a fresh
 * StateCount and then testing the tallies in a fixed order. getNodeStateOfSelLeaf classifies
 * children by their ItemTree subtype and can leave load-more rows out of the total.
 * getNodeStateOfSelNode tallies every child's own state and also the node state of
 * ItemTreeNodeSelMulNode children. Both methods return 6 when CollectionUtils reports the list
 * empty.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeLeaf;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.other.ItemTreeLoadMore;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.List;

public class ChildrenStateCounter {
    public static int getNodeStateOfSelLeaf(List<ItemTree> list, boolean isSearchMollerMode) {
        if (CollectionUtils.isEmpty(list)) {
            return 6;
        }

        // 统计各子项状态的数量，据此推算结点状态
        StateCount stateCount = new StateCount();
        // size starts as the full child count and may shrink in search mode; every equality test
        // below compares the tallies against this adjusted total.
        int size = list.size();

        for (ItemTree item : list) {
            int state = item.getState();

            if (item instanceof ItemTreeNode) {
                stateCount.nodeCount++;

                // Node states 8 and 7 both count as unloaded. Each node lands in at most one
                // tally, and any other node state, such as 2, is counted only in nodeCount.
                if (state == 8 || state == 7) {
                    stateCount.nodeCountOfUnload++;
                    continue;
                }
                if (state == 6) {
                    stateCount.nodeCountOfNonLeaf++;
                    continue;
                }
                if (state == 1) {
                    stateCount.nodeCountOfAllChildrenChecked++;
                    continue;
                }
                if (state == 4) {
                    stateCount.nodeCountOfSomeChildrenChecked++;
                }
            } else if (item instanceof ItemTreeLeaf) {
                stateCount.leafCount++;
                // Each leaf also lands in at most one tally, so none of the sums below can count a
                // child twice.
                if (state == 1) {
                    stateCount.leafCountOfChecked++;
                    continue;
                }
                if (state == 2) {
                    stateCount.leafCountOfUnchecked++;
                    continue;
                }
                if (state == 3) {
                    stateCount.leafCountOfCheckedNonCancelable++;
                    continue;
                }
                if (state == 4) {
                    stateCount.leafCountOfNonChecked++;
                }
            } else if (item instanceof ItemTreeLoadMore) {
                // Outside search mode, a load-more row stays in size without matching any tally,
                // so the 6, 8 and 1 results below cannot be reached while such a row is present.
                if (isSearchMollerMode) {
                    --size; // 搜索结果模式下，不统计“加载更多”
                }
            }
        }

        // Tested first: if every counted child is a node in state 6 or a leaf in state 3 or 4, the
        // result is 6. For example, [node 6, leaf 4] gives 1+1+0 == 2, so 6.
        if (stateCount.nodeCountOfNonLeaf
                + stateCount.leafCountOfNonChecked
                + stateCount.leafCountOfCheckedNonCancelable == size) { // 再不可选中
            return 6;
        } else if (stateCount.nodeCountOfNonLeaf
                + stateCount.nodeCountOfUnload
                + stateCount.leafCountOfNonChecked
                + stateCount.leafCountOfCheckedNonCancelable == size) {
            // Reached when unloaded nodes (7 or 8) appear alongside only those same kinds of
            // children. For example, [node 8, leaf 4] gives 0+1+1+0 == 2, so 8.
            return 8;
        }

        // Result 1 when every counted child is checked (node 1 or leaf 1) or in one of the states
        // already skipped above. For example, [leaf 1, leaf 3, node 6] sums to 3 == size. An
        // unloaded node, a node in state 4 or a leaf in state 2 blocks this result.
        if (stateCount.nodeCountOfAllChildrenChecked
                + stateCount.leafCountOfChecked
                + stateCount.nodeCountOfNonLeaf
                + stateCount.leafCountOfCheckedNonCancelable
                + stateCount.leafCountOfNonChecked == size) {
            return 1;
        }

        // Otherwise the result is 2 if no child is checked or partly checked, and 4 if at least
        // one is. For example, [leaf 1, leaf 2] gives 4 and [leaf 2, node 7] gives 2; a leaf in
        // state 3 does not count, so [leaf 3, leaf 2] gives 2.
        if (stateCount.nodeCountOfAllChildrenChecked
                + stateCount.leafCountOfChecked
                + stateCount.nodeCountOfSomeChildrenChecked == 0) {
            return 2;
        } else {
            return 4;
        }
    }

    /**
     * Unlike the leaf variant, every child's own getState value goes into the leafCount* tallies
     * whatever its type, and ItemTreeNodeSelMulNode children also add their node state to the
     * nodeCount* tallies. Load-more rows are never subtracted from count.
     */
    public static int getNodeStateOfSelNode(List<ItemTree> list) {
        if (CollectionUtils.isEmpty(list)) {
            return 6;
        }

        StateCount stateCount = new StateCount();
        for (ItemTree item : list) {
            int state = item.getState();
            if (state == 2) {
                stateCount.leafCountOfUnchecked++;
            } else if (state == 1) {
                stateCount.leafCountOfChecked++;
            } else if (state == 3) {
                stateCount.leafCountOfCheckedNonCancelable++;
            } else if (state == 4) {
                stateCount.leafCountOfNonChecked++;
            }

            // Own-state tallies and node-state tallies are independent, so one child can appear in
            // both, for example own state 4 with node state 8.
            if (item instanceof ItemTreeNodeSelMulNode) {
                stateCount.nodeCount++;

                int nodeState = ((ItemTreeNodeSelMulNode) item).getNodeStated().get();
                if (nodeState == 8
                        || nodeState == 7) {
                    stateCount.nodeCountOfUnload++;
                    continue;
                }
                if (nodeState == 6) {
                    stateCount.nodeCountOfNonLeaf++;
                    continue;
                }
                if (nodeState == 1) {
                    stateCount.nodeCountOfAllChildrenChecked++;
                    continue;
                }
                if (nodeState == 4) {
                    stateCount.nodeCountOfSomeChildrenChecked++;
                }
            } else if (item instanceof ItemTreeLeafSelMulNode) {
                stateCount.leafCount++;
            }
        }

        int count = list.size();

        // Result 6 needs every child's own state to be 4 and every child to be an
        // ItemTreeNodeSelMulNode whose node state is 7 or 8.
        if (stateCount.leafCountOfNonChecked == count
                && stateCount.nodeCountOfUnload == count) {
            return 6;
        }

        // Result 8 widens the node states to 6, 7 or 8, still with every own state 4. For example,
        // two children with own state 4 and node states 6 and 8 give 1+1 == 2.
        if (stateCount.leafCountOfNonChecked == count
                && stateCount.nodeCountOfNonLeaf
                + stateCount.nodeCountOfUnload == count) {
            return 8;
        }

        // Result 1 needs every own state to be 1, 3 or 4, and every ItemTreeNodeSelMulNode child
        // to have node state 1 or 6. A list with no such children passes the second half as 0 ==
        // 0.
        if (stateCount.leafCountOfChecked
                + stateCount.leafCountOfNonChecked + stateCount.leafCountOfCheckedNonCancelable == count
                && stateCount.nodeCountOfAllChildrenChecked + stateCount.nodeCountOfNonLeaf == stateCount.nodeCount) {
            return 1;
        }

        // Otherwise the result is 2 when no own state is 1 and no node state is 1 or 4, and 4
        // otherwise; an own state of 3 on its own does not produce 4.
        if (stateCount.leafCountOfChecked == 0 && stateCount.nodeCountOfAllChildrenChecked
                + stateCount.nodeCountOfSomeChildrenChecked == 0) {
            return 2;
        } else {
            return 4;
        }
    }

    /**
     * Package-visible counters; each method call fills its own new instance, so separate calls
     * never share tallies.
     */
    public static class StateCount {
        int leafCount;
        int leafCountOfChecked;
        int leafCountOfUnchecked;
        int leafCountOfCheckedNonCancelable;
        int leafCountOfNonChecked;
        int nodeCount;
        int nodeCountOfAllChildrenChecked;
        int nodeCountOfSomeChildrenChecked;
        int nodeCountOfUnload;
        int nodeCountOfNonLeaf;
    }
}
