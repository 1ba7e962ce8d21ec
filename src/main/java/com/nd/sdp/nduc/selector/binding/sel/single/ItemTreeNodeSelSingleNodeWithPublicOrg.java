/*
 * Public org item whose children are both sub-orgs and public nodes. The loader hands both lists
 * to a Func2, which converts orgs into more public-org items and nodes into public-node items.
 * CommonMethodHelper.addChildren then combines them into one list. That list passes through the
 * area model's decorate function before subscribers receive it.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * 单选非叶子节点
 */
public class ItemTreeNodeSelSingleNodeWithPublicOrg extends ItemTreeNodeSelSingleNodeWithPublicAbsOrg {
    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // The flatMap after this call applies the decorate function, built from the selector
        // context, to the merged list. Subscribers therefore get the decorated result, not the raw
        // conversion.
        return LoadDataHelper.getChildrenPublicOrg(mData.getOrgId(),
                new Func2<List<Org>, List<Node>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<Org> orgs, List<Node> nodes) {
                        // Sub-orgs reuse this class, so they expand with the same org-plus-node
                        // loading.
                        List<ItemTree> itemTreeListOfOrg = ConvertHelper.orgListToItemTreeList(orgs,
                                ItemTreeNodeSelSingleNodeWithPublicOrg.this, ItemTreeNodeSelSingleNodeWithPublicOrg.class);
                        List<ItemTree> itemTreeListOfNode = ConvertHelper.nodeListToItemTreeList(nodes,
                                ItemTreeNodeSelSingleNodeWithPublicOrg.this, ItemTreeNodeSelSingleNodeWithPublicNode.class);

                        List<ItemTree> itemTreeList = new ArrayList<>();
                        // Adds the org and node item lists into the fresh list; the fourth
                        // argument is passed as null.
                        CommonMethodHelper.addChildren(itemTreeList, itemTreeListOfOrg, itemTreeListOfNode, null);
                        return itemTreeList;
                    }
                }).flatMap(getSelectorContext().getModelManager().getAreaModel().getDecorateFunc1(getSelectorContext()));
    }
}
