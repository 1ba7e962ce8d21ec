/*
 * Cascading tree filter whose popup content is a TreeListView. Binding takes the first condition
 * as a TreeFilterCondition and copies its checked leaf into a working NodeWrapper. It then gives
 * the list the root's children and the column count. Taps come back through onItemClick, which can
 * commit a leaf to the condition, report the change and close the popup. The button text shows the
 * condition's result value when it has one.
 */
package com.nd.sdp.android.ele.common.ui.filter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.sdp.android.ele.common.ui.common.AbsConditionView;
import com.nd.sdp.android.ele.common.ui.common.JsonViewFactory;
import com.nd.sdp.android.ele.common.ui.common.OnDropDownListClickListener;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.NodeWrapper;
import com.nd.sdp.android.ele.common.ui.filter.data.TreeFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.view.treefilter.TreeListView;

import java.util.List;

import org.json.JSONObject;

/**
 * 树状级联筛选视图
 */
public class TreeFilterView extends AbsPopupMenuFilterView implements TreeListView.TreeResultListener {

	/**
	 * Kept apart from the superclass condition list and set only by onBindContentView, so it is
	 * null until the first bind with a non-empty list.
	 */
	private TreeFilterCondition condition;

	private TreeListView treeListView;

	/**
	 * Assigned after the superclass constructor, so it is still null while onCreateContentView
	 * runs and must not be used there.
	 */
	private final NodeWrapper tempNodeWrapper;

	private OnDropDownListClickListener clickListener;

	public TreeFilterView(Context context) {
		this(context, null);
	}

	public TreeFilterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TreeFilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		tempNodeWrapper = new NodeWrapper();
	}

	@Override
	public View onCreateContentView() {
		treeListView = new TreeListView(getContext());
		treeListView.setMaxHeight(AndroidUtil.getScreenDimention(getContext())[1] * 2 / 3);
		treeListView.setTreeResultListener(this);
		return treeListView;
	}

	@Override
	public void onBindContentView(View contentView, List<AbsFilterCondition> conditionList) {
		// An empty or null list leaves the previous condition and the list contents as they were.
		if (conditionList == null || conditionList.size() <= 0) {
			return;
		}

		condition = (TreeFilterCondition) conditionList.get(0);
		tempNodeWrapper.setLeafNode(condition.getCheckedLeafNode());

		if (condition.getTreeNode() != null) {
			treeListView.setColumn(condition.getColumNum());
			treeListView.setLeftNodeData(condition.getTreeNode().getChildNodes(), tempNodeWrapper);
		}
	}

	@Override
	public AbsConditionView setJson(String json) {
		// Cleared first, so JSON of another type, or JSON that fails to parse, leaves the view
		// with no condition.
		setCondition(null);
		JSONObject jsonTree;
		try {
			jsonTree = new JSONObject(json);
			if (!TextUtils.isEmpty(getType()) && getType().equalsIgnoreCase(JsonViewFactory.getType(jsonTree))) {
				super.setJson(json);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	@Override
	public String getText() {
		if (condition == null) {
			return super.getText();
		}

		String s = condition.getResultValue();
		return TextUtils.isEmpty(s) ? super.getText() : s;
	}

	@Override
	public void onItemClick(ConditionTreeNode item, boolean isLeaf, int clickPosition) {
		// Commits when the wrapper accepts the node or the node is a leaf; the listener below is
		// told about every tap either way.
		if (tempNodeWrapper.onItemClick(item) || isLeaf) {
			condition.setCheckedLeafNode(item);

			notityFilterChangedByCompoundFilterView(true, false);
			dismissPopupWindow();
		}
		if (clickListener != null) clickListener.onItemClick(clickPosition, item);
	}

	@Override
	public void onDismiss() {
		// Replaces the empty base hook so the tree list is reset before the next open.
		treeListView.resetView();
	}

	public void setDropDownListClickListener(OnDropDownListClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
