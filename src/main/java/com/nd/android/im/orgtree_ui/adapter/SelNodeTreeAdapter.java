/*
 * Backs a ListView showing the visible nodes of a selection tree, read at call time from
 * TreeNodeHelper.getViewTreeNodes. Each row is indented by node depth and shows an expand icon, a
 * name and a checkbox. Depending on OrgTreeConfig flags, it also shows a node type label and a
 * join type label. Clicking a row either expands or collapses it, or asks the listener to load its
 * children. Clicking the checkbox goes to the hosting activity, which must implement
 * ISelNodeActivityCallback and also answers whether each node is checked.
 */
package com.nd.android.im.orgtree_ui.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.im.orgtree_ui.OrgTreeConfig;
import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.bean.SelNodeTreeInfo;
import com.nd.android.im.orgtree_ui.interf.IOrgTreeExpandListener;
import com.nd.android.im.orgtree_ui.interf.ISelNodeActivityCallback;
import com.nd.android.im.orgtree_ui.interf.ISelectNodeItemViewProvider;
import com.nd.android.im.orgtree_ui.tree.TreeNodeHelper;
import com.nd.android.im.orgtree_ui.tree.ViewTreeNode;
import com.nd.android.im.orgtree_ui.util.DensityUtil;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 节点选择树形列表适配器
 */
public class SelNodeTreeAdapter extends BaseAdapter {

    private static final String TAG = SelNodeTreeAdapter.class.getSimpleName();
    private TreeNodeHelper mHelper;
    private IOrgTreeExpandListener mListener;
    /**
     * Both display flags are read once in the constructor, so config changes after creation do not
     * reach this adapter.
     */
    private boolean mShowNodeType;
    private boolean mShowJoinType;
    private ISelectNodeItemViewProvider mProvider;

    public SelNodeTreeAdapter(TreeNodeHelper helper, IOrgTreeExpandListener listener, ISelectNodeItemViewProvider provider) {
        mHelper = helper;
        mListener = listener;
        mProvider = provider;
        mShowNodeType = OrgTreeConfig.showNodeType();
        mShowJoinType = OrgTreeConfig.showJoinType();
    }

    @Override
    public int getCount() {
        return mHelper.getViewTreeNodes().size();
    }

    @Override
    public ViewTreeNode getItem(int position) {
        return mHelper.getViewTreeNodes().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewTreeNode node = getItem(position);
        View returnView = getConvertView(node, position, convertView, parent);
        // Start padding grows by 20dp for each level below the first: a level 1 node gets 0 and a
        // level 3 node gets 40dp. The other sides get 2dp.
        returnView.setPaddingRelative((node.getLevel() - 1) * px(20), px(2), px(2), px(2));
        return returnView;
    }

    private int px(int dip) {
        return DensityUtil.dip2px(AppContextUtils.getContext(), dip);
    }

