/*
 * Tri-state checkbox logic for a tree node whose state is derived from its children. When children
 * finish loading or a child changes, the node recounts through ChildrenStateCounter and applies
 * the result via NodeState. It then calls its parent's onChildCheckedChanged, so the change climbs
 * through every ancestor of this type. A click first pushes the requested state down the whole
 * subtree, then takes its own recount and refreshes all lists.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import androidx.databinding.ObservableInt;

import com.nd.sdp.nduc.base.util.ClickUtils;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.interfaces.INode;
import com.nd.sdp.nduc.selector.binding.sel.NodeState;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.List;

/**
 * 组织树节点上有CheckBox，以及对应的状态变化逻辑.
 * <p>
 * {@link ItemTreeNodeSelMulLeafWithOrg}   机构树
 * {@link ItemTreeNodeSelMulLeafWithOrgNotOrg}   机构树（非机构视角）
 * {@link ItemTreeNodeSelMulLeafWithNode}  机构树下的部门
 */
public abstract class ItemTreeNodeSelMulLeaf<T> extends ItemTreeNode<T> implements INode {

	/** 节点的CheckBox状态. */
	protected NodeState mNodeState = new NodeState(7);

	/**
	 * Package-private, so subclasses must live in this package.
	 */
	ItemTreeNodeSelMulLeaf() {
	}

	/**
	 * 当自己的子节点CheckBox状态有变化时，更新自己的CheckBox状态
	 */
	void onChildCheckedChanged() {
		// Before loading there is nothing to count, so neither this node nor its ancestors change.
		if (!mLoaded) {
			return;
		}

		if (CollectionUtils.isEmpty(mChildItemTree)) {
			return;
		}

		int state = countNodeState();
		setCheckedStateIfAllowed(state);
		notifyParentAfterChangingState();
	}

	/**
	 * 根据子节点的CheckBox状态，来对应自己的CheckBox状态
	 */
	protected int countNodeState() {
		return ChildrenStateCounter.getNodeStateOfSelLeaf(mChildItemTree, mAllChildrenLoaded);
	}

	/**
	 * 各种类型的节点加载完子节点后，刷新自己的CheckBox状态
	 *
	 * @param childItemTree 子节点数据
	 */
	@Override
	protected void onChildrenLoaded(List<ItemTree> childItemTree) {
		int state;
		// A loaded node without children gets 6, the value refreshNodeState also uses for that
		// case.
		if (CollectionUtils.isEmpty(childItemTree)) {
			state = 6;
		} else {
			state = countNodeState();
		}
		setCheckedStateIfAllowed(state);
		notifyParentAfterChangingState();
	}

	/** 在自己的状态因子节点状态变化或子节点加载好时，更新父节点的状态 */
	private void notifyParentAfterChangingState() {
		ItemTreeNode parent = getParent();
		// Propagation stops at a parent of another type or a null parent, since instanceof is
		// false for null.
		if (parent instanceof ItemTreeNodeSelMulLeaf) {
			((ItemTreeNodeSelMulLeaf) parent).onChildCheckedChanged();
		}
	}

	/**
	 * 由外部点击条目，手动修改该节点的CheckBox状态
	 */
	public void onClickChildrenChecked() {
		if (!ClickUtils.isAllowClick()) {
			return;
		}

		int newState;
		int currentState = this.mNodeState.getState();
		// State 2 becomes 1 only if the listener allows checking, 1 and 4 both become 2, and any
		// other state ignores the click.
		if (currentState == 2) {
			if (!getSelectorContext().getOnCheckedStateListener().canChecked()) {
				return;
			}
			newState = 1;
		} else if (currentState == 1 || currentState == 4) {
			newState = 2;
		} else {
			return;
		}

		// The stored value is this node's recount after its children changed, for example 4 when a
		// leaf refused checking, not necessarily the requested one; parents are not recounted on
		// this path.
		newState = setNewState(newState);
		getSelectorContext().refreshAllList();
		ClickUtils.reset();
	}

	private int setNewState(int newState) {
		newState = notifyChildrenBeforeChangingState(newState);
		newState = setCheckedStateIfAllowed(newState);
		return newState;
	}

	/** 在手动改变自己的状态后，通知所有子树更新CheckBox状态 */
	private int notifyChildrenBeforeChangingState(int newState) {
		int currentState = this.mNodeState.getState();
		// States 7, 6 and 8 leave the subtree untouched and keep the current state.
		if (currentState == 7 ||
				currentState == 6 ||
				currentState == 8) {
			return currentState;
		}

		for (ItemTree itemTree : mChildItemTree) {
			if (itemTree instanceof ItemTreeNodeSelMulLeaf) {
				ItemTreeNodeSelMulLeaf leaf = ((ItemTreeNodeSelMulLeaf) itemTree);
				// Nested nodes update their own subtrees before recounting, so the deepest levels
				// settle first.
				int state = leaf.notifyChildrenBeforeChangingState(newState);
				leaf.setCheckedStateIfAllowed(state);

			} else if (itemTree instanceof ItemTreeLeafSelMulLeaf) {
				// A refused check returns 4 at once and leaves the remaining children unchanged.
				if (newState == 1 &&
						!getSelectorContext().getOnCheckedStateListener().canChecked()) {
					return 4;
				}
				ItemTreeLeafSelMulLeaf itemTree_Checked = (ItemTreeLeafSelMulLeaf) itemTree;
				itemTree_Checked.setCheckedStateByExternal(newState, true, false);
			}
		}

		newState = ChildrenStateCounter.getNodeStateOfSelLeaf(mChildItemTree, mAllChildrenLoaded);
		return newState;

	}

	/**
	 * 在所有数据都重新加载完成后，更新整个树的CheckBox状态
	 */
	void refreshNodeState() {
		int currentState = this.mNodeState.getState();
		int newState;
		if (!mLoaded) {
			newState = 7;
		} else if (CollectionUtils.isEmpty(mChildItemTree)) {
			newState = 6;
		} else {
			// Child nodes are refreshed before the recount below, so it sees their new states.
			for (ItemTree itemTree : mChildItemTree) {
				if (itemTree instanceof ItemTreeNodeSelMulLeaf) {
					((ItemTreeNodeSelMulLeaf) itemTree).refreshNodeState();
				}
			}
			newState = countNodeState();
		}

		if (newState != currentState) {
			mNodeState.setStateIfAllowed(newState);
		}

	}

	/**
	 * 改变自己CheckBox状态逻辑
	 *
	 * @see #countNodeState()
	 */
	protected int setCheckedStateIfAllowed(int newState) {
		return mNodeState.setStateIfAllowed(newState);
	}

	public ObservableInt getCheckBoxState() {
		return this.mNodeState.getStateObservable();
	}

	@Override
	public int getState() {
		return mNodeState.getState();
	}

}
