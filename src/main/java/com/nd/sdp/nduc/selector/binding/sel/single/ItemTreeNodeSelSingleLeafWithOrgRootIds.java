/*
 * Org item in single-select leaf mode for a tree limited to chosen root ids, whose children are
 * sub-orgs and nodes loaded by org id. The Func2 fills one list through CommonMethodHelper with
 * the selector's data ranger. Each conversion is given two item classes, a RootIds variant and a
 * plain variant, and the helper picks between them per entry. Id and name come from the wrapped
 * Org.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * 部门下的子部门和节点(部门/群组) [指定根节点]
 */
public class ItemTreeNodeSelSingleLeafWithOrgRootIds extends ItemTreeNodeSelSingleLeafWith_Org_Node<Org> {

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(), new Func2<List<Org>, List<Node>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<Org> orgs, List<Node> nodes) {
                ArrayList<ItemTree> items = new ArrayList<>();
                // Orgs are converted first and nodes second into the same list, so sub-orgs appear
                // before nodes.
                CommonMethodHelper.convertOrgList(items, ItemTreeNodeSelSingleLeafWithOrgRootIds.this, orgs,
                        getSelectorContext().getDataRanger(), ItemTreeNodeSelSingleLeafWithOrgRootIds.class,
                        ItemTreeNodeSelSingleLeafWithOrg.class);
                CommonMethodHelper.convertNodeList(items, ItemTreeNodeSelSingleLeafWithOrgRootIds.this, nodes,
                        getSelectorContext().getDataRanger(), ItemTreeNodeSelSingleLeafWithNodeRootIds.class,
                        ItemTreeNodeSelSingleLeafWithNode.class);
                return items;
            }
        });
    }

    @Override
    public long getId() {
        return mData.getOrgId();
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }

}
