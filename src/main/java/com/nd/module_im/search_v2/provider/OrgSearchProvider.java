/*
 * Searches people in the organisation tree through the UC org adapter and turns each user into a
 * PersonResult, with a match type computed locally by SearchUtils.matchUser. Unlike the friend and
 * group providers, it passes offset and limit through and reports that paging is supported. When
 * org search is unavailable, it returns an empty list.
 */
package com.nd.module_im.search_v2.provider;

import com.nd.android.im.orgtree_adapter.IOrgTreeAdapter;
import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_OrgTree;
import com.nd.module_im.search_v2.pojo.PersonResult;
import com.nd.module_im.search_v2.utils.SearchUtils;

import java.util.ArrayList;
import java.util.List;

public class OrgSearchProvider implements SearchProvider<PersonResult> {

    @Override
    public List<PersonResult> search(final String keyword, int offset, int limit, boolean online) throws Exception {
        List<PersonResult> results = new ArrayList<>();
        if (!CompPage_OrgTree.isOrgSearchAvailable()) {
            return results;
        }
        IOrgTreeAdapter orgAdapter = OrgTreeAdapterManager.getInstances().getUcOrgAdapter();
        // When the virtual org list is visible, searches span the whole virtual org and virtual
        // orgs are supported, the search org is reset to id 0 with an empty name. This clears any
        // org that PageSectionProvider_SelVorg set earlier.
        if (IMComConfig.getVOrgListVisible() && CompPage_OrgTree.isSearchUserFromWholeVOrg() && CompPage_OrgTree.isSupportVOrg()) {
            orgAdapter.setSearchOrg(0, "");
        }

        List<IUser> iusers = orgAdapter.search(keyword, offset, limit, online);
        for (IUser iuser : iusers) {
            PersonResult item = PersonResult.fromUser(iuser,
                    SearchUtils.matchUser(keyword, iuser));
            results.add(item);
        }

        return results;
    }

    @Override
    public List<PersonResult> search(String keyword, int offset, int limit) throws Throwable {
        // The three-argument form passes false for the online flag.
        return search(keyword, offset, limit, false);
    }

    @Override
    public boolean supportPage() {
        return true;
    }

}
