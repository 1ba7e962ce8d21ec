/*
 * Public org item that loads only sub-orgs. It converts each one into this same class and passes
 * the list through the area decorator, as the other public-org items do.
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

public class ItemTreeNodeSelSingleNodeWithPublicOrgOnly extends ItemTreeNodeSelSingleNodeWithPublicAbsOrg {
    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // Because children are again of this class, every level below stays org-only.
        return LoadDataHelper.getChildrenPublicOrgOnly(mData.getOrgId(),
                new Func1<List<Org>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<Org> orgs) {
                        List<ItemTree> datas = ConvertHelper.orgListToItemTreeList(orgs,
                                ItemTreeNodeSelSingleNodeWithPublicOrgOnly.this, ItemTreeNodeSelSingleNodeWithPublicOrgOnly.class);

                        // The result is always this new list. When the conversion result is empty,
                        // a fresh empty list goes on to decoration.
                        List<ItemTree> tempdatas = new ArrayList<>();
                        if (!CollectionUtils.isEmpty(datas)) {
                            tempdatas.addAll(datas);
                        }
                        return tempdatas;
                    }
                }).flatMap(getSelectorContext().getModelManager().getAreaModel().getDecorateFunc1(getSelectorContext()));
    }
}
