/*
 * Backs a ListView of node search results held in mItems; setData replaces the list and addData
 * extends it, each followed by a full refresh. Each row shows the name with every occurrence of
 * the search key highlighted, plus a checkbox whose state comes from the hosting activity. Node
 * type and join type labels follow OrgTreeConfig flags read at construction. A row click toggles
 * selection through the activity, or, in only-org mode with SelectNodeActivity as host, hands the
 * item over as the search result.
 */
package com.nd.android.im.orgtree_ui.adapter;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.im.orgtree_ui.OrgTreeConfig;
import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.activity.SelectNodeActivity;
import com.nd.android.im.orgtree_ui.bean.SelNodeTreeInfo;
import com.nd.android.im.orgtree_ui.interf.ISelNodeActivityCallback;
import com.nd.android.im.orgtree_ui.interf.ISelectNodeItemViewProvider;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.LinkedList;
import java.util.List;

public class SelSearchNodeAdpater extends BaseAdapter{

    private static final String TAG = SelSearchNodeAdpater.class.getSimpleName();
    private List<SelNodeTreeInfo> mItems = new LinkedList<>();
    private String mKey;
    /**
     * When this is set and the host is SelectNodeActivity, a row click reports the item through
     * setSearchResult instead of toggling its check.
     */
    private boolean onlyOrg ;
    private boolean mShowNodeType;
    private boolean mShowJoinType;
    private ISelectNodeItemViewProvider mProvider;

    public SelSearchNodeAdpater(ISelectNodeItemViewProvider provider) {
        mProvider = provider;
        mShowNodeType = OrgTreeConfig.showNodeType();
        mShowJoinType = OrgTreeConfig.showJoinType();
    }

    public void setData(List<SelNodeTreeInfo> items){
        mItems.clear();
        // A null list just clears the results.
        if(items!=null){
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnlyOrg(boolean only){
        onlyOrg = only;
    }

    /**
     * Setting the key alone triggers no refresh; rows use the new key the next time they are
     * bound.
     */
    public void setSearchKey(String key){
        mKey=key;
    }

    public void addData(List<SelNodeTreeInfo>  items) {
        if(items!=null){
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public SelNodeTreeInfo getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if(convertView==null){
            holder = new ViewHolder();
            // The layout id comes from the provider, and that layout must contain the ids looked
            // up below.
            convertView = LayoutInflater.from(parent.getContext()).inflate(mProvider.getSearchNodeItemViewLayoutId(), null);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                convertView.setLayoutDirection(parent.getContext().getResources().getConfiguration().getLayoutDirection());
            }
            holder.icon = (ImageView)convertView.findViewById(R.id.id_treenode_icon);
            holder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
            holder.tvNodeType = (TextView) convertView.findViewById(R.id.tv_node_type);
            holder.tvJoinType = (TextView) convertView.findViewById(R.id.tv_join_type);
            holder.vDivider = convertView.findViewById(R.id.v_divider);
            holder.sel = (CheckBox) convertView.findViewById(R.id.cb_sel);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // Labels are set up before the name. initViews returns early, leaving them as they were,
        // if the layout lacks the icon, type or join-type view.
        initViews(holder, mItems.get(pos));
        final SelNodeTreeInfo item = mItems.get(pos);
        // The label text is the highlighted span string, which is empty when the name or the
        // search key is empty.
        holder.label.setText(highlightName(item.getName()));
        // The hosting activity must implement ISelNodeActivityCallback or this cast throws. The
        // activity also owns the checked state, which is read again on every bind.
        final ISelNodeActivityCallback callback = (ISelNodeActivityCallback)StyleUtils.contextWrapperToActivity(parent.getContext());
        holder.sel.setChecked(callback.isCheck(item.getNodeId()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onlyOrg && callback instanceof SelectNodeActivity){
                    callback.setSearchResult(item);
                    return;
                }
                callback.checkOrUncheck(item,pos);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView label;
        TextView tvNodeType;
        TextView tvJoinType;
        View vDivider;
        CheckBox sel;
    }

    private void initViews(ViewHolder holder, SelNodeTreeInfo orgInfo){
        if (holder.icon == null || holder.tvJoinType == null ||
                holder.tvNodeType == null) {
            return;
        }
        String typeName = orgInfo.getTypeName();
        // Search rows never show the expand icon.
        holder.icon.setVisibility(View.GONE);
        if (mShowNodeType && !TextUtils.isEmpty(typeName)) {
            holder.tvNodeType.setText(typeName);
            holder.tvNodeType.setVisibility(View.VISIBLE);
        } else {
            holder.tvNodeType.setVisibility(View.GONE);
            holder.vDivider.setVisibility(View.GONE);
        }
        // A result counts as an org node when its org id equals its node id, and only such rows
        // show the join type.
        if (mShowJoinType && orgInfo.getOrgId() == orgInfo.getNodeId()) {
            int joinType = orgInfo.getPersonJoinType();
            if (holder.tvNodeType.getVisibility() == View.VISIBLE) {
                holder.vDivider.setVisibility(View.VISIBLE);
            }
            holder.tvJoinType.setVisibility(View.VISIBLE);
            if (joinType == 0) {
                holder.tvJoinType.setText(R.string.orgtree_need_to_apply);
            } else if (joinType == 1) {
                holder.tvJoinType.setText(R.string.orgtree_join_directly);
            } else {
                holder.tvJoinType.setText("");
                Logger.w(TAG, "Join type error!");
            }
        } else {
            // When the type label is shown, the join label and divider keep their space as
            // INVISIBLE. Otherwise the join label is removed and the divider stays GONE from the
            // branch above.
            if (mShowNodeType && !TextUtils.isEmpty(typeName)) {
                holder.tvJoinType.setVisibility(View.INVISIBLE);
                holder.vDivider.setVisibility(View.INVISIBLE);
            } else {
                holder.tvJoinType.setVisibility(View.GONE);
            }
        }
    }

    private SpannableStringBuilder highlightName(String input) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(mKey)) {
            return builder;
        }

        builder.append(input);
        //通过key 来搜索
        int index = input.indexOf(mKey, 0);
        int len = mKey.length();
        while (index >= 0) {
            ForegroundColorSpan span = new ForegroundColorSpan(AppContextUtils
                    .getContext().getResources().getColor(R.color
                            .org_tree_header_tag_text_color));
            // Exclusive-exclusive spans do not grow when text is inserted at their edges. The
            // match is case-sensitive, as String.indexOf is.
            builder.setSpan(span, index, index + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = input.indexOf(mKey, index + len);
        }
        return builder ;
    }
}
