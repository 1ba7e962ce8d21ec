/*
 * Single-select org item whose children are only sub-orgs. It uses the Func1 form of
 * getChildrenUnderOrg, which delivers orgs alone, and wraps each sub-org as this same class so the
 * whole tree offers orgs only. Id and name are taken from the Org.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 2.仅支持选择部门
 */
public class ItemTreeNodeSelSingleNodeWithOrgOnly extends ItemTreeNodeSelSingleNodeWith_Org_Node<Org> {

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(), new Func1<List<Org>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<Org> orgs) {
                List<ItemTree> orgItems = ConvertHelper.orgListToItemTreeList(orgs, ItemTreeNodeSelSingleNodeWithOrgOnly.this,
                        ItemTreeNodeSelSingleNodeWithOrgOnly.class);
                List<ItemTree> items = new ArrayList<>();
                // The returned list is always a new list, and it stays empty when no sub-org items
                // came back.
                if (!CollectionUtils.isEmpty(orgItems)) {
                    items.addAll(orgItems);
                }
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
