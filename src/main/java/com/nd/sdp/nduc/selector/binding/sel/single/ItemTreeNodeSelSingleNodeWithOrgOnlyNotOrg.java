/*
 * Single-select org item with no child rows, so only the org itself can be picked.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.uc.account.bean.Org;

import java.util.List;

import rx.Observable;

/**
 * 2.仅支持选择当前部门
 */
public class ItemTreeNodeSelSingleNodeWithOrgOnlyNotOrg extends ItemTreeNodeSelSingleNodeWith_Org_Node<Org> {

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // Emits a single null instead of a child list.
        return Observable.just(null);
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
