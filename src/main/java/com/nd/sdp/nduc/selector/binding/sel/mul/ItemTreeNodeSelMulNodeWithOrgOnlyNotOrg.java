package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.uc.account.bean.Org;

import java.util.List;

import rx.Observable;

/**
 * An org-backed tree node keyed by org id and named by org name. It never fetches children: its
 * observable emits a single null.
 */
public class ItemTreeNodeSelMulNodeWithOrgOnlyNotOrg extends ItemTreeNodeSelMulNodeWith_Org_Node<Org> {

    public ItemTreeNodeSelMulNodeWithOrgOnlyNotOrg() {

    }

    @Override
    public long getId() {
        return mData.getOrgId();
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return Observable.just(null);
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }
}
