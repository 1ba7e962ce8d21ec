/*
 * Public org item whose children are public nodes only. They are fetched directly from
 * RemoteDataHelper, mapped into public-node items, then decorated with area info like the other
 * public-org items.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.RemoteDataHelper;
import com.nd.uc.account.bean.Node;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ItemTreeNodeSelSingleNodeWithPublicOrgOnlyNode extends ItemTreeNodeSelSingleNodeWithPublicAbsOrg {
    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // The second argument is fixed at 0L. Children are built as
        // ItemTreeNodeSelSingleNodeWithPublicNode, so deeper levels load through that class's own
        // child loader.
        return RemoteDataHelper.getChildPublicNodeInfos(mData.getOrgId(), 0L)
                .map(new Func1<List<Node>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<Node> nodes) {
                        return ConvertHelper.nodeListToItemTreeList(nodes,
                                ItemTreeNodeSelSingleNodeWithPublicOrgOnlyNode.this,
                                ItemTreeNodeSelSingleNodeWithPublicNode.class);
                    }
                })
                .flatMap(getSelectorContext().getModelManager().getAreaModel().getDecorateFunc1(getSelectorContext()));
    }
}
