/*
 * An org-backed tree node that loads only sub-orgs, through the single-list variant of
 * LoadDataHelper.getChildrenUnderOrg. Each sub-org becomes another
 * ItemTreeNodeSelMulNodeWithOrgOnly, so every level of this tree holds orgs only.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Org;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ItemTreeNodeSelMulNodeWithOrgOnly extends ItemTreeNodeSelMulNodeWith_Org_Node<Org> {

    public ItemTreeNodeSelMulNodeWithOrgOnly() {

    }

    @Override
    public long getId() {
        return mData.getOrgId();
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(), new Func1<List<Org>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<Org> orgs) {

                return ConvertHelper.orgListToItemTreeList(orgs, ItemTreeNodeSelMulNodeWithOrgOnly.this, ItemTreeNodeSelMulNodeWithOrgOnly.class);
            }
        });
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }
}
