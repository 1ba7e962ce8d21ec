/*
 * Receives filter broadcasts and marks the stored FilterCheckTextView as checked, with a temporary
 * result, when the broadcast points at the node that view shows. For the node-selected action, the
 * result text and value come straight from intent extras. For any other action, a receiver built
 * with node id -1 looks the node up in FilterTreeCache by its own button id and the broadcast node
 * id, and the node's root must be the very object the view holds. A receiver built with any other
 * node id just finishes its activity on those actions.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.FilterTreeCache;
import com.nd.sdp.android.ele.common.ui.filter.view.widget.FilterCheckTextView;

/**
 * 描述: 接收筛选节点选中的广播，并更新当前点击的筛选项
 * <p>
 */

public class FilterBroadcastReceiver extends BroadcastReceiver {
    private Activity mActivity;
    private int mBtnId;
    /**
     * When this is -1, non-selection broadcasts go through the cache lookup; any other value makes
     * them close mActivity instead.
     */
    private int mNodeId;
    private FilterCheckTextView mCurClickedTextView;


    public FilterBroadcastReceiver(Activity activity, int btnId, int nodeId, FilterCheckTextView curClickedTextView) {
        mActivity = activity;
        mBtnId = btnId;
        mNodeId = nodeId;
        mCurClickedTextView = curClickedTextView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null){
            return;
        }
        Log.d("FilterBroadcastReceiver", "FilterBroadcastReceiver onReceive");
        // Missing extras default to -1, the value the checks below treat as unset.
        int btnId = intent.getIntExtra("btn_id", -1);
        int nodeId = intent.getIntExtra("node_id", -1);

        String acitonStr = intent.getAction();
        Log.d("FilterBroadcastReceiver", "FilterBroadcastReceiver onReceive acitonStr : " + acitonStr);
        // 判断Action
        if ("com.nd.sdp.android.sort.filter.NODE_SELECTED_IN_3_PAGE".equals(acitonStr)) {
            // 判断来源
            if (mCurClickedTextView != null && mCurClickedTextView.getData() != null) {
                ConditionTreeNode clickedNodeData = mCurClickedTextView.getData();
                // Both ids from the extras must equal the view's data; for example, extras btn 2
                // node 5 against data btn 2 node 7 leave the view unchanged.
                if (btnId == clickedNodeData.getBtnId() && nodeId == clickedNodeData.getNodeId()) {
                    mCurClickedTextView.setChecked(true);
                    mCurClickedTextView.setResultTextTemp(intent.getStringExtra("text"));
                    mCurClickedTextView.setResultValueTemp(intent.getStringExtra("value"));
                    mCurClickedTextView.switchToTrue();
                }
            }
        } else {
            if (-1 != mNodeId) {
                mActivity.finish();
            } else {
                // If both button ids are -1 this still passes, but the check on mBtnId below then
                // stops the lookup.
                if (btnId == mBtnId) {
                    if (nodeId != -1) {
                        if (-1 != mBtnId) {
                            ConditionTreeNode node = FilterTreeCache.getInstance().getNode(mBtnId, nodeId);
                            if(node == null){
                                return;
                            }

                            ConditionTreeNode dataNode = node.getRootNode();
                            if (dataNode != null) {
                                // Identity comparison, so the view's data must be the same
                                // instance as the cached tree's root, not an equal copy.
                                if (mCurClickedTextView != null && mCurClickedTextView.getData() == dataNode) {
                                    mCurClickedTextView.setChecked(true);
                                    mCurClickedTextView.setResultTextTemp(node.getText());
                                    mCurClickedTextView.setResultValueTemp(node.getValue());
                                    mCurClickedTextView.switchToTrue();
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Lets the owner point an already registered receiver at a newly clicked view.
     */
    public void setCurClickedTextView(FilterCheckTextView curClickedTextView) {
        mCurClickedTextView = curClickedTextView;
    }
}
