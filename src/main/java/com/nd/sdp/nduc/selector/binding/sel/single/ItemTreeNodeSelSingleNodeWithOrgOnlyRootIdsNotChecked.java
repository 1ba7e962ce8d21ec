/*
 * Single-select tree node for an organisation that loads its children on demand.
 * LoadDataHelper.getChildrenUnderOrg supplies the child orgs under this org's id. The callback
 * turns them into tree items with CommonMethodHelper.convertOrgList, passing this node as parent
 * and the selector's data ranger. Id and name come straight from the wrapped Org in mData.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 单选非叶子节点
 */
public class ItemTreeNodeSelSingleNodeWithOrgOnlyRootIdsNotChecked extends
        ItemTreeNodeSelSingleNodeWith_Org_Node<Org> {
    public ItemTreeNodeSelSingleNodeWithOrgOnlyRootIdsNotChecked() {
        super();
        // Runs after super(), so it replaces whatever checked state the base constructor left
        // behind; the value 4 is passed through unchanged.
        mCheckedState.set(4);
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // The Func1 callback receives only orgs, so every child built here is an organisation
        // item. The two classes given to convertOrgList are the candidate types for the new
        // children; the helper decides which one each child uses.
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(),
                new Func1<List<Org>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<Org> orgs) {
                        List<ItemTree> itemTreeList = new ArrayList<>();
                        CommonMethodHelper.convertOrgList(itemTreeList,
                                ItemTreeNodeSelSingleNodeWithOrgOnlyRootIdsNotChecked.this, orgs,
                                getSelectorContext().getDataRanger(),
                                ItemTreeNodeSelSingleNodeWithOrgOnlyRootIdsNotChecked.class,
                                ItemTreeNodeSelSingleNodeWithOrgOnly.class);
                        return itemTreeList;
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
