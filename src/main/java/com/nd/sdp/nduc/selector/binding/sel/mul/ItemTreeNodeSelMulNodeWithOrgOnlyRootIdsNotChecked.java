package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * An org-backed tree node with its leaf state forced to 4 that loads only sub-orgs.
 * CommonMethodHelper.convertOrgList builds them using the selector's data ranger, given this class
 * and ItemTreeNodeSelMulNodeWithOrgOnly as the two child types. The data ranger is read when the
 * org list arrives.
 */
public class ItemTreeNodeSelMulNodeWithOrgOnlyRootIdsNotChecked extends ItemTreeNodeSelMulNodeWith_Org_Node<Org> {

    public ItemTreeNodeSelMulNodeWithOrgOnlyRootIdsNotChecked() {
        mLeafState.setStateForce(4);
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
                ArrayList<ItemTree> itemTreeList = new ArrayList<>();

                CommonMethodHelper.convertOrgList(itemTreeList, ItemTreeNodeSelMulNodeWithOrgOnlyRootIdsNotChecked.this, orgs,
                        getSelectorContext().getDataRanger(), ItemTreeNodeSelMulNodeWithOrgOnlyRootIdsNotChecked.class, ItemTreeNodeSelMulNodeWithOrgOnly.class);

                return itemTreeList;
            }
        });
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }
}
