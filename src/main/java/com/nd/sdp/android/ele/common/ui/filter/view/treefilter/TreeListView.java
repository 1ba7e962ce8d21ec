/*
 * Cascading picker over a ConditionTreeNode tree: the left list holds top-level nodes, a left
 * click fills the center with that node's children, and in three-column mode a center click fills
 * the right list. All three adapters share one NodeWrapper for checked state and send clicks back
 * here, where the column is identified by the RecyclerView the click came from. curLeftPosition
 * and curCenterPosition let repeat clicks on the same row be skipped. Results reach
 * TreeResultListener with the node, whether the choice is final, and the clicked column.
 * setLeftNodeData supplies the wrapper the adapters need before any rows bind.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.treefilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.NodeWrapper;

import java.util.ArrayList;
import java.util.List;

public class TreeListView extends LinearLayout implements OnTreeItemClickListener {
    private Context context;
    private RecyclerView rvLeft;
    private RecyclerView rvCenter;
    private RecyclerView rvRight;

    private TreeFilterAdapter leftAdapter;
    private TreeFilterAdapter centerAdapter;
    private TreeFilterAdapter rightAdapter;

    /**
     * -1 means nothing handled yet. curCenterPosition stores the center index of the last handled
     * center click under the current left item.
     */
    private int curLeftPosition = -1;
    /**
     * Reset to -1 whenever a new left row is handled, so the first center click under it is always
     * processed.
     */
    private int curCenterPosition = -1;

    private static final int TWO_COLUMNS = 2;
    private static final int THREE_COLUMNS = 3;
    // 控件展示的是两列还是三列
    private int column = TWO_COLUMNS;
    private TreeResultListener refreshListener;
    private NodeWrapper nodeWrapper;
    /**
     * Zero or below means no height cap.
     */
    private int maxHeight;
    private View vRightLine;

    public TreeListView(Context context) {
        super(context);
        init(context);
    }

    public TreeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TreeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.ele_sort_filter_cmp_tree_list_view, this);
        rvLeft = (RecyclerView) view.findViewById(R.id.rv_tree_left);
        rvCenter = (RecyclerView) view.findViewById(R.id.rv_tree_center);
        rvRight = (RecyclerView) view.findViewById(R.id.rv_tree_right);
        vRightLine = view.findViewById(R.id.tree_line);
        initRecycleView(rvLeft, rvCenter, rvRight);
        leftAdapter = new TreeFilterAdapter(context);
        centerAdapter = new TreeFilterAdapter(context);
        rightAdapter = new TreeFilterAdapter(context);
        leftAdapter.setChangeItemBg(true);
        rvLeft.setAdapter(leftAdapter);
        rvCenter.setAdapter(centerAdapter);
        rvRight.setAdapter(rightAdapter);

        leftAdapter.setItemClickListener(this);
        centerAdapter.setItemClickListener(this);
        rightAdapter.setItemClickListener(this);
    }

    private void initRecycleView(RecyclerView... recyclerViews) {
        for (RecyclerView rv : recyclerViews) {
            rv.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (maxHeight > 0) {
            // Once the view measures taller than maxHeight, its height is pinned to maxHeight
            // through layout params, so the parent must supply LinearLayout params.
            if (maxHeight < getMeasuredHeight()) {
                LayoutParams layoutParams = (LayoutParams) getLayoutParams();
                layoutParams.height = maxHeight;
                setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 设置左侧数据
     */
    public void setLeftNodeData(List<ConditionTreeNode> leftNodes, NodeWrapper nodeWrapper) {
        this.nodeWrapper = nodeWrapper;
        leftAdapter.setData(leftNodes);
        // Each adapter's setNodeWrapper rebinds and re-arms its one-off init click for the first
        // checked row.
        setNodeWrapper(nodeWrapper, leftAdapter, centerAdapter, rightAdapter);
        initScrollPosition(leftNodes, nodeWrapper);
        if (nodeWrapper != null && nodeWrapper.isEmpty()) {
            // With an empty wrapper the layout is always two-column: changeLayout(false) also
            // takes the two-column branch through the isEmpty check, and only the center
            // background mode differs.
            changeLayout(column == TWO_COLUMNS ? true : false);
        }
    }

    private void setNodeWrapper(NodeWrapper nodeWrapper, TreeFilterAdapter... adapters) {
        for (TreeFilterAdapter adapter : adapters) {
            adapter.setNodeWrapper(nodeWrapper);
        }
    }

    /**
     * 初始化时设置滚动位置
     */
    private void initScrollPosition(List<ConditionTreeNode> leftNodes, NodeWrapper nodeWrapper) {
        // leftNodes must be non-null; an empty list or an empty wrapper just scrolls the left list
        // to the top.
        if (nodeWrapper == null || nodeWrapper.isEmpty() || leftNodes.size() == 0) {
            //滚动到所有的位置即可
            rvLeft.scrollToPosition(0);
        } else {
            int leftPosition = getPositionOfCheck(leftNodes, nodeWrapper);
            rvLeft.scrollToPosition(leftPosition);
            // Index 0 also means nothing checked, so a checked node at left index 0 leaves the
            // center and right lists unscrolled.
            if (leftPosition != 0) {
                List<ConditionTreeNode> centerNodes = leftNodes.get(leftPosition).getChildNodes();
                int centerPosition = getPositionOfCheck(centerNodes, nodeWrapper);
                rvCenter.scrollToPosition(centerPosition);
                if (centerPosition != 0) {
                    List<ConditionTreeNode> rightNodes = centerNodes.get(centerPosition).getChildNodes();
                    int rightPosition = getPositionOfCheck(rightNodes, nodeWrapper);
                    rvRight.scrollToPosition(rightPosition);
                }
            }
        }
    }

    // 返回列表中第一个选中节点的位置，没有则为0
    private int getPositionOfCheck(List<ConditionTreeNode> centerNodes, NodeWrapper nodeWrapper) {
        // nodeWrapper must be non-null here; the only caller checks this first.
        if (centerNodes.size() == 0) {
            return 0;
        }
        for (int i = 0; i < centerNodes.size(); i++) {
            if (nodeWrapper.isNodeChecked(centerNodes.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 当前数据是否影响布局变化
     */
    private boolean changePosition(ConditionTreeNode node) {
        // Leaf and all nodes always count as a change, so clicking them again is handled rather
        // than skipped.
        return node.getChildNodes().size() == 0 || node.isAll();
    }

    /**
     * 设置展示列数，取值限定在2到3之间
     */
    public void setColumn(int column) {
        if (column < TWO_COLUMNS) {
            column = TWO_COLUMNS;
        }
        // For example, 1 becomes 2, 5 becomes 3, and 3 stays 3.
        this.column = column > THREE_COLUMNS ? THREE_COLUMNS : column;
    }

    private void changeLayout(boolean isTwoColumn) {
        LayoutParams left = (LayoutParams) rvLeft.getLayoutParams();
        LayoutParams center = (LayoutParams) rvCenter.getLayoutParams();
        centerAdapter.setChangeItemBg(!isTwoColumn);
        // && binds tighter than ||, so an empty non-null wrapper forces two columns whatever
        // isTwoColumn says.
        if (isTwoColumn || nodeWrapper != null && nodeWrapper.isEmpty()) {
            // 2列布局，设置左分割为8
            left.weight = 8f;
            // The left list gets twice the center's weight, and the right list and its divider are
            // hidden.
            center.weight = 4f;
            rvRight.setVisibility(View.GONE);
            vRightLine.setVisibility(GONE);
            rvCenter.setBackgroundColor(context.getResources().getColor(R.color.color7));
        } else {
            // 3列布局，均分
            left.weight = 1f;
            center.weight = 1f;
            rvRight.setVisibility(VISIBLE);
            vRightLine.setVisibility(VISIBLE);
            rvCenter.setBackgroundColor(context.getResources().getColor(R.color.color10));
            rvRight.setBackgroundColor(context.getResources().getColor(R.color.color7));
        }
    }

    private void changeCenterBg(boolean changeBg) {
        centerAdapter.setChangeItemBg(changeBg);
    }

    public void setTreeResultListener(TreeResultListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void onItemClick(View view, ConditionTreeNode node, int position, boolean isInit) {
        // Right-column clicks keep this value, so they are final only when the node is an all
        // node.
        boolean isEnd = node.isAll();
        // 被点击的列：1为左侧，2为中间，3为右侧
        int clickedColumn = 2;
        // Clicks that match neither branch, namely right-column clicks and repeat clicks on the
        // current non-leaf left row, are reported as column 3.
        if (view == rvLeft && (changePosition(node) || curLeftPosition != position)) {
            // 数据是否影响左侧布局显示
            curLeftPosition = position;
            curCenterPosition = -1;
            // 布局层数 为2 左右比为8:4
            changeLayout(true);
            // Center rows show checked backgrounds only on the init pass, in three-column mode,
            // for a node that is not all.
            boolean isChangeBg = (isInit && !node.isAll() && column == THREE_COLUMNS);
            changeCenterBg(isChangeBg);
            // An all node empties the center list instead of showing children.
            centerAdapter.setData(node.isAll() ? new ArrayList<ConditionTreeNode>() : node.getChildNodes());
            clickedColumn = 1;
        } else if (view == rvCenter && (changePosition(node) || curCenterPosition != position || column == TWO_COLUMNS)) {
            //  数据是否影响中部布局显示 || 中间控件已经选择了相同位置的数据
            // 布局层数 为3 左右比为1:1  || 设置为2列时，无需进行以下调整
            curCenterPosition = position;
            if (column == THREE_COLUMNS) {
                changeLayout(false);
                rightAdapter.setData(node.isAll() ? new ArrayList<ConditionTreeNode>() : node.getChildNodes());
            }
            // In two-column mode every center click is final; in three-column mode only an all
            // node is.
            isEnd = (column == TWO_COLUMNS) || node.isAll();
        } else {
            clickedColumn = 3;
        }
        // Init clicks from the adapters update the columns but never reach the result listener.
        if (!isInit && refreshListener != null) {
            refreshListener.onItemClick(node, isEnd, clickedColumn);
        }
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * Returns to two columns with an empty center and clears both positions, so the next left
     * click is always handled.
     */
    public void resetView() {
        changeLayout(true);
        centerAdapter.setData(new ArrayList<>());
        curLeftPosition = -1;
        curCenterPosition = -1;
    }

    public interface TreeResultListener {
        /**
         * column is 1 for left, 2 for center and 3 for right; isEnd marks a final choice.
         */
        void onItemClick(ConditionTreeNode node, boolean isEnd, int column);
    }
}