    private View getConvertView(final ViewTreeNode<SelNodeTreeInfo> node, final int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder holder = null;
        if (convertView == null) {
            // The layout comes from the provider, so it must contain the ids looked up below. The
            // type and join-type labels may be absent, which initTypeNameAndJoinType checks.
            convertView = LayoutInflater.from(context).inflate(mProvider.getNodeTreeItemViewLayoutId(), parent, false);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // On API 17 and above, copies the configuration's layout direction onto the row so
                // relative padding and layout follow right-to-left locales.
                convertView.setLayoutDirection(context.getResources().getConfiguration().getLayoutDirection());
            }
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
            holder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
            holder.tvNodeType = (TextView) convertView.findViewById(R.id.tv_node_type);
            holder.tvJoinType = (TextView) convertView.findViewById(R.id.tv_join_type);
            holder.vDivider = convertView.findViewById(R.id.v_divider);
            holder.sel = (CheckBox) convertView.findViewById(R.id.cb_sel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Icon and label are reset on every bind because a recycled row may carry state from
        // another node.
        holder.icon.setVisibility(View.VISIBLE);
        if (node.isExpand()) {
            holder.icon.setImageResource(R.drawable.tree_node_icon_expand);
        } else {
            holder.icon.setImageResource(R.drawable.tree_node_icon_normal);
        }
        initTypeNameAndJoinType(holder, node);
        final SelNodeTreeInfo data = node.getTreeNode().getData();
        holder.label.setVisibility(View.VISIBLE);
        holder.label.setText(data.getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nodes whose children are already loaded only expand or collapse. Other nodes ask
                // the listener to load children for the node id and its org id.
                if (node.isHasLoadChildren()) {
                    mListener.expandOrgUnexpand(node.getNodeId(), -1);
                } else {
                    long parentOrgId = node.getTreeNode() != null ?
                            data.getOrgId() :
                            0;
                    mListener.loadSubNode(node.getNodeId(), parentOrgId, -1);
                }
            }
        });
        // The parent's context is unwrapped to its activity and cast, so the hosting activity has
        // to implement ISelNodeActivityCallback or this line throws ClassCastException.
        final ISelNodeActivityCallback callback = (ISelNodeActivityCallback)StyleUtils.contextWrapperToActivity(parent.getContext());
        // Checked state lives in the activity, not in the row, and is read again on each bind so a
        // recycled checkbox shows the current node's state.
        holder.sel.setChecked(callback.isCheck(node.getNodeId()));
        holder.sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.checkOrUncheck(data,position);
            }
        });
        return convertView;

    }


    private void initTypeNameAndJoinType(ViewHolder holder, ViewTreeNode<SelNodeTreeInfo> node) {
        // Skips all type and join labels when the provider's layout lacks either text view.
        if (holder.tvNodeType != null && holder.tvJoinType != null) {
            SelNodeTreeInfo orgInfo = node.getTreeNode().getData();
            String typeName = orgInfo.getTypeName();
            /**
             * 显示粗略
             *  结点类型：显示
             *  加入方式：显示
             * 详细(分4种情况)：
             * 1:只显示结点类型
             *   结点类型：显示
             *   加入方式：不显示
             * 2:只显示加入方式
             *   结点类型：不显示
             *   加入方式：显示
             * 3：二者都显示
             *   结点类型：显示
             *   加入方式：显示
             * 4：二者都不显示
             *   结点类型：不显示
             *   加入方式：不显示
             */
            if (mShowNodeType && !TextUtils.isEmpty(typeName)) {
                holder.tvNodeType.setText(typeName);
                holder.tvNodeType.setVisibility(View.VISIBLE);
            } else {
                holder.tvNodeType.setVisibility(View.GONE);
                holder.vDivider.setVisibility(View.GONE);
            }
            // The join type is shown only for nodes whose tree node reports isOrg.
            if (mShowJoinType && node.getTreeNode().isOrg()) {
                int joinType = orgInfo.getPersonJoinType();
                // The divider between the two labels is shown only when both labels are visible.
                if (holder.tvNodeType.getVisibility() == View.VISIBLE) {
                    holder.vDivider.setVisibility(View.VISIBLE);
                }
                holder.tvJoinType.setVisibility(View.VISIBLE);
                // 0 shows "need to apply" and 1 shows "join directly". Any other value clears the
                // text and is logged.
                if (joinType == 0) {
                    holder.tvJoinType.setText(R.string.orgtree_need_to_apply);
                } else if (joinType == 1) {
                    holder.tvJoinType.setText(R.string.orgtree_join_directly);
                } else {
                    holder.tvJoinType.setText("");
                    Logger.w(TAG, "Join type error!");
                }
            } else {
                // When no join type is shown, the divider ends up INVISIBLE even if the branch
                // above set it GONE. The join label keeps its space only when the type label is
                // shown.
                holder.vDivider.setVisibility(View.INVISIBLE);
                if (mShowNodeType && !TextUtils.isEmpty(typeName)) {
                    holder.tvJoinType.setVisibility(View.INVISIBLE);
                } else {
                    holder.tvJoinType.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Caches the row's child views as the convert view's tag, so findViewById runs only when a row
     * is first inflated.
     */
    private static final class ViewHolder {
        ImageView icon;
        TextView label;
        TextView tvNodeType;
        TextView tvJoinType;
        View vDivider;
        CheckBox sel;
    }
}
