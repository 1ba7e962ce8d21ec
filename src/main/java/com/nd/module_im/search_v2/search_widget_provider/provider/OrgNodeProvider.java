/*
 * Searches organization nodes through the org-tree adapter and shows each match as a tappable row.
 * getSearchObservable wraps the adapter's paged searchNode call in an observable that emits one
 * list and completes, or passes any exception on as an error. Binding shows the node name and
 * opens the org tree at that node when the row is tapped. isActive turns the provider off when
 * isVOrgAvailable reports true; otherwise it follows the org tree visibility setting.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.orgtree_adapter.INode;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_OrgTree;
import com.nd.module_im.search_v2.search_widget_provider.holder.OrgNodeHolder;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.common.search_widget.provider.ISearchProviderSelector;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 组织节点搜索provider
 */

public class OrgNodeProvider implements ISearchProvider<INode>, ISearchProviderSelector {


    /**
     * Source code handed to the widget by getSearchSourceCode.
     */
    public final static String ORGNODE_PROVIDER = "im_" + "org_node";
    @Override
    public Observable<List<INode>> getSearchObservable(final ISearchCondition searchCondition) {
        // The adapter search runs on subscription, on whatever scheduler the caller subscribes on.
        // Keyword, offset and count pass straight through from the condition.
        return Observable.create(new Observable.OnSubscribe<List<INode>>() {
            @Override
            public void call(Subscriber<? super List<INode>> subscriber) {
                try {
                    List<INode> result = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().searchNode(searchCondition.getKeyword(),
                            searchCondition.getOffset(), searchCondition.getCount());
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public int getItemViewType(INode iNode) {
        return 0;
    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.im_chat_org;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public int getSectionFooterStringResId() {
        return R.string.im_chat_view_more_org_node;
    }

    @Override
    public View getSearchNoneView(ViewGroup parent, String searchSource) {
        //调用之时，列表无结果
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_chat_layout_searchwidget_org_item, parent, false);
        return new OrgNodeHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final INode data) {
        // Holders of another type are left untouched.
        if (!(holder instanceof OrgNodeHolder)) {
            return;
        }
        OrgNodeHolder orgNodeHolder = (OrgNodeHolder) holder;
        String name = data.getNodeName();
        orgNodeHolder.tvMainTitle.setText(name);
        // The click listener captures this node, so rebinding a holder replaces it with the new
        // node's id.
        orgNodeHolder.itemView.setOnClickListener(view -> OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startOrgTree(view.getContext(), data.getNodeId()));

    }

    @Override
    public String getSearchSourceCode() {
        return ORGNODE_PROVIDER;
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.LOCAL;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean isActive() {
        // V组织可用时不启用本provider
        if (OrgTreeAdapterManager.getInstances().getUcOrgAdapter().isVOrgAvailable()) {
            return false;
        }
        // The org tree visibility flag is consulted only after the V-org check has passed.
        return CompPage_OrgTree.getOrgTreeVisable();
    }
}
